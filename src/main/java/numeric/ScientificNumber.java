package numeric;

import kotlin.Pair;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Splits a double into a mantissa in [1, 10) and a base-10 exponent, e.g. 2500.0 gives "2.5" and
 * "e3".
 */
public final class ScientificNumber {
    private int exponent;
    private String exponentSuffix;
    private final String digits;
    private double mantissa;
    private final double value;

    /**
     * Keeps the first length characters of digits, counting sign and point, and rounds half up
     * using the next digit, skipping the point.
     */
    private static final String roundDigits(ScientificNumber scientificNumber, int length) {
        if (length > scientificNumber.digits.length()) {
            length = scientificNumber.digits.length();
        }
        StringBuilder sb = new StringBuilder(StringsKt.slice(scientificNumber.digits, RangesKt.until(0, length)));
        if (sb.length() == scientificNumber.digits.length()) {
            return sb.toString();
        }
        char nextDigit = scientificNumber.digits.charAt(sb.length());
        if (nextDigit == '.') {
            if (sb.length() + 1 >= scientificNumber.digits.length()) {
                return sb.toString();
            }
            nextDigit = scientificNumber.digits.charAt(sb.length() + 1);
        }
        if (!StringsKt.contains("56789", nextDigit, false)) {
            return sb.toString();
        }
        // Example: "9.96" kept to "9.9" carries to "10.0". The extra last character is dropped,
        // then the point shifts, giving "1.0" and a raised exponent.
        Pair<String, Boolean> carryResult = NumberFormatter.roundCarry(sb, sb.length(), sb.length() - 1, true);
        String rounded = carryResult.component1();
        boolean carried = carryResult.component2();
        if (!carried) {
            return rounded;
        }
        // The carry added a digit in front, so the decimal point moves one place left.
        // Only this call's suffix shows the raised exponent; the number keeps its own.
        scientificNumber.exponentSuffix = "e" + (scientificNumber.exponent + 1);
        int decimalIndex = StringsKt.indexOf(rounded, '.', 0, false);
        StringBuilder sb2 = new StringBuilder(rounded);
        if (decimalIndex == -1) {
            return rounded;
        }
        StringBuilder shifted = sb2.deleteCharAt(decimalIndex);
        return shifted.insert(decimalIndex - 1, '.').toString();
    }

    public ScientificNumber(double value) {
        this.value = value;
        double absValue = Math.abs(value);
        // The cast truncates toward zero, so below 1 the exponent is one too high: 0.05 has log10
        // -1.30, cast to -1, lowered to -2.
        // Zero, whose log10 is -infinity, gets exponent 0.
        setExponent(absValue == 0.0d ? 0 : (int) Math.log10(absValue));
        if (absValue != 0.0d && Math.log10(absValue) < this.exponent) {
            setExponent(this.exponent - 1);
        }
        this.mantissa = absValue / Math.pow(10.0d, this.exponent);
        if (value < 0.0d) {
            this.mantissa = -this.mantissa;
        }
        this.digits = String.valueOf(this.mantissa);
        this.exponentSuffix = "e" + this.exponent;
    }

    private final void setExponent(int exponent) {
        this.exponent = exponent;
        this.exponentSuffix = "e" + exponent;
    }

    /**
     * Width 0, or both arguments negative, gives all digits. Precision 0 keeps only the first
     * digit and its sign. Otherwise precision counts digits after the point; leadingLength covers
     * the sign and leading digit, e.g. 1250 with precision 1 gives "1.3e3".
     */
    public final String format(int width, int precision) {
        int leadingLength;
        this.exponentSuffix = "e" + this.exponent;
        if (this.mantissa < 0.0d) {
            leadingLength = 2;
        } else {
            leadingLength = 1;
        }
        if (width == 0) {
            return this.digits + this.exponentSuffix;
        }
        if (precision < 0 && width > 0) {
            int length = width - this.exponentSuffix.length();
            // Fits the digits into width minus the suffix, never fewer than the sign and leading
            // digit.
            return roundDigits(this, length >= leadingLength ? length : leadingLength) + this.exponentSuffix;
        }
        if (precision < 0 && width < 0) {
            return this.digits + this.exponentSuffix;
        }
        if (precision == 0) {
            return this.digits.substring(0, leadingLength) + this.exponentSuffix;
        }
        return roundDigits(this, leadingLength + 1 + precision) + this.exponentSuffix;
    }

    @Override
    public String toString() {
        return this.mantissa + "e" + this.exponent;
    }
}
