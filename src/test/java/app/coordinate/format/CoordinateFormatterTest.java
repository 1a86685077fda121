/*
 * Runs each coordinate formatter on one fixed point and checks the joined text, the list of parts,
 * and the all-null parts for a null position. Further tests check the sign near zero degrees and
 * decimal separators under a German locale. One test changes the default locale, and it is put
 * back after each test.
 */
package app.coordinate.format;

import static geo.measure.AngleConversionsKt.toAngle;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import geo.measure.LatLon;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoordinateFormatterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LatLon eiffelTower = new LatLon(toAngle(48.85837), toAngle(2.29448));
    /**
     * Read when the test instance is built, before any test sets another default.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    private void assertFormats(CoordinateFormatter formatter, String text, String... parts) {
        assertEquals(text, formatter.format(eiffelTower));
        assertEquals(Arrays.asList(parts), formatter.formatParts(eiffelTower));
        // new String[n] holds n nulls, so a null position must yield one null per part.
        assertEquals(Arrays.asList(new String[parts.length]), formatter.formatParts(null));
    }

    @Test
    public void eachFormatGivesTextAndParts() {
        Locale locale = Locale.US;
        assertFormats(new DecimalDegreesFormatter(context, locale), "48.85837, 2.29448", "48.85837", "2.29448");
        // 0.85837° × 60 = 51.5022', shown as 51.502'; 0.29448° × 60 = 17.6688', shown as 17.669'.
        assertFormats(new DegreesMinutesFormatter(context, locale), "48° 51.502' 2° 17.669'", "48° 51.502'", "2° 17.669'");
        // Seconds come from the leftover minutes: 0.5022 × 60 = 30.13" and 0.6688 × 60 = 40.13",
        // each shown to one decimal.
        assertFormats(new DegreesMinutesSecondsFormatter(context, locale),
                "48° 51' 30.1\" 2° 17' 40.1\"", "48° 51' 30.1\"", "2° 17' 40.1\"");
        assertFormats(new HemisphereFormatter(context, locale), "31N 448251 5411952", "31N", "448251", "5411952");
        // The grid digits end 48250 and 11951 where the zone form shows 448251 and 5411952, so the
        // two formatters are expected to round differently.
        assertFormats(new RawCoordinateFormatter(), "31UDQ4825011951", "31UDQ", "48250", "11951");
    }

    @Test
    public void keepsTheSignBetweenMinusOneAndZeroDegrees() {
        LatLon southWest = new LatLon(toAngle(-0.5), toAngle(-0.25));
        // The integer degree part of −0.5 is 0 and carries no sign, so the minus has to come from
        // the value itself.
        assertEquals("-0° 30.000' -0° 15.000'", new DegreesMinutesFormatter(context, Locale.US).format(southWest));
        assertEquals("-0° 30' 0.0\" -0° 15' 0.0\"", new DegreesMinutesSecondsFormatter(context, Locale.US).format(southWest));
    }

    @Test
    public void decimalCommaLocales() {
        // Location.convert writes the default locale's decimal separator.
        Locale.setDefault(Locale.GERMANY);
        assertEquals("48,85837, 2,29448", new DecimalDegreesFormatter(context, Locale.GERMANY).format(eiffelTower));
        assertEquals("48° 51,502' 2° 17,669'", new DegreesMinutesFormatter(context, Locale.GERMANY).format(eiffelTower));
        // Under a German default, the DMS formatter given Locale.US still writes a point.
        assertEquals("48° 51' 30.1\" 2° 17' 40.1\"", new DegreesMinutesSecondsFormatter(context, Locale.US).format(eiffelTower));
    }
}
