/*
 * On each shake, builds an AlertDialog on the current feedback activity and stores its builder and
 * dialog on the engine so later lifecycle calls can dismiss them. A pending bug report file picks
 * the report layout; otherwise the support layout is used.
 */
package com.zoho.zanalytics;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.databinding.ReportDialogBinding;
import com.zoho.zanalytics.databinding.SupportDialogBinding;

public class SupportDialog {

    /**
     * Show the SupportDialog, or the report dialog when a bug report file is pending.
     * This gets called when a shake occurs
     */
    public static void show() {
        // Any failure is swallowed so a shake never crashes the host app.
        try {
            if (Singleton.engine == null) {
                // Ignore as engine is not configured
                return;
            }
            if (!Utils.isNetAvailable()) {
                //Ignore if Network is not available.
                return;
            }
            // The previous dialog is dismissed first, so the engine references at most one dialog.
            Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
            Singleton.shakeForFeedbackEngine.builder = new AlertDialog.Builder(Utils.getCurrentActivityForFeedback());
            ViewDataBinding binding;
            if (Utils.reportBugFilePath.isEmpty()) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(LocalizedContextWrapper.wrap(Utils.getContextForFeedback())), R.layout.support_dialog, null, false);
                ((SupportDialogBinding) binding).setDialogVar(SupportDialogModel.getInstance());
            } else {
                // The path is cleared once it has been used, so the next shake shows the support
                // dialog again.
                Utils.reportBugFilePath = "";
                binding = DataBindingUtil.inflate(LayoutInflater.from(LocalizedContextWrapper.wrap(Utils.getContextForFeedback())), R.layout.report_dialog, null, false);
                ((ReportDialogBinding) binding).setDialogVar(ReportDialogModel.getInstance());
            }
            View view = binding.getRoot();
            Singleton.shakeForFeedbackEngine.builder.setView(view);
            Singleton.shakeForFeedbackEngine.alertDialog = Singleton.shakeForFeedbackEngine.builder.create();
            // Over SupportActivity the dialog is created and stored but never shown.
            if (!(Utils.getCurrentActivityForFeedback() instanceof SupportActivity)) {
                Singleton.shakeForFeedbackEngine.alertDialog.show();
            }
        } catch (Exception e) {
            //ignore the Exception
        }

    }
}
