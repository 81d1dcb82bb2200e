/*
 * Asks the user to confirm closing an account. The Close button passes the UserData and the
 * optional token callback stored by getInstance to WebSessionHandler.closeAccount. Cancel
 * dismisses the dialog. userData is set only through getInstance, and the Close click
 * force-unwraps it, so an instance created any other way throws on that click.
 */
package com.zoho.accounts.zohoaccounts

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment

class CloseAccountDialogFragment : DialogFragment() {
    private var tokenCallback : IAMTokenCallback? = null
    private var userData : UserData? = null
    companion object {
        fun getInstance(userData: UserData,tokenCallback: IAMTokenCallback?): CloseAccountDialogFragment {
            val fragment = CloseAccountDialogFragment()
            fragment.tokenCallback= tokenCallback

            fragment.userData = userData
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.close_account_dialog_fragment, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Any pause dismisses the dialog, so it never stays up after the fragment leaves the
        // foreground.
        dismissFragment()
    }

    override fun onResume() {
        super.onResume()
        val window: Window? = dialog!!.window
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val removeCurrentAccount : Button?=  view.findViewById(R.id.close)
        val cancel : Button?=  view.findViewById(R.id.cancel)
        removeCurrentAccount!!.setOnClickListener {
            // Tapping Close does not dismiss. The dialog closes only on Cancel or when it pauses.
            WebSessionHandler.getInstance().closeAccount(requireContext(),userData!!,tokenCallback)
        }
        cancel!!.setOnClickListener {
            dismissFragment()
        }
    }

    private fun dismissFragment(){
        this.dismiss()
    }
}
