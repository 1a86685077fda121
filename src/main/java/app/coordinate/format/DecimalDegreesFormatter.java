package app.coordinate.format;

import A5.t_2;

import android.content.Context;

import app.res.StringResources;

import geo.measure.Angle;
import geo.measure.Coordinate;
import geo.measure.LatLon;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import n5.q_2;

import org.jetbrains.annotations.NotNull;

public final class DecimalDegreesFormatter implements CoordinateFormatter {
   @NotNull
   private final Context context;
   @NotNull
   private final Locale locale;

   public DecimalDegreesFormatter(@NotNull Context context, @NotNull Locale locale) {
      t_2.g(context, "context");
      t_2.g(locale, "locale");
      super();
      this.context = context;
      this.locale = locale;
   }

   private final String formatAngle(String $this$formatAngle, Angle angle) {
      String formatted = String.format(this.locale, $this$formatAngle, Arrays.copyOf(new Object[]{angle.toDegrees().getValue()}, 1));
      t_2.f(formatted, "format(...)");
      return formatted;
   }

   @NotNull
   public String format(@NotNull Coordinate coordinates) {
      t_2.g(coordinates, "coordinates");
      LatLon latLon = coordinates.toLatLon();
      return this.context.getString(StringResources.coordinates_decimal_degrees, new Object[]{this.formatAngle("", latLon.getLatitude()), this.formatAngle("", latLon.getLongitude())});
   }

   @NotNull
   public List<String> formatParts(Coordinate coordinates) {
      LatLon latLon = coordinates != null ? coordinates.toLatLon() : null;
      String latitude = null;
      if (latLon != null) {
         Angle latitudeAngle = latLon.getLatitude();
         if (latitudeAngle != null) {
            latitude = this.formatAngle("", latitudeAngle);
         }
      }

      String longitude = null;
      if (latLon != null) {
         Angle longitudeAngle = latLon.getLongitude();
         if (longitudeAngle != null) {
            longitude = this.formatAngle("", longitudeAngle);
         }
      }

      return q_2.p(new String[]{latitude, longitude});
   }
}
