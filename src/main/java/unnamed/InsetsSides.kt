/*
 * Exposes the side flags as read-only properties that forward to InsetsFlags on every access, so
 * nothing is cached here and each read reflects InsetsFlags at that moment.
 */
package unnamed

// Side flags; each getter reads the current value held by [InsetsFlags].
public object InsetsSides {
    /**
     * The four direction-specific flags stay internal; only the eight side and axis flags below
     * are public.
     */
    internal val allowLeftInLtr: Int get() = InsetsFlags.allowLeftInLtr

    internal val allowRightInLtr: Int get() = InsetsFlags.allowRightInLtr

    internal val allowLeftInRtl: Int get() = InsetsFlags.allowLeftInRtl

    internal val allowRightInRtl: Int get() = InsetsFlags.allowRightInRtl

    public val start: Int get() = InsetsFlags.start

    public val end: Int get() = InsetsFlags.end

    public val top: Int get() = InsetsFlags.top

    public val bottom: Int get() = InsetsFlags.bottom

    public val left: Int get() = InsetsFlags.left

    public val right: Int get() = InsetsFlags.right

    public val horizontal: Int get() = InsetsFlags.horizontal

    public val vertical: Int get() = InsetsFlags.vertical

}
