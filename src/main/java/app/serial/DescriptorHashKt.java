package app.serial;

import A5.t_2;

import f6.f_2;
import f6.h_2;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public abstract class DescriptorHashKt {
   public static final int descriptorHash(@NotNull SerialDescriptor $this$descriptorHash, @NotNull SerialDescriptor[] typeParams) {
      t_2.g($this$descriptorHash, "<this>");
      t_2.g(typeParams, "typeParams");
      int result = $this$descriptorHash.a().hashCode();
      result = 31 * result + Arrays.hashCode(typeParams);
      Iterable elementDescriptors = (Iterable)f_2.a($this$descriptorHash);

      // hash over the element names, null names count as 0
      int namesHash = 1;
      for (Object element : elementDescriptors) {
         String name = ((SerialDescriptor)element).a();
         namesHash = 31 * namesHash + (name != null ? name.hashCode() : 0);
      }

      // hash over the element kinds, null kinds count as 0
      int kindsHash = 1;
      for (Object element : elementDescriptors) {
         h_2 kind = ((SerialDescriptor)element).b();
         kindsHash = 31 * kindsHash + (kind != null ? kind.hashCode() : 0);
      }

      result = 31 * result + namesHash;
      result = 31 * result + kindsHash;
      return result;
   }
}
