/*
 * Computes a hash for a serial descriptor from four inputs: its serial name, its type-parameter
 * descriptors, and the names and kinds of its element descriptors. Each term is folded in with the
 * usual multiply-by-31 scheme, so equal inputs in the same order always give the same value.
 */
package app.serial;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptorKt;
import kotlinx.serialization.descriptors.SerialKind;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public abstract class DescriptorHashKt {
   public static final int descriptorHash(@NotNull SerialDescriptor descriptor, @NotNull SerialDescriptor[] typeParams) {
      Intrinsics.checkNotNullParameter(descriptor, "<this>");
      Intrinsics.checkNotNullParameter(typeParams, "typeParams");
      int result = descriptor.getSerialName().hashCode();
      result = 31 * result + Arrays.hashCode(typeParams);
      // This iterable is walked twice, once for names and once for kinds, so it has to yield the
      // same elements on each pass.
      Iterable<SerialDescriptor> elementDescriptors = SerialDescriptorKt.getElementDescriptors(descriptor);

      // hash over the element names, null names count as 0
      int namesHash = 1;
      for (SerialDescriptor element : elementDescriptors) {
         String name = element.getSerialName();
         namesHash = 31 * namesHash + (name != null ? name.hashCode() : 0);
      }

      // hash over the element kinds, null kinds count as 0
      int kindsHash = 1;
      for (SerialDescriptor element : elementDescriptors) {
         SerialKind kind = element.getKind();
         kindsHash = 31 * kindsHash + (kind != null ? kind.hashCode() : 0);
      }

      // The order of these mixing steps is part of the result. Swapping the names and kinds terms
      // would give a different hash for the same descriptor.
      result = 31 * result + namesHash;
      result = 31 * result + kindsHash;
      return result;
   }
}
