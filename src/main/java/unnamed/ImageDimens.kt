/*
 * Exposes pixel sizes and corner radii, reading the values held on MessageViewHolder each time a
 * getter runs, plus a direction-aware radii array. The Int getters truncate through toInt, so 10.7
 * pixels become 10.
 */
package unnamed

object ImageDimens {

    @JvmStatic
    val _8DpInPixels: Int
        get() = MessageViewHolder.dp8.value.toInt()

    @JvmStatic
    val _10DpInPixels: Int
        get() = MessageViewHolder.dp10.value.toInt()

    @JvmStatic
    val _12DpInPixels: Int
        get() = MessageViewHolder.dp12.value.toInt()

    @JvmStatic
    val _16DpInPixels: Int
        get() = MessageViewHolder.dp16.value.toInt()

    @JvmStatic
    val _20DpInPixels: Int
        get() = MessageViewHolder.dp20.value.toInt()

    @JvmStatic
    val _10DpInPixelsFloat: Float
        get() = MessageViewHolder.dp10Float.value

    @JvmStatic
    val _12DpInPixelsFloat: Float
        get() = MessageViewHolder.dp12Float.value

    @JvmStatic
    val _20DpInPixelsFloat: Float
        get() = MessageViewHolder.dp20Float.value

    @JvmStatic
    val imageViewTopCornerRadii: FloatArray
        get() = MessageViewHolder.topCornerRadii.value

    @JvmStatic
    val imageViewTopCornerRadiiSecondary: FloatArray
        get() = MessageViewHolder.topCornerRadiiSecondary.value

    /**
     * Returns eight values. In RTL the radius fills the first two and last two slots; otherwise it
     * fills slots 2 to 5. For example, 8f gives 8,8,0,0,0,0,8,8 in RTL.
     */
    fun getRightEndCornerRadii(bottomCornerRadii: Float): FloatArray =
        if (CommonPrefs.isRtl()) floatArrayOf(
            bottomCornerRadii,
            bottomCornerRadii, 0f, 0f, 0f, 0f,
            bottomCornerRadii, bottomCornerRadii
        ) else floatArrayOf(0f, 0f, bottomCornerRadii, bottomCornerRadii, bottomCornerRadii, bottomCornerRadii,
            0f, 0f
        )
}
