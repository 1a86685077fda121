/*
 * Base for list-kind descriptors built around one element descriptor. It reports a single element
 * whose name is its index, and it is neither nullable nor inline and has no annotations.
 * Subclasses supply only the serial name, which toString, equals and hashCode combine with the
 * element descriptor. Two instances of different subclasses with the same name and element
 * therefore compare equal.
 */
package app.serial;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class WrappedDescriptor implements SerialDescriptor {
   @NotNull
   private final SerialDescriptor elementDescriptor;

   public WrappedDescriptor(@NotNull SerialDescriptor elementDescriptor) {
      super();
      Intrinsics.checkNotNullParameter(elementDescriptor, "elementDescriptor");
      this.elementDescriptor = elementDescriptor;
   }

   @NotNull
   public SerialKind getKind() {
      return StructureKind.LIST.INSTANCE;
   }

   /**
    * One element descriptor stands for every position in the list, so the count is 1 whatever the
    * list's length.
    */
   public int getElementsCount() {
      return 1;
   }

   public boolean isNullable() {
      return false;
   }

   public boolean isInline() {
      return false;
   }

   @NotNull
   public List getAnnotations() {
      return CollectionsKt.emptyList();
   }

   @NotNull
   public String getElementName(int index) {
      // Element names are decimal indices, so 3 becomes "3", the form getElementIndex parses back.
      return String.valueOf(index);
   }

   public int getElementIndex(@NotNull String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      try {
         // A non-numeric name such as "x" becomes IllegalArgumentException, while "-1" parses and
         // is returned as -1.
         return Integer.parseInt(name);
      } catch (NumberFormatException e) {
         throw new IllegalArgumentException(name + " is not a valid list index", e);
      }
   }

   public boolean isElementOptional(int index) {
      this.checkIndex(index);
      return false;
   }

   @NotNull
   public List getElementAnnotations(int index) {
      this.checkIndex(index);
      return CollectionsKt.emptyList();
   }

   @NotNull
   public SerialDescriptor getElementDescriptor(int index) {
      this.checkIndex(index);
      // Every non-negative index yields the same element descriptor; there is no upper bound.
      return this.elementDescriptor;
   }

   @NotNull
   public String toString() {
      return this.getSerialName() + '(' + this.elementDescriptor + ')';
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WrappedDescriptor)) {
         return false;
      } else {
         return Intrinsics.areEqual(this.elementDescriptor, ((WrappedDescriptor)other).elementDescriptor) && Intrinsics.areEqual(this.getSerialName(), ((WrappedDescriptor)other).getSerialName());
      }
   }

   public int hashCode() {
      return this.elementDescriptor.hashCode() * 31 + this.getSerialName().hashCode();
   }

   private void checkIndex(int index) {
      // Only negative indices are rejected, since a list may have any length.
      if (index < 0) {
         throw new IllegalArgumentException("Illegal index " + index + ", " + this.getSerialName() + " expects only non-negative indices");
      }
   }
}
