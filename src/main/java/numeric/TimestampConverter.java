/*
 * Converts a java.time or java.util date value into a kotlinx.datetime Instant, choosing the
 * conversion by the object's runtime type.
 */
package numeric;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import java.util.Date;

public abstract class TimestampConverter {
    public static final kotlinx.datetime.Instant toTimestamp(Object obj) {
        kotlinx.datetime.Instant timestamp;
        if (obj instanceof LocalDateTime) {
            LocalDateTime localDateTime = (LocalDateTime) obj;
            // LocalDateTime carries no zone, so the system default zone is applied. This branch
            // and the ZonedDateTime branch keep whole seconds only, dropping any fraction.
            timestamp = kotlinx.datetime.Instant.Companion.fromEpochSeconds(localDateTime.atZone(ZoneId.systemDefault()).toEpochSecond(), 0L);
        } else if (obj instanceof ZonedDateTime) {
            timestamp = kotlinx.datetime.Instant.Companion.fromEpochSeconds(((ZonedDateTime) obj).toEpochSecond(), 0L);
        } else if (obj instanceof Instant) {
            // Instant and Date go through epoch milliseconds, so anything finer than a millisecond
            // is lost.
            timestamp = kotlinx.datetime.Instant.Companion.fromEpochMilliseconds(((Instant) obj).toEpochMilli());
        } else {
            if (!(obj instanceof Date)) {
                // Any other type, null included, is rejected with IllegalArgumentException.
                throw new IllegalArgumentException("Can't convert to LocalDateTime: " + obj);
            }
            timestamp = kotlinx.datetime.Instant.Companion.fromEpochMilliseconds(((Date) obj).getTime());
        }
        return timestamp;
    }
}
