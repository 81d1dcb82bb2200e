/*
 * Draws a row item: a forum icon, then a layout node, then a text label read from a string
 * resource. The vector icon is built on the first call and stored in ForumIconHolder, which every
 * later call reads before drawing. When both the changed flags and the composer allow skipping,
 * nothing is drawn and the group is skipped.
 */
package unnamed

import com.zoho.rtcp_player.R

object ChatMenuItemContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skipping needs both conditions: changed masked with 0x51 must equal 16, so 16 or 0x14
        // pass while 0x11 fails, and the composer must report skipping.
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // The forum icon is built once and cached for later compositions.
        var forumIcon = ForumIconHolder.forumIcon
        // Only a null holder leads to a build; once it is assigned, the same vector object is
        // reused by every later call.
        if (forumIcon == null) {
            // The builder is named Rounded.Forum with a 24 by 24 size and viewport, and the path
            // below is made of two subpaths, each started with moveTo and ended with close.
            val builder = ImageVectorBuilder("Rounded.Forum", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidBrush(ColorValue2.Black)
            val cap = CornerValues.Butt
            val join = StrokeJoinDefaults.Bevel
            val path = PathBuilder(2)
            path.moveTo(20f, 6f)
            path.horizontalLineToRelative(-1f)
            path.verticalLineToRelative(8f)
            path.curveToRelative(0f, 0.55f, -0.45f, 1f, -1f, 1f)
            path.lineTo(6f, 15f)
            path.verticalLineToRelative(1f)
            path.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            path.horizontalLineToRelative(10f)
            path.lineToRelative(4f, 4f)
            path.lineTo(22f, 8f)
            path.curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            path.close()
            path.moveTo(17f, 11f)
            path.lineTo(17f, 4f)
            path.curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            path.lineTo(4f, 2f)
            path.curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
            path.verticalLineToRelative(13f)
            path.lineToRelative(4f, -4f)
            path.horizontalLineToRelative(9f)
            path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            path.close()
            // The recorded nodes get a solid black fill, butt cap and bevel join, and build is
            // called only after this so the stored vector already contains the path.
            ImageVectorBuilder.addPath(builder, path.nodes, fillType, fill, cap, join)
            forumIcon = builder.build()
            ForumIconHolder.forumIcon = forumIcon
        }
        val tint = ChatColors.iconTint
        // The icon is drawn with content description chat_icon and alpha 0.6 applied to its
        // modifier, tinted with the shared ChatColors.iconTint.
        IconComponents.IconResource(
            forumIcon,
            "chat_icon",
            ComposeNodeHelper.alpha(androidx.compose.foundation.layout.d.m(Modifier2.Companion, 20f), 0.6f),
            tint,
            composer,
            3504,
            0
        )
        // A layout node is emitted between the icon and the text, using a modifier built from
        // Modifier2.Companion with the value 12.
        ComposeUtils.emitLayoutNode(composer, androidx.compose.foundation.layout.d.r(Modifier2.Companion, 12f))
        // The label comes from the streaming_go_to_chat_text resource, colored with
        // ChatColors.textColor and styled with TextDefaults.style.
        TextElements.Text(
            StringResources.stringResource(composer, R.string.streaming_go_to_chat_text), null, ChatColors.textColor,
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextDefaults.style, composer, 384,
            1572864, 65530
        )
    }
}
