/*
 * Handles selections in the account spinner. Choosing the first entry can show an
 * anonymous-submission alert. Choosing the last entry can open the system account chooser. Any
 * other choice is stored as the view model's selected account position.
 */
package com.zoho.apptics.feedback.ui

import android.accounts.AccountManager
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.R

class AccountsItemSelectedListener(private val activity: IZAFeedbackActivity) :
    AdapterView.OnItemSelectedListener {
    /**
     * This is false until the first onItemSelected call finishes, so that first call never shows
     * the alert. Only later selections of position 0 can show it.
     */
    var checkIsAnonymous = false
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == 0 && checkIsAnonymous && AppticsFeedback.isAnonymousAlertEnabled && activity.viewModel.accountsList.contains(
                activity.getString(R.string.apptics_feedback_label_title_anonymous)
            )
        )
            activity.showAnonymousAlert()
        checkIsAnonymous = true

        // When the chooser is enabled, the last position starts a Google-account chooser with
        // request code 502 and leaves currentSelectedAccountPosition unchanged.
        if (position == activity.viewModel.accountsList.size - 1 && AppticsFeedback.isChooseAccountEnabled) {
            val intent: Intent = AccountManager.newChooseAccountIntent(
                null, null,
                arrayOf("com.google"), null, null, null, null
            )
            activity.startActivityForResult(intent, 502)
        } else activity.viewModel.currentSelectedAccountPosition = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
