/*
 * Contract for turning a Coordinate into one display string or into a list of its separate text
 * parts.
 */
package app.coordinate.format;

import geo.measure.Coordinate;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CoordinateFormatter {
   @NotNull
   String format(@NotNull Coordinate coordinates);

   @NotNull
   List<String> formatParts(Coordinate coordinates);
}
