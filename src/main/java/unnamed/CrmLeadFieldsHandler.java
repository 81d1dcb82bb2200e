/*
 * On a successful request, extracts lead status and lead field lists from the response and stores
 * each through CursorUtility.syncIntegData under its own key.
 */
package unnamed;

import com.zoho.salesiq.pexhandlers.CustomPexEventHandler;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

public final class CrmLeadFieldsHandler extends CustomPexEventHandler {
   public int leadIndex;

   @Override
   public final void onComplete(PEXResponse response, boolean success) {
      // A failed response is ignored and nothing is stored.
      if (!success) {
         return;
      }

      try {
         Hashtable data = (Hashtable) AppUtils.getPexObjString(response);
         // Expects a map keyed by the integration name for leadIndex, whose list's first map holds
         // a data map with leadstatus and fields. Any missing key or wrong type throws and is
         // caught below.
         ArrayList actions = (ArrayList) data.get(CrmIntegrationDb.getIntegrationName(this.leadIndex));
         data = (Hashtable) actions.get(0);
         data = (Hashtable) data.get("data");
         ArrayList leadStatus = (ArrayList) data.get("leadstatus");
         ArrayList fields = (ArrayList) data.get("fields");
         
         var leadData = new Hashtable();
         leadData.put("data", fields);

         // Lead status is stored only when present. The fields are always stored, wrapped as a map
         // under the key data.
         if (leadStatus != null) {
            CursorUtility.INSTANCE.syncIntegData("LEAD_STATUS", HttpDataWraper.getString(leadStatus));
         }

         CursorUtility.INSTANCE.syncIntegData("LEAD_FIELD", HttpDataWraper.getString(leadData));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
