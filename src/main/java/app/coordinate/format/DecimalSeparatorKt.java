package app.coordinate.format;

import J5.l_2;

public abstract class DecimalSeparatorKt {
   public static String replaceCommaWithDot(CoordinateFormatter formatter, String $this$toDotDecimal) {
      return l_2.s($this$toDotDecimal, ',', '.', false, 4, (Object)null);
   }
}
