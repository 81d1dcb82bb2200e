/*
 * Completion handler for an email request, bound to one email screen whose activity receives all
 * UI work through runOnUiThread. onComplete acts only when success is true. An error-typed reply
 * stops after a toast; any other reply causes a database write on the calling thread, and then the
 * UI steps are posted. onFailure posts only the failure toast.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.zoho.salesiq.EmailFragment;
import com.zoho.salesiq.R;
import com.zoho.salesiq.pexhandlers.CustomPexEventHandler;
import com.zoho.salesiq.provider.SalesIQContentProvider;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On a successful email request, records a "Mail" last-contacted entry for the visitor in the
 * local database, then clears the screen's draft, tells the operator the mail was sent and closes
 * the screen. An error reply or a failure tells the operator it was not sent.
 */
public final class EmailPexHandler extends CustomPexEventHandler {
    public final EmailFragment fragment;

    public EmailPexHandler(EmailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onComplete(PEXResponse pexResponse, boolean success) {
        // When success is false, nothing happens: no toast and no database change.
        if (success) {
            // A reply whose object type is "error" counts as failed even though the transport
            // reported success.
            if (AppUtils.getPexObjType(pexResponse).equals("error")) {
                // Any exception from reaching the activity or posting the toast is printed and
                // swallowed.
                try {
                    fragment.getActivity().runOnUiThread(() -> AppUtils.showToast(R.string.mail_sent_unsuccessful, Toast.LENGTH_SHORT));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The attender is the logged-in user's numeric id, stored as a decimal string.
            String loggedInUserId = Long.valueOf(AppUtils.getLoggedInUserId()).toString();
            JSONObject lastContactedObject = new JSONObject();
            try {
                lastContactedObject.put("action", "Mail");
                lastContactedObject.put("attender", loggedInUserId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SQLiteDatabase db = SalesIQContentProvider.dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("LASTCONTACTED", lastContactedObject.toString());
            // Overwrites LASTCONTACTED on the row matching this screen's visitor UUID; if no row
            // matches, the table is left unchanged and no error is raised.
            db.update("SIQ_VH_DETAILS", contentValues, "UUID= ?", new String[]{EmailFragment.getUuid(fragment)});
            try {
                // Deleting the draft, showing the toast and leaving the screen run together on the
                // UI thread, in that order, after the database write has finished.
                fragment.getActivity().runOnUiThread(() -> {
                    fragment.deleteDraft();
                    AppUtils.showToast(R.string.mail_sent_success, Toast.LENGTH_SHORT);
                    fragment.getActivity().onBackPressed();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(PEXError pexError) {
        // A failure reply shows the same unsuccessful toast as an error-typed reply.
        try {
            fragment.getActivity().runOnUiThread(() -> AppUtils.showToast(R.string.mail_sent_unsuccessful, Toast.LENGTH_SHORT));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
