package app.coordinate.format;

import A5.t_2;

import geo.measure.Coordinate;
import geo.measure.Mgrs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import n5.q_2;

import org.jetbrains.annotations.NotNull;

public final class RawCoordinateFormatter implements CoordinateFormatter {
   @NotNull
   public String format(@NotNull Coordinate coordinates) {
      t_2.g(coordinates, "coordinates");
      return coordinates.toMgrs().toString();
   }

   @NotNull
   public List<String> formatParts(Coordinate coordinates) {
      if (coordinates != null) {
         Mgrs mgrs = coordinates.toMgrs();
         if (mgrs != null) {
            int easting = PrecisionKt.precisionDigits(mgrs.getEasting());
            int northing = PrecisionKt.precisionDigits(mgrs.getNorthing());
            return q_2.p(new String[]{mgrs.getZoneDesignator() + "" + mgrs.getSquareId(), String.format("", Arrays.copyOf(new Object[]{Integer.valueOf(easting)}, 1)), String.format("", Arrays.copyOf(new Object[]{Integer.valueOf(northing)}, 1))});
         }
      }

      ArrayList<String> parts = new ArrayList<>(3);
      for (int i = 0; i < 3; i++) {
         parts.add(null);
      }
      return parts;
   }
}
