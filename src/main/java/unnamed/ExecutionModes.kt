/*
 * Three integer modes: blocking is zero, the others come from ic6.
 */
package unnamed

class ExecutionModes
{
    val blocking: Int
        get() = 0

    val optionalLocal: Int
        get() = ic6.b

    val async: Int
        get() = ic6.c
}
