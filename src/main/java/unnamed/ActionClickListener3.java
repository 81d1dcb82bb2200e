package unnamed;

import com.zoho.livechat.android.config.DeviceConfig;

import com.zoho.livechat.android.utils.ResourceUtil;

/**
 * One listener serves three row kinds, picked by action: 0 dials from a CrmDetailsAdapter row, 1
 * toggles a SelectionAdapter item, and any other value dials from a CrmInfoAdapter row. The
 * adapter and viewHolder must match that choice, or the casts below throw ClassCastException.
 * Kinds 0 and 1 are in ActionClickListener3Rest.
 */
public final class ActionClickListener3 implements android.view.View.OnClickListener {
  public final int action;
  public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
  public final java.lang.Object data;
  public final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;

  public ActionClickListener3(androidx.recyclerview.widget.RecyclerView.Adapter adapter, java.lang.Object data, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int action) {
    this.action = action;
    this.adapter = adapter;
    this.data = data;
    this.viewHolder = viewHolder;
  }

  @Override
  public final void onClick(android.view.View view) {
    int action = this.action;
    androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = this.viewHolder;
    androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.adapter;
    java.lang.Object data = this.data;
    switch (action) {
      default:
        {
          java.util.HashMap hashMap2 = new java.util.HashMap();
          hashMap2.put("from", "CRM View");
          com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil.setCustomLog("PHONE CALL", hashMap2);
          java.lang.String phStr2 = (java.lang.String) data;
          if (!phStr2.equals("")) {
            java.lang.String uri2 = "tel:" + phStr2.trim();
            android.content.Intent intent2 = new android.content.Intent(android.content.Intent.ACTION_DIAL);
            intent2.setData(android.net.Uri.parse(uri2));
            ((com.zoho.salesiq.CrmInfoAdapter) adapter).fragment.getActivity().startActivity(intent2);
            break;
          } else {
            android.widget.Toast.makeText(com.zoho.salesiq.SalesIQApplication.getAppContext(), ((ItemViewHolder2) viewHolder).itemView.getContext().getString(com.zoho.salesiq.R.string.livechat_phonenum_empty), 0).show();
            break;
          }
        }
    }
  }
}
