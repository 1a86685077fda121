/*
 * Tests LatLon, Mgrs, GridPosition and the unit types in geo.measure. A fixed point near the
 * Eiffel Tower is converted to MGRS and UTM and back, with one-metre tolerances on the UTM
 * figures. Further cases cover a one-digit zone, the southern hemisphere and a polar position
 * outside UTM. Invalid MGRS parts must throw with a cause, and the unit checks set Locale.US so
 * printed numbers come out predictably.
 */
package geo.measure;

import static geo.measure.AngleConversionsKt.toAngle;
import static geo.measure.DistanceConversionsKt.toMeters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class CoordinatesTest {

    private final LatLon eiffelTower = new LatLon(toAngle(48.85837), toAngle(2.29448));

    @Test
    public void latLonConvertsToMgrsAndUtm() {
        Mgrs mgrs = eiffelTower.toMgrs();
        assertEquals("31U", mgrs.getZoneDesignator());
        assertEquals("DQ", mgrs.getSquareId());
        // The MGRS easting and northing are offsets inside the 100 km square DQ and match the last
        // five digits of the UTM values below to within a metre.
        assertEquals(toMeters(48250), mgrs.getEasting());
        assertEquals(toMeters(11951), mgrs.getNorthing());
        // toString joins zone, square and five digits each of easting and northing, with no
        // spaces.
        assertEquals("31UDQ4825011951", mgrs.toString());

        GridPosition utm = eiffelTower.toUtm();
        assertEquals(31, utm.getZone());
        assertEquals(Hemisphere.NORTH, utm.getHemisphere());
        assertEquals(448251, utm.getEasting().getValue(), 1);
        assertEquals(5411952, utm.getNorthing().getValue(), 1);
    }

    @Test
    public void oneDigitZonesAndPolarPositions() {
        LatLon honolulu = new LatLon(toAngle(21.3), toAngle(-157.9));
        // Zone 4 is printed with no leading zero.
        assertEquals("4Q", honolulu.toMgrs().getZoneDesignator());
        assertEquals(4, honolulu.toUtm().getZone());
        // A negative latitude gives the southern hemisphere.
        assertEquals(Hemisphere.SOUTH, new LatLon(toAngle(-33.9), toAngle(151.2)).toUtm().getHemisphere());

        // At 85° north the point lies beyond UTM's northern limit of 84°, so MGRS uses the polar
        // zone Z with no number and toUtm returns null.
        LatLon arctic = new LatLon(toAngle(85), toAngle(10));
        assertEquals("Z", arctic.toMgrs().getZoneDesignator());
        assertEquals("AB", arctic.toMgrs().getSquareId());
        assertNull(arctic.toUtm());
    }

    @Test
    public void mgrsConvertsBack() {
        Mgrs mgrs = new Mgrs("31U", "DQ", toMeters(48250), toMeters(11951));
        LatLon latLon = mgrs.toLatLon();
        assertEquals(48.858, latLon.getLatitude().getValue(), 0.001);
        assertEquals(2.294, latLon.getLongitude().getValue(), 0.001);
        // Converting to UTM adds back the 400 km of column D in square DQ, so 48250 becomes
        // 448250.
        assertEquals(448250, mgrs.toUtm().getEasting().getValue(), 1);
    }

    @Test
    public void invalidMgrsThrowsWithItsCause() {
        assertNotNull(assertThrows(IllegalArgumentException.class,
                () -> new Mgrs("31U", "DQ", toMeters(-1), toMeters(0))).getCause());
        assertNotNull(assertThrows(IllegalArgumentException.class,
                () -> new Mgrs("31U", "DQ", toMeters(0), toMeters(Double.NaN))).getCause());
        assertNotNull(assertThrows(IllegalArgumentException.class,
                () -> new Mgrs("31U", "ZZ", toMeters(0), toMeters(0))).getCause());
    }

    @Test
    public void unitsConvertAndPrint() {
        // US locale makes toString use a comma for thousands and a point for decimals, as in
        // 1,234.500000°.
        Locale.setDefault(Locale.US);
        // 100 m at 3.28084 ft per metre is 328.084 ft, printed with six decimals like every unit
        // string here.
        assertEquals("328.084000 ft", toMeters(100).toFeet().toString());
        assertEquals(3.048, new Distance(10, Distance.DistanceUnit.FEET).toMeters().getValue(), 1e-9);
        assertEquals("36.000000 km/h", SpeedConversionsKt.toMetersPerSecond(10).toKilometersPerHour().toString());
        // 60 mi/h at 1.60934 km per mile gives 96.5604 km/h.
        assertEquals("96.560400 km/h", new Speed(60, Speed.SpeedUnit.MILES_PER_HOUR).toKilometersPerHour().toString());
        assertEquals("62.137100 mi/h", SpeedConversionsKt.toKilometersPerHour(100).toMilesPerHour().toString());
        assertEquals("22.369360 mi/h", SpeedConversionsKt.toMetersPerSecond(10).toMilesPerHour().toString());
        assertEquals("1,234.500000°", toAngle(1234.5).toString());
        // 42.6 ft is about 12.98 m, which rounds to 13 and is padded to five digits.
        assertEquals("00013", Mgrs5DigitFormatKt.formatFiveDigits(new Distance(42.6, Distance.DistanceUnit.FEET)));
        assertEquals("0001234", Mgrs7DigitFormatKt.formatSevenDigits(toMeters(1234.4)));
        // A value that needs more than five digits is printed in full rather than cut.
        assertEquals("123456", Mgrs5DigitFormatKt.formatFiveDigits(toMeters(123456)));
        // Units lists IMPERIAL before METRIC.
        assertEquals(Arrays.asList(Units.IMPERIAL, Units.METRIC), Units.getEntries());
    }
}
