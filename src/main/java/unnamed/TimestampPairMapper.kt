/*
 * Turns a Shadow into a three-item list: color and offset each go through their FieldUtils saver,
 * and blurRadius is stored as is.
 */
package unnamed

public object TimestampPairMapper : Function2<Encoder, Shadow, Any> {
   public override fun invoke(scope: Encoder, timestampPair: Shadow): Any {
      return ListFactory
         .of(
            FieldUtils.save(ColorValue2(timestampPair.color), FieldUtils.colorSaver, scope),
            FieldUtils.save(Offset(timestampPair.offset), FieldUtils.offsetSaver, scope),
            timestampPair.blurRadius
         );
   }
}
