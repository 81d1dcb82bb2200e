/*
 * Routes clicks for one MainActivity control chosen by id. Ids 0 to 4 forward the clicked view to
 * a fixed handler, and any other id toggles between the portal and drawer views. The view is
 * passed with !!, so a null view throws for those ids.
 */
package unnamed

import android.view.View
import com.zoho.salesiq.LiveVisitorsList
import com.zoho.salesiq.MainActivity

class MainActivityClickListener(val activity: MainActivity, val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (id==0) {
            LiveVisitorsList.openOnlineVisitors(activity, v!!)
        } else if (id==1) {
            MainActivity.onRatingClick(activity, v!!)
        } else if (id==2) {
            MainActivity.onRatingPrimaryClick(activity, v!!)
        } else if (id==3) {
            MainActivity.onRatingSecondaryClick(activity, v!!)
        } else if (id==4) {
            MainActivity.onNavDrawerHeaderClick(activity, v!!)
        } else {
            // From the portal, the separator is hidden and the drawer shown. Otherwise the drawer
            // status is collapsed and the separator shown along with the portal.
            if (activity.currentview == activity.PORTAL) {
                activity.portal_separator!!.visibility = View.GONE
                activity.showView(activity.DRAWER)
            } else {
                activity.drawerStatusState.expanded.value = false
                activity.portal_separator!!.visibility = View.VISIBLE
                activity.showView(activity.PORTAL)
            }
        }
    }
}
