/*
 * GeneratedSerializer that only exposes its element serializer: a returns it in a one-element
 * array, while b, c and d each throw IllegalStateException with the message "unsupported".
 */
package unnamed;

public final class UnsupportedFieldCodec implements GeneratedSerializer {
   public final KSerializer descriptor;

   public UnsupportedFieldCodec(KSerializer elementSerializer) {
      this.descriptor = elementSerializer;
   }

   @Override
   public final KSerializer[] a() {
      // A new array is built on each call, so a caller that changes it cannot affect the stored
      // serializer.
      KSerializer[] serializers;
      (serializers = new KSerializer[1])[0] = this.descriptor;
      return serializers;
   }

   @Override
   public final TypeDescriptor b() {
      throw new IllegalStateException("unsupported");
   }

   @Override
   public final Object c(Decoder2 decoder) {
      throw new IllegalStateException("unsupported");
   }

   @Override
   public final void d(Encoder2 encoder, Object value) {
      throw new IllegalStateException("unsupported");
   }
}
