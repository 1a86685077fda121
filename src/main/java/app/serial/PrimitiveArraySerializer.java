/*
 * Base for serializers of primitive arrays. serialize gets the element count from collectionSize,
 * opens a collection with that size, lets the subclass write the elements through writeContents,
 * and closes the structure with the same descriptor. The descriptor is a PrimitiveArrayDescriptor
 * built from the element serializer's descriptor.
 */
package app.serial;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import org.jetbrains.annotations.NotNull;

public abstract class PrimitiveArraySerializer extends ArraySerializerBase {
   @NotNull
   private final SerialDescriptor arrayDescriptor;

   public PrimitiveArraySerializer(@NotNull KSerializer primitiveSerializer) {
      super(primitiveSerializer);
      Intrinsics.checkNotNullParameter(primitiveSerializer, "primitiveSerializer");
      this.arrayDescriptor = new PrimitiveArrayDescriptor(primitiveSerializer.getDescriptor());
   }

   @NotNull
   protected final Iterator collectionIterator(@NotNull Object array) {
      // Going through an iterator would box each primitive element, so this path always throws.
      // Elements are written through writeContents instead.
      throw new IllegalStateException("This method lead to boxing and must not be used, use writeContents instead");
   }

   @NotNull
   public final SerialDescriptor getDescriptor() {
      return this.arrayDescriptor;
   }

   public final void serialize(@NotNull Encoder encoder, @NotNull Object value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      int size = this.collectionSize(value);
      CompositeEncoder composite = encoder.beginCollection(this.arrayDescriptor, size);
      this.writeContents(composite, value, size);
      composite.endStructure(this.arrayDescriptor);
   }

   /**
    * Receives the open composite encoder and the element count that was already passed to
    * beginCollection.
    */
   protected abstract void writeContents(@NotNull CompositeEncoder encoder, @NotNull Object content, int size);
}
