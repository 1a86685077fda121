/*
 * Describes the Kotlin Nothing type as a single object-kind descriptor named kotlin.Nothing with
 * zero elements. Every element query goes through error, which throws IllegalStateException, so
 * callers must check getElementsCount before indexing. Equality by identity suffices because the
 * constructor is private and the static initializer creates the one instance.
 */
package app.serial;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.KotlinNothingValueException;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NothingDescriptor implements SerialDescriptor {
   @NotNull
   public static final NothingDescriptor INSTANCE;
   @NotNull
   private static final SerialKind kind;
   @NotNull
   private static final String serialName;

   private NothingDescriptor() {
   }

   @NotNull
   public SerialKind getKind() {
      return kind;
   }

   @NotNull
   public String getSerialName() {
      return serialName;
   }

   public int getElementsCount() {
      return 0;
   }

   @NotNull
   public String getElementName(int index) {
      // error always throws, so the throw after it is unreachable and only ends the method without
      // a return value.
      this.error();
      throw new KotlinNothingValueException();
   }

   public int getElementIndex(@NotNull String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      this.error();
      throw new KotlinNothingValueException();
   }

   public boolean isElementOptional(int index) {
      this.error();
      throw new KotlinNothingValueException();
   }

   @NotNull
   public SerialDescriptor getElementDescriptor(int index) {
      this.error();
      throw new KotlinNothingValueException();
   }

   @NotNull
   public List getElementAnnotations(int index) {
      this.error();
      throw new KotlinNothingValueException();
   }

   @NotNull
   public String toString() {
      return "NothingSerialDescriptor";
   }

   public boolean equals(@Nullable Object other) {
      return this == other;
   }

   public int hashCode() {
      // Combines the name and kind hashes: the name hash plus 31 times the kind hash.
      return serialName.hashCode() + 31 * kind.hashCode();
   }

   private Void error() {
      throw new IllegalStateException("Descriptor for type `kotlin.Nothing` does not have elements");
   }

   static {
      // INSTANCE is assigned before kind and serialName, but the getters read the statics at call
      // time, so they see both values once class initialization completes.
      INSTANCE = new NothingDescriptor();
      kind = StructureKind.OBJECT.INSTANCE;
      serialName = "kotlin.Nothing";
   }
}
