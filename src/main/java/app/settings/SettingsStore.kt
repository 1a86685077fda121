/*
 * Persists user compass, coordinate, theme and unit preferences in a proto-backed DataStore file,
 * using SettingsMapper to convert between proto fields and the app's enums. Each read is a Flow
 * mapped from the one data stream. Each setter rewrites a single field inside an updateData
 * transaction, and readers then receive the change as a new emission.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import geo.measure.CompassMode
import geo.measure.CoordinatesFormat
import geo.measure.LocationAccuracy
import geo.measure.NorthVibration
import geo.measure.Theme
import geo.measure.Units
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * All flows and setters go through the same settingsDataStore delegate, so they share one
 * settings.proto file and one SettingsSerializer.
 */
class SettingsStore(private val context: Context) : SettingsSource {

    // Extension property to get DataStore instance
    private val Context.settingsDataStore: DataStore<SettingsProto> by dataStore(
        fileName = "settings.proto",
        serializer = SettingsSerializer
    )

    // Expose data as flow
    override val compassModeFlow: Flow<CompassMode> = context.settingsDataStore.data.map { settings ->
        SettingsMapper.toCompassMode(settings.compassMode)
    }
    /**
     * Like the other flows, this maps the whole settings record, so it emits again even when only
     * an unrelated field changed; map does not drop repeated values.
     */
    override val northVibrationFlow: Flow<NorthVibration> = context.settingsDataStore.data.map { settings ->
        SettingsMapper.toNorthVibration(settings.compassNorthVibration)
    }
    override val coordinatesFormatFlow: Flow<CoordinatesFormat> = context.settingsDataStore.data.map { settings ->
        SettingsMapper.toCoordinatesFormat(settings.coordinatesFormat)
    }
    override val locationAccuracyFlow: Flow<LocationAccuracy> = context.settingsDataStore.data.map { settings ->
        SettingsMapper.toLocationAccuracy(settings.locationAccuracyVisibility)
    }
    override val themeFlow: Flow<Theme> = context.settingsDataStore.data.map { settings ->
        SettingsMapper.toTheme(settings.theme)
    }
    override val unitsFlow: Flow<Units> = context.settingsDataStore.data.map { settings ->
        SettingsMapper.toUnits(settings.units)
    }

    // Update methods
    override suspend fun setCompassMode(compassMode: CompassMode) {
        // updateData passes the latest stored record to the transform and writes the result.
        // toBuilder keeps every other field as it is, so setting one preference does not reset the
        // rest.
        context.settingsDataStore.updateData { current ->
            current.toBuilder().setCompassMode(SettingsMapper.toCompassModeProto(compassMode)).build()
        }
    }

    override suspend fun setNorthVibration(northVibration: NorthVibration) {
        // DataStore runs updateData calls one after another, so concurrent setters that touch
        // different fields both keep their changes.
        context.settingsDataStore.updateData { current ->
            current.toBuilder().setCompassNorthVibration(SettingsMapper.toNorthVibrationProto(northVibration)).build()
        }
    }

    override suspend fun setCoordinatesFormat(coordinatesFormat: CoordinatesFormat) {
        context.settingsDataStore.updateData { current ->
            current.toBuilder().setCoordinatesFormat(SettingsMapper.toCoordinatesFormatProto(coordinatesFormat)).build()
        }
    }

    override suspend fun setLocationAccuracy(locationAccuracy: LocationAccuracy) {
        context.settingsDataStore.updateData { current ->
            current.toBuilder().setLocationAccuracyVisibility(SettingsMapper.toLocationAccuracyProto(locationAccuracy)).build()
        }
    }

    override suspend fun setTheme(theme: Theme) {
        context.settingsDataStore.updateData { current ->
            current.toBuilder().setTheme(SettingsMapper.toThemeProto(theme)).build()
        }
    }

    override suspend fun setUnits(units: Units) {
        // The call returns only after the new record is persisted, and unitsFlow then emits the
        // new value.
        context.settingsDataStore.updateData { current ->
            current.toBuilder().setUnits(SettingsMapper.toUnitsProto(units)).build()
        }
    }
}
