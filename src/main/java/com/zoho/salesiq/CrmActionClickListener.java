package com.zoho.salesiq;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;

import java.util.HashMap;

import unnamed.AppUtils;

/**
 * The CRM action of a live CRM info row: opens the visitor's record in the CRM app (type 1 the
 * Contacts module, other types Leads), or, with no app for the link, offers its download. zuid
 * and the record id are read at tap time; nothing happens while either is 0.
 */
public final class CrmActionClickListener implements View.OnClickListener {
    public final CrmInfoAdapter adapter;
    public final int type;

    public CrmActionClickListener(CrmInfoAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        LiveCrmInfoFragment fragment = adapter.fragment;
        final Activity activity = fragment.getActivity();
        if (fragment.zuid != 0 && fragment.recordid != 0) {
            String module = type == 1 ? "Contacts" : "Leads";
            Uri uri = Uri.parse(String.format("zohocrm3.0://?zuid=%1$s&module=%2$s&record_id=%3$s&operation=view", fragment.zuid + "", module, fragment.recordid + ""));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Checking for a handler first avoids ActivityNotFoundException for the custom scheme.
            if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                activity.startActivity(intent);
                HashMap<String, String> map = new HashMap<>();
                map.put("action", "open external");
                ZAnalyticsUtil.setCustomLog("CRM APP", map);
            } else {
                // CRM app not installed: offer to download it
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_prompt, null);
                builder.setView(dialogView);
                ((TextView) dialogView.findViewById(R.id.prompt_message)).setText(R.string.crm_noapp);
                TextView action = (TextView) dialogView.findViewById(R.id.ok_button);
                action.setText(R.string.crm_app_download);
                action.setTextColor(AppUtils.resolveThemeColor(action.getContext(), R.attr.colorAccent));
                TextView dismiss = (TextView) dialogView.findViewById(R.id.cancel_button);
                final AlertDialog dialog = builder.create();
                dismiss.setOnClickListener(view -> dialog.dismiss());
                action.setOnClickListener(view -> {
                    dialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("action", "download");
                    ZAnalyticsUtil.setCustomLog("CRM APP", map);
                    // Without a store app the store's web page opens in a browser instead.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.zoho.crm"))));
                    } catch (ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=%1$s", "com.zoho.crm"))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                dialog.show();
            }
        }
    }
}
