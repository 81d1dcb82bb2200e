/*
 * Specialises b2c for Float and FloatArray with c36 as the builder. Reading stores decoder.f's
 * value at builder.b and then increments b. Converting an array wraps it with b equal to its size.
 * Writing calls encoder.l for each of the first size elements.
 */
package unnamed

internal object f36 : b2c<Float, FloatArray, c36>(
    i36.a
)  {
    override fun FloatArray.h(): Int = size

    override fun j(
        decoder: a13,
        index: Int,
        builder: c36,
    ) {
        val value = decoder.f(b, index)
        z1c.c(builder)
        // store at the builder's current position and advance it
        builder.a[builder.b++] = value
    }

    override fun FloatArray.k(): c36 {
        val builder = c36()
        builder.a = this
        builder.b = size
        builder.b(10)
        return builder
    }

    override fun n(): FloatArray = FloatArray(0)

    override fun o(encoder: c13, content: FloatArray, size: Int) {
        for (i in 0 until size) {
            encoder.l(b, i, content[i])
        }
    }
}
