/*
 * Checks the main screen in two setups. The first is launched through StartExample, which grants
 * location and feeds one GPS location and sensor readings. That run reads the position, azimuth
 * and date, then steps the date forward and back with buttons. The second is built bare and
 * expects the permission and sensor messages plus a location permission request.
 */
package app

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.widget.Button
import app.StartExample.Companion.text
import app.StartExample.Companion.waitUntil
import app.res.R
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun showsPositionAzimuthAndTheSelectedDatesSolarTimes() {
        val activity = StartExample.launch()
        assertEquals("48.85837, 2.29448", text(activity, R.id.position))
        // 90.0° comes from the rotation vector StartExample sends; both HIGH values come from the
        // accuracy callbacks it fires.
        assertEquals("Azimuth 90.0° · accelerometer HIGH · magnetometer HIGH", text(activity, R.id.azimuth))
        val today = LocalDate.now()
        assertEquals(today.toString(), text(activity, R.id.date))
        assertFalse(text(activity, R.id.solar_times).contains("none"))

        activity.requireViewById<Button>(R.id.next_day).performClick()
        // The label may update later, so waitUntil idles the main looper until the text matches or
        // 20 seconds pass.
        waitUntil { text(activity, R.id.date) == today.plusDays(1).toString() }
        activity.requireViewById<Button>(R.id.today).performClick()
        waitUntil { text(activity, R.id.date) == today.toString() }
    }

    @Test
    fun asksForThePermissionAndTellsOfMissingSensors() {
        // Built without StartExample, so no permission is granted and no sensor is registered.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.permission_needed), text(activity, R.id.position))
        assertEquals(activity.getString(R.string.no_sensor), text(activity, R.id.azimuth))
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(ACCESS_FINE_LOCATION))
    }
}
