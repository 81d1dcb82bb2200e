package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The "view more" link DescriptionTruncationTask appends to a cut company description: a tap puts
 * back the whole plain description (up to 20 lines), so the link goes away once used.
 */
public final class ReadMoreSpan extends ClickableSpan {
    public final DescriptionTruncationTask task;

    public ReadMoreSpan(DescriptionTruncationTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View widget) {
        task.holder.description.setMaxLines(20);
        task.holder.description.setText(task.company.getDescription());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The link shows by the accent colour only, not by an underline.
        ds.setUnderlineText(false);
    }
}
