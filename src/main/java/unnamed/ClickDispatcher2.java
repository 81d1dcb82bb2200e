/*
 * Sends a click on a file row to its holder: mode 1, and any mode outside 0 to 3, opens the file;
 * modes 0, 2 and 3 refresh its icon.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Fixed at construction; selects which holder action each click runs.
     */
    public final int mode;
    public final FileViewHolder target;

    public ClickDispatcher2(FileViewHolder fileViewHolder, int i) {
        this.mode = i;
        this.target = fileViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.target.updateFileIcon();
                return;
            case 1:
                this.target.openFile();
                return;
            case 2:
                this.target.updateFileIcon();
                return;
            case 3:
                this.target.updateFileIcon();
                return;
            default:
                this.target.openFile();
                return;
        }
    }
}
