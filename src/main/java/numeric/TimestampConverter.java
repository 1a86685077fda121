package numeric;

import datetime.Timestamp;

import j$.time.Instant;
import j$.time.LocalDateTime;
import j$.time.ZoneId;
import j$.time.ZonedDateTime;

import java.util.Date;

public abstract class TimestampConverter {
    /**
     * Accepts LocalDateTime, ZonedDateTime, Instant or Date. Anything else, including null, throws
     * IllegalArgumentException.
     */
    public static final Timestamp toTimestamp(Object obj) {
        Timestamp timestamp;
        if (obj instanceof LocalDateTime) {
            LocalDateTime localDateTime = (LocalDateTime) obj;
            // Read in the system default zone. Like ZonedDateTime it is cut to whole seconds,
            // while Instant and Date keep milliseconds.
            timestamp = Timestamp.Defaults.fromEpochSeconds$default(Timestamp.Companion, localDateTime.atZone(ZoneId.systemDefault()).toEpochSecond(), 0L, 2, null);
        } else if (obj instanceof ZonedDateTime) {
            timestamp = Timestamp.Defaults.fromEpochSeconds$default(Timestamp.Companion, ((ZonedDateTime) obj).toEpochSecond(), 0L, 2, null);
        } else if (obj instanceof Instant) {
            timestamp = Timestamp.Companion.fromEpochMilliseconds(((Instant) obj).toEpochMilli());
        } else {
            if (!(obj instanceof Date)) {
                throw new IllegalArgumentException("Can't convert to LocalDateTime: " + obj);
            }
            timestamp = Timestamp.Companion.fromEpochMilliseconds(((Date) obj).getTime());
        }
        return timestamp;
    }
}
