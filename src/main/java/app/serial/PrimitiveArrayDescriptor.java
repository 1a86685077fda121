/*
 * Descriptor for an array of a primitive type. It passes the element descriptor to
 * WrappedDescriptor and changes only the serial name, appending "Array", so "kotlin.Int" becomes
 * "kotlin.IntArray".
 */
package app.serial;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class PrimitiveArrayDescriptor extends WrappedDescriptor {
   @NotNull
   private final String arrayName;

   public PrimitiveArrayDescriptor(@NotNull SerialDescriptor primitive) {
      super(primitive);
      Intrinsics.checkNotNullParameter(primitive, "primitive");
      // The name is computed once here and returned unchanged by getSerialName.
      this.arrayName = primitive.getSerialName() + "Array";
   }

   @NotNull
   public String getSerialName() {
      return this.arrayName;
   }
}
