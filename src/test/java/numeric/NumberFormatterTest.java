/*
 * Tests NumberFormatter's fixed and scientific output and ScientificNumber. Halves round away from
 * zero, as 1.75 to 1.8 and -0.25 to -0.3, and rounding may carry into a new integer digit or into
 * the exponent.
 */
package numeric;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatterTest {
    @Test
    public void formatFixedRoundsAndCarries() {
        assertEquals("1.8", NumberFormatter.formatFixed(1.75, -1, 1));
        // -9.96 rounds to -10.0 and gains an integer digit.
        assertEquals("-10.0", NumberFormatter.formatFixed(-9.96, -1, 1));
        assertEquals("-0.3", NumberFormatter.formatFixed(-0.25, -1, 1));
        assertEquals("3", NumberFormatter.formatFixed(2.7, -1, 0));
        assertEquals("3", NumberFormatter.formatFixed(2.5, -1, 0));
        assertEquals("-3", NumberFormatter.formatFixed(-2.5, -1, 0));
        // A decimal count of -1 gives six decimals.
        assertEquals("3.141590", NumberFormatter.formatFixed(3.14159, -1, -1));
        // With 6 as the second argument and no decimal count, the result is six characters long,
        // as 1.23e4 is below.
        assertEquals("3.1416", NumberFormatter.formatFixed(3.14159, 6, -1));
    }

    @Test
    public void formatScientificRoundsMantissa() {
        // 1250 is 1.25e3, and its mantissa rounds to 1.3.
        assertEquals("1.3e3", NumberFormatter.formatScientific(1250, -1, 1));
        ScientificNumber carrying = new ScientificNumber(9.96);
        // 9.96 rounds to 10.0, which carries into the exponent as 1.0e1. Formatting twice shows
        // the carry does not change the stored number, since toString still gives 9.96e0.
        assertEquals("1.0e1", carrying.format(-1, 1));
        assertEquals("1.0e1", carrying.format(-1, 1));
        assertEquals("9.96e0", carrying.format(0, 1));
        assertEquals("9.96e0", carrying.toString());
        assertEquals("-1.0e1", new ScientificNumber(-9.96).format(-1, 1));
        assertEquals("1.25e3", new ScientificNumber(1250).format(0, 1));
        // Values below one take a negative exponent.
        assertEquals("5.0e-2", new ScientificNumber(0.05).format(-1, 2));
        assertEquals("1.23e4", new ScientificNumber(12345).format(6, -1));
        // 99999 carries all the way to 1e5.
        assertEquals("1e5", new ScientificNumber(99999).format(3, -1));
        assertEquals("0.0e0", new ScientificNumber(0).format(0, 1));
        assertEquals("-2e3", new ScientificNumber(-2500).format(-1, 0));
    }
}
