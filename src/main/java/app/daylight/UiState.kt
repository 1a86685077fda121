package app.daylight

import kotlinx.datetime.LocalDate
import state.SolarValues

/**
 * What the daylight screen shows: today's date, the date picked by the user and the eight solar
 * event times for the picked date.
 */
data class UiState(
    val currentDate: LocalDate,
    val selectedDate: LocalDate,
    val sunrise: SolarValues,
    val sunset: SolarValues,
    val civilTwilightMorning: SolarValues,
    val civilTwilightEvening: SolarValues,
    val nauticalTwilightMorning: SolarValues,
    val nauticalTwilightEvening: SolarValues,
    val astronomicalTwilightMorning: SolarValues,
    val astronomicalTwilightEvening: SolarValues,
)
