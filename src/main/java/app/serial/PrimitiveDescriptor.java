/*
 * Describes a primitive serial type by just a name and a PrimitiveKind. It reports zero elements,
 * and each element accessor calls failNoElements, which throws IllegalStateException. The
 * KotlinNothingValueException after each such call is never reached. Equality and hashing both use
 * the name and the kind.
 */
package app.serial;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.descriptors.PrimitiveKind;

import kotlin.collections.CollectionsKt;

import kotlin.KotlinNothingValueException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrimitiveDescriptor implements SerialDescriptor {
   @NotNull
   private final String serialName;
   @NotNull
   private final PrimitiveKind kind;

   public PrimitiveDescriptor(@NotNull String serialName, @NotNull PrimitiveKind kind) {
      super();
      Intrinsics.checkNotNullParameter(serialName, "serialName");
      Intrinsics.checkNotNullParameter(kind, "kind");
      this.serialName = serialName;
      this.kind = kind;
   }

   @NotNull
   public String getSerialName() {
      return this.serialName;
   }

   @NotNull
   public PrimitiveKind getKind() {
      return this.kind;
   }

   public int getElementsCount() {
      // Zero elements, which matches the element accessors below that all fail.
      return 0;
   }

   @NotNull
   public String getElementName(int index) {
      this.failNoElements();
      throw new KotlinNothingValueException();
   }

   public int getElementIndex(@NotNull String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      this.failNoElements();
      throw new KotlinNothingValueException();
   }

   @NotNull
   public List getElementAnnotations(int index) {
      this.failNoElements();
      throw new KotlinNothingValueException();
   }

   public boolean isNullable() {
      // Defers to the interface's default implementation rather than to any field of this class.
      return SerialDescriptor.DefaultImpls.isNullable(this);
   }

   public boolean isInline() {
      return false;
   }

   @NotNull
   public List getAnnotations() {
      return CollectionsKt.emptyList();
   }

   public SerialDescriptor getElementDescriptor(int index) {
      this.failNoElements();
      throw new KotlinNothingValueException();
   }

   public boolean isElementOptional(int index) {
      this.failNoElements();
      throw new KotlinNothingValueException();
   }

   @NotNull
   public String toString() {
      // Shows only the name, so two descriptors that differ only in kind print the same.
      return "PrimitiveDescriptor(" + this.getSerialName() + ")";
   }

   /**
    * Equal only to another PrimitiveDescriptor with both the same serial name and the same kind.
    */
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PrimitiveDescriptor)) {
         return false;
      } else {
         return Intrinsics.areEqual(this.getSerialName(), ((PrimitiveDescriptor)other).getSerialName()) && Intrinsics.areEqual(this.getKind(), ((PrimitiveDescriptor)other).getKind());
      }
   }

   public int hashCode() {
      // Both fields feed the hash, so equal descriptors always hash alike. Descriptors that share
      // a name but differ in kind usually hash apart.
      return this.getSerialName().hashCode() + 31 * this.getKind().hashCode();
   }

   /**
    * Never returns normally. Callers still follow it with a throw because its declared return type
    * is Void.
    */
   private Void failNoElements() {
      throw new IllegalStateException("Primitive descriptor does not have elements");
   }
}
