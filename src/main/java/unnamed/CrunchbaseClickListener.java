/*
 * Opens a web page when a view is clicked. The page address is a fixed site prefix followed by the
 * user's GitHub handle, and the page is launched as a view intent from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zoho.salesiq.model.ClearBit;

public final class CrunchbaseClickListener implements View.OnClickListener {
    public final VisitorInfoAdapter context;
    public final ClearBit.User user;

    public CrunchbaseClickListener(VisitorInfoAdapter context, ClearBit.User user) {
        this.context = context;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        // Any failure, such as a missing GitHub profile or no activity able to handle the intent,
        // is printed and swallowed so the click does not crash.
        try {
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setData(Uri.parse("https://www.crunchbase.com/" + user.getGithub().getHandle()));
            context.activity.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
