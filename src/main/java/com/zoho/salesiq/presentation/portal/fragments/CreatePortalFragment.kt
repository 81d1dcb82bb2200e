/*
 * Drives a form screen where a signed-in user names a new portal, enters a phone number and picks
 * a time zone before creating it. Text watchers and the view model's LiveData feed validateForm,
 * which enables the continue button only when all three fields pass. The continue click hands the
 * company name and phone number to CreatePortalViewModel.createPortal, and the response observer
 * shows errors or starts a portal fetch. Network capability changes fill the time zone from the
 * device calendar while the field is empty, and a local broadcast receiver reacts to status and
 * widget code extras. Registration of both waits in onResume until the accounts SDK reports it is
 * initialised, and onPause undoes it.
 */
package com.zoho.salesiq.presentation.portal.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.textfield.TextInputLayout
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.messaging.platform.forms.data.model.TimeZone
import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver
import com.zoho.salesiq.customview.SalesIQCodeShareDialog
import com.zoho.salesiq.databinding.FragmentCreatePortalBinding
import com.zoho.salesiq.presentation.portal.viewmodels.CreatePortalViewModel

import java.util.Calendar

import unnamed.ActionRunnable2
import androidx.appcompat.app.AlertDialog
import unnamed.ArticlesAndFaqsCache
import unnamed.AppUtils
import unnamed.AuthCallback
import com.zoho.salesiq.util.FontsUtil
import com.zoho.salesiq.util.SalesIQCache
import unnamed.MdmPortalManager
import unnamed.SalesIQHelper
import unnamed.SessionManager
import unnamed.ThemeManager
import unnamed.TimeZonePickerDialog
import unnamed.TimeZoneSelectListener
import androidx.core.view.ViewCompat
import androidx.navigation.Navigation
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.util.AppearancesUtil

/**
 * State shared across callbacks lives here: the binding, the view model, the connectivity manager
 * used for the network callback, the time zone picker and the prebuilt sign-out progress dialog.
 */
class CreatePortalFragment :
    Hilt_CreatePortalFragment() {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory

    /**
     * Non-null only between onCreateView and onDestroyView; network, broadcast and LiveData
     * callbacks can fire outside that window, so they read it with ?. and do nothing once the view
     * is gone.
     */
    private var binding: FragmentCreatePortalBinding? = null

    /**
     * Assigned in onViewCreated before observeViewModel and the listeners run; the network
     * callback reads it, and that callback is registered only from onResume, which comes after
     * onViewCreated.
     */
    lateinit var createPortalViewModel: CreatePortalViewModel

    /**
     * Obtained in onViewCreated; while it is null the ?. calls that register or unregister the
     * network callback do nothing.
     */
    private var connectivityManager: ConnectivityManager? = null

    /**
     * Lazy, so the same receiver instance is handed to LocalBroadcastManager in doOnResume and onPause.
     */
    private val salesIQReceiver: BroadcastReceiver by lazy {
        createSalesIQReceiver()
    }

    /**
     * Built once with the default time zone in force when the fragment is constructed; only its
     * zone ID and raw offset are read, by the network callback.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * Created near the end of onViewCreated; the click and focus listeners on the time zone field
     * read it, and they can only fire after onViewCreated has returned.
     */
    private lateinit var timeZoneBottomSheet: TimeZonePickerDialog
    private lateinit var onSelectCallback: TimeZoneSelectListener

    /**
     * Non-cancellable progress dialog with the signing-out text, built in onViewCreated and shown
     * by showSignOutDialog while push unregistration runs.
     */
    var signOutAlertDialog: AlertDialog? = null
    var alertdialogBuilder: AlertDialog.Builder? = null

    var dialogView: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so returning to this screen from the back stack reports it
        // again.
        SalesIQHelper.trackScreen("CREATE_PORTAL")
        binding = FragmentCreatePortalBinding.inflate(inflater, container, false)

        // binding was assigned on the line above, so the !! cannot throw here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected while the fragment instance stays in
        // the back stack; later callbacks then see null.
        binding = null
    }


    override fun onPause() {
        super.onPause()
        if (SalesIQCache.getInstance().isIAMOAuthSdkInitialized.value == true) {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }

        // Unregistered whether or not doOnResume registered it; LocalBroadcastManager returns
        // without effect for a receiver it does not hold.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(salesIQReceiver)

    }

    override fun onResume() {
        super.onResume()
        // While the accounts SDK is not initialised (null also counts as not), doOnResume waits for the
        // first true value. onPause only unregisters the network callback under the same
        // condition.
        if (SalesIQCache.getInstance().isIAMOAuthSdkInitialized.value == true) {
            doOnResume()
        } else {
            SalesIQCache.getInstance().isIAMOAuthSdkInitialized.observe(
                viewLifecycleOwner,
                Observer { value ->
                    if (value) {
                        doOnResume()
                        // Removing the observers after the first true value stops later emissions
                        // from running doOnResume again during this resume.
                        SalesIQCache.getInstance().isIAMOAuthSdkInitialized.removeObservers(viewLifecycleOwner)
                    }
                })
        }

    }

    private fun doOnResume(){
        // Runs before the signed-in check, so the network callback is registered even when the
        // screen then navigates up.
        registerNetworkCallback()
        val mainActivity = this@CreatePortalFragment.mainActivity
        // A null mainActivity skips both branches: no navigation and no receiver registration.
        if (mainActivity != null) {
            val iamoAuthSDKInstance = SalesIQApplication.getAppContext().iamoAuthSDKInstance
            // When signed in while the cache is loading, the screen is left (navigate up from the
            // scroll view). Otherwise the receiver is registered with LocalBroadcastManager with an
            // "SSO_RECEIVER" filter.
            if(iamoAuthSDKInstance!=null && iamoAuthSDKInstance.isUserSignedIn
                && ArticlesAndFaqsCache.getInstance().isLoading){
                binding?.scrollView?.let { Navigation.findNavController(it).navigateUp() }
            }else{

                LocalBroadcastManager.getInstance(requireContext())
                    .registerReceiver(salesIQReceiver, IntentFilter("SSO_RECEIVER"))
            }
        }
    }

    /**
     * Builds the receiver for SSO_RECEIVER broadcasts. A status extra of 1 puts the button into
     * its loading state, starts SessionManager.fetchEmbeds and returns, so a widgetcode extra in
     * the same intent is ignored. Otherwise a widgetcode extra opens the code share dialog and
     * restores the button label. Intents with no extras, or with neither key, change nothing.
     */
    private fun createSalesIQReceiver(): BroadcastReceiver {
        return object : InstrumentedBroadcastReceiver() {
            override fun onEvent(context: Context, intent: Intent) {
                if (intent.extras != null) {
                    if (intent.extras!!.containsKey("status")) {
                        val status = intent.extras!!.getInt("status")
                        // Any other status value falls through to the widgetcode check.
                        if (status == 1) {
                            binding?.buttonContinue?.setText(null)
                            binding?.progressButtonLoader?.setVisibility(View.VISIBLE)
                            SessionManager.fetchEmbeds()
                            return
                        }
                    }
                    if (intent.extras!!.containsKey("widgetcode")) {
                        val widgetCode = intent.extras!!.getString("widgetcode")
                        val dialog = SalesIQCodeShareDialog(
                            requireContext(),
                            android.R.style.Theme_Black_NoTitleBar
                        )
                        // Skipping closes the dialog and recreates the host activity instead of
                        // navigating from this fragment.
                        dialog.setSkipButtonOnClickListener {
                            dialog.cancel()

                            val mainActivity = this@CreatePortalFragment.mainActivity

                            if (mainActivity != null) {
                                mainActivity.recreate()
                            }
                        }
                        // A missing widgetcode string is shown as an empty code rather than
                        // failing.
                        dialog.showDialog(widgetCode ?: "")

                        // The button is reset right after the dialog opens, not when it closes.
                        binding?.buttonContinue?.setText(getString(R.string.chatsdk_start_chat))
                        binding?.progressButtonLoader?.setVisibility(View.GONE)
                    }

                }

            }
        }

    }

    /**
     * Kept as a single instance so the same object reaches both registerNetworkCallback and
     * unregisterNetworkCallback.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                // Acts only while the time zone field is empty; once a label is set, further
                // capability changes are ignored. The system delivers these callbacks off the main
                // thread, so view changes are posted to the loader view.
                if (!validateTimeZone()) {
                    binding?.progressButtonLoader?.post(Runnable {
                        // Checked again on the main thread because the field may have been filled
                        // between the post and its run.
                        if (!validateTimeZone()) {
                            binding?.buttonContinue?.setText(null)
                            binding?.progressButtonLoader?.setVisibility(View.VISIBLE)
                        }
                    })
                    val calendar = calendar
                    val timeZone = calendar.timeZone
                    // Passes the device zone's ID and its raw offset in milliseconds without
                    // daylight saving; for example, a zone at UTC+5:30 gives 5.5 × 3600000 =
                    // 19800000. The result comes back through the timeZone observer.
                    createPortalViewModel.getTimeZone(timeZone.getID(), timeZone.rawOffset)
                }
            }

            override fun onLost(network: Network) {
                // Shows the generic error toast each time a network is lost; a zone request is
                // made again only on a later capability change while the field is still empty.
                AppUtils.showToastOnMainThread(
                    Toast.LENGTH_SHORT,
                    getString(R.string.chatsdk_pulltorefresh_error)
                )
            }
        }

    private fun registerNetworkCallback() {
        // The request is built with no capabilities added, so the builder's defaults decide which
        // networks report to the callback.
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            networkCallback
        )
    }

    /**
     * Locks or unlocks the three fields together: off while a creation request or portal fetch
     * runs, back on when a response arrives.
     */
    private fun setInputsEnabled(bool: Boolean) {
        binding?.let {
            it.editTextCompanyName.setEnabled(bool)
            it.editTextPhoneNumber.setEnabled(bool)
            it.editTextTimeZone.setEnabled(bool)
        }
    }
    private fun setStrokeColorForInputs(colorCode:Int){
        binding?.let{
            try {
                // TextInputLayout keeps its default box stroke colour in a private field, so it is
                // set through reflection on each of the three layouts. If the field is absent or
                // inaccessible, the exception is swallowed and the layouts keep their own colour.
                val textLayoutTimeZone =TextInputLayout::class.java.getDeclaredField("defaultStrokeColor")
                textLayoutTimeZone.setAccessible(true)
                textLayoutTimeZone.set(it.inputLayoutTimeZone, colorCode)
                textLayoutTimeZone.set(it.inputLayoutCompanyName, colorCode)
                textLayoutTimeZone.set(it.inputLayoutPhoneNumber, colorCode)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Asks for confirmation before signing out. Confirming without a network shows a toast. With a
     * network it shows signOutAlertDialog and calls SessionManager.unregisterPushWithCallback with
     * true, dismissing the progress dialog on success or failure. Cancel only closes the
     * confirmation.
     */
    private fun showSignOutDialog() {

        var alertdialog: AlertDialog.Builder? = AlertDialog.Builder(requireActivity())
        alertdialog!!.setMessage(FontsUtil.getDefaultTypefaceSpan(getString(R.string.chatsdk_logout_dialog_message)))
            .setNegativeButton(FontsUtil.getDefaultTypefaceSpan(getString(R.string.chatsdk_cancel)), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {

                    dialog!!.dismiss()
                }
            })
            .setPositiveButton(FontsUtil.getDefaultTypefaceSpan(R.string.chatsdk_ios_sign_out), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    dialog!!.dismiss()
                    if (AppUtils.isNetworkConnected()) {
                        signOutAlertDialog?.show()
                        SessionManager.unregisterPushWithCallback(object : AuthCallback {
                            override fun onSuccess() {
                                signOutAlertDialog?.dismiss()

                            }

                            override fun onFailure() {
                                signOutAlertDialog?.dismiss()
                            }
                        }, true)
                    }else{
                        AppUtils.showToastOnMainThread(Toast.LENGTH_SHORT,
                            SalesIQApplication.getAppContext().getString(R.string.chatsdk_no_network))
                    }
                }
            })

        var dialog: AlertDialog? = alertdialog.create()
        dialog?.show()
        // Button colours are applied after show() because AlertDialog creates its buttons only
        // when shown, and getButton returns null before that.
        dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.setTextColor(
                Color.parseColor(
                    AppearancesUtil.getThemeColor()
                )
            )
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(Color.parseColor(AppearancesUtil.getThemeColor()))
    }

    private fun showSoftInputKeyboard() {
        // Toggles the keyboard only when some view holds focus; it is called right after the
        // company field requests focus.
        if (requireActivity().getCurrentFocus() != null) {
            val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInputFromWindow(
                requireView().windowToken,
                InputMethodManager.SHOW_FORCED,
                0
            )
        }
    }

    /**
     * Passes when the company name has 4 to 30 characters inclusive, so "Acme" (4) passes and
     * "Abc" (3) fails. Error text is set only while the field has focus, so edits in other fields
     * do not mark it, and a pass clears any error. Null text counts as valid; a missing binding
     * counts as invalid.
     */
    private fun validateCompanyName(): Boolean {
        binding?.let { binding ->

            val companyNameLength = binding.editTextCompanyName.text?.length
            if (companyNameLength != null) {
                if (companyNameLength < 4 || companyNameLength > 30) {
                    if (binding.editTextCompanyName.hasFocus())
                        binding.inputLayoutCompanyName.error =
                            requireContext().resources.getString(R.string.chatsdk_invalid_portal_char_length)
                    return false
                }
            }
            binding.inputLayoutCompanyName.isErrorEnabled = false
            return true
        }
        return false
    }

    private fun validatePhoneNumber(): Boolean {
        binding?.let { binding ->

            if (binding.editTextPhoneNumber.getText() != null) {
                // Any length of 7 or more passes, so 6 characters fail and 7 pass; there is no
                // upper bound or character check here.
                val phoneNumberLength = binding.editTextPhoneNumber.getText()?.length ?: 0
                if (phoneNumberLength < 7) {
                    if (binding.editTextPhoneNumber.hasFocus())
                        binding.inputLayoutPhoneNumber.error =
                            requireContext().resources.getString(R.string.chatsdk_invalid_phone_number)
                    return false
                }
            }
            binding.inputLayoutPhoneNumber.isErrorEnabled = false
            return true
        }
        return false
    }

    /**
     * Passes as soon as the field holds any text. The keyboard cannot type into it, so non-empty
     * means the picker or the view model filled it. The network callback also uses this to decide
     * whether to request a zone.
     */
    internal fun validateTimeZone(): Boolean {
        binding?.let { binding ->

            if (binding.editTextTimeZone != null) {
                val timeZoneLength = binding.editTextTimeZone.text?.length ?: 0
                if (timeZoneLength > 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Because && short-circuits, phone and time zone are not checked while the company name fails,
     * so their error states are not refreshed then. The loader colour follows the button: white on
     * the enabled themed button, theme colour on the disabled one.
     */
    private fun validateForm() {
        binding?.let { binding ->

            if (validateCompanyName() && validatePhoneNumber() && validateTimeZone()) {
                binding.buttonContinue.background =
                    requireActivity().getDrawable(R.drawable.theme_button_curve_corner)
                binding.buttonContinue.setTextColor(requireActivity().getColor(R.color.white))
                binding.buttonContinue.setEnabled(true)
                binding.progressButtonLoader.indeterminateDrawable.setColorFilter(
                    PorterDuffColorFilter(
                        requireContext().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP
                    )
                )
            } else {
                binding.buttonContinue.background =
                    requireActivity().getDrawable(R.drawable.button_curve_corner)
                binding.buttonContinue.setTextColor(
                    AppUtils.resolveThemeColor(requireContext(), R.attr.disabled_button_text_color)
                )
                binding.progressButtonLoader.indeterminateDrawable.setColorFilter(
                    PorterDuffColorFilter(
                        Color.parseColor(
                            AppearancesUtil.getThemeColor()
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                )
                binding.buttonContinue.setEnabled(false)
            }
        }
    }

    /**
     * Must run after createPortalViewModel is assigned and while the view exists, since it
     * observes with viewLifecycleOwner and captures the current binding.
     */
    fun observeViewModel() {
        binding?.let { binding ->

            createPortalViewModel.timeZone.observe(
                viewLifecycleOwner,
                Observer { timeZoneObj ->
                    binding.buttonContinue.text = getString(R.string.chatsdk_start_chat)
                    // Every time zone emission ends the loading state started by the network
                    // callback. A non-null zone fills the field and revalidates; null means the
                    // lookup failed and shows the error toast.
                    binding.progressButtonLoader.visibility = View.GONE
                    if (timeZoneObj != null) {
                        binding.editTextTimeZone.setText(timeZoneObj.label)
                        validateForm()
                    } else
                        AppUtils.showToastOnMainThread(
                            Toast.LENGTH_SHORT,
                            getString(R.string.chatsdk_pulltorefresh_error)
                        )
                })
            // Each response first re-enables the inputs and restores the button; SUCCESS then puts
            // them back into the loading state while portals are fetched.
            createPortalViewModel.portalCreationResponse.observe(
                viewLifecycleOwner, Observer { portalCreationResponse ->
                    binding.progressButtonLoader.visibility = View.GONE
                    binding.buttonContinue.text = getString(R.string.chatsdk_start_chat)
                    setInputsEnabled(true)
                    when (portalCreationResponse) {
                        PortalResponse.ALREADY_EXISTS -> {
                            binding.inputLayoutCompanyName.error =
                                getString(R.string.chatsdk_portal_name_exists)
                            // Focus plus the keyboard lets the user correct the name at once, with
                            // the error set just above still visible.
                            binding.editTextCompanyName.requestFocus()
                            showSoftInputKeyboard()
                        }

                        PortalResponse.SUCCESS -> {
                            binding.buttonContinue.setText(null)
                            setInputsEnabled(false)
                            binding.progressButtonLoader.setVisibility(View.VISIBLE)
                            // Both sync flags are cleared and loading is set before fetchPortals
                            // runs, marking portal and user data as not yet synced.
                            MdmPortalManager.portalsSynced = false
                            MdmPortalManager.usersSynced = false
                            MdmPortalManager.INSTANCE.loading = true
                            MdmPortalManager.INSTANCE.fetchPortals()
                        }

                        PortalResponse.FAILURE -> {
                            AppUtils.showToastOnMainThread(
                                Toast.LENGTH_SHORT,
                                requireContext().getString(R.string.chatsdk_pulltorefresh_error)
                            )
                        }

                        // A null value leaves the screen in the reset state applied above.
                        null -> {

                        }

                    }
                })
        }
    }

    /**
     * Supplies empty bodies for all three TextWatcher methods so an implementation overrides only
     * what it needs, as the company and phone watcher does with onTextChanged.
     */
    interface InputTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Outcomes of a portal creation request, emitted through portalCreationResponse and handled in
     * observeViewModel.
     */
    enum class PortalResponse {
        SUCCESS,
        FAILURE,
        ALREADY_EXISTS
    }

    /**
     * Order matters here: the view model exists before observeViewModel and the listeners that use
     * it, and the time zone picker is built before any field listener can fire.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, so the view model and its LiveData outlive a view recreation.
        createPortalViewModel = ViewModelProvider(this).get(CreatePortalViewModel::class)
        observeViewModel()
        connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        alertdialogBuilder = AlertDialog.Builder(requireActivity())
        dialogView = layoutInflater.inflate(R.layout.layout_alertdialog, null)
        alertdialogBuilder?.setView(dialogView)
        dialogView?.findViewById<TextView>(R.id.alertdialog_text)
            ?.setText(R.string.chatsdk_signing_out)

        // Built once per view and shown later by showSignOutDialog; it cannot be cancelled, so it
        // stays up until the unregister callback dismisses it.
        signOutAlertDialog = alertdialogBuilder?.create()
        signOutAlertDialog?.setCancelable(false)
        signOutAlertDialog?.setCanceledOnTouchOutside(false)
        binding?.let { binding ->

            binding.editTextTimeZone.showSoftInputOnFocus = false
            // TYPE_NULL and no soft input on focus make the field tap-only: its text comes from
            // the picker or the view model, never from the keyboard.
            binding.editTextTimeZone.inputType = InputType.TYPE_NULL
            val textInputBoxStrokeColorAttr = AppUtils.resolveThemeColor(binding.inputLayoutTimeZone.context,R.attr.textinputlayout_boxstrokecolor)
            setStrokeColorForInputs(textInputBoxStrokeColorAttr)

            ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, insets ->
                // 8 is the IME inset type
                val imeVisible = insets.isVisible(8)
                if (imeVisible) {
                    // When the keyboard is shown, scrolls to a y equal to the scroll view's bottom
                    // coordinate, which pushes the content toward its end so the lower fields and
                    // the button stay visible.
                    val screenBottom = binding.scrollView.getBottom()
                    binding.scrollView.smoothScrollTo(0, screenBottom)
                }
                // The insets are returned unchanged so other inset handling still sees them.
                insets
            }

            binding.buttonContinue.setOnClickListener {
                binding.progressButtonLoader.visibility = View.VISIBLE
                binding.buttonContinue.text = null
                setInputsEnabled(false)
                AppUtils.hideKeyboard(requireView())
                // Sends the raw field text; the button is enabled only when validateForm passes,
                // and the loader stays until portalCreationResponse emits.
                createPortalViewModel.createPortal(
                    binding.editTextCompanyName.text.toString(),
                    binding.editTextPhoneNumber.getText().toString()
                )
            }
            val fontFamily =
                (if (ThemeManager.getFontType() == 1) FontsUtil.getTypeface(FontsUtil.ROBOTO_REGULAR) else Typeface.DEFAULT)
            // The weight-based Typeface.create exists only from API 28, so older versions fall
            // back to normal weight; 500 is medium on that weight scale.
            val font =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Typeface.create(fontFamily, 500, false)
                else Typeface.create(fontFamily, Typeface.NORMAL)
            binding.buttonSignOut.typeface = font
            // Expects the sign-out background to be a RippleDrawable whose first layer is a
            // GradientDrawable; any other background makes these casts throw.
            val drawable =
                (binding.buttonSignOut.background as RippleDrawable).getDrawable(0) as GradientDrawable
            drawable.setColorFilter(
                PorterDuffColorFilter(
                    AppUtils.resolveThemeColor(requireContext(), R.attr.color_inverse),
                    PorterDuff.Mode.SRC_ATOP
                )
            )
            // 30dp is converted to pixels for the current density before it becomes the corner
            // radius.
            drawable.setCornerRadius(AppUtils.dpToPixelsFloat(30f))
            binding.buttonSignOut.setOnClickListener {
                showSignOutDialog()
            }
            val textWatcher: TextWatcher = object : CreatePortalFragment.InputTextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateForm()
                }
            }
            // One watcher instance serves both fields and revalidates the form on every change.
            binding.editTextCompanyName.addTextChangedListener(textWatcher)
            binding.editTextPhoneNumber.addTextChangedListener(textWatcher)
            binding.editTextTimeZone.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // count is the number of characters just inserted, so clearing the field shows
                    // the select hint and setting any label shows the time zone hint.
                    if (count == 0)
                        binding.inputLayoutTimeZone
                            .hint = getString(R.string.chatsdk_select_timezone_hint)
                    else
                        binding.inputLayoutTimeZone
                            .hint = getString(R.string.chatsdk_ios_timezone)


                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // Click and focus both open the picker, so both the tap that gives focus and a later
            // tap on the already focused field show it. The keyboard is hidden first, and an
            // ActionRunnable2 built from the picker is posted to run 200 ms later.
            binding.editTextTimeZone.setOnClickListener {
                timeZoneBottomSheet.let {
                    it.binding.let { binding ->
                        AppUtils.hideKeyboard(binding.root)
                        binding.root.postDelayed(
                            ActionRunnable2(
                                it, 25
                            ), 200
                        )
                        it.dialog.show()
                    }
                }
            }
            binding.editTextTimeZone.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    timeZoneBottomSheet.let {
                        it.binding.let { binding ->
                            AppUtils.hideKeyboard(binding.root)
                            binding.root.postDelayed(
                                ActionRunnable2(it, 25),
                                200
                            )
                            it.dialog.show()
                        }
                    }
                }
            }

            onSelectCallback = object : TimeZoneSelectListener() {
                override fun onItemSelect(timeZone: TimeZone) {
                    // The picker can report a selection after the fragment has left, hence the
                    // isAdded and context check. Setting the view model's value also fires the
                    // timeZone observer, which writes the same label and revalidates.
                    if (isAdded() && getContext() != null) {
                        createPortalViewModel.timeZone.setValue(timeZone)
                        binding.editTextTimeZone.setText(timeZone.label)
                    }
                }

            }


            // Created only after onSelectCallback is assigned, because the picker is handed that
            // listener.
            timeZoneBottomSheet = TimeZonePickerDialog(requireContext(), onSelectCallback)
            // Starts the loader in the theme colour, matching the disabled button state until
            // validateForm first runs.
            binding.progressButtonLoader.indeterminateDrawable.setColorFilter(
                PorterDuffColorFilter(
                    Color.parseColor(AppearancesUtil.getThemeColor()), PorterDuff.Mode.SRC_ATOP
                )
            )
        }
    }

}
