/*
 * Drives the single screen from three sources: the settings store and the locator feed the
 * position text, the sensor manager feeds the azimuth text, and a SolarViewModel feeds the date
 * and solar times. The view model is built by a local factory into a ViewModelStore the activity
 * owns. All collectors run in one MainScope, which onDestroy cancels before clearing that store.
 * Location permission gates showLocation, which is also where the solar state starts being
 * collected; until it runs, the screen keeps the state rendered once in onCreate.
 */
package app

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.coordinate.format.CoordinateFormatter
import app.coordinate.format.DecimalDegreesFormatter
import app.coordinate.format.DegreesMinutesFormatter
import app.coordinate.format.DegreesMinutesSecondsFormatter
import app.coordinate.format.HemisphereFormatter
import app.coordinate.format.RawCoordinateFormatter
import app.daylight.SolarViewModel
import app.daylight.UiState
import app.orientation.OrientationData
import app.orientation.OrientationFlow
import app.res.R
import app.settings.SettingsStore
import geo.measure.CoordinatesFormat
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import locator.Locator
import solar.SolarTimesRepository
import state.SolarValues

/**
 * The app's one screen: the position in the format the settings choose, the azimuth with the
 * accuracy of both sensors behind it, and the selected date's sunrise, sunset and twilight times.
 */
class MainActivity : Activity() {

    /**
     * Main-thread scope for every collector this activity launches; cancelled in onDestroy.
     */
    private val scope = MainScope()
    /**
     * Held by the activity itself, so the view model does not outlive this activity instance:
     * onDestroy clears the store.
     */
    private val viewModels = ViewModelStore()
    private lateinit var settings: SettingsStore
    private lateinit var locator: Locator
    private lateinit var solarViewModel: SolarViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        settings = SettingsStore(applicationContext)
        locator = Locator(getSystemService(LOCATION_SERVICE) as LocationManager)
        // The factory ignores modelClass and builds a SolarViewModel from the system clock, the
        // locator and a new repository. The unchecked cast holds because the provider below asks
        // only for SolarViewModel.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SolarViewModel(Clock.System, locator, SolarTimesRepository()) as T
        }
        solarViewModel = ViewModelProvider(viewModels, factory)[SolarViewModel::class.java]
        requireViewById<Button>(R.id.previous_day).setOnClickListener { solarViewModel.previousDay() }
        requireViewById<Button>(R.id.today).setOnClickListener { solarViewModel.resetToToday() }
        requireViewById<Button>(R.id.next_day).setOnClickListener { solarViewModel.nextDay() }
        // Renders the current state once, so the date and times appear before any collector has
        // started.
        showSolarTimes(solarViewModel.uiState.value)
        showOrientation()
        // If permission is already granted, the position and solar collectors start now. Otherwise
        // the prompt text is shown and the user's answer arrives in onRequestPermissionsResult.
        if (checkSelfPermission(ACCESS_FINE_LOCATION) == PERMISSION_GRANTED) {
            showLocation()
        } else {
            requireViewById<TextView>(R.id.position).setText(R.string.permission_needed)
            requestPermissions(arrayOf(ACCESS_FINE_LOCATION), LOCATION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first result is checked because one permission is requested under this code. An
        // empty result, such as a dismissed dialog, gives null from firstOrNull, so it leaves the
        // prompt text in place just like a denial.
        if (requestCode == LOCATION_REQUEST && grantResults.firstOrNull() == PERMISSION_GRANTED) showLocation()
    }

    override fun onDestroy() {
        // Cancelling the scope first stops the collectors before the view model they read from is
        // cleared.
        scope.cancel()
        viewModels.clear()
        super.onDestroy()
    }

    private fun showLocation() {
        val position = requireViewById<TextView>(R.id.position)
        // Placeholder until the first fix, because combine emits only after both flows have
        // produced a value.
        position.setText(R.string.position_waiting)
        scope.launch {
            // combine re-formats the latest fix whenever either the format setting or the location
            // changes, building a new formatter each time. A settings change therefore updates the
            // text without waiting for a new fix.
            settings.coordinatesFormatFlow.combine(locator.locations()) { format, fix ->
                formatter(format).format(fix.coordinate())
            }.collect { position.text = it }
        }
        // Solar updates are collected here, so they start only after the permission is granted,
        // together with the location.
        scope.launch { solarViewModel.uiState.collect(::showSolarTimes) }
    }

    private fun showOrientation() {
        val azimuth = requireViewById<TextView>(R.id.azimuth)
        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        // OrientationFlow needs all three sensors. If any one is missing, the azimuth view shows a
        // message and no listener is registered.
        if (accelerometer == null || magnetometer == null || rotationVector == null) {
            azimuth.setText(R.string.no_sensor)
            return
        }
        scope.launch {
            OrientationFlow(sensorManager, accelerometer, magnetometer, rotationVector).orientationFlow.collect {
                // Each reading shows the azimuth value with the accelerometer and magnetometer
                // accuracies, either of which may still be unknown.
                azimuth.text = getString(
                    R.string.azimuth,
                    it.azimuth.value,
                    accuracy(it.accelerometerAccuracy),
                    accuracy(it.magnetometerAccuracy),
                )
            }
        }
    }

    private fun showSolarTimes(state: UiState) {
        requireViewById<TextView>(R.id.date).text = state.selectedDate.toString()
        requireViewById<TextView>(R.id.solar_times).text = getString(
            R.string.solar_times,
            time(state.sunrise),
            time(state.sunset),
            time(state.civilTwilightMorning),
            time(state.civilTwilightEvening),
            time(state.nauticalTwilightMorning),
            time(state.nauticalTwilightEvening),
            time(state.astronomicalTwilightMorning),
            time(state.astronomicalTwilightEvening),
        )
    }

    /**
     * Uses the default locale at call time. UTM maps to the hemisphere formatter, and MGRS maps to
     * the raw formatter, which takes no context or locale.
     */
    private fun formatter(format: CoordinatesFormat): CoordinateFormatter {
        val locale = Locale.getDefault()
        return when (format) {
            CoordinatesFormat.DECIMAL_DEGREES -> DecimalDegreesFormatter(this, locale)
            CoordinatesFormat.DEGREES_MINUTES -> DegreesMinutesFormatter(this, locale)
            CoordinatesFormat.DEGREES_MINUTES_SECONDS -> DegreesMinutesSecondsFormatter(this, locale)
            CoordinatesFormat.UTM -> HemisphereFormatter(this, locale)
            CoordinatesFormat.MGRS -> RawCoordinateFormatter()
        }
    }

    /**
     * A null accuracy means the sensor has not reported yet and shows the unknown text; otherwise
     * the enum name is shown, such as HIGH.
     */
    private fun accuracy(accuracy: OrientationData.Accuracy?): String =
        accuracy?.name ?: getString(R.string.accuracy_unknown)

    /**
     * Empty shows the pending text, and Loaded with a null time shows the none text. A loaded
     * instant is converted to the device's current zone and zero-padded, so 7:05 prints as 07:05.
     */
    private fun time(value: SolarValues): String = when (value) {
        SolarValues.Empty -> getString(R.string.time_pending)
        is SolarValues.Loaded -> value.time?.toLocalDateTime(TimeZone.currentSystemDefault())?.time
            ?.let { "%02d:%02d".format(it.hour, it.minute) } ?: getString(R.string.time_none)
    }

    private companion object {
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        const val LOCATION_REQUEST = 1
    }
}
