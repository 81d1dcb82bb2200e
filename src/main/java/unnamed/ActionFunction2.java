/*
 * A no-argument function whose invoke runs one of three actions, chosen by kind, each using the
 * stored string argument. Kind 0 returns ConversationTagsBottomSheet.U of the argument. Kind 1
 * builds a Request whose id is the argument. Any other kind opens ArticlesActivity for that
 * article id from the current activity and returns Unit.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionFunction2 implements Function0 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value, including the 2 set by the second
     * constructor.
     */
    public final int kind;
    public final String argument;

    public ActionFunction2(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return ConversationTagsBottomSheet.U(this.argument);
            }
            case 1: {
                // Only the id is set on the builder; name and extras go to the Request as the
                // builder left them.
                RequestBuilder builder = new RequestBuilder();
                builder.id = this.argument;
                return new Request(builder.id, builder.name, builder.extras);
            }
            default: {
                // The getApplicationManager results are discarded; startActivity is called on
                // ActivityHolder2.currentActivity, so that field must be set when invoke runs.
                ZohoLiveChat.getApplicationManager();
                Activity activity = ActivityHolder2.currentActivity;
                Intent intent = new Intent(activity, ArticlesActivity.class);
                intent.putExtra("article_id", this.argument);
                intent.putExtra("mode", "SINGLETASK");
                ZohoLiveChat.getApplicationManager();
                ActivityHolder2.currentActivity.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The DataStoreInstance parameter is not read; this overload only fixes kind to 2, the
     * article-opening branch.
     */
    public ActionFunction2(String string, DataStoreInstance marker) {
        this.kind = 2;
        this.argument = string;
    }

}
