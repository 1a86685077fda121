/*
 * Renders a coordinate's latitude and longitude as decimal degrees with five fractional digits,
 * formatted under the given locale. format converts the coordinate to LatLon and fills both values
 * into a string resource. formatParts returns the same two values as a list, latitude first, and
 * leaves a slot null when the coordinate or that angle is null.
 */
package app.coordinate.format;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.res.R;

import geo.measure.Angle;
import geo.measure.Coordinate;
import geo.measure.LatLon;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DecimalDegreesFormatter implements CoordinateFormatter {
   @NotNull
   private final Context context;
   @NotNull
   private final Locale locale;

   public DecimalDegreesFormatter(@NotNull Context context, @NotNull Locale locale) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(locale, "locale");
      this.context = context;
      this.locale = locale;
   }

   /**
    * Converts the angle to degrees before formatting, and the locale decides the decimal
    * separator: 12.345678 with "%.5f" gives "12.34568" under a dot locale or "12,34568" under a
    * comma locale.
    */
   private final String formatAngle(String pattern, Angle angle) {
      String formatted = String.format(this.locale, pattern, angle.toDegrees().getValue());
      Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
      return formatted;
   }

   @NotNull
   public String format(@NotNull Coordinate coordinates) {
      Intrinsics.checkNotNullParameter(coordinates, "coordinates");
      LatLon latLon = coordinates.toLatLon();
      // Latitude is passed as the first resource argument and longitude as the second.
      return this.context.getString(R.string.coordinates_decimal_degrees, this.formatAngle("%.5f", latLon.getLatitude()), this.formatAngle("%.5f", latLon.getLongitude()));
   }

   @NotNull
   public List<String> formatParts(Coordinate coordinates) {
      // A null coordinate gives the list [null, null] instead of throwing.
      LatLon latLon = coordinates != null ? coordinates.toLatLon() : null;
      String latitude = null;
      if (latLon != null) {
         Angle latitudeAngle = latLon.getLatitude();
         if (latitudeAngle != null) {
            latitude = this.formatAngle("%.5f", latitudeAngle);
         }
      }

      String longitude = null;
      if (latLon != null) {
         Angle longitudeAngle = latLon.getLongitude();
         if (longitudeAngle != null) {
            longitude = this.formatAngle("%.5f", longitudeAngle);
         }
      }

      return CollectionsKt.listOf(new String[]{latitude, longitude});
   }
}
