/*
 * Handles a click on a CRM info row by opening the phone dialer for the stored number, or showing
 * a short toast when the number is empty. The adapter, data and view holder are captured at
 * construction and read back on each click.
 */
package unnamed;

import com.zoho.livechat.android.config.DeviceConfig;

import com.zoho.livechat.android.utils.ResourceUtil;

/**
 * Every action dials from a CrmInfoAdapter row. The adapter and viewHolder must be of those types,
 * or the casts below throw ClassCastException.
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
    // The switch has only a default branch, so every action value takes the dial path.
    switch (action) {
      default:
        {
          java.util.HashMap logParams = new java.util.HashMap();
          logParams.put("from", "CRM View");
          // The analytics event is logged before the number is checked, so it is recorded even
          // when the toast is shown.
          com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil.setCustomLog("PHONE CALL", logParams);
          // The data must be a String; a null value throws NullPointerException at the equals
          // check below.
          java.lang.String phone = (java.lang.String) data;
          if (!phone.equals("")) {
            // The number is trimmed only here, so " 12345 " becomes "tel:12345".
            java.lang.String uri = "tel:" + phone.trim();
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_DIAL);
            intent.setData(android.net.Uri.parse(uri));
            ((com.zoho.salesiq.CrmInfoAdapter) adapter).fragment.getActivity().startActivity(intent);
            break;
          } else {
            android.widget.Toast.makeText(com.zoho.salesiq.SalesIQApplication.getAppContext(), ((CrmInfoItemViewHolder) viewHolder).itemView.getContext().getString(com.zoho.salesiq.R.string.livechat_phonenum_empty), android.widget.Toast.LENGTH_SHORT).show();
            break;
          }
        }
    }
  }
}
