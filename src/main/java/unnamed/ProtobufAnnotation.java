/*
 * Runtime instance of the Protobuf annotation type, holding tag and intEncoding. equals, hashCode
 * and toString are all built from those two fields.
 */
package unnamed;

public final class ProtobufAnnotation implements Protobuf
{
	public final int tag;

	public final IntEncoding intEncoding;

	public ProtobufAnnotation(final int tag, final IntEncoding intEncoding) {
		super();
		this.tag = tag;
		this.intEncoding = intEncoding;
	}

	@Override
	public final Class annotationType()
	{
		return Protobuf.class;
	}

	@Override
	public final boolean equals(final Object o)
	{
		if (this == o)
		{
			return true;
		}
		// Equality holds only against other ProtobufAnnotation instances, not against any
		// Protobuf. intEncoding must be non-null, or equals and hashCode throw.
		if (!(o instanceof ProtobufAnnotation))
		{
			return false;
		}
		final ProtobufAnnotation other = (ProtobufAnnotation) (Protobuf) o;
		return this.tag == other.tag && this.intEncoding.equals(other.intEncoding);
	}

	@Override
	public final int hashCode()
	{
		// XORs the tag and the encoding hash each with its own fixed constant, then adds the two
		// results.
		return (0xde0d66 ^ this.tag) + (this.intEncoding.hashCode() ^ 0x79ad669e);
	}

	@Override
	public final String toString()
	{
		return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + this.intEncoding + ")";
	}
}
