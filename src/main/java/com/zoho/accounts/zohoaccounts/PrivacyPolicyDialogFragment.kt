/*
 * Shows a privacy-policy consent dialog that, once the user ticks the checkbox and presses accept,
 * stores acceptance in preferences and continues to the flow chosen by callingMethod. The
 * companion factories put the callbacks, callingMethod and wechatAppId straight into instance
 * fields, not into the arguments bundle. The accept handler reads callingMethod to pick a login,
 * account-chooser, privacy-screen or sign-up path. Reject reports cancellation through whichever
 * callbacks are present. Every path ends by dismissing, which in turn reports onDismissed.
 */
package com.zoho.accounts.zohoaccounts

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.util.HashMap

class PrivacyPolicyDialogFragment: DialogFragment() {
    private lateinit var agreeTerms: TextView
    /**
     * Reject calls it with IAMErrorCodes.user_cancelled. Every accept path except "privacy_screen"
     * dereferences it with !!, so those paths need a non-null callback.
     */
    private var tokenCallback : IAMTokenCallback?=null
    /**
     * Only the single-argument getInstance sets this. It is the only receiver of onAccepted,
     * onRejected and onDismissed.
     */
    private var privacyPolicyScreenCallback : PrivacyPolicyScreenCallback?=null
    /**
     * Selects the accept route. An unknown value, or null, falls through to the sign-up screen.
     */
    private var callingMethod : String?=null
    private var params: Map<String, String>? = null
    private lateinit var checkBox: CheckBox
    private var cnURL: String? = null
    private var customSignUpURL: String? = null
    private var wechatAppId :String?=null


    companion object {
        /**
         * Keeps params in a field on the instance rather than in the empty arguments bundle.
         */
        fun getInstance(callback: IAMTokenCallback?, params: Map<String, String>?,
                        callingMethod : String): PrivacyPolicyDialogFragment {
            val bundle = Bundle()
            val privacyPolicyDialogFragment = PrivacyPolicyDialogFragment()
            privacyPolicyDialogFragment.tokenCallback=callback
            privacyPolicyDialogFragment.arguments = bundle
            privacyPolicyDialogFragment.callingMethod=callingMethod
            privacyPolicyDialogFragment.params = params
            return privacyPolicyDialogFragment
        }

        /**
         * Unlike getInstance, this overload serializes params into the arguments bundle under
         * "params" and leaves the params field null.
         */
        fun newInstance(callback: IAMTokenCallback?, params: HashMap<String, String>?,
                        callingMethod : String):PrivacyPolicyDialogFragment{
            val bundle = Bundle()
            bundle.putSerializable("params",params)
            val privacyPolicyDialogFragment = PrivacyPolicyDialogFragment()
            privacyPolicyDialogFragment.tokenCallback = callback
            privacyPolicyDialogFragment.arguments = bundle
            privacyPolicyDialogFragment.callingMethod=callingMethod
            return privacyPolicyDialogFragment
        }

        fun getInstance(callback: IAMTokenCallback?, callingMethod: String): PrivacyPolicyDialogFragment {
            val bundle = Bundle()
            val privacyPolicyDialogFragment = PrivacyPolicyDialogFragment()
            privacyPolicyDialogFragment.tokenCallback=callback
            privacyPolicyDialogFragment.arguments = bundle
            privacyPolicyDialogFragment.callingMethod=callingMethod
            return privacyPolicyDialogFragment
        }

        /**
         * The same as the two-argument overload, plus the app id that the "wechat_login_screen"
         * route passes to presentWeChatLogin.
         */
        fun getInstance(callback: IAMTokenCallback?, callingMethod: String,wechatAppId :String?): PrivacyPolicyDialogFragment {
            val bundle = Bundle()
            val privacyPolicyDialogFragment = PrivacyPolicyDialogFragment()
            privacyPolicyDialogFragment.tokenCallback=callback
            privacyPolicyDialogFragment.arguments = bundle
            privacyPolicyDialogFragment.callingMethod=callingMethod
            privacyPolicyDialogFragment.wechatAppId=wechatAppId
            return privacyPolicyDialogFragment
        }

        /**
         * Leaves tokenCallback null and sets no arguments bundle. Accept then goes through the
         * "privacy_screen" branch, and reject's tokenCallback call does nothing.
         */
        fun getInstance(_privacyPolicyScreenCallback: PrivacyPolicyScreenCallback): PrivacyPolicyDialogFragment {
            val privacyPolicyScreenDialogFragment = PrivacyPolicyDialogFragment()
            privacyPolicyScreenDialogFragment.privacyPolicyScreenCallback=_privacyPolicyScreenCallback
            privacyPolicyScreenDialogFragment.callingMethod="privacy_screen"
            return privacyPolicyScreenDialogFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.privacy_policy_bottom_sheet_dialog, container, false)
    }

    /**
     * This runs on every dismissal, including the ones triggered by accept, reject and onPause.
     * The screen callback therefore hears onDismissed after onAccepted or onRejected as well.
     */
    override fun onDismiss(dialog: DialogInterface) {
        privacyPolicyScreenCallback?.onDismissed()
        super.onDismiss(dialog)
    }

    /**
     * Any pause, such as the app moving to the background, closes the dialog. The user must reopen
     * the flow to answer.
     */
    override fun onPause() {
        super.onPause()
        super.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // A transparent window background lets only the inflated layout's own background show
        // around the content.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val accept = view.findViewById<Button>(R.id.accept)
        val reject = view.findViewById<Button>(R.id.reject)
        checkBox = view.findViewById(R.id.checkbox)
        agreeTerms = view.findViewById(R.id.acknowledgment_note)
        // The checkbox gates acceptance. Ticking it enables accept and applies the checked text
        // colour and tint, and unticking disables it and restores the disabled colours.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isChecked) {
                accept.isEnabled = true
                accept.setTextColor(
                    view.context.getColor(R.color.sso_privacy_accept_checked_state)
                )
                accept.background.setTint(
                    view.context.getColor(R.color.sso_privacy_policy_accept_background)
                )
            } else {
                accept.isEnabled = false
                accept.setTextColor(view.context.getColor(R.color.sso_privacy_accept_unchecked_state))
                accept.background.setTint(view.context.getColor(R.color.sso_btn_disable_color))
            }
        }

        accept.setOnClickListener {
            // The "privacy_policy" flag is written before routing, so it stays true even if the
            // next screen fails to open.
            PreferenceHelper.setBooleanIntoStoredPref(requireContext(), "privacy_policy", true)
            if (callingMethod != null) {
                // For example, "account_chooser" shows an AccountChooserBottomSheetDialog on the
                // activity's fragment manager under an empty tag, then closes this dialog.
                when (callingMethod) {
                    "login_screen" -> {
                        IAMOAuth2SDK.getInstance(requireContext()).presentLoginScreen(requireActivity(), tokenCallback!!)
                        super.dismiss()
                    }
                    "wechat_login_screen" -> {
                        IAMOAuth2SDK.getInstance(requireContext()).presentWeChatLogin(
                            requireActivity(), wechatAppId, tokenCallback!!
                        )
                        super.dismiss()
                    }
                    "account_chooser" -> {
                        val accountChooserBottomSheetDialog = AccountChooserBottomSheetDialog.newInstance(
                            requireActivity(), tokenCallback)
                        accountChooserBottomSheetDialog.show(requireActivity().supportFragmentManager, "")
                        super.dismiss()
                    }
                    "privacy_screen" -> {
                        privacyPolicyScreenCallback!!.onAccepted()
                        super.dismiss()
                    }
                    else -> {
                        IAMOAuth2SDKImpl.getInstance(requireContext())
                            .internalPresentSignUpScreen(tokenCallback!!)
                        super.dismiss()
                    }
                }
            } else {
                // With no callingMethod, the default is the same sign-up screen as the else
                // branch.
                IAMOAuth2SDKImpl.getInstance(requireContext()).internalPresentSignUpScreen(tokenCallback!!)
                super.dismiss()
            }
        }

        // Reject does not touch the "privacy_policy" preference, so consent remains unrecorded.
        reject.setOnClickListener {
            if(privacyPolicyScreenCallback!=null){
                privacyPolicyScreenCallback!!.onRejected()

            }
            tokenCallback?.onTokenFetchFailed(IAMErrorCodes.user_cancelled)
            dismiss()
        }
        agreeTerms.movementMethod = LinkMovementMethod.getInstance()
    }



}
