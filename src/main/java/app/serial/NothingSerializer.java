package app.serial;

import A5.t_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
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
      t_2.g(encoder, "encoder");
      t_2.g(value, "value");
      throw new SerializationException("'kotlin.Nothing' cannot be serialized");
   }

   @NotNull
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, Object value) {
      this.serializeVoid(encoder, (Void)value);
   }

   static {
      NothingSerializer instance = new NothingSerializer();
      INSTANCE = instance;
      descriptor = NothingDescriptor.INSTANCE;
   }
}
