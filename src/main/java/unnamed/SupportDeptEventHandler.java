package unnamed;

import com.zoho.salesiq.pexhandlers.CustomPexEventHandler;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.Hashtable;

public final class SupportDeptEventHandler extends CustomPexEventHandler {
    @Override
    public final void onComplete(PEXResponse pEXResponse, boolean z) {
        // Only successful responses are handled. Error responses and null or empty payloads are
        // skipped.
        if (z) {
            try {
                String responseObjType = AppUtils.getPexObjType(pEXResponse);
                Hashtable hashtable = (Hashtable) AppUtils.getPexObjString(pEXResponse);
                if (!responseObjType.equals("error") && hashtable != null && !hashtable.isEmpty()) {
                    Hashtable hashtable2 = new Hashtable();
                    // The payload is wrapped under "data" before it is serialized and synced.
                    hashtable2.put("data", hashtable);
                    CursorUtility.INSTANCE.syncIntegData("SUPPORTDEPT", HttpDataWraper.getString(hashtable2));
                }
            } catch (Exception e) {
                // Failures, including a payload that is not a Hashtable, are logged and not
                // propagated.
                e.printStackTrace();
            }
        }
    }
}
