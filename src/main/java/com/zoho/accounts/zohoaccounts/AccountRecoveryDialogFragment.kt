/*
 * Shows an account recovery push prompt with three numbers taken from an IAMNotification and sends
 * the one the user taps to IAMOAuth2SDKImpl.verifyPushOtp, together with the notification's
 * session token, push type and zuid. Every outcome goes to OnVerifyPushListener: success, failure,
 * a deny tap or a discard event. After verification, a deny tap or a discard event, the dialog is
 * dismissed and the host activity is finished. getInstance must set the notification and listener
 * before the dialog is shown. Across recreation, only the notification is carried, as Gson JSON in
 * the saved state.
 */
package com.zoho.accounts.zohoaccounts

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.zoho.accounts.zohoaccounts.listener.AccountRecoveryCallback

/**
 * The AccountRecoveryDialogFragment class is a DialogFragment specifically designed for
 * account recovery push verification. Display a dialog window to the user and enable
 * interaction with push notifications.
 */
class AccountRecoveryDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Set by getInstance or restored in onViewCreated; its randomNumbers, sessionToken,
     * pushMessage, pushType and zuid feed the whole dialog.
     */
    var iamNotification: IAMNotification? = null
    /**
     * Copied from the notification in onViewCreated; verifyPush treats null or empty as an error
     * and sends no request.
     */
    var sessionToken: String? = null

    lateinit var pushNumber1: MaterialButton
    lateinit var pushNumber2: MaterialButton
    lateinit var pushNumber3: MaterialButton
    lateinit var progressBar: ProgressBar
    /**
     * Only getInstance sets this; it is not written to the saved state.
     */
    var onVerifyPushListener: OnVerifyPushListener? = null
   /**
     * Initiates verification for the selected push number.
     *
     * @param number The number shown on the selected push button.
   */
    private fun verifyPush(number: Int) {
        // Without a network, NETWORK_ERROR is reported before any request and the activity is
        // finished.
        if (!Util.isNetworkConnected(context)) {
            val errorCode = IAMErrorCodes.NETWORK_ERROR
            activity?.finish()
            onVerifyPushListener?.onVerifyFailed(errorCode)
            return
        }

        // A missing token reports iam_network_response_error, with its description set to the
        // recovery error string.
        if (sessionToken.isNullOrEmpty()) {
            activity?.finish() //no need to check it if(activity != null)
            val errorCode = IAMErrorCodes.iam_network_response_error
            errorCode.description = getString(R.string.common_sso_account_recovery_error)
            onVerifyPushListener?.onVerifyFailed(errorCode)
        } else {
            // Stays visible until one of the callbacks below hides it.
            progressBar.visibility = View.VISIBLE
            IAMOAuth2SDKImpl.getInstance(requireContext()).verifyPushOtp(
                requireContext(),
                number,
                sessionToken!!,
                iamNotification?.pushType!!,
                iamNotification?.zuid,
                object : AccountRecoveryCallback {
                    // Both callbacks do the same steps: hide progress, dismiss, notify the
                    // listener, then finish the activity.
                    override fun onFailure(errorCodes: IAMErrorCodes) {
                        progressBar.visibility = View.GONE
                        dismiss()
                        onVerifyPushListener?.onVerifyFailed(errorCodes)
                        activity?.finish()
                    }

                    override fun onSuccess(message: String) {
                        progressBar.visibility = View.GONE
                        dismiss()
                        onVerifyPushListener?.onVerifySuccess()
                        activity?.finish()
                    }
                }
            )
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The label text is parsed as the number, so "34" on the second button sends 34.
            R.id.push_number1 -> verifyPush(pushNumber1.text.toString().toInt())
            R.id.push_number2 -> verifyPush(pushNumber2.text.toString().toInt())
            R.id.push_number3 -> verifyPush(pushNumber3.text.toString().toInt())
            // Deny closes everything without contacting the server.
            R.id.deny -> {
                dismiss()
                onVerifyPushListener?.onDismiss()
                activity?.finish()

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //to prevent dismiss on back press
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.account_recovery_dialog_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // to make the dialog background transparent
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The key "Notification" must match the one read back in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val gson = com.google.gson.Gson()
        outState.putString("Notification", gson.toJson(iamNotification))
    }

    override fun onStart() {
        super.onStart()
        //to prevent dismissing the dialog when user touches outside the dialog
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pushNumber1 = view.findViewById(R.id.push_number1)
        pushNumber2 = view.findViewById(R.id.push_number2)
        pushNumber3 = view.findViewById(R.id.push_number3)
        progressBar = view.findViewById(R.id.push_progress_bar)
        val deny = view.findViewById<AppCompatButton>(R.id.deny)

        // On recreation, the notification is rebuilt from the saved JSON before the fields below
        // are read.
        if(savedInstanceState != null) {
            val json = savedInstanceState.getString("Notification")
            if (json != null) {
                iamNotification =
                    com.google.gson.Gson().fromJson(json, IAMNotification::class.java)
            }
        }

        // Number buttons are wired only when numbers exist. For example, "12, 34,56" splits into
        // three parts and is trimmed to "12", "34" and "56". Any count other than three leaves the
        // layout's labels unchanged.
        if (!iamNotification?.randomNumbers.isNullOrEmpty()) {

            val splitNumbers = iamNotification?.randomNumbers?.split(",")

            sessionToken = iamNotification?.sessionToken

            if (!splitNumbers.isNullOrEmpty() && splitNumbers.size == 3) {
                pushNumber1.text = splitNumbers[0].trim()
                pushNumber2.text = splitNumbers[1].trim()
                pushNumber3.text = splitNumbers[2].trim()
            }

            val account_TV = view.findViewById<AppCompatTextView>(R.id.account_recovery_verify_email)
            account_TV.text = iamNotification?.pushMessage
            pushNumber1.setOnClickListener(this)
            pushNumber2.setOnClickListener(this)
            pushNumber3.setOnClickListener(this)

        }else{
            // A notification with no numbers closes the dialog at once, as a deny tap would.
            dismiss()
            onVerifyPushListener?.onDismiss()
            activity?.finish()
        }
        deny.setOnClickListener(this)

        // Observe discard event
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            AccountRecoveryNotificationDiscardEvent.dismissEvent.collect {
                dismiss()
                onVerifyPushListener?.onDismiss()
                activity?.finish()
            }
        }
    }

    companion object {
        /**
         * To create a new instance of [AccountRecoveryDialogFragment].
         *
         * @param iamNotification The IAM notification data.
         * @param onVerifyPushListener The listener to handle verification results.
         * @return A new instance of [AccountRecoveryDialogFragment].
         */
        fun getInstance(
            iamNotification: IAMNotification,
            onVerifyPushListener: OnVerifyPushListener
        ): AccountRecoveryDialogFragment {
            // The values are set as fields, not as fragment arguments.
            val fragment =
                AccountRecoveryDialogFragment()
            fragment.iamNotification = iamNotification
            fragment.onVerifyPushListener = onVerifyPushListener
            return fragment
        }
    }
}
