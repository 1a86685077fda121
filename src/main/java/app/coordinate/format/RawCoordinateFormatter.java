/*
 * Formats a coordinate as MGRS. format returns the Mgrs object's own string form. formatParts
 * splits it into three parts: grid zone designator plus square id, then easting and northing, each
 * rounded to metres and zero-padded to five digits.
 */
package app.coordinate.format;

import kotlin.jvm.internal.Intrinsics;

import geo.measure.Coordinate;
import geo.measure.Mgrs;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class RawCoordinateFormatter implements CoordinateFormatter {
   @NotNull
   public String format(@NotNull Coordinate coordinates) {
      Intrinsics.checkNotNullParameter(coordinates, "coordinates");
      return coordinates.toMgrs().toString();
   }

   @NotNull
   public List<String> formatParts(Coordinate coordinates) {
      if (coordinates != null) {
         Mgrs mgrs = coordinates.toMgrs();
         if (mgrs != null) {
            int easting = PrecisionDigitsKt.precisionDigits(mgrs.getEasting());
            int northing = PrecisionDigitsKt.precisionDigits(mgrs.getNorthing());
            // Example: an easting of 123.4 m rounds to 123 and prints as "00123". These
            // String.format calls take no explicit locale, so the default locale applies.
            return CollectionsKt.listOf(new String[]{mgrs.getZoneDesignator() + mgrs.getSquareId(), String.format("%05d", easting), String.format("%05d", northing)});
         }
      }

      // Reached when the coordinate or its MGRS form is null, and gives three nulls.
      ArrayList<String> parts = new ArrayList<>(3);
      for (int i = 0; i < 3; i++) {
         parts.add(null);
      }
      return parts;
   }
}
