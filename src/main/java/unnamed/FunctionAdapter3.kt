package unnamed

class FunctionAdapter3(val function: Function<*>, val kind: Int) : Function6<Offset, Offset, Float, Float, GestureInfo, List<*>, Unit> {
	override fun invoke(
		p1: Offset,
		p2: Offset,
		p3: Float,
		p4: Float,
		p5: GestureInfo,
		p6: List<*>
	) {
		// Kind 0 passes only the x of p2; other kinds pass p2, p3 and p4. p1, p5 and p6 are never
		// used.
		when (kind) {
			// The x coordinate is stored in the upper 32 bits of the packed offset.
			0 -> (function as Function1<Float, *>)
				.invoke(Float.fromBits((p2.packedValue shr 32).toInt()))
			else -> (function as Function3<Offset, Float, Float, *>)
				.invoke(p2, p3, p4)
		}
	}
}
