/*
 * Holds one shared zero-length serializer array for callers that need to pass an empty set of
 * serializers.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public abstract class EmptySerializers {
   @NotNull
   public static final KSerializer<Object>[] EMPTY_SERIALIZERS = new KSerializer[0];
}
