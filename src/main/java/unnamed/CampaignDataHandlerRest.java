package unnamed;

import com.zoho.salesiq.VisitorHistoryFragment;
import com.zoho.salesiq.pexhandlers.CustomPexEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.Hashtable;

/**
 * Kind 1 of the merged handler CampaignDataHandler, which no file of the start set builds: posts a
 * visitors page to the old visitor history fragment's UI thread. Kind 0 (campaign content) is
 * CampaignDataHandler's.
 */
public final class CampaignDataHandlerRest extends CustomPexEventHandler
{
    public final int kind;
    public final int type;
    public final Object target;

    public CampaignDataHandlerRest(final VisitorHistoryFragment target, final int type) {
        this.kind = 1;
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onComplete(final PEXResponse pexResponse, final boolean b) {
        final int kind = this.kind;
        switch (kind) {
            // This branch covers kind 1. Any exception thrown while posting to the UI thread is
            // printed and swallowed, never rethrown.
            default: {
                try {
                    final VisitorHistoryFragment fragment = (VisitorHistoryFragment) this.target;
                    final int type = this.type;
                    fragment.getActivity().runOnUiThread(() -> {
                        try {
                            // Nothing is passed on unless the request succeeded and the response
                            // type is not "error".
                            if (b && !"error".equals(AppUtils.getPexObjType(pexResponse))) {
                                Hashtable hashtable = (Hashtable) AppUtils.getPexObjString(pexResponse);
                                VisitorHistoryFragment.handleVisitorsResponse(fragment, hashtable, type);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }
}
