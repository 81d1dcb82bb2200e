/*
 * Gates entry to the passlock screen behind the stored PIN or password. onCreateView picks the
 * mode from the passlock preference "auth_type": 1, or no value, means a PIN field, and any other
 * value means a password field. It then shows only that field and raises the keyboard.
 * onEditorAction runs on each submit. It counts the attempt and compares the input with
 * AppLockUtil's stored value. A match navigates to the passlock fragment, and a miss gives
 * feedback that grows with the attempt count, ending in a forced logout prompt. The count survives
 * configuration changes through the saved instance state.
 */
package com.zoho.salesiq.passlock.ui

import android.app.AlertDialog
import android.content.Context.INPUT_METHOD_SERVICE
import android.content.Context.VIBRATOR_SERVICE
import android.content.DialogInterface
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavOptions
import androidx.navigation.Navigation

import com.zoho.salesiq.BaseFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication

import unnamed.AppUtils
import unnamed.SessionManager
import unnamed.UiUtilHelpers
import unnamed.setTextFromResource

open class AskPinFragment :  BaseFragment(),TextView.OnEditorActionListener{
    private lateinit var inputViewPass: EditText
    private lateinit var inputViewPIN: EditText
    /**
     * Counts every submit, matched or not. It is restored in onCreateView, saved in
     * onSaveInstanceState and never reset here.
     */
    private var attemptsCount = 0
    private lateinit var titleTextView: TextView
    private lateinit var infoTextView: TextView
    private lateinit var vibrator: Vibrator
    /**
     * Focuses the field at once but asks for the soft keyboard only after 500 ms. If the fragment
     * has lost its activity by then, the keyboard request is skipped.
     */
    private fun showKeyBoard(editText: EditText){
        editText.requestFocus()
        editText.postDelayed(object : Runnable{
            override fun run() {
                val inputMethodManager = activity?.getSystemService(INPUT_METHOD_SERVICE)
                        as InputMethodManager?
                inputMethodManager?.showSoftInput(editText,
                    InputMethodManager.SHOW_IMPLICIT)
            }
        }, 500)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_ask_pin, container, false)
        // Restores the count so rotating the screen cannot reset the failure stages. The current
        // value is the default when no count was saved.
        savedInstanceState?.let { attemptsCount = it.getInt("attempts_count", attemptsCount) }
        vibrator = requireActivity().getSystemService(VIBRATOR_SERVICE) as Vibrator
        inputViewPIN = view.findViewById(R.id.setpinedit)
        inputViewPass = view.findViewById(R.id.setpassedit)
        titleTextView =
            view.findViewById(R.id.choosepin)

        infoTextView =
            view.findViewById(R.id.incorrectpin)

        // Default 1 means a missing "auth_type" gives PIN mode.
        if (SalesIQApplication.getPasslockPreferences().getInt("auth_type", 1) == 1) {

            setTextFromResource(titleTextView, R.string.passlock_title)

            inputViewPIN.visibility = View.VISIBLE

            inputViewPass.visibility = View.GONE

            showKeyBoard(inputViewPIN)

            inputViewPIN.setOnEditorActionListener(this)

            // A second keyboard request is posted right after layout, in addition to the delayed
            // one. The !! throws if the input service is unavailable.
            inputViewPIN.post {
                val inputMethodManager = requireActivity().getSystemService(INPUT_METHOD_SERVICE)
                        as InputMethodManager?
                inputMethodManager!!.showSoftInput(inputViewPIN,
                    InputMethodManager.SHOW_IMPLICIT)
            }

        } else {

            setTextFromResource(titleTextView, R.string.password_title)

            inputViewPIN.visibility = View.GONE

            inputViewPass.visibility = View.VISIBLE

            showKeyBoard(inputViewPass)

            inputViewPass.setOnEditorActionListener(this)

            inputViewPass.post {
                val inputMethodManager = requireActivity().getSystemService(INPUT_METHOD_SERVICE)
                        as InputMethodManager?
                inputMethodManager!!.showSoftInput(inputViewPass,
                    InputMethodManager.SHOW_IMPLICIT)
            }

        }

        // Both watchers are attached whatever the mode. Typing any character hides the error text
        // and restores the mode's title.
        inputViewPIN.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.isNotEmpty()) {
                            infoTextView.visibility = View.INVISIBLE
                            setTextFromResource(titleTextView, R.string.passlock_title)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                }
        )
        // Password-mode counterpart of the PIN watcher. It restores password_title instead of
        // passlock_title.
        inputViewPass.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.isNotEmpty()) {
                            infoTextView.visibility = View.INVISIBLE
                            setTextFromResource(titleTextView, R.string.password_title)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                }
        )

        return view

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreateView, under the same "attempts_count" key.
        outState.putInt("attempts_count", attemptsCount)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard tied to this fragment's view as the view is torn down.
        AppUtils.hideKeyboard(requireView())
    }

    /**
     * Handles an Enter key-down or the IME Done action. Any other action does nothing, but true is
     * still returned for it.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if ((event != null && event.action == KeyEvent.ACTION_DOWN && (event.keyCode == KeyEvent.KEYCODE_ENTER))
            || (actionId == EditorInfo.IME_ACTION_DONE)
        ) {
            // Incremented before checking, so the first submit counts as 1.
            attemptsCount++
            val inputText: String = v.text.toString()
            if (SalesIQApplication.getPasslockPreferences().getInt("auth_type",1) == 1) {

                // A PIN must be exactly 4 characters and equal the stored PIN. If getPin returns
                // null, the comparison fails and the submit counts as a miss.
                if (inputText.length == 4 && inputText == (AppLockUtil.getPin())) {
                    val navController = Navigation.findNavController(v)
                    // Popping up to askPinFragment inclusively removes this screen from the back
                    // stack, so Back from the passlock fragment does not return here.
                    val directions = AskPinFragmentDirections.actionAskPinFragmentToPasslockFragment()
                    // pop up to askPinFragment, inclusive
                    navController
                        .navigate(
                            directions.actionId,
                            directions.arguments,
                            NavOptions.Builder().setPopUpTo(R.id.askPinFragment, true).build())

                }
                else {

                    // Example sequence of misses: the 3rd shows the incorrect message and
                    // vibrates. The 4th and 5th only vibrate and clear. The 6th shows the logout
                    // dialog. The 7th and later fall back to vibrate and clear.
                    if (attemptsCount == 3) {
                        infoTextView.visibility = View.VISIBLE
                        setTextFromResource(infoTextView, R.string.incorrect_pin_title)
                        // Vibrates for 150 ms.
                        vibrator.vibrate(150)
                        // Shows choose_pin_title until the next keystroke, when the watcher puts
                        // passlock_title back.
                        titleTextView.text = SalesIQApplication.getAppContext()
                            .getString(R.string.choose_pin_title)
                        v.text = ""

                    } else if (attemptsCount == 6) {

                        // The dialog cannot be dismissed by Back or an outside tap, so OK and
                        // logout is the only way out. The field is not cleared here.
                        AlertDialog.Builder(requireContext())
                            .setMessage(UiUtilHelpers.getResourceString(R.string.wrong_pin_logout)).setCancelable(false)
                            .setPositiveButton(
                                UiUtilHelpers.getResourceString(R.string.res_0x7f0e00f7_ui_common_ok_title),
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, id: Int) {
                                        SessionManager.logoutIamUser()
                                    }
                                })
                            .create().show()
                    } else {
                        // Plain miss: vibrate, reset the title and clear the entry.
                        vibrator.vibrate(150)
                        titleTextView.text = SalesIQApplication.getAppContext()
                            .getString(R.string.choose_pin_title)
                        v.text = ""
                    }

                }

            } else {

                // A password needs at least 4 characters and must equal the stored password. A
                // null stored value never matches.
                if (inputText.length >= 4 && inputText == (AppLockUtil.getPassword())) {
                    val navController = Navigation.findNavController(v)
                    val directions = AskPinFragmentDirections.actionAskPinFragmentToPasslockFragment()
                    // pop up to askPinFragment, inclusive
                    navController
                        .navigate(
                            directions.actionId,
                            directions.arguments,
                            NavOptions.Builder().setPopUpTo(R.id.askPinFragment, true).build())
                } else {

                    // Same stages as the PIN branch. The title here becomes enter_password_title.
                    if (attemptsCount == 3) {
                        infoTextView.visibility = View.VISIBLE
                        setTextFromResource(infoTextView, R.string.incorrect_pin_title)
                        vibrator.vibrate(150)
                        titleTextView.text = SalesIQApplication.getAppContext()
                            .getString(R.string.enter_password_title)
                        v.text = ""

                    } else if (attemptsCount == 6) {

                        // Same non-dismissable logout prompt as PIN mode. OK calls
                        // SessionManager.logoutIamUser.
                        AlertDialog.Builder(requireContext())
                            .setMessage(UiUtilHelpers.getResourceString(R.string.wrong_pin_logout)).setCancelable(false)
                            .setPositiveButton(
                                UiUtilHelpers.getResourceString(R.string.res_0x7f0e00f7_ui_common_ok_title),
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, id: Int) {
                                        SessionManager.logoutIamUser()
                                    }
                                })
                            .create().show()
                    } else {
                        vibrator.vibrate(150)
                        titleTextView.text = SalesIQApplication.getAppContext()
                            .getString(R.string.enter_password_title)
                        v.text = ""
                    }

                }

            }
        }

        // Returning true consumes every editor action, so the field never gets the default Done
        // handling.
        return true

    }

}
