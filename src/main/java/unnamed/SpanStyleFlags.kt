package unnamed

/**
 * Each flag is read from fd6 on every access. none is the literal 0.
 */
public object SpanStyleFlags {
    /**
     * Abstraction to access SpanStyleFlags all constant.
     */
    public val all: Int
        get() = fd6.e

    /**
     * Abstraction to access SpanStyleFlags none constant.
     */
    public val none: Int
        get() = 0

    public val style: Int
        get() = fd6.d

    /**
     * Abstraction to access SpanStyleFlags weight constant.
     */
    public val weight: Int
        get() = fd6.c
}
