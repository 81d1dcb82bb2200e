/*
 * Turns a stored Clearbit profile and a network index into a web address, then opens it with a
 * view intent through the adapter's activity. The profile's runtime type picks the set of sites,
 * and the handle is appended with no separator added.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zoho.salesiq.model.ClearBit;

/**
 * Opens a Clearbit profile's page from VisitorInfoAdapter's cards: network 0 facebook, 1 twitter,
 * 2 linkedin, 3 crunchbase (company) and 4 github (person), each the site's address plus the stored
 * handle. Failures (no app for the link) are printed and the tap does nothing.
 */
public final class ClearbitProfileClickListener implements View.OnClickListener {
    public final VisitorInfoAdapter adapter;
    public final Object profile;
    public final int network;

    public ClearbitProfileClickListener(VisitorInfoAdapter adapter, Object profile, int network) {
        this.adapter = adapter;
        this.profile = profile;
        this.network = network;
    }

    @Override
    public final void onClick(View v) {
        try {
            String url;
            // Anything that is not a Company is cast to User, so a profile of a third type throws
            // here and is caught below.
            if (profile instanceof ClearBit.Company) {
                ClearBit.Company company = (ClearBit.Company) profile;
                if (network == 0) {
                    url = "https://facebook.com/" + company.getFacebook().getHandle();
                } else if (network == 1) {
                    url = "https://twitter.com/" + company.getTwitter().getHandle();
                } else if (network == 2) {
                    url = "https://www.linkedin.com/" + company.getLinkedin().getHandle();
                } else {
                    // Index 3, and any index besides 0, 1 and 2, lands here; for a user the same
                    // fall-through gives github.
                    url = "https://www.crunchbase.com/" + company.getCrunchbase().getHandle();
                }
            } else {
                ClearBit.User user = (ClearBit.User) profile;
                if (network == 0) {
                    url = "https://facebook.com/" + user.getFacebook().getHandle();
                } else if (network == 1) {
                    url = "https://twitter.com/" + user.getTwitter().getHandle();
                } else if (network == 2) {
                    url = "https://www.linkedin.com/" + user.getLinkedin().getHandle();
                } else {
                    url = "https://github.com/" + user.getGithub().getHandle();
                }
            }
            // ACTION_VIEW with the address as data lets the system choose the browser or app that
            // handles it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            adapter.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
