/*
 * Turns a successful PEX response into cached campaign page content and a local broadcast
 * announcing it, reading content fields that depend on the integration type.
 */
package unnamed;

import android.content.Intent;

import com.zoho.salesiq.pexhandlers.CustomPexEventHandler;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Handles a PEX response in one of two modes fixed at construction. Kind 0 caches campaign content
 * under the id string held in target. Kind 1 (the old visitor history's visitors reply) is
 * not handled here.
 */
public final class CampaignDataHandler extends CustomPexEventHandler
{
    public final int kind;
    public final int type;
    public final Object target;

    /**
     * The only constructor sets kind to 0, so onComplete always takes the caching branch.
     */
    public CampaignDataHandler(final int type, final String target) {
        this.kind = 0;
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final void onComplete(final PEXResponse pexResponse, final boolean success) {
        String content = null;
        switch (this.kind) {
            case 0:
                final String id = (String)this.target;
                // A failed request caches nothing and sends no broadcast.
                if (!success) {
                    return;
                }
                final Hashtable response = (Hashtable)AppUtils.getPexObjString(pexResponse);
                final int type = this.type;
                // Only the first entry in the list stored under the type's integration name is
                // read.
                final Hashtable entry = (Hashtable)((ArrayList)response.get(CrmIntegrationDb.getIntegrationName(type))).get(0);
                final Hashtable data = (Hashtable)entry.get("data");
                // Type 6 prefers htmlcontent and falls back to textcontent when it is empty; type
                // 10 parses the string under data again and takes its html field.
                if (type == 6) {
                    content = AppUtils.toUnescapedString(data.get("htmlcontent"));
                    if (content.isEmpty()) {
                        content = AppUtils.toUnescapedString(data.get("textcontent"));
                    }
                }
                else if (type == 10) {
                    content = AppUtils.toUnescapedString(((Hashtable)HttpDataWraper.getObject(AppUtils.toUnescapedString(data.get("data")))).get("html"));
                }
                else {
                    content = "";
                }
                // Empty content, which every type other than 6 and 10 yields, is neither cached
                // nor broadcast; the cache is filled before the broadcast goes out.
                if (!content.isEmpty()) {
                    ArticlesAndFaqsCache.getInstance().pageData.put(id, content);
                    final Intent intent = new Intent("SALESIQRECEIVER").putExtra("module", "104");
                    CommonUtils2.sendLocalBroadcast(intent, "opr", "campaigndata", "id", id).sendBroadcast(intent);
                }
        }
    }
}
