/*
 * Wires SolarViewModel to a hand-set clock, a Locator over Robolectric's LocationManager and a
 * real SolarTimesRepository, then steps through one scenario. It expects eight Empty values before
 * any location and the repository's results for Paris after one. It then moves the date across
 * month and year ends and changes the clock, which updates the current day but not the selected
 * one. Finally it resets to today and checks that no GPS request is left once collection stops.
 */
package app.daylight

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import geo.measure.AngleConversionsKt.toAngle
import geo.measure.LatLon
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import locator.Locator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import solar.SolarTimesRepository
import state.SolarValues

@RunWith(RobolectricTestRunner::class)
class SolarViewModelTest {

    @Test
    fun loadsTimesForTheFixAndSelectedDateAndFollowsTheClock() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)!!
        val looper = shadowOf(Looper.getMainLooper())
        // The Clock object reads this var on each call, so assigning it moves time.
        var now = Instant.parse("2026-06-21T12:00:00Z")
        val repository = SolarTimesRepository()
        val viewModel = SolarViewModel(object : Clock { override fun now() = now }, Locator(locationManager), repository)
        val scope = MainScope()
        // Keeps uiState collected for the whole scenario; cancelling this scope at the end is what
        // should release the location updates.
        scope.launch { viewModel.uiState.collect() }
        val paris = LatLon(toAngle(48.8566), toAngle(2.3522))
        // Runs pending main-looper work, then compares both dates and the eight values, by default
        // against the repository's own results for paris on the selected date.
        fun check(current: LocalDate, selected: LocalDate, values: List<SolarValues>? = null) {
            looper.idle()
            val state = viewModel.uiState.value
            assertEquals(current, state.currentDate)
            assertEquals(selected, state.selectedDate)
            assertEquals(values ?: with(repository) {
                // Bound references to the repository's methods, in the same order as the state's
                // fields below; each is called with paris and selected.
                listOf(::sunrise, ::sunset, ::civilTwilightMorning, ::civilTwilightEvening, ::nauticalTwilightMorning,
                    ::nauticalTwilightEvening, ::astronomicalTwilightMorning, ::astronomicalTwilightEvening)
            }.map { SolarValues.Loaded(it(paris, selected)) }, with(state) {
                listOf(sunrise, sunset, civilTwilightMorning, civilTwilightEvening, nauticalTwilightMorning,
                    nauticalTwilightEvening, astronomicalTwilightMorning, astronomicalTwilightEvening)
            })
        }
        val june21 = LocalDate(2026, 6, 21)
        check(june21, june21, List(8) { SolarValues.Empty })
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.8566
            longitude = 2.3522
        })
        check(june21, june21)
        viewModel.nextDay()
        check(june21, LocalDate(2026, 6, 22))
        viewModel.setDate(LocalDate(2026, 12, 31))
        viewModel.nextDay()
        // The next day after 2026-12-31 rolls over into the new year.
        check(june21, LocalDate(2027, 1, 1))
        viewModel.setDate(LocalDate(2026, 3, 1))
        viewModel.previousDay()
        // 2026 is not a leap year, so the day before 1 March is 28 February.
        check(june21, LocalDate(2026, 2, 28))
        now = Instant.parse("2026-06-22T12:00:00Z")
        // Only one second of looper time passes, yet the current date becomes 22 June while the
        // selection stays put.
        looper.idleFor(Duration.ofSeconds(1))
        check(LocalDate(2026, 6, 22), LocalDate(2026, 2, 28))
        viewModel.resetToToday()
        check(LocalDate(2026, 6, 22), LocalDate(2026, 6, 22))
        scope.cancel()
        looper.idleFor(Duration.ofSeconds(10))
        // No GPS request remains after the collector goes.
        assertEquals(emptyList<Any>(), shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER))
    }
}
