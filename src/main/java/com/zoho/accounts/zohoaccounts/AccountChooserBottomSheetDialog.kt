/*
 * Builds a bottom sheet with one row per stored user and a final row for adding an account.
 * Tapping a user's row starts a fresh sign-in for that user through the SDK, and the last row
 * opens the account chooser. Either row then closes the sheet. The callback lives only in the
 * field that newInstance sets, so when it is null a tap just closes the sheet.
 */
package com.zoho.accounts.zohoaccounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the accounts stored by the library: picking one signs it in again (reAuthenticate), the last
 * row signs in another account (presentAccountChooser). The result goes to the given callback.
 */
class AccountChooserBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Null when the sheet was made without newInstance or with a null callback; each row then only
     * dismisses.
     */
    private var tokenCallback: IAMTokenCallback? = null

    companion object {
        fun newInstance(activity: FragmentActivity, callback: IAMTokenCallback?): AccountChooserBottomSheetDialog {
            val dialog = AccountChooserBottomSheetDialog()
            dialog.tokenCallback = callback
            return dialog
        }
    }

    /**
     * Rows are built in code with no layout: stored users in the order getAllUsers returns them,
     * then the add-account row.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sdk = IAMOAuth2SDKImpl.getInstance(requireContext())
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        for (user in DBHelper.getInstance(requireContext()).getAllUsers()) {
            val userData = UserData(user)
            // A user with no email is listed by zuid.
            list.addView(row(userData.email ?: userData.zuid) {
                // params is null, so reAuthenticate sends just the email as login_hint and
                // prompt=login.
                tokenCallback?.let { sdk.reAuthenticate(userData, null, it) }
            })
        }
        list.addView(row(getString(R.string.sso_account_chooser_add_account)) {
            tokenCallback?.let { sdk.presentAccountChooser(requireActivity(), it) }
        })
        return list
    }

    private fun row(text: String, onPick: () -> Unit): TextView {
        val row = TextView(requireContext())
        row.text = text
        // 16 dp in pixels; on a display of density 2.0 this gives 32 px.
        val pad = (16 * resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad, pad, pad)
        row.setOnClickListener {
            // The pick runs before dismiss, while the sheet is still attached, so requireActivity
            // inside it can reach the activity.
            onPick()
            dismiss()
        }
        return row
    }
}
