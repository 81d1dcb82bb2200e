/*
 * Handles taps on list rows by action code: 0 opens the phone dialer for a number built from data,
 * and 1 toggles whether a row is the selected one by writing its label into the list adapter's
 * host field. The adapter and viewHolder are held as their RecyclerView base types and cast inside
 * each case, so they must be the classes that case expects or onClick throws ClassCastException.
 * Any other action matches no case and the click does nothing.
 */
package unnamed;

import com.zoho.livechat.android.config.DeviceConfig;

import com.zoho.livechat.android.utils.ResourceUtil;

/**
 * Kinds 0 and 1 of ActionClickListener3, which no file of the start set builds (the set builds the
 * CrmInfoAdapter kind). One listener serves three row kinds, picked by action: 0 dials from a CrmDetailsAdapter row, 1
 * toggles a SelectionAdapter item, and any other value dials from a CrmInfoAdapter row. The
 * adapter and viewHolder must match that choice, or the casts below throw ClassCastException.
 */
public final class ActionClickListener3Rest implements android.view.View.OnClickListener {
  public final int action;
  public final androidx.recyclerview.widget.c adapter;
  public final java.lang.Object data;
  public final androidx.recyclerview.widget.g viewHolder;

  public ActionClickListener3Rest(androidx.recyclerview.widget.c adapter, java.lang.Object data, androidx.recyclerview.widget.g viewHolder, int action) {
    this.action = action;
    this.adapter = adapter;
    this.data = data;
    this.viewHolder = viewHolder;
  }

  @Override
  public final void onClick(android.view.View view) {
    int action = this.action;
    androidx.recyclerview.widget.g viewHolder = this.viewHolder;
    androidx.recyclerview.widget.c adapter = this.adapter;
    java.lang.Object data = this.data;
    switch (action) {
      case 0:
        {
          java.util.HashMap hashMap = new java.util.HashMap();
          hashMap.put("from", "CRM View");
          // The PHONE CALL event is logged before the number is checked, so it is recorded even
          // when the number is empty.
          ComplianceAnalytics.logEvent("PHONE CALL", hashMap);
          java.lang.String phStr = StringConcat.build(new java.lang.StringBuilder(), data, "");
          if (!phStr.equals("")) {
            java.lang.String uri = "tel:" + phStr.trim();
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_DIAL);
            intent.setData(android.net.Uri.parse(uri));
            ((CrmDetailsAdapter) adapter).activity.startActivity(intent);
            break;
          } else {
            // An empty number shows a short toast (duration 0 is Toast.LENGTH_SHORT) instead of
            // opening the dialer.
            android.widget.Toast.makeText(com.zoho.salesiq.SalesIQApplication.getAppContext(), ((CrmDetailsViewHolder) viewHolder).itemView.getContext().getString(com.zoho.salesiq.R.string.livechat_phonenum_empty), 0).show();
            break;
          }
        }
      case 1:
        {
          ResourceViewHolder resourceViewHolder = (ResourceViewHolder) viewHolder;
          SelectionAdapter selectionAdapter = (SelectionAdapter) adapter;
          MultiTypeAdapter adapter1 = selectionAdapter.listAdapter;
          // host holds the selected row's label as prefix, a space, then data, so a match means
          // this row is already selected and the tap deselects it. Example: prefix "Tag" and data
          // "A" give "Tag A"; a second tap on that row sets host back to the empty string.
          if (((java.lang.String) adapter1.host).equals(selectionAdapter.prefix + " " + ((java.lang.String) data))) {
            adapter1.host = "";
            android.view.View constraintlayout = resourceViewHolder.linearLayout;
            android.content.Context context = constraintlayout.getContext();
            android.graphics.drawable.GradientDrawable content = new android.graphics.drawable.GradientDrawable();
            content.setCornerRadius(DeviceConfig.dpToPx(4.0f));
            // Deselected look: a 1 px #545454 outline with 4 dp corners and no fill.
            content.setStroke(1, android.graphics.Color.parseColor("#545454"));
            java.util.WeakHashMap viewTags = ViewTagStore.viewTags;
            constraintlayout.setBackground(content);
          } else {
            adapter1.host = CommonHelpers.concat3(selectionAdapter.prefix, " ", (java.lang.String) data);
            android.view.View constraintlayout2 = resourceViewHolder.linearLayout;
            android.content.Context context2 = resourceViewHolder.itemView.getContext();
            android.graphics.drawable.GradientDrawable content2 = new android.graphics.drawable.GradientDrawable();
            content2.setCornerRadius(DeviceConfig.dpToPx(4.0f));
            // Selected look: a colorAccent fill with the same corners, and text colour -1, which
            // is opaque white.
            content2.setColor(ResourceUtil.getColorAttribute(context2, com.zoho.salesiq.R.attr.colorAccent));
            java.util.WeakHashMap viewTags2 = ViewTagStore.viewTags;
            constraintlayout2.setBackground(content2);
            resourceViewHolder.textView.setTextColor(-1);
          }
          // Rebinds every row of the list adapter, not only this one, once host has changed.
          adapter1.notifyDataSetChanged();
          break;
        }
    }
  }
}
