/*
 * Handles a PEX response with ZenDesk tag data: it sorts the tag entries, stores their unescaped
 * names as one serialized string under ZENDESK_TAGS, and sends a local tags broadcast. The
 * broadcast goes out whenever the command succeeded and nothing threw, even if the ZenDesk list is
 * missing or empty.
 */
package unnamed;

import android.content.Intent;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.pexhandlers.CustomPexEventHandler;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

public final class ZendeskTagsHandler extends CustomPexEventHandler {
    @Override
    public final void onComplete(PEXResponse response, boolean commandStatus) {
        if (commandStatus) {
            try {
                Hashtable res = (Hashtable) AppUtils.getPexObjString(response);
                ArrayList resList = (ArrayList) res.get("ZenDesk");
                if (resList != null && resList.size() > 0) {
                    // Only the first ZenDesk entry is read; its data field is made a string and
                    // parsed again before its tags list is taken.
                    ArrayList tags = (ArrayList) ((Hashtable) HttpDataWraper.getObject(""
                            + ((Hashtable) resList.get(0)).get("data"))).get("tags");
                    ArrayList<Hashtable> tagList = new ArrayList<Hashtable>();
                    for (int i = 0; i < tags.size(); i++) {
                        tagList.add((Hashtable) tags.get(i));
                    }
                    // Sorting comes before name extraction, so the stored names keep the
                    // comparator's order.
                    Collections.sort(tagList, new OtherSortComparator(28));
                    ArrayList<String> list = new ArrayList<String>();
                    for (int i = 0; i < tagList.size(); i++) {
                        list.add(AppUtils.toUnescapedString(tagList.get(i).get("name")));
                    }
                    String data = HttpDataWraper.getString(list);
                    CursorUtility.INSTANCE.syncIntegData("ZENDESK_TAGS", data);
                }
                Intent actionIntent = new Intent("SALESIQRECEIVER");
                actionIntent.putExtra("module", "104");
                actionIntent.putExtra("opr", "tags");
                LocalBroadcast.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(actionIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
