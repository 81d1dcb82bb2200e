/*
 * Holds the views of one knowledge-base article row, and fills the view-count label from the
 * article's stats.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R$string;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;

public final class ArticleViewHolder2 extends RecyclerView.ViewHolder {
    public ArticleResourceHandler content;
    public MobilistenTextView title;
    public ImageView icon;
    public MobilistenTextView viewsText;

    public final void bindViewCount(SalesIQResource.Data data) {
        MobilistenTextView tv = this.viewsText;
        // With no stats the method returns before setText, so the label keeps whatever text it
        // already showed.
        if (data.getStats() == null) return;

        String label;
        // Picks the wording by count: 5 views formats the many string with 5, exactly 1 formats
        // the one string with 1, and 0 or a negative count uses the no-views string with no
        // formatting.
        if (data.getStats().getViewed() > 1) {
            label = String.format(tv.getContext().getString(R$string.articles_views_many), data.getStats().getViewed());
        } else if (data.getStats().getViewed() == 1) {
            label = String.format(tv.getContext().getString(R$string.articles_views_one), data.getStats().getViewed());
        } else {
            label = tv.getContext().getString(R$string.mobilisten_article_no_views);
        }
        tv.setText(label);
    }

    public ArticleViewHolder2(View itemView) {
        super(itemView);
    }
}
