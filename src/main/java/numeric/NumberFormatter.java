package numeric;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class NumberFormatter {
    /**
     * Writes the integer part, then fraction digits by repeated multiplying by ten. Negative
     * precision means 6 digits, or as many as fit the width when width is non-negative.
     */
    public static final String formatFixed(double value, int width, int precision) {
        StringBuilder sb = new StringBuilder();
        long integerPart = (long) value;
        if (Math.abs(value) >= 1.0d) {
            sb.append(integerPart);
            value -= (double) integerPart;
        } else {
            // A value between -1 and 0 keeps its sign as "-0".
            sb.append(value < 0.0d ? "-0" : "0");
        }
        int length = precision < 0 ? width < 0 ? 6 : (width - sb.length()) - 1 : precision;
        if (length != 0) {
            sb.append('.');
        }
        double d = value * 10;
        while (true) {
            int i = length;
            length--;
            if (i > 0) {
                sb.append(Math.abs((int) d));
                d = (d - ((int) d)) * ((double) 10);
            } else {
                // One extra digit decides rounding: 5 or more carries into the last written digit,
                // e.g. 1.75 with precision 1 gives "1.8".
                int lastDigit = Math.abs((int) d);
                if (lastDigit < 5) {
                    return sb.toString();
                }
                return (String) roundCarry(sb, sb.length(), sb.length() - 1, false).getFirst();
            }
        }
    }

    // Adds one at position i, carrying leftwards; the second value tells whether a new leading digit was added.
    static final Pair roundCarry(StringBuilder str, int startOfIncrement, int i, boolean removeTrailingZeroBeforeBand) {
        // Reaching the start or a minus sign means every digit was 9: a 1 goes in after the sign,
        // e.g. "-9.9" becomes "-10.0". With the flag set, the character at startOfIncrement is
        // removed to keep the length.
        if (i < 0 || str.charAt(i) == '-') {
            str.insert(i + 1, '1');
            if (removeTrailingZeroBeforeBand) {
                str.deleteCharAt(startOfIncrement);
            }
            return TuplesKt.to(str.toString(), Boolean.TRUE);
        }
        int i2 = str.charAt(i);
        // The point (46) is passed over; a 9 (57) becomes 0 and carries on leftwards.
        if (i2 != 46) {
            switch (i2) {
                case 57:
                    str.setCharAt(i, '0');
                    return roundCarry(str, startOfIncrement, i - 1, removeTrailingZeroBeforeBand);
                default:
                    str.setCharAt(i, (char) (i2 + 1));
                    return TuplesKt.to(str.toString(), Boolean.FALSE);
            }
        }
        return roundCarry(str, startOfIncrement, i - 1, removeTrailingZeroBeforeBand);
    }

    public static final String formatScientific(double value, int width, int precision) {
        return new ScientificNumber(value).format(width, precision);
    }
}
