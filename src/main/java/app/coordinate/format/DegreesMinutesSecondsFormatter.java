/*
 * Renders latitude and longitude as degrees, whole minutes and seconds to one decimal place.
 * formatAngle asks Location.convert for a "degrees:minutes:seconds" string and splits it at the
 * colons into three fields. Degrees and minutes are parsed as integers and seconds as a float
 * after any decimal comma is swapped for a dot. format and formatParts apply this to both axes,
 * giving one resource string or a two-element list with latitude first.
 */
package app.coordinate.format;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.content.Context;
import android.location.Location;

import app.res.R;

import geo.measure.Angle;
import geo.measure.Coordinate;
import geo.measure.LatLon;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DegreesMinutesSecondsFormatter implements CoordinateFormatter {
   @NotNull
   private final Context context;
   @NotNull
   private final Locale locale;

   public DegreesMinutesSecondsFormatter(@NotNull Context context, @NotNull Locale locale) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(locale, "locale");
      this.context = context;
      this.locale = locale;
   }

   private final String formatAngle(String pattern, Angle angle) {
      // Worked example: 12.5125 degrees is 12 degrees plus 30.75 minutes, which is 30 minutes and
      // 45 seconds. It parses to 12, 30 and 45.0 and prints as 12° 30' 45.0".
      String dms = Location.convert(angle.toDegrees().getValue(), Location.FORMAT_SECONDS);
      Intrinsics.checkNotNullExpressionValue(dms, "convert(...)");
      List<String> parts = StringsKt.split(dms, new char[]{':'}, false, 0);
      int degrees = Integer.parseInt(parts.get(0));
      int minutes = Integer.parseInt(parts.get(1));
      // Only the seconds field can hold a fraction, so only it needs the comma-to-dot step before
      // parsing.
      float seconds = Float.parseFloat(this.toDotDecimal(parts.get(2)));
      String formatted = String.format(this.locale, pattern, degrees, minutes, seconds);
      Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
      // Between -1 and 0 the degrees read as 0, so the sign is put back in front.
      if (degrees == 0 && dms.startsWith("-")) {
         // For example, -0.25 converts to "-0:15:0…". The parsed degrees are 0, so the sign is
         // restored here and the result is "-0° 15' 0.0\"".
         formatted = "-" + formatted;
      }
      return formatted;
   }

   @NotNull
   public String format(@NotNull Coordinate coordinates) {
      Intrinsics.checkNotNullParameter(coordinates, "coordinates");
      LatLon latLon = coordinates.toLatLon();
      return this.context.getString(R.string.coordinates_degrees_minutes_seconds, this.formatAngle("%d° %d' %.1f\"", latLon.getLatitude()), this.formatAngle("%d° %d' %.1f\"", latLon.getLongitude()));
   }

   @NotNull
   public List<String> formatParts(Coordinate coordinates) {
      // A null coordinate yields [null, null]. A null latitude or longitude angle leaves only that
      // slot null.
      LatLon latLon = coordinates != null ? coordinates.toLatLon() : null;
      String latitude = null;
      if (latLon != null) {
         Angle latitudeAngle = latLon.getLatitude();
         if (latitudeAngle != null) {
            latitude = this.formatAngle("%d° %d' %.1f\"", latitudeAngle);
         }
      }

      String longitude = null;
      if (latLon != null) {
         Angle longitudeAngle = latLon.getLongitude();
         if (longitudeAngle != null) {
            longitude = this.formatAngle("%d° %d' %.1f\"", longitudeAngle);
         }
      }

      return CollectionsKt.listOf(new String[]{latitude, longitude});
   }

   /**
    * Used only on the seconds field.
    */
   public String toDotDecimal(String value) {
      return DecimalSeparatorKt.replaceCommaWithDot(this, value);
   }
}
