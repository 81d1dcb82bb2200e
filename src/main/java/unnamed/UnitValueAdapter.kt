/*
 * Serializes Unit by delegating encoding, decoding and the descriptor to a SingletonSerializer
 * over Unit, discarding the decoded value.
 */
package unnamed

public object UnitValueAdapter : ValueSerializer<Unit> {
  @JvmField val serializer = SingletonSerializer(Unit)
  
  override fun deserialize(decoder: ValueDecoder): Unit {
    serializer.deserialize(decoder)
  }
  
  override fun serialize(encoder: ValueEncoder, value: Unit): Unit {
    serializer.serialize(encoder, value)
  }
  
  public override fun getDescriptor(): TypeDescriptor = serializer.getDescriptor()
}
