/*
 * Shapes offered by the media editor. Each pairs a drawable resource id for its icon with a string
 * resource id for its label.
 */
package unnamed;

import velrenex.media.editor.R$string;

import com.zoho.salesiq.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MediaEditorShape {

    Rectangle(R.drawable.media_editor_rectangle, R$string.media_editor_rectangle),

    Circle(R.drawable.media_editor_circle, R$string.media_editor_circle),

    Triangle(R.drawable.media_editor_triangle, R$string.media_editor_triangle),

    Star(R.drawable.media_editor_star, R$string.media_editor_star),

    SingleHeadArrow(R.drawable.media_editor_single_head_arrow, R$string.media_editor_single_head_arrow),

    DoubleHeadArrow(R.drawable.media_editor_double_head_arrow, R$string.media_editor_double_head_arrow),

    MessageBubble(R.drawable.media_editor_message_bubble, R$string.media_editor_message_bubble),

    StarBurst(R.drawable.media_editor_star_burst, R$string.media_editor_star_burst);

    /**
     * Built once from values(), so entry order is declaration order; reordering the constants
     * changes that list and the ordinals.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(MediaEditorShape.values());

    private final int icon;
    private final int displayName;

    MediaEditorShape(int icon, int displayName) {
        this.icon = icon;
        this.displayName = displayName;
    }

    public static EnumEntries<MediaEditorShape> getEntries() { return ENTRIES; }

    /**
     * Returns a string resource id, not text, so it must be resolved through resources before
     * display.
     */
    public final int getDisplayName()   { return this.displayName;  }

    /**
     * Returns a drawable resource id.
     */
    public final int getIcon()  { return this.icon; }
}
