/*
 * Serializer for kotlin.Nothing, a type with no values. Writing and reading both throw
 * SerializationException, and only the descriptor, taken from NothingDescriptor, can be used. The
 * single instance is created in the static block together with that descriptor.
 */
package app.serial;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;

public final class NothingSerializer implements KSerializer {
   @NotNull
   public static final NothingSerializer INSTANCE;
   @NotNull
   private static final SerialDescriptor descriptor;

   private NothingSerializer() {
   }

   public void serializeVoid(Encoder encoder, Void value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      // Reached for any non-null value. A null value is stopped by the parameter check above with
      // a NullPointerException instead.
      throw new SerializationException("'kotlin.Nothing' cannot be serialized");
   }

   @NotNull
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, Object value) {
      // The cast to Void lets a null through unchanged, so the null check in serializeVoid decides
      // what is thrown.
      this.serializeVoid(encoder, (Void)value);
   }

   @NotNull
   public Void deserialize(@NotNull Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      // Always throws, so decoding never yields a value.
      throw new SerializationException("'kotlin.Nothing' does not have instances");
   }

   static {
      INSTANCE = new NothingSerializer();
      descriptor = NothingDescriptor.INSTANCE;
   }
}
