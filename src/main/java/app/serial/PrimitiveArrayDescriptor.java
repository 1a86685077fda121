package app.serial;

import A5.t_2;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class PrimitiveArrayDescriptor extends WrappedDescriptor {
   @NotNull
   private final String arrayName;

   public PrimitiveArrayDescriptor(@NotNull SerialDescriptor primitive) {
      t_2.g(primitive, "primitive");
      super(primitive, null);
      this.arrayName = primitive.a() + "Array";
   }

   @NotNull
   public String a() {
      return this.arrayName;
   }
}
