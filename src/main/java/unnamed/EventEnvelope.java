/*
 * Immutable event record pairing a required payload and priority with optional product data.
 * Equality, hashing and the text form cover all three.
 */
package unnamed;

public final class EventEnvelope {
   public final Object payload;
   public final EventPriority priority;
   public final ProductData productData;

   public EventEnvelope(Object payload, EventPriority priority, ProductData productData) {
      // Checks payload first and then priority, throwing NullPointerException with the field's
      // name; productData may be null.
      if(payload != null) {
         this.payload = payload;
         if(priority != null) {
            this.priority = priority;
            this.productData = productData;
         } else {
            throw new NullPointerException("Null priority");
         }
      } else {
         throw new NullPointerException("Null payload");
      }
   }

   public boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(obj instanceof EventEnvelope) {
         EventEnvelope app = (EventEnvelope)obj;
         ProductData platform = app.productData;
         // payload and priority are compared directly because the constructor guarantees both are
         // non-null. productData matches when both are null or when they are equal.
         return this.payload.equals(app.payload) && this.priority.equals(app.priority) && (this.productData == null? platform == null : this.productData.equals(platform));
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Mixes payload and then priority using the multiplier 1000003 and XOR, then folds in
      // productData, using 0 when it is null.
      int n2 = (1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode();
      ProductData aux;
      int n3;
      if((aux = this.productData) == null) {
         n3 = 0;
      } else {
         n3 = aux.hashCode();
      }

      return n2 * 1000003 ^ n3;
   }

   public String toString() {
      // The code part always prints null; the other three use their own toString.
      return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + "}";
   }
}
