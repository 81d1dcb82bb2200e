package unnamed

import java.math.BigInteger

// Combines the three components into one BigInteger, 32 bits apart
private class ToBigIntegerLambda(private val version: ApiVersion) : Function0<BigInteger> {
    /**
     * For example, high 1, middle 2 and low 3 give 2^64 + 2·2^32 + 3.
     */
    override fun invoke(): BigInteger = BigInteger.valueOf(version.high).shiftLeft(32)
        .or(BigInteger.valueOf(version.middle)).shiftLeft(32)
        .or(BigInteger.valueOf(version.low))
}
