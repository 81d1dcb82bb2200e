package unnamed;

import android.view.View;

import com.zoho.salesiq.ViewChatImagesActivity;

/**
 * A click listener serving several screens by kind. It handles kinds
 * 11, the visitor history screen's retry button (target its binding, source id 1), and 20, the
 * image viewer toolbar's back arrow (target a ViewChatImagesActivity).
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 11:
                ((ClickCallbackTarget) this.target)._internalCallbackOnClick(1, view);
                return;
            case 20:
                ((ViewChatImagesActivity) this.target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
