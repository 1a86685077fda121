/*
 * Formats doubles as fixed-point text digit by digit, rounding half up through a carry helper that
 * ScientificNumber also uses. Scientific notation is delegated to ScientificNumber.
 */
package numeric;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class NumberFormatter {
    public static final String formatFixed(double value, int width, int precision) {
        StringBuilder sb = new StringBuilder();
        long integerPart = (long) value;
        if (Math.abs(value) >= 1.0d) {
            sb.append(integerPart);
            value -= integerPart;
        } else {
            // For magnitudes below one, the text starts with "0" or "-0", so the sign survives a
            // zero integer part; for example, -0.5 starts as "-0".
            sb.append(value < 0.0d ? "-0" : "0");
        }
        // An explicit precision sets the digit count. Otherwise the count is width minus the
        // integer text and the point, or 6 when width is also negative; for example, width 8 after
        // "12" gives 5 digits.
        int length = precision < 0 ? width < 0 ? 6 : (width - sb.length()) - 1 : precision;
        if (length != 0) {
            sb.append('.');
        }
        double scaled = value * 10;
        while (true) {
            if (length-- > 0) {
                sb.append(Math.abs((int) scaled));
                scaled = (scaled - ((int) scaled)) * 10;
            } else {
                // The first digit past the kept ones decides rounding, and 5 or more carries into
                // the last kept digit. For example, 1.25 with precision 1 appends "2", sees 5, and
                // returns "1.3".
                int lastDigit = Math.abs((int) scaled);
                if (lastDigit < 5) {
                    return sb.toString();
                }
                return roundCarry(sb, sb.length(), sb.length() - 1, false).getFirst();
            }
        }
    }

    // Adds one at position index, carrying leftwards; the second value tells whether a new leading digit was added.
    static final Pair<String, Boolean> roundCarry(StringBuilder digits, int startOfIncrement, int index, boolean keepLength) {
        // When the carry runs off the front or reaches the sign, a 1 is inserted just after that
        // point, so "9.9" becomes "10.0". With keepLength, the character at startOfIncrement is
        // then removed.
        if (index < 0 || digits.charAt(index) == '-') {
            digits.insert(index + 1, '1');
            if (keepLength) {
                digits.deleteCharAt(startOfIncrement);
            }
            return TuplesKt.to(digits.toString(), Boolean.TRUE);
        }
        int digit = digits.charAt(index);
        // The point is passed over; a 9 becomes 0 and carries on leftwards.
        if (digit != '.') {
            switch (digit) {
                case '9':
                    digits.setCharAt(index, '0');
                    return roundCarry(digits, startOfIncrement, index - 1, keepLength);
                default:
                    digits.setCharAt(index, (char) (digit + 1));
                    return TuplesKt.to(digits.toString(), Boolean.FALSE);
            }
        }
        return roundCarry(digits, startOfIncrement, index - 1, keepLength);
    }

    public static final String formatScientific(double value, int width, int precision) {
        return new ScientificNumber(value).format(width, precision);
    }
}
