/*
 * Renders a distance as whole meters zero-padded to seven digits.
 */
package geo.measure;

import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public abstract class Mgrs7DigitFormatKt {

    public static final String formatSevenDigits(Distance distance) {
        return padSevenDigits(distance);
    }

    // Whole meters, left-padded with zeros to seven digits
    private static final String padSevenDigits(Distance distance) {
        // Same rounding as the five-digit form: 42.5 m gives 43, padded to 0000043; longer values
        // keep all their digits.
        String metersString = String.valueOf(MathKt.roundToInt(distance.toMeters().getValue()));
        return StringsKt.padStart(metersString, 7, '0');
    }
}
