/*
 * Invites the operators picked in an AddUserFragment to its conversation when the clicked view is
 * tapped. The clicked view is swapped for the menu item's progress spinner while a coroutine on
 * the IO dispatcher calls inviteOperators. Results come back on the main thread: success dismisses
 * the fragment, and failure restores the view so the user can try again.
 */
package com.zoho.salesiq

import android.view.MenuItem
import android.view.View
import com.zoho.salesiq.di.SiqSharedEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import unnamed.PermissionManager

class AddUsersClickListener(val fragment: AddUserFragment, val menuItem: MenuItem) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = fragment
        val size = fragment.users.size
        // With no users picked the click does nothing, so the view and spinner keep their current
        // state.
        if (size > 0) {
            v.visibility = View.GONE
            menuItem.actionView!!.findViewById<View>(R.id.progress).visibility = View.VISIBLE
            val appContext = SalesIQApplication.getAppContext()
            val conversationsJavaHelper = (PermissionManager.getEntryPoint(appContext, SiqSharedEntryPoint::class.java) as SiqSharedEntryPoint)
                    .conversationsJavaHelper()
            val conversationId = fragment.conversationId
            val users = fragment.users
            rxCompletable(Dispatchers.IO) {
                conversationsJavaHelper.inviteOperators(conversationId, users)
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ fragment.dismiss() }, { error ->
                        error.printStackTrace()
                        menuItem.actionView!!.findViewById<View>(R.id.progress).visibility = View.GONE
                        v.visibility = View.VISIBLE
                    })
        }
    }
}
