/*
 * Replaces every comma in a string with a dot, so a decimal number written with a comma can be
 * read by Float.parseFloat.
 */
package app.coordinate.format;

import kotlin.text.StringsKt;

public abstract class DecimalSeparatorKt {
   public static String replaceCommaWithDot(CoordinateFormatter formatter, String value) {
      return StringsKt.replace(value, ',', '.', false);
   }
}
