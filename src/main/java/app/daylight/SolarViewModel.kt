/*
 * Keeps a chosen calendar day and publishes sunrise, sunset and three pairs of twilight times for
 * it at the current location. A clock-polling flow tracks the real date, a mutable state holds the
 * chosen date, and the location stream supplies coordinates. Combining these three rebuilds every
 * value through the repository, and the public methods change only the chosen date.
 */
package app.daylight

import common.uiDefault
import locator.Locator
import solar.SolarTimesRepository
import state.SolarValues
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.isActive
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

class SolarViewModel(
    private val clock: Clock,
    locator: Locator,
    private val repository: SolarTimesRepository,
) : ViewModel() {
    /**
     * Until a first coordinate arrives, combine emits nothing and uiState keeps its Empty values.
     */
    private val locationFlow = locator.locations().map { it.coordinate() }
        .shareIn(viewModelScope, SharingStarted.uiDefault(), replay = 1)

    // Re-reads the current date once per second while the scope is active.
    private val dateFlow = flow {
        // Because of distinctUntilChanged, consumers only see a new value when the local date
        // rolls over. The loop stops once viewModelScope is cancelled.
        while (viewModelScope.isActive) {
            emit(today())
            delay(1.seconds)
        }
    }.distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.uiDefault(), today())

    /**
     * Starts at today, then changes only through the methods below, so a midnight rollover updates
     * currentDate but not selectedDate.
     */
    private val dateState = MutableStateFlow(dateFlow.value)

    /**
     * A change to any input calls the repository eight times, each with the same location and
     * selected date.
     */
    val uiState: StateFlow<UiState> = combine(
        dateFlow,
        dateState,
        locationFlow,
    ) { currentDate, date, location ->
        UiState(
            currentDate = currentDate,
            selectedDate = date,
            sunrise = SolarValues.Loaded(repository.sunrise(location, date)),
            sunset = SolarValues.Loaded(repository.sunset(location, date)),
            civilTwilightMorning = SolarValues.Loaded(repository.civilTwilightMorning(location, date)),
            civilTwilightEvening = SolarValues.Loaded(repository.civilTwilightEvening(location, date)),
            nauticalTwilightMorning = SolarValues.Loaded(repository.nauticalTwilightMorning(location, date)),
            nauticalTwilightEvening = SolarValues.Loaded(repository.nauticalTwilightEvening(location, date)),
            astronomicalTwilightMorning = SolarValues.Loaded(repository.astronomicalTwilightMorning(location, date)),
            astronomicalTwilightEvening = SolarValues.Loaded(repository.astronomicalTwilightEvening(location, date)),
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.uiDefault(),
        initialValue = UiState(
            currentDate = dateFlow.value,
            selectedDate = dateState.value,
            sunrise = SolarValues.Empty,
            sunset = SolarValues.Empty,
            civilTwilightMorning = SolarValues.Empty,
            civilTwilightEvening = SolarValues.Empty,
            nauticalTwilightMorning = SolarValues.Empty,
            nauticalTwilightEvening = SolarValues.Empty,
            astronomicalTwilightMorning = SolarValues.Empty,
            astronomicalTwilightEvening = SolarValues.Empty,
        ),
    )

    fun setDate(date: LocalDate) {
        dateState.value = date
    }

    fun resetToToday() {
        dateState.value = today()
    }

    fun previousDay() {
        // DatePeriod arithmetic crosses month ends, so stepping back from March 1 gives the last
        // day of February.
        dateState.update { it.minus(DatePeriod(days = 1)) }
    }

    fun nextDay() {
        dateState.update { it.plus(DatePeriod(days = 1)) }
    }

    /**
     * Reads the system default zone on each call, so a changed device zone is picked up.
     */
    private fun today(): LocalDate =
        clock.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
}
