package app.coordinate.format;

import kotlin.jvm.internal.Intrinsics;

import geo.measure.Coordinate;
import geo.measure.Mgrs;

import java.util.ArrayList;
import java.util.Arrays;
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
            int easting = PrecisionKt.precisionDigits(mgrs.getEasting());
            int northing = PrecisionKt.precisionDigits(mgrs.getNorthing());
            return CollectionsKt.listOf(new String[]{mgrs.getZoneDesignator() + "" + mgrs.getSquareId(), String.format("%05d", Arrays.copyOf(new Object[]{Integer.valueOf(easting)}, 1)), String.format("%05d", Arrays.copyOf(new Object[]{Integer.valueOf(northing)}, 1))});
         }
      }

      ArrayList<String> parts = new ArrayList<>(3);
      for (int i = 0; i < 3; i++) {
         parts.add(null);
      }
      return parts;
   }
}
