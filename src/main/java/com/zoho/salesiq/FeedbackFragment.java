/*
 * Lets the user type feedback and send it, through the save action in the app bar, as a POST to
 * the sendfeedback.int endpoint. onCreateView inflates the layout, keeps the EditText in editText
 * and attaches a text watcher. setHasOptionsMenu makes the framework call onCreateOptionsMenu,
 * which tints the save icon by isfieldsEmpty. onOptionsItemSelected reads both editText and
 * isfieldsEmpty, so it relies on onCreateView having run first; the reply goes to a
 * PexResponseHandler2, while send failures show a toast.
 */
package com.zoho.salesiq;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.Hashtable;

import unnamed.ChatStatusHelper;
import unnamed.AppUtils;
import unnamed.ConnectionRegistry;
import unnamed.MdmHeaders;
import unnamed.PexResponseHandler2;
import unnamed.SalesIQHelper;

public class FeedbackFragment extends BaseFragment {

    EditText editText;
    /**
     * Starts true, so the save icon is drawn disabled and sending is blocked until it is set to
     * false.
     */
    boolean isfieldsEmpty = true;

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the screen pauses so it does not stay open over whatever comes
        // next.
        AppUtils.hideKeyboard(getView());
    }

    @Override
    public void onResume() {
        super.onResume();
        setAppBarTitle(getString(2132085274));
        if (editText != null) {
            // Posted rather than run directly, so it runs on the UI thread after the view's
            // pending work; skipped when the view has not been created yet.
            editText.post(new FragmentActionRunnable(this, 3));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items that other menus added, so only the inflated save item shows.
        menu.clear();
        inflater.inflate(R.menu.menu_save_note, menu);
        MenuItem item = menu.findItem(R.id.action_save_note);
        if (item != null) {
            // Grey tint when there is nothing to send, accent colour otherwise; SRC_ATOP keeps the
            // icon's shape but replaces its colour.
            if (isfieldsEmpty) {
                item.getIcon().setColorFilter(SalesIQApplication.getAppContext().getResources().getColor(R.color.disabled_icon_color), PorterDuff.Mode.SRC_ATOP);
            } else {
                item.getIcon().setColorFilter(AppUtils.resolveThemeColor(requireContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save_note) {
            // Sends only when isfieldsEmpty is false and the field holds at least one character;
            // otherwise the tap does nothing, yet still returns true so the click counts as
            // handled.
            if (!isfieldsEmpty && editText.getText().length() > 0) {
                String msg = editText.getText().toString();
                String emailId = AppUtils.getUserPhone(AppUtils.getLoggedInUserId());
                Hashtable params = new Hashtable();
                params.put("msg", msg);
                params.put("subject", "Zoho SalesIQ Android app");
                // The number key is added only when a value was found, so the request may carry
                // just msg and subject.
                if (emailId != null) {
                    params.put("number", emailId);
                }
                PEXRequest request = new PEXRequest(AppUtils.createWmsService(), ChatStatusHelper.buildUrl(new StringBuilder(), "/sendfeedback.int"), params);
                request.setMethod("POST");
                // Headers and the reply handler are set before sendRequest so the request goes out
                // with them.
                MdmHeaders.addHeadersToRequest(request);
                request.setHandler(new PexResponseHandler2(this, 3));
                try {
                    ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), request);
                } catch (PEXException e) {
                    Toast.makeText(requireContext(), "Feedback could not be sent. Please try again.", Toast.LENGTH_SHORT).show();
                } catch (WMSCommunicationException e) {
                    Toast.makeText(requireContext(), "Feedback could not be sent. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }
        // Other items are left for other handlers.
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        SalesIQHelper.trackScreen("Feedback");
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        editText = (EditText) rootView.findViewById(R.id.editnotes);

        AppUtils.setCursorColor(editText, AppUtils.resolveThemeColor(editText.getContext(), R.attr.colorAccent));

        editText.addTextChangedListener(new TextChangeWatcher(this, 1));
        // Without this the framework never calls onCreateOptionsMenu, so the save action would not
        // appear.
        setHasOptionsMenu(true);
        return rootView;
    }
}
