package unnamed;

import android.app.Activity;
import android.util.Log;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.pexhandlers.CustomPexEventHandler;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The reply to UpdateToCrmFragment's CRM field update: on success it shows the "updated" toast and
 * goes back, on the UI thread of activity (set before the request is sent). Each step catches its
 * own exceptions, for example when the activity is already finishing.
 */
public final class PexResponseHandler2 extends CustomPexEventHandler {
    public Activity activity;

    @Override
    public final void onComplete(PEXResponse pexResponse, boolean isSuccess) {
        if (isSuccess) {
            try {
                activity.runOnUiThread(() -> {
                    SalesIQUtil.showToast(SalesIQApplication.getAppContext().getResources().getString(R.string.chat_updatetocrm_success), 1);
                    try {
                        activity.onBackPressed();
                    } catch (Exception e) {
                        Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
                    }
                });
            } catch (Exception e) {
                Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
            }
        }
    }
}
