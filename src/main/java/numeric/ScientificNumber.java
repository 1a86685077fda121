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
     * Keeps the first i characters of digits, counting sign and point, and rounds half up using
     * the next digit, skipping the point.
     */
    private static final String roundDigits(ScientificNumber scientificNumber, int i) {
        if (i > scientificNumber.digits.length()) {
            i = scientificNumber.digits.length();
        }
        StringBuilder sb = new StringBuilder(StringsKt.slice(scientificNumber.digits, RangesKt.until(0, i)));
        if (sb.length() == scientificNumber.digits.length()) {
            return sb.toString();
        }
        char nextChar = scientificNumber.digits.charAt(sb.length());
        Object nextDigit = Character.valueOf(nextChar);
        if (nextChar == '.') {
            if (sb.length() + 1 >= scientificNumber.digits.length()) {
                return sb.toString();
            }
            nextDigit = Character.valueOf(scientificNumber.digits.charAt(sb.length() + 1));
        }
        char roundingDigit = ((Character) nextDigit).charValue();
        if (!StringsKt.contains("56789", roundingDigit, false)) {
            return sb.toString();
        }
        // Example: "9.96" kept to "9.9" carries to "10.0". The extra last character is dropped,
        // then the point shifts, giving "1.0" and a raised exponent.
        Pair carryResult = NumberFormatter.roundCarry(sb, sb.length(), sb.length() - 1, true);
        String str = (String) carryResult.component1();
        Boolean bool = (Boolean) carryResult.component2();
        if (!bool.booleanValue()) {
            return str;
        }
        // The carry added a digit in front, so the decimal point moves one place left.
        // Only this call's suffix shows the raised exponent; the number keeps its own.
        scientificNumber.exponentSuffix = "e" + (scientificNumber.exponent + 1);
        int decimalIndex = StringsKt.indexOf(str, '.', 0, false);
        StringBuilder sb2 = new StringBuilder(str);
        if (decimalIndex == -1) {
            return str;
        }
        StringBuilder shifted = sb2.deleteCharAt(decimalIndex);
        return shifted.insert(decimalIndex - 1, '.').toString();
    }

    public ScientificNumber(double d) {
        this.value = d;
        double absValue = Math.abs(d);
        // The cast truncates toward zero, so below 1 the exponent is one too high: 0.05 has log10
        // -1.30, cast to -1, lowered to -2.
        // Zero, whose log10 is -infinity, gets exponent 0.
        setExponent(absValue == 0.0d ? 0 : (int) Math.log10(absValue));
        if (absValue != 0.0d && Math.log10(absValue) < this.exponent) {
            setExponent(this.exponent - 1);
        }
        this.mantissa = absValue / Math.pow(10.0d, this.exponent);
        if (d < 0.0d) {
            this.mantissa = -this.mantissa;
        }
        this.digits = String.valueOf(this.mantissa);
        this.exponentSuffix = "e" + this.exponent;
    }

    private final void setExponent(int i) {
        this.exponent = i;
        this.exponentSuffix = "e" + i;
    }

    /**
     * Width 0, or both arguments negative, gives all digits. Precision 0 keeps only the first
     * digit and its sign. Otherwise precision counts digits after the point; i3 covers the sign
     * and leading digit, e.g. 1250 with precision 1 gives "1.3e3".
     */
    public final String format(int i, int i2) {
        int i3;
        this.exponentSuffix = "e" + this.exponent;
        if (this.mantissa < 0.0d) {
            i3 = 2;
        } else {
            i3 = 1;
        }
        if (i == 0) {
            return this.digits + this.exponentSuffix;
        }
        if (i2 < 0 && i > 0) {
            int length = i - this.exponentSuffix.length();
            // Fits the digits into width minus the suffix, never fewer than the sign and leading
            // digit.
            return roundDigits(this, length >= i3 ? length : i3) + this.exponentSuffix;
        }
        if (i2 < 0 && i < 0) {
            return this.digits + this.exponentSuffix;
        }
        if (i2 == 0) {
            return this.digits.substring(0, i3) + this.exponentSuffix;
        }
        return roundDigits(this, i3 + 1 + i2) + this.exponentSuffix;
    }

    @Override
    public String toString() {
        return this.mantissa + "e" + this.exponent;
    }
}
