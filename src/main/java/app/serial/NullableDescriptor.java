/*
 * Marks a wrapped descriptor's type as nullable. isNullable returns true and the serial name gains
 * a trailing question mark, while kind, the inline flag, annotations and every element query are
 * passed to the wrapped descriptor unchanged. Two wrappers are equal when their wrapped
 * descriptors are equal.
 */
package app.serial;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NullableDescriptor implements SerialDescriptor {
   @NotNull
   private final SerialDescriptor original;
   @NotNull
   private final String serialName;

   public NullableDescriptor(@NotNull SerialDescriptor original) {
      super();
      Intrinsics.checkNotNullParameter(original, "original");
      this.original = original;
      // Computed once from the wrapped name, so kotlin.String becomes kotlin.String?.
      this.serialName = this.original.getSerialName() + "?";
   }

   @NotNull
   public String getSerialName() {
      return this.serialName;
   }

   public boolean isNullable() {
      return true;
   }

   @NotNull
   public SerialKind getKind() {
      return this.original.getKind();
   }

   public boolean isInline() {
      return this.original.isInline();
   }

   @NotNull
   public List getAnnotations() {
      return this.original.getAnnotations();
   }

   public int getElementsCount() {
      return this.original.getElementsCount();
   }

   @NotNull
   public String getElementName(int index) {
      return this.original.getElementName(index);
   }

   public int getElementIndex(@NotNull String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return this.original.getElementIndex(name);
   }

   @NotNull
   public List getElementAnnotations(int index) {
      return this.original.getElementAnnotations(index);
   }

   @NotNull
   public SerialDescriptor getElementDescriptor(int index) {
      return this.original.getElementDescriptor(index);
   }

   public boolean isElementOptional(int index) {
      return this.original.isElementOptional(index);
   }

   @NotNull
   public String toString() {
      // Builds on the wrapped descriptor's toString rather than its serial name, so this text can
      // differ from getSerialName.
      return this.original + "?";
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NullableDescriptor)) {
         return false;
      } else {
         return Intrinsics.areEqual(this.original, ((NullableDescriptor)other).original);
      }
   }

   public int hashCode() {
      // Consistent with equals, which compares only the wrapped descriptors. Multiplying by 31
      // shifts the hash away from the wrapped one's when it is nonzero; for example, 5 becomes
      // 155.
      return this.original.hashCode() * 31;
   }
}
