package app.coordinate.format;

import A5.t_2;

import android.content.Context;

import app.res.StringResources;

import geo.measure.Coordinate;
import geo.measure.GridPosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import n5.q_2;

import org.jetbrains.annotations.NotNull;

public final class HemisphereFormatter implements CoordinateFormatter {
   @NotNull
   private final Context context;
   @NotNull
   private final Locale locale;

   public HemisphereFormatter(@NotNull Context context, @NotNull Locale locale) {
      t_2.g(context, "context");
      t_2.g(locale, "locale");
      super();
      this.context = context;
      this.locale = locale;
   }

   @NotNull
   public String format(@NotNull Coordinate coordinates) {
      t_2.g(coordinates, "coordinates");
      return q_2.j0((Iterable)this.formatParts(coordinates), (CharSequence)"", (CharSequence)null, (CharSequence)null, 0, (CharSequence)null, null, 62, (Object)null);
   }

   @NotNull
   public List<String> formatParts(Coordinate coordinates) {
      if (coordinates != null) {
         GridPosition utm = coordinates.toUtm();
         if (utm != null) {
            int hemisphereText;
            switch (utm.getHemisphere()) {
               case NORTH:
                  hemisphereText = StringResources.hemisphere_north;
                  break;
               case SOUTH:
                  hemisphereText = StringResources.hemisphere_south;
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }
            String txtHemisphere = this.context.getString(hemisphereText);
            t_2.f(txtHemisphere, "getString(...)");
            int easting = PrecisionDigitsKt.precisionDigits(utm.getEasting());
            int northing = PrecisionDigitsKt.precisionDigits(utm.getNorthing());
            return q_2.p(new String[]{utm.getZone() + txtHemisphere, String.format(this.locale, "", Arrays.copyOf(new Object[]{easting}, 1)), String.format(this.locale, "", Arrays.copyOf(new Object[]{northing}, 1))});
         }

         // a coordinate without a UTM position yields empty parts
         ArrayList<String> emptyParts = new ArrayList<>(3);
         for (int i = 0; i < 3; i++) {
            emptyParts.add("");
         }
         return emptyParts;
      }

      ArrayList<String> parts = new ArrayList<>(3);
      for (int i = 0; i < 3; i++) {
         parts.add(null);
      }
      return parts;
   }
}
