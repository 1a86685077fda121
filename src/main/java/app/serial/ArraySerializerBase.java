/*
 * Base for encode-only serializers of array-like values. Subclasses supply a size and an iterator
 * for an array, and decoding throws a SerializationException naming the descriptor's serial name.
 */
package app.serial;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.encoding.Decoder;

import org.jetbrains.annotations.NotNull;

public abstract class ArraySerializerBase implements KSerializer {
   @NotNull
   private final KSerializer elementSerializer;

   public ArraySerializerBase(@NotNull KSerializer elementSerializer) {
      super();
      Intrinsics.checkNotNullParameter(elementSerializer, "elementSerializer");
      this.elementSerializer = elementSerializer;
   }

   /**
    * Element count and iteration are the two hooks a subclass provides for the array type it
    * handles.
    */
   protected abstract int collectionSize(@NotNull Object array);

   @NotNull
   protected abstract Iterator collectionIterator(@NotNull Object array);

   @NotNull
   public Object deserialize(@NotNull Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      // For a serial name IntArray, the message reads 'IntArray' deserialization is not supported.
      throw new SerializationException("'" + this.getDescriptor().getSerialName() + "' deserialization is not supported");
   }
}
