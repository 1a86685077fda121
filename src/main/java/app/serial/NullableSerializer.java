package app.serial;

import A5.t_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NullableSerializer implements KSerializer {
   @NotNull
   private final KSerializer serializer;
   @NotNull
   private final SerialDescriptor descriptor;

   public NullableSerializer(@NotNull KSerializer serializer) {
      t_2.g(serializer, "serializer");
      super();
      this.serializer = serializer;
      this.descriptor = (SerialDescriptor)(new NullableDescriptor(this.serializer.getDescriptor()));
   }

   @NotNull
   public SerialDescriptor getDescriptor() {
      return this.descriptor;
   }

   public void serialize(@NotNull Encoder encoder, @Nullable Object value) {
      t_2.g(encoder, "encoder");
      if (value != null) {
         encoder.v();
         encoder.h(this.serializer, value);
      } else {
         encoder.b();
      }

   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else {
         return other != null && t_2.b(this.getClass(), other.getClass())
                 ? t_2.b(this.serializer, ((NullableSerializer)other).serializer)
                 : false;
      }
   }

   public int hashCode() {
      return this.serializer.hashCode();
   }
}
