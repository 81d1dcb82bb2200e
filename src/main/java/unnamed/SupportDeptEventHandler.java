/*
 * Handles a successful response whose type is not "error" and whose data table is non-empty. It
 * wraps the table under the key "data", turns the wrapper into a string with
 * HttpDataWraper.getString, and passes it to CursorUtility.INSTANCE.syncIntegData under
 * "SUPPORTDEPT". Failed responses are ignored. Any exception while reading or syncing is printed
 * and swallowed, so the caller never sees it.
 */
package unnamed;

import com.zoho.salesiq.pexhandlers.CustomPexEventHandler;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.Hashtable;

public final class SupportDeptEventHandler extends CustomPexEventHandler {
    @Override
    public final void onComplete(PEXResponse response, boolean isSuccess) {
        if (isSuccess) {
            try {
                String responseObjType = AppUtils.getPexObjType(response);
                Hashtable hashtable = (Hashtable) AppUtils.getPexObjString(response);
                if (!responseObjType.equals("error") && hashtable != null && !hashtable.isEmpty()) {
                    Hashtable wrapper = new Hashtable();
                    wrapper.put("data", hashtable);
                    CursorUtility.INSTANCE.syncIntegData("SUPPORTDEPT", HttpDataWraper.getString(wrapper));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
