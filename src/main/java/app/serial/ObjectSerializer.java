/*
 * Serializes a singleton object as an empty structure and maps any empty structure back to the
 * instance given at construction. The descriptor has OBJECT kind and no elements. It is built on
 * the first getDescriptor call in PUBLICATION mode, where concurrent first calls may each build
 * one but only one is kept.
 */
package app.serial;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ObjectSerializer implements KSerializer {
   @NotNull
   private final Object objectInstance;
   @NotNull
   private List annotations;
   @NotNull
   private final kotlin.Lazy lazyDescriptor;

   public ObjectSerializer(@NotNull String serialName, @NotNull Object objectInstance) {
      super();
      Intrinsics.checkNotNullParameter(serialName, "serialName");
      Intrinsics.checkNotNullParameter(objectInstance, "objectInstance");
      this.objectInstance = objectInstance;
      // Starts as an empty list. The descriptor builder reads this field when it first runs, so a
      // change made after the descriptor is built does not reach it.
      this.annotations = CollectionsKt.emptyList();
      this.lazyDescriptor = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new kotlin.jvm.functions.Function0() {
         @Override
         @NotNull
         public final SerialDescriptor invoke() {
            // The empty SerialDescriptor array gives the descriptor no type parameters, and no
            // elements are added in the builder.
            return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor(serialName, kotlinx.serialization.descriptors.StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], new kotlin.jvm.functions.Function1() {
               public final void invoke(@NotNull kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder builder) {
                  Intrinsics.checkNotNullParameter(builder, "builder");
                  builder.setAnnotations(ObjectSerializer.this.annotations);
               }

               @Override
               public Object invoke(Object builder) {
                  this.invoke((kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder)builder);
                  return kotlin.Unit.INSTANCE;
               }
            });
         }
      });
   }

   @NotNull
   public SerialDescriptor getDescriptor() {
      return (SerialDescriptor)this.lazyDescriptor.getValue();
   }

   public void serialize(@NotNull Encoder encoder, @NotNull Object value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      // Only the structure's start and end are written, because the object has no fields. The
      // value is checked for null but not otherwise used.
      CompositeEncoder composite = encoder.beginStructure(this.getDescriptor());
      composite.endStructure(this.getDescriptor());
   }

   @NotNull
   public Object deserialize(@NotNull Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      // The descriptor has no elements, so any index other than DECODE_DONE is an error. On
      // well-formed input the loop ends on its first pass.
      while (true) {
         int index = composite.decodeElementIndex(this.getDescriptor());
         if (index == CompositeDecoder.DECODE_DONE) {
            break;
         }
         throw new SerializationException("Unexpected index " + index);
      }
      composite.endStructure(descriptor);
      // Returns the stored instance every time, never a new object.
      return this.objectInstance;
   }
}
