/*
 * Composes and sends an email to one visitor from the visitor-history screen, with the visitor's
 * name, address and uuid taken from navigation arguments. On view creation it reads the portal
 * email configuration to pick the sender: the company address, the operator's own address, or a
 * spinner offering both. It also pre-opens the CC row when carbon copy is configured, wires CC
 * autocomplete to a user-table query, and asks EmailViewModel for the draft saved under the uuid.
 * Observed LiveData restores that draft and reacts to the send result. Every pause writes the
 * draft back, and the send menu action validates subject and message before handing the mail to
 * the view model.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.KeyListener
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import android.widget.Toast
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import androidx.appcompat.content.res.AppCompatResources
import com.zoho.salesiq.databinding.FragmentMailBinding
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations.EmailConfigurations.EmailType
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.EmailViewModel
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import java.util.Collections
import java.util.Hashtable
import unnamed.AppUtils
import com.zoho.salesiq.util.FontsUtil
import unnamed.GlobalState
import unnamed.SalesIQHelper
import unnamed.ThemeManager
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.util.AppearancesUtil

/**
 * Sender addresses are kept twice: emailHashSet holds the labelled strings shown in the spinner,
 * and unformattedEmailHashSet holds the bare addresses passed to sendEmail.
 */
@AndroidEntryPoint
class EmailFragmentV2 : Hilt_EmailFragmentV2() {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory

    private lateinit var binding: FragmentMailBinding

    /**
     * Stays null unless the dark theme is active, in which case it becomes a white-tinted close
     * icon; it is assigned as the navigation icon either way.
     */
    var icon : Drawable? = null

    /**
     * Tracks only the message body; onCreateOptionsMenu reads it to grey out or theme-tint the
     * send icon.
     */
    private var isfieldsEmpty = true
    private var name: String? = null
    private var toemail: String? = null
    private var uuid : String? = null
    private var departmentid: Long = 0
    private var visitorid: Long = 0
    /**
     * adapter is non-null only after setFromSpinnerAdapter ran with a non-empty set, and
     * sendVisitorHistoryMail uses that to decide whether to read the spinner position.
     */
    private var mAdapter: SimpleCursorAdapter? = null
    private var adapter: ArrayAdapter<CharSequence>? = null
    private var keyListener: KeyListener? = null
    // Insertion order keeps both sets aligned, since the spinner position indexes into the unformatted set.
    private val emailHashSet = Collections.synchronizedSet(LinkedHashSet<String>())
    private val unformattedEmailHashSet = Collections.synchronizedSet(LinkedHashSet<Any>())
    private var question: String? = null
    private var type = 0

    private val emailViewModel: EmailViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Re-run whenever the text watcher calls invalidateOptionsMenu, so the icon colour follows
     * isfieldsEmpty at that moment.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_send_mail, menu)
        val item = menu.findItem(R.id.action_send_mail)

        item?.let { menuItem ->
            if (isfieldsEmpty) {
                menuItem.icon?.setColorFilter(requireContext().getColor(R.color.disabled_icon_color), PorterDuff.Mode.SRC_ATOP)
            } else {
                menuItem.icon?.setColorFilter(Color.parseColor(AppearancesUtil.getThemeColor()), PorterDuff.Mode.SRC_ATOP)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_send_mail) {
            sendVisitorHistoryMail()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Saving here persists the draft whenever the screen is left or backgrounded, including after
     * a successful send, when the fields have just been cleared.
     */
    override fun onPause() {
        super.onPause()
        saveEmailDraft()
        AppUtils.hideKeyboard(view)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen restores the activity toolbar,
        // the title and the window styling set here.
        binding.toolbaremail.visibility = View.GONE
        mainActivity?.mToolBar?.visibility = View.VISIBLE
        mainActivity?.findViewById<View>(R.id.tool_bar)?.setVisibility(View.VISIBLE)
        GlobalState.launchCount = 1
        setAppBarTitle(getString(R.string.title_email))
        setAppBarSubTitle(null)
        activity?.window?.decorView?.systemUiVisibility =
            if (ThemeManager.themeMode == 1) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
        activity?.window?.statusBarColor = requireContext().getColor(R.color.transparent)
        activity?.window?.setBackgroundDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.surface_2))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are registered before getEmailDraft is called at the end of this method, so
        // the loaded draft reaches them.
        observeViewModel()

        SalesIQHelper.trackScreen("Compose Email")

        binding.emailCctext.typeface = FontsUtil.getDefaultTypeface()

        val isdarktheme = AppUtils.isDarkTheme()
        if (isdarktheme) {
            icon = AppUtils.tintDrawable(R.drawable.ic_close_black_24dp, Color.WHITE)
        }
        binding.toolbaremail.navigationIcon = icon

        binding.ccdropdown.setTextColor(Color.parseColor(AppearancesUtil.getThemeColor()))

        binding.ccdropdown.setOnClickListener {
            if (binding.ccdropdown.visibility == View.VISIBLE) {
                showCC()
            }
        }
        keyListener = binding.subjectText.keyListener

        var entityType: PortalConfigurations.EmailConfigurations.EmailType? = null
        var emailId = ""
        var displayName = ""
        var isVerified = false

        // navArgs throws when the arguments are missing or unreadable; the screen is then popped
        // and the rest of setup is skipped, so uuid stays null and the later pause saves no draft.
        try {
            val args: EmailFragmentV2Args by navArgs()
            type = VISITOR_HISTORY_ACTION
            name = args.name
            toemail = args.email
            uuid = args.uuid
        } catch (e: Throwable) {
            requireActivity().onBackPressed()
            return
        }

        // The To field uses the same two-argument format string as the sender labels, filled with
        // the unescaped visitor name and the address.
        binding.emailTotext.setText(
            String.format(
                getString(R.string.salesiq_chat_form_value),
                AppUtils.unescapeHtml(name),
                toemail
            )
        )

        // post defers the scroll until after layout, so the compose area opens scrolled to the
        // top.
        binding.mailComposeScroll.post { binding.mailComposeScroll.fullScroll(View.FOCUS_UP) }

        binding.composeFocusHelper.setOnClickListener {
            binding.composeText.requestFocus()
            val manager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(binding.composeText, InputMethodManager.SHOW_IMPLICIT)
        }

        // With no configuration or no type, entityType stays null, and the check below turns it
        // into OPERATOR.
        entityType = AppUtils.getPortalConfigurations()?.email?.fromEmail?.type?.let {
            EmailType.from(
                it
            )
        }

        emailId = AppUtils.getPortalConfigurations()?.email?.fromEmail?.emailId ?: ""
        displayName = AppUtils.getPortalConfigurations()?.email?.fromEmail?.displayName ?: ""
        isVerified = AppUtils.getPortalConfigurations()?.email?.fromEmail?.confirmed ?: false

        // A missing or unconfirmed portal sender address, or a missing or unknown type, forces the
        // operator's own address.
        if (emailId.isEmpty() || !isVerified || entityType !in setOf(EmailType.COMPANY, EmailType.BOTH)) {
            entityType = EmailType.OPERATOR
        }

        binding.subjectText.requestFocus()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // Example: a confirmed company address with type BOTH yields spinner position 0 for the
        // company address and position 1 for the operator's. COMPANY and OPERATOR each store one
        // bare address and leave adapter null, so sending uses emails[0].
        when (entityType) {
            EmailType.COMPANY -> {
                binding.emailfromtextview.visibility = View.VISIBLE
                binding.spinner.visibility = View.GONE
                if (displayName.isNotEmpty()) {
                    binding.emailfromtextview.text = String.format(
                        getString(R.string.salesiq_chat_form_value),
                        displayName,
                        emailId
                    )
                } else {
                    binding.emailfromtextview.text = emailId
                }
                unformattedEmailHashSet.add(emailId)
            }
            EmailType.OPERATOR -> {
                binding.emailfromtextview.visibility = View.VISIBLE
                binding.spinner.visibility = View.GONE
                binding.emailfromtextview.text = String.format(
                    getString(R.string.salesiq_chat_form_value),
                    AppUtils.getLoggedInDisplayName(),
                    AppUtils.getUserEmail(AppUtils.getLoggedInUserId())
                )
                unformattedEmailHashSet.add(AppUtils.getUserEmail(AppUtils.getLoggedInUserId()))
            }
            EmailType.BOTH -> {
                emailHashSet.add(
                    if (displayName.isNotEmpty()) String.format(
                        getString(R.string.salesiq_chat_form_value),
                        displayName,
                        emailId
                    ) else emailId
                )
                unformattedEmailHashSet.add(emailId)
                emailHashSet.add(
                    String.format(
                        getString(R.string.salesiq_chat_form_value),
                        AppUtils.getLoggedInDisplayName(),
                        AppUtils.getUserEmail(AppUtils.getLoggedInUserId())
                    )
                )
                unformattedEmailHashSet.add(AppUtils.getUserEmail(AppUtils.getLoggedInUserId()))
                setFromSpinnerAdapter(emailHashSet)
            }
            else -> {}
        }
        // CC is prefilled only when carbon copy is enabled and its address list is non-empty.
        val iscc = AppUtils.getPortalConfigurations()?.email?.carbonCopy?.enabled ?: false
        val carbonCopy = AppUtils.getPortalConfigurations()?.email?.carbonCopy?.emailIds ?: ""

        if (iscc && carbonCopy.isNotEmpty()) {
            showCC()
            binding.emailCctext.setText(carbonCopy)
            // setText starts filtering because the threshold is 1, so the suggestion list opened
            // by the prefill is closed and the cursor is moved to the end.
            binding.emailCctext.dismissDropDown()
            binding.emailCctext.setSelection(binding.emailCctext.text.length)
        }
        binding.composeView.setOnClickListener {
            binding.composeText.requestFocus()
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        // Only the message body drives the send icon; the subject is not watched. The menu is
        // invalidated only when the state flips between empty and non-empty.
        binding.composeText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    if (isfieldsEmpty) {
                        isfieldsEmpty = false
                        activity!!.invalidateOptionsMenu()
                    }
                } else {
                    if (!isfieldsEmpty) {
                        isfieldsEmpty = true
                        activity!!.invalidateOptionsMenu()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // The adapter starts with no cursor and maps the EMAIL column into text1; each query comes
        // from the filter provider set below.
        val from = arrayOf("EMAIL")
        val to = intArrayOf(android.R.id.text1)
        mAdapter = object : SimpleCursorAdapter(activity, android.R.layout.simple_dropdown_item_1line, null, from, to, 0) {}
        binding.emailCctext.setAdapter(mAdapter)

        // CommaTokenizer filters each comma-separated token on its own and appends ", " after a
        // picked suggestion, which is the separator sendVisitorHistoryMail splits on.
        binding.emailCctext.setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
        binding.emailCctext.threshold = 1

        (mAdapter as SimpleCursorAdapter).setFilterQueryProvider { prefix -> getCursor(prefix!!) }

        (mAdapter as SimpleCursorAdapter).setCursorToStringConverter { cursor ->
            cursor.getString(cursor.getColumnIndex("EMAIL"))
        }

        // Enables onCreateOptionsMenu, which supplies the send action.
        setHasOptionsMenu(true)

        // The result arrives through emailDraftLiveData, which observeViewModel is already
        // watching.
        emailViewModel.getEmailDraft(uuid!!)
        super.onViewCreated(view,savedInstanceState)
    }

    private fun observeViewModel() {
        // Subject, message and CC are set only when non-empty, so an empty stored object leaves
        // every field as it is. A value that cannot be parsed is ignored silently.
        emailViewModel.emailDraftLiveData.observe(viewLifecycleOwner) { draft ->
            if (draft!!.isNotEmpty()) {
                try {
                    val savedDraft = HttpDataWraper.getObject(draft) as Hashtable<*, *>
                    val subjectDraft = savedDraft["subject"] as String?
                    if (subjectDraft != null && subjectDraft.isNotEmpty()) {
                        binding.subjectText.setText(subjectDraft)
                    }
                    if (subjectDraft != null && subjectDraft.isEmpty()) {
                        question?.let { binding.subjectText.setText(it) }
                    }

                    val messageDraft = savedDraft["message"] as String?
                    if (messageDraft != null && messageDraft.isNotEmpty()) {
                        binding.composeText.setText(messageDraft)
                    }
                    val ccDraft = savedDraft["cc"] as String?
                    if (ccDraft != null && ccDraft.isNotEmpty()) {
                        binding.emailCctext.setText(ccDraft)
                    }
                } catch (_: Throwable) { }
            }
        }

        // A null value is ignored. On success, subject and message are cleared before going back,
        // so the pause that follows saves an empty object over the stored draft.
        emailViewModel.emailSentStatus.observe(viewLifecycleOwner) { issuccess ->
            if (issuccess != null) {
                if (issuccess == true) {
                    AppUtils.showToastOnMainThread(Toast.LENGTH_SHORT, SalesIQApplication.getAppContext().resources.getString(R.string.mail_sent_success))
                    binding.subjectText.setText("")
                    binding.composeText.setText("")
                    requireActivity().onBackPressed()
                } else {
                    AppUtils.showToast(R.string.mail_sent_unsuccessful, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    /**
     * The LIKE pattern wraps the typed text in % on both sides, so "ann" matches "joann@…" as well
     * as "anna@…". Only users of the default soid whose STATUS is not '0' are matched. The prefix
     * is passed as a bound argument.
     */
    private fun getCursor(prefix: CharSequence): Cursor {
        val where =
            "SELECT EMAIL,_id FROM " + "SIQ_USERS" + " WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND STATUS != '0' AND EMAIL LIKE ?"
        return CursorUtility.executeRawQuery(where, arrayOf("%$prefix%"))
    }

    private fun saveEmailDraft() {
        val subject = binding.subjectText.text.toString()
        val message = binding.composeText.text.toString()
        val cc = binding.emailCctext.text.toString()
        val emailDraft = JSONObject()
        // CC is stored only alongside a subject or message. When both are empty, the empty object
        // is saved over any earlier draft.
        if (subject.isNotEmpty() || message.isNotEmpty()) {
            if (subject.isNotEmpty()) {
                emailDraft.put("subject", subject)
            }
            if (message.isNotEmpty()) {
                emailDraft.put("message", message)
            }
            emailDraft.put("cc", cc)
        }
        if (uuid != null) {
            val draft = HttpDataWraper.getString(emailDraft)
            emailViewModel.updateEmailDraft(uuid!!, draft)
        }
    }

    private fun sendVisitorHistoryMail() {
        val subject = binding.subjectText.text.toString()
        val message = binding.composeText.text.toString()
        val cc = binding.emailCctext.text.toString()
        var toCcEmail = ""
        if (!cc.isBlank()) {
            val ccEmails = cc.trim().split(", ".toRegex())
            if (ccEmails.isNotEmpty()) {
                for (mail in ccEmails) {
                    toCcEmail += "$mail,"
                }
            }
        }
        if (!subject.isBlank()) {
            if (!message.isBlank()) {
                AppUtils.hideKeyboard(view)
                var email = ""
                val emails = ArrayList(unformattedEmailHashSet)
                // With a spinner adapter, the spinner position indexes the bare-address list;
                // otherwise the single stored sender address at index 0 is used.
                email = if (adapter != null) {
                    emails[binding.spinner.selectedItemPosition] as String
                } else {
                    emails[0] as String
                }
                emailViewModel.sendEmail(uuid!!,subject, toCcEmail, message,email)
            } else {
                AppUtils.showToast(R.string.mail_message_required, Toast.LENGTH_LONG)
            }
        } else {
            AppUtils.showToast(R.string.mail_subject_required, Toast.LENGTH_LONG)
        }
    }


    /**
     * Reads the ZSUPPORT_EMAILS value stored for the default soid, parses it into a Hashtable and
     * adds each value to both sender sets before rebuilding the spinner. A parse failure is
     * printed and skipped, and the cursor is closed when a row is found and when none is.
     */
    fun refreshZSupportEmails() {
        val where =
            "SELECT ZSUPPORT_EMAILS FROM SIQ_INTEG_DATA WHERE SOID = '" + AppUtils.getDefaultSoid() + "'"
        val cursor = CursorUtility.executeRawQuery(where)!!
        if (cursor.moveToFirst()) {
            val emails =
                cursor.getString(cursor.getColumnIndex("ZSUPPORT_EMAILS"))
            try {
                val emailIds = HttpDataWraper.getObject(emails) as Hashtable<String, String>
                for (emailname in emailIds.keys) {
                    emailHashSet.add(emailIds[emailname])
                    unformattedEmailHashSet.add(emailIds[emailname])
                }
                setFromSpinnerAdapter(emailHashSet)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        cursor.close()
    }

    /**
     * A null or empty set leaves the spinner and adapter untouched. The set is copied into a list,
     * so addresses added later appear only after another call.
     */
    private fun setFromSpinnerAdapter(emails: MutableSet<String>?) {
        if (!emails.isNullOrEmpty()) {
            binding.emailFrom.visibility = View.GONE
            binding.spinner.visibility = View.VISIBLE
            adapter = EmailSpinnerAdapter(requireContext(), emails.toMutableList())
            adapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinner.setAdapter(adapter)
        }
    }

    /**
     * One-way switch: hides the collapsed CC link and reveals the CC input row. Nothing shown
     * hides it again.
     */
    private fun showCC(){
        binding.ccdropdown.visibility = View.GONE
        binding.ccview.visibility = View.VISIBLE
    }

    companion object {
        /**
         * type is set to VISITOR_HISTORY_ACTION once the navigation arguments parse.
         */
        const val VISITOR_HISTORY_ACTION = 2
        const val VISITOR_CHAT_ACTION = 1

    }
}


/**
 * Passes 0 as the layout resource because getView inflates its own sqembeddedforminput layout.
 * Drop-down rows use the resource set through setDropDownViewResource. Each getView call inflates
 * a new view and writes the item into sqpropval using the default typeface.
 */
class EmailSpinnerAdapter ( context: Context,  emails: MutableList<String>):
    ArrayAdapter<CharSequence>(context, 0, emails as List<CharSequence>) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val email = getItem(position) as String?
        return arrayOf<View>(
            View.inflate(
                context,
                R.layout.sqembeddedforminput,
                null
            )
        )[0].apply {
            (findViewById<TextView>(R.id.sqpropval)).apply {
                text = email
                typeface = FontsUtil.getDefaultTypeface()
            }
        }
    }
}
