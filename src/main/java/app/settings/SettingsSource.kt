/*
 * Settings are exposed as domain enums rather than the stored proto values, one observable Flow
 * and one suspending setter per setting.
 */
package app.settings

import geo.measure.CompassMode
import geo.measure.CoordinatesFormat
import geo.measure.LocationAccuracy
import geo.measure.NorthVibration
import geo.measure.Theme
import geo.measure.Units
import kotlinx.coroutines.flow.Flow

/**
 * The app's six settings: a flow to read each one and a setter to write it.
 */
interface SettingsSource {
    val compassModeFlow: Flow<CompassMode>
    val northVibrationFlow: Flow<NorthVibration>
    val coordinatesFormatFlow: Flow<CoordinatesFormat>
    val locationAccuracyFlow: Flow<LocationAccuracy>
    val themeFlow: Flow<Theme>
    val unitsFlow: Flow<Units>

    /**
     * Setters suspend, so callers need a coroutine to change a setting.
     */
    suspend fun setCompassMode(compassMode: CompassMode)
    suspend fun setNorthVibration(northVibration: NorthVibration)
    suspend fun setCoordinatesFormat(coordinatesFormat: CoordinatesFormat)
    suspend fun setLocationAccuracy(locationAccuracy: LocationAccuracy)
    suspend fun setTheme(theme: Theme)
    suspend fun setUnits(units: Units)
}
