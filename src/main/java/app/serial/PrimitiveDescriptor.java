package app.serial;

import A5.t_2;

import f6.e_2;

import kotlin.KotlinNothingValueException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrimitiveDescriptor implements SerialDescriptor {
   @NotNull
   private final String serialName;
   @NotNull
   private final e_2 kind;

   public PrimitiveDescriptor(@NotNull String serialName, @NotNull e_2 kind) {
      t_2.g(serialName, "serialName");
      t_2.g(kind, "kind");
      super();
      this.serialName = serialName;
      this.kind = kind;
   }

   @NotNull
   public String a() {
      return this.serialName;
   }

   @NotNull
   public e_2 b() {
      return this.kind;
   }

   public int c() {
      return 0;
   }

   @NotNull
   public String d(int index) {
      this.failNoElements();
      throw new KotlinNothingValueException();
   }

   public boolean f() {
      return SerialDescriptor.a_2.a(this);
   }

   public SerialDescriptor g(int index) {
      this.failNoElements();
      throw new KotlinNothingValueException();
   }

   public boolean h(int index) {
      this.failNoElements();
      throw new KotlinNothingValueException();
   }

   @NotNull
   public String toString() {
      return "PrimitiveDescriptor(" + this.a() + ")";
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PrimitiveDescriptor)) {
         return false;
      } else {
         return t_2.b(this.a(), ((PrimitiveDescriptor)other).a()) && t_2.b(this.b(), ((PrimitiveDescriptor)other).b());
      }
   }

   public int hashCode() {
      return this.a().hashCode() + 31 * this.b().hashCode();
   }

   private Void failNoElements() {
      throw new IllegalStateException("Primitive descriptor does not have elements");
   }
}
