/*
 * Renders a distance as the five-digit whole-meter string used for MGRS easting and northing.
 */
package geo.measure;

import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public abstract class Mgrs5DigitFormatKt {

    public static final String formatFiveDigits(Distance distance) {
        return padFiveDigits(distance);
    }

    // Whole meters, left-padded with zeros to five digits
    private static final String padFiveDigits(Distance distance) {
        // roundToInt rounds half up and throws on NaN, so 42.5 m gives 43, padded to 00043;
        // padStart never truncates, so a six-digit value stays six digits.
        String metersString = String.valueOf(MathKt.roundToInt(distance.toMeters().getValue()));
        return StringsKt.padStart(metersString, 5, '0');
    }
}
