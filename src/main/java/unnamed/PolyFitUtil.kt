/*
 * Collects pointer positions into x and y sample buffers and fits a least-squares polynomial of
 * degree at most 2. updateBuffers clears both buffers on a down event, appends historical and
 * current positions for events that are not moves, and clears them for a move more than 40 ms
 * after the previous event. fitPolynomial orthonormalises a power basis by Gram–Schmidt into Q and
 * R, then back-substitutes for the coefficients.
 */
package unnamed

fun updateBuffers(state: PolyFitState, event: ActionEvent) {
    if (event.isDownEvent()) {
        fillAll(state.xBuffer.samples, null)
        state.xBuffer.index = 0
        fillAll(state.yBuffer.samples, null)
        state.yBuffer.index = 0
        state.lastTime = 0L
    }

    if (!event.isMoveEvent()) {
        val samples = event.samples ?: emptyList()
        for (sample in samples) {
            val t0 = sample.timestamp
            val xy0 = sample.packed

            // Each packed Long holds x's float bits in its high 32 bits and y's in its low 32.
            val x0 = java.lang.Float.intBitsToFloat((xy0 shr 32).toInt())
            val y0 = java.lang.Float.intBitsToFloat((xy0 and 0xffff_ffffL).toInt())

            state.xBuffer.add(x0, t0)
            state.yBuffer.add(y0, t0)
        }
        val t1 = event.timestamp
        val xy1 = event.lastSample

        val x1 = java.lang.Float.intBitsToFloat((xy1 shr 32).toInt())
        val y1 = java.lang.Float.intBitsToFloat((xy1 and 0xffff_ffffL).toInt())

        state.xBuffer.add(x1, t1)
        state.yBuffer.add(y1, t1)
    }

    // For example, a move at 1000 after lastTime 950 (gap 50) clears the buffers, while lastTime
    // 980 (gap 20) keeps them.
    if (event.isMoveEvent() && event.timestamp - state.lastTime > 40L) {
        fillAll(state.xBuffer.samples, null)
        state.xBuffer.index = 0
        fillAll(state.yBuffer.samples, null)
        state.yBuffer.index = 0
        state.lastTime = 0L
    }

    // Every event records its timestamp here, overwriting the 0 set by any reset above.
    val newT1 = event.timestamp
    state.lastTime = newT1
}

/**
 * Loops over a's indices, so b must be at least as long as a.
 */
fun dot(a: FloatArray, b: FloatArray): Float {
    var sum = 0f
    for (i in a.indices) sum += a[i] * b[i]
    return sum
}

fun fitPolynomial(x: FloatArray, y: FloatArray, n0: Int, outCoeffs: FloatArray) {
    if (n0 == 0) reportIllegalArgument("At least one point must be provided")

    val deg0 = 2
    // 5 points give degree 2, 2 points give degree 1, and 1 point gives degree 0.
    val deg = if (deg0 < n0) deg0 else n0 - 1

    val basis = Array(deg + 1) { FloatArray(n0) }
    for (i0 in 0 until n0) {
        basis[0][i0] = 1.0f
        for (d in 1..deg) basis[d][i0] = basis[d - 1][i0] * x[i0]
    }

    // Gram–Schmidt
    val q = Array(deg + 1) { FloatArray(n0) }
    val r = Array(deg + 1) { FloatArray(deg + 1) }
    for (j in 0..deg) {
        System.arraycopy(basis[j], 0, q[j], 0, n0)
        for (k in 0 until j) {
            val dotProduct = dot(q[j], q[k])
            for (i1 in 0 until n0) q[j][i1] -= dotProduct * q[k][i1]
        }
        var australia = kotlin.math.sqrt(dot(q[j], q[j]))
        // The clamp stops a column that cancels to zero, as with repeated x values, from causing a
        // division by zero.
        if (australia < 1e-6f) australia = 1e-6f
        val inverse = 1.0f / australia
        for (i2 in 0 until n0) q[j][i2] *= inverse

        for (k in 0..deg) r[j][k] = if (k < j) 0f else dot(q[j], basis[k])
    }

    // Solves from the top degree down, so outCoeffs[k] for k > j is already set; outCoeffs needs
    // deg + 1 slots.
    for (j in deg downTo 0) {
        var qnD = dot(q[j], y)
        for (k in deg downTo j + 1) qnD -= r[j][k] * outCoeffs[k]
        outCoeffs[j] = qnD / r[j][j]
    }
}
