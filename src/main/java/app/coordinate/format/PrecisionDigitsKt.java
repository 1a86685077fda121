/*
 * Converts a distance to metres and rounds it to the nearest integer, so 500123.6 m gives 500124
 * and 0.4 m gives 0.
 */
package app.coordinate.format;

import kotlin.math.MathKt;

import geo.measure.Distance;

public abstract class PrecisionDigitsKt {
   public static final int precisionDigits(Distance distance) {
      return computePrecisionDigits(distance);
   }

   private static int computePrecisionDigits(Distance distance) {
      return MathKt.roundToInt(distance.toMeters().getValue());
   }
}
