/*
 * Handles a finished PEX request. Nothing happens unless the request was sent, the response type
 * is not "error" and the payload is a Hashtable. The three comma-separated field lists are split
 * into lists and bundled with the add-task value under "data". That bundle is serialized and
 * stored through CursorUtility under "CRMCONFIG".
 */
package unnamed;

import android.util.Log;

import com.zoho.salesiq.pexhandlers.CustomPexEventHandler;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public final class CrmConfigEventHandler extends CustomPexEventHandler {
    @Override
    public final void onComplete(PEXResponse response, boolean requestSent) {
        if (!requestSent || AppUtils.getPexObjType(response).equals("error")) {
            return;
        }
        Object result = AppUtils.getPexObjString(response);
        if (result instanceof Hashtable) {
            Hashtable value = (Hashtable) result;
            Hashtable leadFields = new Hashtable();

            // The regex absorbs spaces around commas, so "a , b" gives [a, b], while an empty
            // string gives one empty element. Each list is copied into an ArrayList because
            // Arrays.asList is fixed-size.
            List<String> leadsFields = Arrays.asList(AppUtils.toUnescapedString(value.get("leadfields")).split("\\s*,\\s*"));
            leadFields.put("leadfields", new ArrayList(leadsFields));

            List<String> contactFields = Arrays.asList(AppUtils.toUnescapedString(value.get("contactfields")).split("\\s*,\\s*"));
            leadFields.put("contactfields", new ArrayList(contactFields));

            List<String> potentialFields = Arrays.asList(AppUtils.toUnescapedString(value.get("potentialfields")).split("\\s*,\\s*"));
            leadFields.put("potentialfields", new ArrayList(potentialFields));
            leadFields.put("addtask", AppUtils.toUnescapedString(value.get("newcusaddtask")));

            Hashtable crmConfig = new Hashtable();
            crmConfig.put("data", leadFields);

            // The bundle is turned into a string before syncIntegData receives it.
            CursorUtility.INSTANCE.syncIntegData("CRMCONFIG", HttpDataWraper.getString(crmConfig));
            String currentRegion = ServerUrls.region;
            Log.i("SalesIQ", "updating crm config");
        }
    }
}
