/*
 * Click handler for one visitor-info row, which emails or phones depending on the action code.
 * Action 0 opens the in-app email screen when the item's clickable info is a Bundle. Otherwise it
 * starts an external mailto composer. Any other action logs an analytics event and opens the
 * dialer with the item's phone number. With no number it shows a short toast instead. The adapter
 * supplies the activity, and the holder supplies the views used for navigation and string lookup.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.zoho.salesiq.R;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.model.VisitorInfoItem;

import java.util.HashMap;

public final class VisitorInfoClickListener implements View.OnClickListener {
   /**
    * Chooses the branch in onClick: 0 for email, any other value for phone.
    */
   public final int action;
   public final VisitorInfoAdapter adapter;
   public final VisitorInfoItem item;
   public final VisitorInfoItemViewHolder holder;

   public VisitorInfoClickListener(VisitorInfoAdapter adapter, VisitorInfoItem item, VisitorInfoItemViewHolder holder, int action) {
      this.action = action;
      this.adapter = adapter;
      this.item = item;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         Activity activity = this.adapter.activity;
         VisitorInfoItem item = this.item;
         Object clickableInfo = item.getClickableInfo();
         if (clickableInfo instanceof Bundle) {
            // The navigation controller is looked up from the row's item view, so the row must be
            // attached to a navigation host.
            Navigation.findNavController(this.holder.itemView).navigate(R.id.emailFragment, (Bundle)item.getClickableInfo(), null);
         } else {
            // The email SENDTO intent is started only if some activity can handle it. Otherwise
            // the click does nothing.
            String email = AppUtils.toUnescapedString(clickableInfo);
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:" + email));
            intent.putExtra("android.intent.extra.EMAIL", email);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
               activity.startActivity(intent);
            }
         }
         break;
      default:
         // The analytics event is logged before the number is checked, so it is also recorded when
         // there is no number.
         HashMap params = new HashMap();
         params.put("from", "Visitor info");
         ZAnalyticsUtil.setCustomLog("PHONE CALL", params);
         // The clickable info is cast to String here, so on this branch it must be a string or
         // null.
         String phone = (String)this.item.getClickableInfo();
         if (phone != null) {
            // Worked example: " 555 0100 " becomes the URI tel:555 0100 after trimming.
            phone = "tel:" + phone.trim();
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse(phone));
            // A missing dialer is ignored without any message to the user.
            try {
               this.adapter.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
         } else {
            // Flag 0 is the short toast duration; the text comes from the row's own context.
            Toast.makeText(SalesIQApplication.getAppContext(), this.holder.content.getContext().getString(R.string.visitordetails_nophonenumber), 0).show();
         }
      }

   }
}
