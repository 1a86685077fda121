package app.serial;

import A5.t_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.b_2;

import n5.q_2;

import org.jetbrains.annotations.NotNull;

public final class ObjectSerializer implements KSerializer {
   @NotNull
   private final Object objectInstance;
   @NotNull
   private List elements;
   @NotNull
   private final m5.h_2 descriptor$delegate;

   public ObjectSerializer(@NotNull String serialName, @NotNull Object objectInstance) {
      t_2.g(serialName, "serialName");
      t_2.g(objectInstance, "objectInstance");
      super();
      this.objectInstance = objectInstance;
      this.elements = q_2.m();
      this.descriptor$delegate = m5.i_2.a(m5.l_2.PUBLICATION, (z5.a_2)(new z5.a_2() {
         @Override
         @NotNull
         public final SerialDescriptor f() {
            return f6.g_2.d(serialName, f6.i_2.c_2.a, new SerialDescriptor[0], (z5.l_2)(new z5.l_2() {
               public final void invoke(@NotNull f6.a_2 $this$buildSerialDescriptor) {
                  t_2.g($this$buildSerialDescriptor, "$this$buildSerialDescriptor");
                  $this$buildSerialDescriptor.h(ObjectSerializer.this.elements);
               }

               @Override
               public Object m(Object builder) {
                  this.invoke((f6.a_2)builder);
                  return m5.E_2.a;
               }
            }));
         }
      }));
   }

   @NotNull
   public SerialDescriptor getDescriptor() {
      return (SerialDescriptor)this.descriptor$delegate.getValue();
   }

   public void serialize(@NotNull Encoder encoder, @NotNull Object value) {
      t_2.g(encoder, "encoder");
      t_2.g(value, "value");
      b_2 composite = encoder.a(this.getDescriptor());
      composite.n(this.getDescriptor());
   }
}
