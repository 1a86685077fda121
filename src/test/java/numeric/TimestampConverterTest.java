/*
 * Tests TimestampConverter.toTimestamp, which accepts LocalDateTime, ZonedDateTime, Instant and
 * Date and yields an object whose toString is UTC ISO-8601 text. A LocalDateTime is read in the
 * JVM default zone, so the test pins that zone and restores it afterwards. Zoned values use their
 * own offset, and Instant and Date keep their milliseconds.
 */
package numeric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;
import org.junit.Test;

public class TimestampConverterTest {
    @Test
    public void convertsJavaTimesAndDate() {
        TimeZone saved = TimeZone.getDefault();
        // With the default zone at GMT+2, 03:04:05 local time becomes 01:04:05Z.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        try {
            LocalDateTime local = LocalDateTime.of(2024, 1, 2, 3, 4, 5, 600_000_000);
            assertEquals("2024-01-02T01:04:05Z", TimestampConverter.toTimestamp(local).toString());
        } finally {
            // Restores the default zone even when the assertion fails, so other tests see the
            // original zone.
            TimeZone.setDefault(saved);
        }
        ZonedDateTime zoned = ZonedDateTime.of(2024, 1, 2, 3, 4, 5, 0, ZoneOffset.ofHours(-5));
        // An offset of -5 hours adds five hours, so 03:04:05 becomes 08:04:05Z.
        assertEquals("2024-01-02T08:04:05Z", TimestampConverter.toTimestamp(zoned).toString());
        String millis = "2024-01-02T03:04:05.678Z";
        assertEquals(millis, TimestampConverter.toTimestamp(Instant.parse(millis)).toString());
        assertEquals(millis, TimestampConverter.toTimestamp(Date.from(Instant.parse(millis))).toString());
    }

    @Test
    public void rejectsOtherValues() {
        // null and any unsupported type, such as a String, throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> TimestampConverter.toTimestamp(null));
        assertThrows(IllegalArgumentException.class, () -> TimestampConverter.toTimestamp("2024-01-02"));
    }
}
