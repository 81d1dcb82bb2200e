/*
 * Hosts the canned-message screen. It copies type, deptid and either uvid or cuid from its own
 * arguments into a child CannedCategoryFragment placed in canned_frame, and starts a sync on first
 * creation. While resumed it listens for a local broadcast and tells that child, found by its tag,
 * to refresh.
 */
package com.zoho.salesiq

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.salesiq.util.ApiUtil
import com.zoho.salesiq.util.MobilistenUtil

class CannedFragment : BaseFragment() {
    var broadcastReceiver: BroadcastReceiver? = null
    lateinit var fragmentMan: FragmentManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.activity_canned_message, container, false)

        // Throws if the fragment was created without arguments.
        val args = arguments!!

        val type = args.getInt("type")
        val deptId = args.getLong("deptid")
        val bundle = Bundle()
        bundle.putInt("type",type)
        bundle.putLong("deptid",deptId)
        // Type 1 forwards uvid and every other type forwards cuid, so the child gets one of the
        // two ids.
        if (type == 1) {
            bundle.putString("uvid", args.getString("uvid"))
        } else {
            bundle.putLong("cuid", args.getLong("cuid"))
        }

        val cannedCat = CannedCategoryFragment()
        cannedCat.arguments = bundle
        fragmentMan = childFragmentManager
        // The tag must match the lookup in the receiver, or refreshes never reach the child.
        fragmentMan.beginTransaction().replace(R.id.canned_frame, cannedCat, "cannedcategory").commit()
        // A saved state means the fragment is being recreated, so the sync is skipped then.
        if (savedInstanceState == null) {
            ApiUtil.syncCannedMessages()
        }

        MobilistenUtil.setPageTitle("Canned Messages")
        return view
    }

    /**
     * Returns true only when a child back stack entry was popped; false lets the caller handle
     * back itself.
     */
    override fun onBackPressed(): Boolean {
        var backpressed = false
        if (fragmentMan.backStackEntryCount > 0) {
            fragmentMan.popBackStack()
            backpressed = true
        }
        return backpressed
    }

    override fun onResume() {
        super.onResume()

        // The receiver is built once and reused, so onPause unregisters the same instance that
        // onResume registered.
        if (broadcastReceiver == null)
            broadcastReceiver = createBroadcastReceiver()

        // "202" is the canned messages update broadcast
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(broadcastReceiver!!,
                IntentFilter("202"))
    }

    override fun onPause() {
        super.onPause()

        if (broadcastReceiver != null)
            LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(broadcastReceiver!!)
    }

    private fun createBroadcastReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val view = childFragmentManager.findFragmentByTag("cannedcategory")
                // The type check also skips the refresh when no fragment carries the tag.
                if (view is CannedCategoryFragment) {
                    view.refreshView()
                }
            }
        }
    }
}
