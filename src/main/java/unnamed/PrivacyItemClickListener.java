package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zoho.salesiq.constants.Config;

/**
 * The security and privacy screen's privacy (index 0)
 * and terms (index 1) rows open Config.PRIVACY and Config.TERMS in the browser.
 */
public final class PrivacyItemClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int index;

    public PrivacyItemClickListener(Fragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.index == 0 ? Config.PRIVACY : Config.TERMS)));
    }
}
