/*
 * Wraps another serializer so null can be written and read. A non-null value is preceded by a
 * not-null mark, and null is written as a null marker. The descriptor is the inner descriptor
 * wrapped in NullableDescriptor and is built once in the constructor.
 */
package app.serial;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NullableSerializer implements KSerializer {
   @NotNull
   private final KSerializer serializer;
   @NotNull
   private final SerialDescriptor descriptor;

   public NullableSerializer(@NotNull KSerializer serializer) {
      super();
      Intrinsics.checkNotNullParameter(serializer, "serializer");
      this.serializer = serializer;
      this.descriptor = new NullableDescriptor(this.serializer.getDescriptor());
   }

   @NotNull
   public SerialDescriptor getDescriptor() {
      return this.descriptor;
   }

   public void serialize(@NotNull Encoder encoder, @Nullable Object value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      if (value != null) {
         // The mark is written first so that, when reading, decodeNotNullMark can choose between
         // the inner value and null.
         encoder.encodeNotNullMark();
         encoder.encodeSerializableValue(this.serializer, value);
      } else {
         encoder.encodeNull();
      }

   }

   @Nullable
   public Object deserialize(@NotNull Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      // decodeNotNullMark must be read before anything else. When it is false, decodeNull consumes
      // the null marker and null is returned.
      return decoder.decodeNotNullMark() ? decoder.decodeSerializableValue(this.serializer) : decoder.decodeNull();
   }

   /**
    * Instances are equal only when they are of the same class and wrap equal serializers. hashCode
    * uses that same inner serializer, so equal instances hash alike.
    */
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else {
         return other != null && Intrinsics.areEqual(this.getClass(), other.getClass())
                 ? Intrinsics.areEqual(this.serializer, ((NullableSerializer)other).serializer)
                 : false;
      }
   }

   public int hashCode() {
      return this.serializer.hashCode();
   }
}
