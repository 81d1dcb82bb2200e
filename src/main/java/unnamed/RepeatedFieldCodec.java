/*
 * Abstract collection serializer. Encoding writes a count and then each element through the stored
 * element serializer. Decoding reads one indexed element at a time and hands it to setField for
 * the builder.
 */
package unnamed;

import java.util.Iterator;

public abstract class RepeatedFieldCodec extends AbstractCollectionSerializer {
   public final KSerializer descriptor;

   public RepeatedFieldCodec(KSerializer elementSerializer) {
      this.descriptor = elementSerializer;
   }

   @Override
   public void d(Encoder2 encoder, Object value) {
      int size = this.h(value);
      TypeDescriptor collectionDescriptor = this.b();
      CompositeEncoder composite = encoder.beginCollection(collectionDescriptor, size);
      // The loop calls next() exactly h(value) times, so the iterator from g(value) must yield at
      // least that many elements, or next() throws NoSuchElementException.
      Iterator iterator = this.g(value);

      for(int index = 0; index < size; ++index) {
         TypeDescriptor elementDescriptor = this.b();
         KSerializer serializer = this.descriptor;
         composite.j(elementDescriptor, index, serializer, iterator.next());
      }

      composite.a(collectionDescriptor);
   }

   @Override
   public void j(MessageFieldReader reader, int index, Object builder) {
      // null is passed as the prior value, and the decoded element goes straight to setField at
      // the same index.
      Object element = reader.decodeElement(this.b(), index, this.descriptor, (Object)null);
      this.setField(index, builder, element);
   }

   public abstract void setField(int index, Object builder, Object element);
}
