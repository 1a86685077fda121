/*
 * Robolectric tests for SettingsStore, which keeps six enum settings in a DataStore proto file and
 * exposes one flow and one setter for each setting. The first test lines up flows, setters and
 * enum values by list index and walks every value of every setting. After each write it checks all
 * six flows and also the raw file parsed with SettingsProto. The second test feeds
 * SettingsSerializer bytes it cannot parse and expects DataStore's CorruptionException.
 */
package app.settings

import androidx.datastore.core.CorruptionException
import geo.measure.CompassMode
import geo.measure.CoordinatesFormat
import geo.measure.LocationAccuracy
import geo.measure.NorthVibration
import geo.measure.Theme
import geo.measure.Units
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    @Test
    fun startsAtDefaultsAndEachSetterChangesOnlyItsOwnSettingInTheFile() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val store = SettingsStore(context)
        // Index i in flows, setters and values names the same setting; reordering one list without
        // the others breaks the test.
        val flows = with(store) {
            listOf(compassModeFlow, northVibrationFlow, coordinatesFormatFlow, locationAccuracyFlow, themeFlow, unitsFlow)
        }
        val setters: List<suspend (Enum<*>) -> Unit> = listOf(
            { store.setCompassMode(it as CompassMode) },
            { store.setNorthVibration(it as NorthVibration) },
            { store.setCoordinatesFormat(it as CoordinatesFormat) },
            { store.setLocationAccuracy(it as LocationAccuracy) },
            { store.setTheme(it as Theme) },
            { store.setUnits(it as Units) },
        )
        val values = listOf<Array<out Enum<*>>>(
            CompassMode.values(), NorthVibration.values(), CoordinatesFormat.values(),
            LocationAccuracy.values(), Theme.values(), Units.values(),
        )
        // Each setting starts at its enum's first constant, so that constant is the expected
        // default.
        val expected = values.map { it.first() }.toMutableList()
        assertEquals(expected, flows.map { it.first() })
        val file = File(context.filesDir, "datastore/settings.proto")
        // Values start from the second constant because the first is already current. Earlier
        // settings keep the last value set, so expected accumulates changes: after the compass
        // loop its last mode stays in place while northVibration moves.
        for (i in values.indices) for (value in values[i].drop(1)) {
            setters[i](value)
            expected[i] = value
            assertEquals(expected, flows.map { it.first() })
            // Reads the store's own file under filesDir/datastore, so the check covers what was
            // written to disk and not only what the flow emits.
            val saved = file.inputStream().use { SettingsProto.parseFrom(it) }
            // Each proto enum numbers its values in the domain enum's order.
            assertEquals(expected.map { it.ordinal }, with(saved) {
                listOf(compassModeValue, compassNorthVibrationValue, coordinatesFormatValue,
                    locationAccuracyVisibilityValue, themeValue, unitsValue)
            })
        }
    }

    @Test
    fun unparsableFileIsCorruption() {
        assertThrows(CorruptionException::class.java) {
            // readFrom is called directly with no store, so the exception comes from the
            // serializer itself.
            runBlocking { SettingsSerializer.readFrom(byteArrayOf(0x0A, 0x05, 0x01).inputStream()) }
        }
    }
}
