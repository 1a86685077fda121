/*
 * Describes a coordinate by its UTM grid position: the zone number joined to a localized
 * hemisphere label, followed by easting and northing rounded to whole metres. formatParts does the
 * conversion, and format joins its three parts with single spaces. formatParts can return three
 * shapes: a full list, three empty strings when toUtm gives null, or three nulls when the
 * coordinate itself is null.
 */
package app.coordinate.format;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.res.R;

import geo.measure.Coordinate;
import geo.measure.GridPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class HemisphereFormatter implements CoordinateFormatter {
   @NotNull
   private final Context context;
   @NotNull
   private final Locale locale;

   public HemisphereFormatter(@NotNull Context context, @NotNull Locale locale) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(locale, "locale");
      this.context = context;
      this.locale = locale;
   }

   @NotNull
   public String format(@NotNull Coordinate coordinates) {
      Intrinsics.checkNotNullParameter(coordinates, "coordinates");
      // A limit of -1 means no truncation. When the coordinate has no UTM position, the three
      // empty parts join into a string of two spaces.
      return CollectionsKt.joinToString(this.formatParts(coordinates), " ", "", "", -1, "...", null);
   }

   @NotNull
   public List<String> formatParts(Coordinate coordinates) {
      if (coordinates != null) {
         GridPosition utm = coordinates.toUtm();
         if (utm != null) {
            int hemisphereId;
            // Only NORTH and SOUTH map to a label. Any other hemisphere value throws
            // NoWhenBranchMatchedException.
            switch (utm.getHemisphere()) {
               case NORTH:
                  hemisphereId = R.string.hemisphere_north;
                  break;
               case SOUTH:
                  hemisphereId = R.string.hemisphere_south;
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }
            String hemisphere = this.context.getString(hemisphereId);
            Intrinsics.checkNotNullExpressionValue(hemisphere, "getString(...)");
            // Rounded to the nearest metre, for example 500123.6 m becomes 500124.
            int easting = PrecisionDigitsKt.precisionDigits(utm.getEasting());
            int northing = PrecisionDigitsKt.precisionDigits(utm.getNorthing());
            // The zone and the label are concatenated with no space, for example zone 33 and a
            // label "N" give "33N".
            return CollectionsKt.listOf(new String[]{utm.getZone() + hemisphere, String.format(this.locale, "%d", easting), String.format(this.locale, "%d", northing)});
         }

         // a coordinate without a UTM position yields empty parts
         ArrayList<String> emptyParts = new ArrayList<>(3);
         for (int i = 0; i < 3; i++) {
            emptyParts.add("");
         }
         return emptyParts;
      }

      // A null coordinate gives nulls here, which differ from the empty strings returned above
      // when a coordinate has no UTM position.
      ArrayList<String> parts = new ArrayList<>(3);
      for (int i = 0; i < 3; i++) {
         parts.add(null);
      }
      return parts;
   }
}
