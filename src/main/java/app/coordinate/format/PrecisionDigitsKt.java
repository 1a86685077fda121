package app.coordinate.format;

import C5.a_2;

import geo.measure.Distance;

public abstract class PrecisionDigitsKt {
   public static final int precisionDigits(Distance distance) {
      return computePrecisionDigits(distance);
   }

   private static int computePrecisionDigits(Distance $this$computePrecisionDigits) {
      return a_2.c($this$computePrecisionDigits.toMeters().getValue());
   }
}
