/*
 * Converts each of the six settings between its stored proto enum and its domain enum. Reading
 * matches some proto values explicitly and sends every other value to the else branch. Writing has
 * one branch per domain value with no else, so a new domain value is a compile error until it is
 * mapped. For each setting, writing a domain value and reading it back returns the same value.
 */
package app.settings

import geo.measure.CompassMode
import geo.measure.CoordinatesFormat
import geo.measure.LocationAccuracy
import geo.measure.NorthVibration
import geo.measure.Theme
import geo.measure.Units

/**
 * Maps each setting between its proto enum and its domain enum. A proto value this build does not
 * know maps to the setting's default, the first value.
 */
object SettingsMapper {
    /**
     * Only TRUE_NORTH is matched; the magnetic proto value and any unlisted value both land on
     * MAGNETIC_NORTH.
     */
    fun toCompassMode(proto: CompassModeProto): CompassMode = when (proto) {
        CompassModeProto.COMPASS_MODE_TRUE_NORTH -> CompassMode.TRUE_NORTH
        else -> CompassMode.MAGNETIC_NORTH
    }

    /**
     * Round trip: MAGNETIC_NORTH becomes the magnetic proto value, which reads back through else
     * as MAGNETIC_NORTH.
     */
    fun toCompassModeProto(value: CompassMode): CompassModeProto = when (value) {
        CompassMode.MAGNETIC_NORTH -> CompassModeProto.COMPASS_MODE_MAGNETIC_NORTH
        CompassMode.TRUE_NORTH -> CompassModeProto.COMPASS_MODE_TRUE_NORTH
    }

    /**
     * Only OFF is matched, so an unlisted value turns vibration on.
     */
    fun toNorthVibration(proto: NorthVibrationProto): NorthVibration = when (proto) {
        NorthVibrationProto.NORTH_VIBRATION_OFF -> NorthVibration.OFF
        else -> NorthVibration.ON
    }

    fun toNorthVibrationProto(value: NorthVibration): NorthVibrationProto = when (value) {
        NorthVibration.ON -> NorthVibrationProto.NORTH_VIBRATION_ON
        NorthVibration.OFF -> NorthVibrationProto.NORTH_VIBRATION_OFF
    }

    /**
     * DECIMAL_DEGREES has no branch of its own: its proto value reaches it through else, as does
     * any unlisted value.
     */
    fun toCoordinatesFormat(proto: CoordinatesFormatProto): CoordinatesFormat = when (proto) {
        CoordinatesFormatProto.COORDINATES_FORMAT_DEGREES_MINUTES -> CoordinatesFormat.DEGREES_MINUTES
        CoordinatesFormatProto.COORDINATES_FORMAT_DEGREES_MINUTES_SECONDS -> CoordinatesFormat.DEGREES_MINUTES_SECONDS
        CoordinatesFormatProto.COORDINATES_FORMAT_UTM -> CoordinatesFormat.UTM
        CoordinatesFormatProto.COORDINATES_FORMAT_MGRS -> CoordinatesFormat.MGRS
        else -> CoordinatesFormat.DECIMAL_DEGREES
    }

    /**
     * Round trip holds for all five formats; for example, DECIMAL_DEGREES is written as its proto
     * value and read back through else.
     */
    fun toCoordinatesFormatProto(value: CoordinatesFormat): CoordinatesFormatProto = when (value) {
        CoordinatesFormat.DECIMAL_DEGREES -> CoordinatesFormatProto.COORDINATES_FORMAT_DECIMAL_DEGREES
        CoordinatesFormat.DEGREES_MINUTES -> CoordinatesFormatProto.COORDINATES_FORMAT_DEGREES_MINUTES
        CoordinatesFormat.DEGREES_MINUTES_SECONDS -> CoordinatesFormatProto.COORDINATES_FORMAT_DEGREES_MINUTES_SECONDS
        CoordinatesFormat.UTM -> CoordinatesFormatProto.COORDINATES_FORMAT_UTM
        CoordinatesFormat.MGRS -> CoordinatesFormatProto.COORDINATES_FORMAT_MGRS
    }

    /**
     * Only HIDDEN is matched; any other value makes the accuracy visible.
     */
    fun toLocationAccuracy(proto: LocationAccuracyProto): LocationAccuracy = when (proto) {
        LocationAccuracyProto.LOCATION_ACCURACY_HIDDEN -> LocationAccuracy.HIDDEN
        else -> LocationAccuracy.VISIBLE
    }

    fun toLocationAccuracyProto(value: LocationAccuracy): LocationAccuracyProto = when (value) {
        LocationAccuracy.VISIBLE -> LocationAccuracyProto.LOCATION_ACCURACY_VISIBLE
        LocationAccuracy.HIDDEN -> LocationAccuracyProto.LOCATION_ACCURACY_HIDDEN
    }

    /**
     * THEME_SYSTEM is not listed and reaches SYSTEM through else.
     */
    fun toTheme(proto: ThemeProto): Theme = when (proto) {
        ThemeProto.THEME_LIGHT -> Theme.LIGHT
        ThemeProto.THEME_DARK -> Theme.DARK
        else -> Theme.SYSTEM
    }

    fun toThemeProto(value: Theme): ThemeProto = when (value) {
        Theme.SYSTEM -> ThemeProto.THEME_SYSTEM
        Theme.LIGHT -> ThemeProto.THEME_LIGHT
        Theme.DARK -> ThemeProto.THEME_DARK
    }

    /**
     * Only METRIC is matched, so an unlisted value yields IMPERIAL.
     */
    fun toUnits(proto: UnitsProto): Units = when (proto) {
        UnitsProto.UNITS_METRIC -> Units.METRIC
        else -> Units.IMPERIAL
    }

    fun toUnitsProto(value: Units): UnitsProto = when (value) {
        Units.IMPERIAL -> UnitsProto.UNITS_IMPERIAL
        Units.METRIC -> UnitsProto.UNITS_METRIC
    }
}
