/*
 * Shows one visitor's note or lets the operator write a new one, depending on the "operation"
 * argument. onViewCreated reads the arguments and switches between the edit holder, the plain-text
 * scroll view and the WebView. It also installs a text watcher that keeps isfieldsEmpty current
 * and refreshes the options menu, whose save icon onCreateOptionsMenu tints from that flag. Saving
 * in onOptionsItemSelected builds a note record, hands it to CursorUtility.syncNotes and the
 * injected helper, and sets noteSaved. The outcome later reaches broadCastReceiver, which either
 * closes the screen or shows a failure and clears noteSaved.
 */
package com.zoho.salesiq

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategoryActions
import com.zoho.salesiq.provider.CursorUtility

import dagger.hilt.android.AndroidEntryPoint

import java.util.Hashtable

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import androidx.appcompat.app.ActionBar
import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.PermissionsChecker
import unnamed.SalesIQHelper

@AndroidEntryPoint
class AddViewNotesFragment : Hilt_AddViewNotesFragment() {
    var textScrollView: ScrollView? = null
    var notesEditText: EditText? = null
    var notesTextView: TextView? = null
    var webView: WebView? = null
    var edittextView: LinearLayout? = null
    var floatingActionButton: FloatingActionButton? = null
    var username: String? = null
    var visitorname: String? = null
    /**
     * Operation mode read from the arguments. onViewCreated and onResume act only on "add" and
     * "view", so any other value leaves the views as inflated apart from the hidden status text.
     */
    var opr: String? = null
    /**
     * Visitor the note belongs to. It stays 0 if the "visitorid" key is absent, because getLong
     * then returns 0, and a save is refused while it is 0.
     */
    var visitorid: Long = 0L
    var savestatus: TextView? = null
    /**
     * Prevents saving twice: it is set before the sync starts and cleared only by a failure
     * broadcast.
     */
    var noteSaved = false
    /**
     * Starts true because the editor starts empty, so the save icon is first drawn in the disabled
     * colour.
     */
    var isfieldsEmpty = true
    var actionBar: ActionBar? = null

    /**
     * Acts only on broadcasts whose module is "105" and whose visitorid matches this screen, so
     * broadcasts for other visitors are ignored. A true status hides the menu and leaves through
     * back navigation. A false status shows the failure text and allows saving again.
     */
    override fun broadCastReceiver(bundle: Bundle) {
        val module = bundle.getString("module")
        val cuid = bundle.getLong("visitorid")
        if ("105" == module && visitorid == cuid) {
            if (bundle.getBoolean("status")) {
                setHasOptionsMenu(false)
                savestatus!!.text = SalesIQApplication.getAppContext().resources.getString(R.string.notes_saved)
                savestatus!!.visibility = View.GONE
                requireActivity().onBackPressed()
            } else {
                savestatus!!.text = SalesIQApplication.getAppContext().resources.getString(R.string.notes_save_failed)
                savestatus!!.visibility = View.VISIBLE
                noteSaved = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SalesIQHelper.trackScreen("Add or View Notes")
        textScrollView = view.findViewById(R.id.notescrollview)
        notesEditText = view.findViewById(R.id.editnotes)

        AppUtils.setCursorColor(notesEditText!!, AppUtils.resolveThemeColor(requireContext(), R.attr.colorAccent))

        notesTextView = view.findViewById(R.id.viewnotes)
        webView = view.findViewById(R.id.webview)

        floatingActionButton = view.findViewById(R.id.fab)
        floatingActionButton?.setBackgroundColor(AppUtils.resolveThemeColor(requireContext(), R.attr.colorAccent))

        edittextView = view.findViewById(R.id.addnotesholder)
        savestatus = view.findViewById(R.id.savestatus)
        savestatus?.visibility = View.GONE

        // The !! requires the fragment to be created with an arguments bundle; without one this
        // line throws.
        val args = arguments!!
        opr = args.getString("operation")

       if(opr == "add") {

            floatingActionButton?.visibility = View.GONE
            textScrollView?.visibility = View.GONE
            webView?.visibility = View.GONE
            edittextView?.visibility = View.VISIBLE
            edittextView?.requestFocus()

            visitorid = args.getLong("visitorid")
            visitorname = args.getString("visitorname")

            notesEditText?.requestFocus()
            // Focus is requested on the line above, and the keyboard is asked for only after a 100
            // ms delay rather than immediately.
            notesEditText?.postDelayed(Runnable {

                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(notesEditText, InputMethodManager.SHOW_IMPLICIT)

            }, 100)

            setHasOptionsMenu(true)

        } else if (opr == "view") {

          // In view mode the add button appears only when the notes-add permission action is
          // enabled. Its click turns this same fragment into the editor in place: it sets the
          // title, shows the menu and opens the keyboard. Because opr stays "view", a later
          // onResume resets the title to the visitor name.
          if (PermissionsChecker.isSubCategoryActionEnabled(
                  PermissionsCategory.NOTES,
                  null,
                  PermissionsSubCategoryActions.NOTES_ADD
              )){
              floatingActionButton?.visibility = View.VISIBLE
              floatingActionButton?.setOnClickListener {
                  setAppBarTitle(getString(R.string.chat_options_addnote))
                  setAppBarSubTitle(null)
                  setHasOptionsMenu(true)

                  floatingActionButton?.visibility = View.GONE
                  textScrollView?.visibility = View.GONE
                  webView?.visibility = View.GONE
                  edittextView?.visibility = View.VISIBLE
                  savestatus?.visibility = View.GONE

                  notesEditText?.requestFocus()
                  notesEditText?.postDelayed({
                      val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                      imm.showSoftInput(notesEditText, InputMethodManager.SHOW_IMPLICIT)
                  }, 100)
              }
          } else {
              floatingActionButton?.visibility = View.GONE
          }

            edittextView?.visibility = View.GONE
            // A missing notes entry defaults to an empty string, so loadData and unescapeHtml are
            // not handed null from this key.
            val notes = args.getString("notes", "")
            visitorname = args.getString("visitorname")
            visitorid = args.getLong("visitorid")
            username = args.getString("username")
            // type 26 notes are rendered as HTML
            if (args.getInt("type") == 26) {
                webView?.visibility = View.VISIBLE
                textScrollView?.visibility = View.GONE
                webView?.loadData(notes, "text/html", "UTF-8")
            } else {
                textScrollView?.visibility = View.VISIBLE
                notesTextView?.text = AppUtils.unescapeHtml(notes)
            }
            // Viewing needs no save action, so the menu stays hidden until the add button is
            // pressed.
            setHasOptionsMenu(false)
        }
        // The watcher is attached in both modes. Each change recomputes emptiness from the trimmed
        // text and invalidates the menu so the icon is redrawn. For example, typing two spaces
        // keeps isfieldsEmpty true and the icon grey.
        notesEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isfieldsEmpty = s.toString().trim().isEmpty()
                requireActivity().invalidateOptionsMenu()

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * Only the icon tint reflects isfieldsEmpty; the item stays tappable, and
     * onOptionsItemSelected ignores taps while the text is empty.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save_note, menu)
        menu.findItem(R.id.action_save_note)?.let { item ->
            if (isfieldsEmpty) item.icon?.setColorFilter(SalesIQApplication.getAppContext().getColor(R.color.disabled_icon_color), PorterDuff.Mode.SRC_ATOP)
            else item.icon?.setColorFilter(AppUtils.resolveThemeColor(requireContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_addviewnotes, container, false)
        // The locale is updated through the hosting MainActivity, if any, before the inflated view
        // is returned.
        val mainActivity: MainActivity? = mainActivity
        mainActivity?.updateLocale(requireContext())
        return view
    }

    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboard(view)
    }

    override fun onResume() {
        super.onResume()
        // The !! assumes the fragment is attached to an AppCompatActivity whenever it resumes.
        val activity = activity as AppCompatActivity?
        actionBar = activity!!.getSupportActionBar()

        if(opr == "add"){
            setAppBarTitle(getString(R.string.chat_options_addnote))
        } else if (opr == "view"){
            setAppBarTitle(AppUtils.unescapeHtml(visitorname))
        }
        setAppBarSubTitle(null)


        // Each resume in add mode asks for the keyboard again, posted to the edit text's queue
        // instead of called directly.
        if(notesEditText != null && opr == "add"){
            notesEditText?.post(Runnable {
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(notesEditText, InputMethodManager.SHOW_IMPLICIT)
            })
        }
    }

    @Inject
    lateinit var conversationsJavaHelper: ConversationsJavaHelper

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save_note -> {
                // All three conditions must hold; otherwise the tap is consumed and nothing
                // happens. For example, a second tap while the first save is pending finds
                // noteSaved true.
                if (visitorid != 0L && !isfieldsEmpty && !noteSaved) {
                    val notes = notesEditText!!.text.toString()
                    if (notes.trim { it <= ' ' }.isEmpty() || notes.isEmpty()) {
                        return true
                    }
                    savestatus!!.visibility = View.VISIBLE
                    savestatus!!.text = SalesIQApplication.getAppContext().resources.getString(R.string.notes_saving)
                    AppUtils.hideKeyboard(view)
                    // The record carries the raw, untrimmed text, the creation time in
                    // milliseconds, type 0 and a creator map holding the logged-in user's display
                    // name and id.
                    val hash = Hashtable<String, Any?>()
                    hash["note"] = notes
                    // The same timestamp goes into the sync record and to addVisitorNotes, so both
                    // describe one creation time.
                    val timestamp = System.currentTimeMillis()
                    hash["created_time"] = timestamp
                    hash["type"] = 0
                    val creator = Hashtable<String, Any>()
                    creator["name"] = AppUtils.getLoggedInDisplayName()
                    creator["id"] = AppUtils.getLoggedInUserId()
                    hash["creator"] = creator
                    // A failed broadcast clears noteSaved, so the note can be saved again from
                    // this screen.
                    noteSaved = true
                    // The note goes both to the CursorUtility sync and to the helper. After this,
                    // the status text changes only when broadCastReceiver runs.
                    CursorUtility.syncNotes(visitorid, hash)
                    addVisitorNotes(visitorid, notes, timestamp)
                    return true
                }
                return true
            }
            else -> false
        }
    }

    /**
     * chatid receives the visitorid from onOptionsItemSelected. The millisecond timestamp is
     * converted with AppUtils.toUnescapedString before being passed to the helper's addNote.
     */
    private fun addVisitorNotes(chatid: Long, notes: String, timestamp: Long) {
        val helper = conversationsJavaHelper
        val createdTime = AppUtils.toUnescapedString(timestamp)
        // The helper launches on its own appScope rather than a scope of this fragment, on the IO
        // dispatcher.
        helper.addNote(chatid, createdTime, notes)
    }
}
