package app.coordinate.format;

import A5.t_2;

import J5.l_2;

import android.content.Context;
import android.location.Location;

import app.res.StringResources;

import geo.measure.Angle;
import geo.measure.Coordinate;
import geo.measure.LatLon;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import n5.q_2;

import org.jetbrains.annotations.NotNull;

public final class DegreesMinutesFormatter implements CoordinateFormatter {
   @NotNull
   private final Context context;
   @NotNull
   private final Locale locale;

   public DegreesMinutesFormatter(@NotNull Context context, @NotNull Locale locale) {
      t_2.g(context, "context");
      t_2.g(locale, "locale");
      super();
      this.context = context;
      this.locale = locale;
   }

   private final String formatAngle(String $this$formatAngle, Angle angle) {
      String dms = Location.convert(angle.toDegrees().getValue(), 1);
      t_2.f(dms, "convert(...)");
      List parts = l_2.i0(dms, new char[0], false, 0, 6, (Object)null);
      int degrees = Integer.parseInt((String)parts.get(0));
      float minutes = Float.parseFloat(this.toDotDecimal((String)parts.get(1)));
      String formatted = String.format(this.locale, $this$formatAngle, Arrays.copyOf(new Object[]{degrees, minutes}, 2));
      t_2.f(formatted, "format(...)");
      return formatted;
   }

   @NotNull
   public String format(@NotNull Coordinate coordinates) {
      t_2.g(coordinates, "coordinates");
      LatLon latLon = coordinates.toLatLon();
      return this.context.getString(StringResources.coordinates_degrees_minutes, new Object[]{this.formatAngle("", latLon.getLatitude()), this.formatAngle("", latLon.getLongitude())});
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

   public String toDotDecimal(String value) {
      return DecimalSeparatorKt.replaceCommaWithDot(this, value);
   }
}
