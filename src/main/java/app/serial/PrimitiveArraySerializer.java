package app.serial;

import A5.t_2;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.b_2;

import org.jetbrains.annotations.NotNull;

public abstract class PrimitiveArraySerializer extends ArraySerializerBase {
   @NotNull
   private final SerialDescriptor arrayDescriptor;

   public PrimitiveArraySerializer(@NotNull KSerializer primitiveSerializer) {
      t_2.g(primitiveSerializer, "primitiveSerializer");
      super(primitiveSerializer, null);
      this.arrayDescriptor = (SerialDescriptor)(new PrimitiveArrayDescriptor(primitiveSerializer.getDescriptor()));
   }

   @NotNull
   protected final Iterator collectionIterator(@NotNull Object array) {
      throw new IllegalStateException("This method lead to boxing and must not be used, use writeContents instead");
   }

   @NotNull
   public final SerialDescriptor getDescriptor() {
      return this.arrayDescriptor;
   }

   public final void serialize(@NotNull Encoder encoder, @NotNull Object value) {
      t_2.g(encoder, "encoder");
      int size = this.collectionSize(value);
      SerialDescriptor descriptor = this.arrayDescriptor;
      b_2 composite = encoder.g(descriptor, size);
      this.writeContents(composite, value, size);
      composite.n(descriptor);
   }

   protected abstract void writeContents(@NotNull b_2 encoder, @NotNull Object content, int size);
}
