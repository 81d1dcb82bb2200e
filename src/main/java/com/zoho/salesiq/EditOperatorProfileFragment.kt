/*
 * Lets a user edit an operator profile. onCreateView loads one user row from the local SIQ_USERS
 * table into text fields and keeps the loaded values in the db* fields. The save label in the
 * options menu sends only the fields that differ from those values, as a request to the operators
 * endpoint. Focus listeners and validators colour that label and maintain the shared ischange and
 * errorcheck flags, which gate saving and the discard dialog on back press. Language and timezone
 * are picked through bottom sheets that call itemselect with display labels, which the save
 * handler maps back to keys; a nested sheet picks a photo and hands the file to gallery for upload
 * on save.
 */
package com.zoho.salesiq

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.zoho.media.ZohoMedia
import com.zoho.media.picker.MediaPickerResult
import com.zoho.media.picker.PickerType
import com.zoho.media.picker.pickerOptionsBuilder
import com.zoho.salesiq.analytics.spotlight.SpotLightUtil
import com.zoho.salesiq.constants.ApiConstants
import com.zoho.salesiq.customview.FontTextInputEditText
import com.zoho.salesiq.customview.FontTextInputLayout
import com.zoho.salesiq.provider.CursorUtility

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.io.Serializable
import java.lang.ref.SoftReference
import java.util.Hashtable
import java.util.Properties

import kotlin.jvm.internal.Ref

import unnamed.BottomSheetClickListener
import unnamed.AppUtils
import unnamed.fixOrientationIssue
import unnamed.getOrientation
import unnamed.DispatchLambda
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.FontsUtil
import com.zoho.salesiq.util.ImageUtil
import unnamed.GlobalState
import unnamed.PhotoUploadThread
import unnamed.ProfileFieldWatcher
import unnamed.ProfileUpdateListener
import unnamed.ServerUrls
import unnamed.VolleyStringRequest
import unnamed.setTextColorFromAttr

class EditOperatorProfileFragment : BaseFragment(), BottomSheetCallback {
    /**
     * Set true by a picked photo, by leaving an edited field and by the save handler for each
     * changed field. Nothing in this class ever resets it. While it is true, onBackPressed shows a
     * discard dialog, and a save sends a request.
     */
    var ischange = false
    /**
     * Set only by gallery. When it is true, a save also starts a PhotoUploadThread for imageFile.
     */
    var isphotochange = false
    /**
     * This flag is shared by the first-name, mobile and phone validators. The number validators
     * leave it set while another field still shows an error.
     */
    var errorcheck = false
    /**
     * Read from the "userid" argument in onCreateView, and stays 0 when the fragment has no
     * arguments. It is used for the local query, the cached photo file name, the upload thread and
     * the request URL.
     */
    var userid: Long = 0
    lateinit var linearLayout: LinearLayout
    lateinit var response: String
    lateinit var firstnameedittext: FontTextInputEditText
    lateinit var lastnameedittext: FontTextInputEditText
    lateinit var knownasedittext: FontTextInputEditText
    lateinit var aboutmeedittext: FontTextInputEditText
    lateinit var mobilenumberedittext: FontTextInputEditText
    lateinit var phonenumberedittext: FontTextInputEditText
    lateinit var languageedittext: FontTextInputEditText
    lateinit var timezoneedittext: FontTextInputEditText
    lateinit var firstnamelayout: FontTextInputLayout
    lateinit var lastnamelayout: FontTextInputLayout
    lateinit var knownaslayout: FontTextInputLayout
    lateinit var aboutmelayout: FontTextInputLayout
    lateinit var mobilenumberlayout: FontTextInputLayout
    lateinit var phonenumberlayout: FontTextInputLayout
    lateinit var languagelayout: FontTextInputLayout
    lateinit var timezonelayout: FontTextInputLayout
    lateinit var editprofilecoordinator: RelativeLayout
    lateinit var editviewparent: LinearLayout
    lateinit var scrollView: ScrollView
    lateinit var imageButton: ImageButton
    lateinit var profilephoto: CircleImageView
    lateinit var progressBar: ProgressBar
    /**
     * Assigned only in gallery, which sets isphotochange at the same time. The save handler reads
     * it only behind that flag.
     */
    lateinit var imageFile: File
    /**
     * Assigned in onCreateOptionsMenu. gallery and itemselect both read it, so they work only
     * after the menu has been created.
     */
    lateinit var actionmenu: Menu
    /**
     * The db* fields hold the values read from SIQ_USERS in onCreateView, and they stay empty when
     * a column is null or no row is found. Every change check compares the edited text against
     * them. dblanguage and dbtimezone hold keys, while their fields show labels looked up from
     * those keys.
     */
    var dbfirstname = ""
    var dblastname = ""
    var dbknownas = ""
    var dbaboutme = ""
    var dblanguage = ""
    var dbtimezone = ""
    var dbmobile = ""
    var dbphone = ""
    lateinit var mActivity: FragmentActivity
    /**
     * Maps timezone keys to the labels shown in the field, and is loaded from the
     * timezone.properties asset in onCreateView. languageproperties starts empty and is filled on
     * the first save click.
     */
    val timezoneproperties: Properties = Properties()
    val languageproperties: Properties = Properties()
    /**
     * Reacts only to bundles whose "module" is "112", then switches on "opr". "progress" shows the
     * upload bar. "uploadcomplete" hides the bar and fetches the user's photo again through
     * ImageUtil. "uploaderror" shows a failure toast. Any other opr value is ignored.
     */
    override fun broadCastReceiver(bundle: Bundle) {
        val msg = bundle.getString("module")
        if (msg == "112") {
            when (bundle.getString("opr")) {
                "progress" -> {
                    progressBar.visibility = View.VISIBLE
                }
                "uploadcomplete" -> {
                    progressBar.visibility = View.GONE
                    ImageUtil.getImage(AppUtils.findImageFileKey(userid), userid, true)
                }
                "uploaderror" -> {
                    AppUtils.showToast(R.string.profile_photo_upload_failed, 1)
                }
            }
        }
    }

    /**
     * Called by EditPhotoBottomSheet with a picked file, once at pick time and again if an
     * orientation-corrected copy is made. It marks the form and photo as changed, shows a bitmap
     * decoded to fit the content width and screen height, and turns the save label to the accent
     * colour. It reads actionmenu, so the options menu must exist before a photo is picked.
     */
    override fun gallery(imageFile: File) {
        ischange = true
        isphotochange = true
        this.imageFile = imageFile
        val bitmap = SoftReference(ImageUtil.getBitmapFromCamera(imageFile.absolutePath, AppUtils.getContentWidth(), AppUtils.getScreenHeight())).get()
        profilephoto.setImageBitmap(bitmap)
        val itemSave = actionmenu.findItem(R.id.action_operator_profile_save)
        val saveMenu = itemSave.actionView?.findViewById<TextView>(R.id.savetext)
        saveMenu?.setBackgroundResource(R.drawable.surface_2)
        saveMenu?.setTextColor(AppUtils.resolveThemeColor(requireContext(),R.attr.colorAccent))
    }

    /**
     * TextUtils.isEmpty is true for null and for zero length, so a first name of a single space "
     * " passes and clears the error. Unlike the number validators, a valid first name sets
     * errorcheck to false even if a number field still shows an error.
     */
    fun validateempty(s: Editable?) {
        if (TextUtils.isEmpty(s)) {
            firstnamelayout.error = SalesIQApplication.getAppContext().resources.getString(R.string.operatorprofile_invalid_name)
            errorcheck = true
        } else {
            firstnamelayout.isErrorEnabled = false
            errorcheck = false
        }
    }

    /**
     * An empty number is allowed, and a non-empty one shorter than 7 characters is rejected. For
     * example "12345" (5 characters) sets the error, while "" and "1234567" both clear it.
     */
    fun validatemobilenumber(s: Editable?) {
        val edittext = s.toString()
        if (!TextUtils.isEmpty(s) && edittext.length < 7) {
            mobilenumberlayout.error = SalesIQApplication.getAppContext().resources.getString(R.string.operatorprofile_invalid_mobile)
            errorcheck = true
        } else {
            mobilenumberlayout.isErrorEnabled = false
            errorcheck = firstnamelayout.error != null || phonenumberlayout.error != null
        }
    }

    /**
     * Applies the same 7-character rule as validatemobilenumber to the phone layout, and
     * recomputes errorcheck from the first-name and mobile layouts instead.
     */
    fun validatephonenumber(s: Editable?) {
        val edittext = s.toString()
        if (!TextUtils.isEmpty(s) && edittext.length < 7) {
            phonenumberlayout.error = SalesIQApplication.getAppContext().resources.getString(R.string.operatorprofile_invalid_phone)
            errorcheck = true
        } else {
            phonenumberlayout.isErrorEnabled = false
            errorcheck = firstnamelayout.error != null || mobilenumberlayout.error != null
        }
    }

    /**
     * Looks for a cached photo file named after the user id in the external cache directory, or in
     * the internal one when externalCacheDir is null. If the file exists and decodes, Glide shows
     * the bitmap. If decoding fails or the file is absent, a default picture is built from the
     * first character of the user's display name. With no display name, nothing is loaded and the
     * view keeps its current image.
     */
    fun getProfilePicture(userid: Long?, profilepicture: ImageView) {
        if (userid != null && userid.toString().isNotEmpty()) {
            val appContext = SalesIQApplication.getAppContext()
            var filePath = appContext.externalCacheDir ?: appContext.cacheDir
            if (!filePath.exists()) {
                filePath.mkdirs()
            }
            filePath = File(filePath, userid.toString())
            val file = if (filePath.exists()){filePath
            }else{null}

            // The decode target is a square of 18% of the content width, in integer arithmetic.
            // For example, a width of 1080 gives 1080 * 18 / 100 = 194 pixels per side.
            val height = AppUtils.getContentWidthFor(context) * 18 / 100
            val config = DecodeFormat.DEFAULT
            if (file != null) {
                val bitmap = ImageUtil.getBitmapFromFileCache(file.absolutePath, height, height)
                if (bitmap != null) {
                    Glide.with(SalesIQApplication.getAppContext()).load(bitmap).into(profilepicture)

                } else {
                    // Reached when the cached file exists but ImageUtil returns no bitmap. It
                    // falls back to the same initial-based default picture as the missing-file
                    // branch.
                    val displayName = AppUtils.getUserDisplayName(userid)

                    if (displayName == null || displayName.isEmpty()) {
                    } else {
                        val firstChar = displayName[0]
                        val defaultProfileBg = ImageUtil.getDefaultOperatorProfilePicture(firstChar.toString(), false)
                        Glide.with(SalesIQApplication.getAppContext()).`as`(Drawable::class.java).load(defaultProfileBg)
                                .apply(RequestOptions.formatOf(config)).into(profilepicture)
                    }

                }
            } else {
                // No cached file exists for this user, so the default picture from the display
                // name's first character is used.
                val displayName = AppUtils.getUserDisplayName(userid)

                if (displayName == null || displayName.isEmpty()) {
                } else {
                    val firstChar = displayName[0]
                    val defaultProfileBg = ImageUtil.getDefaultOperatorProfilePicture(firstChar.toString(), false)
                    Glide.with(SalesIQApplication.getAppContext()).`as`(Drawable::class.java).load(defaultProfileBg)
                            .apply(RequestOptions.formatOf(config)).into(profilepicture)
                }
            }
        }

    }

    /**
     * Scrolls to the scroll view's bottom coordinate. It is used for number-field errors on save
     * and when the phone field gains focus.
     */
    private fun scrollTo() {
        scrollView.smoothScrollTo(0, scrollView.bottom)

    }

    /**
     * Used on save when the first-name layout shows an error.
     */
    private fun scrollToTop() {
        scrollView.smoothScrollTo(0, scrollView.top)
    }

    /**
     * Does nothing when no view holds focus, because the window token comes from the focused view.
     */
    fun hideSoftKeyboard() {
        if (requireActivity().currentFocus != null) {
            val inputMethodManager: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Callback from LanguageBottomSheet. A textfield of exactly "Language" updates the language
     * field and GlobalState.userId; any other value is treated as a timezone and updates the
     * timezone field and GlobalState.userName. The save label turns tertiary grey when the
     * selection equals dblanguage or dbtimezone, and accent otherwise. It reads actionmenu, so it
     * requires the options menu to exist.
     */
    override fun itemselect(selectedfield: String, textfield: String) {
        val itemSave = actionmenu.findItem(R.id.action_operator_profile_save)
        val saveMenu = itemSave.actionView?.findViewById<TextView>(R.id.savetext)
        if (textfield == "Language"){
        languageedittext.setText(selectedfield)
        GlobalState.userId = selectedfield
        if (dblanguage == selectedfield){
          if (saveMenu != null) setTextColorFromAttr(saveMenu, android.R.attr.textColorTertiary)
        }else{
            saveMenu?.setTextColor(AppUtils.resolveThemeColor(requireContext(),R.attr.colorAccent))
        }}else{
            timezoneedittext.setText(selectedfield)
            GlobalState.userName = selectedfield
            if (dbtimezone == selectedfield){
                if (saveMenu != null) setTextColorFromAttr(saveMenu, android.R.attr.textColorTertiary)
            }else{
                saveMenu?.setTextColor(AppUtils.resolveThemeColor(requireContext(),R.attr.colorAccent))
            }
        }
    }

    /**
     * mActivity stays uninitialised when the host activity is not a MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) mActivity = context
    }

    /**
     * While ischange is set, shows a non-cancelable dialog and returns true to consume the back
     * press. Yes navigates up through editviewparent's NavController, and cancel only closes the
     * dialog. Otherwise it returns false so normal back handling proceeds.
     */
    override fun onBackPressed(): Boolean {
        if (ischange) {
            val builder = AlertDialog.Builder(mainActivity)
            builder.setMessage(FontsUtil.getDefaultTypefaceSpan(requireContext().getString(R.string.edit_discard_changes))).setCancelable(false)
                    .setPositiveButton(FontsUtil.getDefaultTypefaceSpan(requireContext().getString(R.string.common_yes))) { _, _ ->
                        Navigation.findNavController(editviewparent).navigateUp()
                    }
                    .setNegativeButton(FontsUtil.getDefaultTypefaceSpan(requireContext().getString(R.string.siq_common_cancel))) { dialog, _ ->
                        dialog.cancel()
                    }
            val alert = builder.create()
            alert.setTitle("Leave?")
            alert.show()
            alert.window?.setBackgroundDrawable(ColorDrawable(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorPrimary)))

            return true
        }
        return false
    }

    /**
     * Triggered by setHasOptionsMenu(true) at the end of onCreateView, and uses the views bound
     * there, so it must run after it. It stores the menu, colours the save label from ischange,
     * wires the save click, and installs every field's focus listener and text watcher. Those
     * listeners therefore exist only once the menu has been created.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_operatorprofile_save,menu)
        actionmenu = menu
        val save = menu.findItem(R.id.action_operator_profile_save)
        val savemenu = save.actionView?.findViewById<TextView>(R.id.savetext)
        val saveframe = save.actionView?.findViewById<FrameLayout>(R.id.saveframe)
        // The save label starts accent if the form is already marked changed, for example by a
        // picked photo, and tertiary grey otherwise.
        if (ischange) {
            savemenu?.setTextColor(AppUtils.resolveThemeColor(requireContext(),R.attr.colorAccent))
        } else{
            savemenu?.setTextColor(AppUtils.resolveThemeColor(firstnameedittext.context, android.R.attr.textColorTertiary))
        }
        savemenu?.setBackgroundResource(R.drawable.surface_2)
        saveframe?.setBackgroundResource(R.drawable.surface_2)
        if (savemenu != null) {
            // With no validation error, the click collects changed fields into params and sends
            // them if the device is online and ischange is true. With an error, it scrolls toward
            // the offending field after 100 ms. The SpotLight save action is tracked on every
            // click, whatever the outcome.
            savemenu.setOnClickListener {
                if (!errorcheck) {
                    val progressbar = save.actionView?.findViewById<ProgressBar>(R.id.progresbarsave)
                    val params = HashMap<String, String>()
                    // Finds the key whose label equals the shown timezone text. It adds that key
                    // as "time_zone" only when the text differs from both the stored key and that
                    // key's label. If no label matches, nothing is added; if the stored key's own
                    // label is shown unchanged, the second test fails and nothing is sent.
                    for (key in timezoneproperties.stringPropertyNames()) {
                        if (timezoneproperties.getProperty(key) != timezoneedittext.text.toString()) {
                            continue
                        }
                        if (dbtimezone != timezoneedittext.text.toString()
                                && timezoneproperties.getProperty(dbtimezone) != timezoneedittext.text.toString()) {
                            ischange = true
                            params["time_zone"] = key
                        }
                        break
                    }
                    // The table is loaded on the first click only. The comparison below is against
                    // the label shown at load time, sessionSettings[dblanguage].
                    if (languageproperties.isEmpty()) {
                        requireContext().assets.open("language.properties").use { languageproperties.load(it) }
                    }
                    // Maps the shown language label back to its key the same way. "language" is
                    // sent only when the label differs from the one shown at load, and a label
                    // with no matching key sends nothing.
                    for (key in languageproperties.stringPropertyNames()) {
                        if (languageproperties.getProperty(key) != languageedittext.text.toString()) {
                            continue
                        }
                        if (GlobalState.sessionSettings[dblanguage] != languageedittext.text.toString()) {
                            ischange = true
                            params["language"] = key
                        }
                        break
                    }
                    // Each plain text field is compared against its stored value and added under
                    // its request name only when different. The comparison is on raw text, so
                    // added or removed surrounding spaces count as a change.
                    if (dbfirstname != firstnameedittext.text.toString()) {
                        ischange = true
                        params["first_name"] = firstnameedittext.text.toString()
                    }
                    if (dbaboutme != aboutmeedittext.text.toString()) {
                        ischange = true
                        params["description"] = aboutmeedittext.text.toString()
                    }
                    if (dbmobile != mobilenumberedittext.text.toString()) {
                        ischange = true
                        params["mobile"] = mobilenumberedittext.text.toString()
                    }
                    if (dblastname != lastnameedittext.text.toString()) {
                        ischange = true
                        params["last_name"] = lastnameedittext.text.toString()
                    }
                    if (dbknownas != knownasedittext.text.toString()) {
                        ischange = true
                        params["nick_name"] = knownasedittext.text.toString()
                    }
                    if (dbphone != phonenumberedittext.text.toString()) {
                        ischange = true
                        params["phone"] = phonenumberedittext.text.toString()
                    }
                    if (AppUtils.isNetworkConnected()) {
                        // ischange can be true from a photo alone. In that case the request is
                        // still sent, with an empty params map, alongside the upload.
                        if (ischange) {
                            savemenu.visibility = View.INVISIBLE
                            progressbar?.visibility = View.VISIBLE
                            // The upload runs on its own thread and starts before the profile
                            // request. The user's entry is then removed from ImageUtil's memory
                            // cache so later loads do not reuse the previous picture.
                            if (isphotochange) {
                                val uploadThread = PhotoUploadThread()
                                if (imageFile != null) {
                                    uploadThread.sourcePath = imageFile.absolutePath
                                    uploadThread.userID = userid.toString()
                                    uploadThread.start()
                                    ImageUtil.mMemoryCache.remove(userid.toString())
                                }
                            }
                            // The URL is the server base, then the portal-resolved operators path,
                            // then userid. ProfileUpdateListener receives the save label, the
                            // progress bar, this fragment and the params sent.
                            val url = ServerUrls.getServerUrl(true) + ApiConstants.resolvePortalUrl("api/v3/%1\$s/operators/") + userid
                            val request = VolleyStringRequest(2, url, params)
                            request.shouldRetry = true
                            request.responseCallback = ProfileUpdateListener(savemenu, progressbar, this, params)
                            request.send()
                        }
                    } else {
                        // Offline, a short toast is shown and the collected params are discarded.
                        AppUtils.showToastOnMainThread(Toast.LENGTH_SHORT, requireActivity().resources.getString(R.string.sorry_no_network))
                    }
                } else if (firstnamelayout.isErrorEnabled) {
                    // errorcheck is set: a first-name error scrolls to the top, and any other
                    // error scrolls to the bottom. Both are posted with a 100 ms delay on a
                    // Handler bound to the main looper of the click.
                    Handler().postDelayed({ scrollToTop() }, 100L)
                } else {
                    Handler().postDelayed({ scrollTo() }, 100L)
                }
                val logParams = Hashtable<String, String>()
                SpotLightUtil.trackAction(SpotLightUtil.Actions.ACTION_SAVE, logParams)
            }
        }
        // A sticky marker shared by the focus listeners below. Each sets it to 1 when its field
        // differs from the stored value, and none resets it. Once it is 1, leaving an unchanged
        // field other than first name no longer greys the save label.
        val tempfield = Ref.IntRef()

        // First name is validated on blur. Unlike the other fields, it greys the save label
        // whenever its text equals dbfirstname, regardless of tempfield. On focus, it only sets
        // the box stroke to the accent colour.
        firstnameedittext.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                validateempty((v as FontTextInputEditText).text)
                if (firstnameedittext.text.toString() != dbfirstname) {
                    tempfield.element = 1
                    if (savemenu != null) {
                        setTextColorFromAttr(savemenu, R.attr.colorAccent)
                    }
                } else if (savemenu != null) {
                    setTextColorFromAttr(savemenu, android.R.attr.textColorTertiary)
                }
                // Leaving a field only sets ischange, never clears it, so earlier edits and a
                // picked photo are kept.
                ischange = ischange || dbfirstname != firstnameedittext.text.toString()
            } else {
                firstnamelayout.boxStrokeColor = AppUtils.resolveThemeColor(firstnamelayout.context, R.attr.colorAccent)
            }
        }
        // Each field gets a ProfileFieldWatcher with its own index: mobile 0, phone 1, first name
        // 2, last name 3, known as 4 and about me 5.
        firstnameedittext.addTextChangedListener(ProfileFieldWatcher(this, savemenu, 2))

        lastnameedittext.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                lastnamelayout.boxStrokeColor = AppUtils.resolveThemeColor(lastnamelayout.context, R.attr.colorAccent)
            } else {
                if (lastnameedittext.text.toString() != dblastname) {
                    tempfield.element = 1
                    if (savemenu != null) {
                        setTextColorFromAttr(savemenu, R.attr.colorAccent)
                    }
                } else if (tempfield.element == 0 && savemenu != null) {
                    setTextColorFromAttr(savemenu, android.R.attr.textColorTertiary)
                }
                ischange = ischange || dblastname != lastnameedittext.text.toString()
            }
        }
        lastnameedittext.addTextChangedListener(ProfileFieldWatcher(this, savemenu, 3))

        knownasedittext.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                knownaslayout.boxStrokeColor = AppUtils.resolveThemeColor(knownaslayout.context, R.attr.colorAccent)
            } else {
                if (knownasedittext.text.toString() != dbknownas) {
                    tempfield.element = 1
                    if (savemenu != null) {
                        setTextColorFromAttr(savemenu, R.attr.colorAccent)
                    }
                } else if (tempfield.element == 0 && savemenu != null) {
                    setTextColorFromAttr(savemenu, android.R.attr.textColorTertiary)
                }
                ischange = ischange || dbknownas != knownasedittext.text.toString()
            }
        }
        knownasedittext.addTextChangedListener(ProfileFieldWatcher(this, savemenu, 4))

        aboutmeedittext.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                aboutmelayout.boxStrokeColor = AppUtils.resolveThemeColor(aboutmelayout.context, R.attr.colorAccent)
            } else {
                if (aboutmeedittext.text.toString() != dbaboutme) {
                    tempfield.element = 1
                    if (savemenu != null) {
                        setTextColorFromAttr(savemenu, R.attr.colorAccent)
                    }
                } else if (tempfield.element == 0 && savemenu != null) {
                    setTextColorFromAttr(savemenu, android.R.attr.textColorTertiary)
                }
                ischange = ischange || dbaboutme != aboutmeedittext.text.toString()
            }
        }
        aboutmeedittext.addTextChangedListener(ProfileFieldWatcher(this, savemenu, 5))

        mobilenumberedittext.addTextChangedListener(ProfileFieldWatcher(this, savemenu, 0))
        // Mobile runs validatemobilenumber on blur before its change check, which follows the
        // tempfield rule.
        mobilenumberedittext.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                validatemobilenumber((v as FontTextInputEditText).text)
                if (mobilenumberedittext.text.toString() != dbmobile) {
                    if (savemenu != null) {
                        setTextColorFromAttr(savemenu, R.attr.colorAccent)
                    }
                    tempfield.element = 1
                } else if (tempfield.element == 0 && savemenu != null) {
                    setTextColorFromAttr(savemenu, android.R.attr.textColorTertiary)
                }
                ischange = ischange || dbmobile != mobilenumberedittext.text.toString()
            } else {
                mobilenumberlayout.boxStrokeColor = AppUtils.resolveThemeColor(mobilenumberlayout.context, R.attr.colorAccent)
            }
        }

        phonenumberedittext.addTextChangedListener(ProfileFieldWatcher(this, savemenu, 1))
        // Phone runs validatephonenumber on blur. On focus, it also scrolls to the bottom so the
        // field stays in view above the keyboard.
        phonenumberedittext.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                validatephonenumber((v as FontTextInputEditText).text)
                if (phonenumberedittext.text.toString() != dbphone) {
                    tempfield.element = 1
                    if (savemenu != null) {
                        setTextColorFromAttr(savemenu, R.attr.colorAccent)
                    }
                } else if (tempfield.element == 0 && savemenu != null) {
                    setTextColorFromAttr(savemenu, android.R.attr.textColorTertiary)
                }
                ischange = ischange || dbphone != phonenumberedittext.text.toString()
            } else {
                phonenumberlayout.boxStrokeColor = AppUtils.resolveThemeColor(phonenumberlayout.context, R.attr.colorAccent)
                scrollTo()
            }
        }

        // Compares the shown text against dblanguage. Gaining focus opens the language sheet, in
        // addition to the click listener set in onCreateView.
        languageedittext.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (languageedittext.text.toString() != dblanguage) {
                    tempfield.element = 1
                    if (savemenu != null) {
                        setTextColorFromAttr(savemenu, R.attr.colorAccent)
                    }
                } else if (tempfield.element == 0 && savemenu != null) {
                    setTextColorFromAttr(savemenu, android.R.attr.textColorTertiary)
                }
                ischange = ischange || dblanguage != languageedittext.text.toString()
            } else {
                languagelayout.boxStrokeColor = AppUtils.resolveThemeColor(languagelayout.context, R.attr.colorAccent)
                LanguageBottomSheet(activity as MainActivity, context, "Language", this).showBottomSheet()
            }
        }

        // The timezone field is set to GONE in onCreateView. Its listener compares against
        // dbtimezone and opens the timezone sheet on focus.
        timezoneedittext.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (timezoneedittext.text.toString() != dbtimezone) {
                    tempfield.element = 1
                    if (savemenu != null) {
                        setTextColorFromAttr(savemenu, R.attr.colorAccent)
                    }
                } else if (tempfield.element == 0 && savemenu != null) {
                    setTextColorFromAttr(savemenu, android.R.attr.textColorTertiary)
                }
                ischange = ischange || dbtimezone != timezoneedittext.text.toString()
            } else {
                timezonelayout.boxStrokeColor = AppUtils.resolveThemeColor(timezonelayout.context, R.attr.colorAccent)
                LanguageBottomSheet(activity as MainActivity, context, "Timezone", this).showBottomSheet()
            }
        }

    }

    /**
     * Applies the app theme to the activity and context before inflating, so the layout resolves
     * theme attributes from it. It then binds views, reads the stored user row into the fields and
     * db* values, and wires the photo, language and timezone pickers. The field listeners are
     * attached later in onCreateOptionsMenu, so the setText calls made here do not trigger
     * ProfileFieldWatcher or mark changes.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        (activity as MainActivity).setTheme(AppearancesUtil.getAppTheme())
        context?.setTheme(AppearancesUtil.getAppTheme())
        val view = inflater.inflate(R.layout.fragment_operator_edit, container, false)
        applySystemBarInsets()
        // Runs on every view creation. Properties.load adds to the existing map, so a reload keeps
        // earlier entries and overwrites duplicate keys.
        requireContext().assets.open("timezone.properties").use { timezoneproperties.load(it) }


        val bundle = arguments
        if (bundle != null) {
            // getLong returns 0 when the key is absent, which matches the field's default.
            userid = bundle.getLong("userid")
        }

        imageButton = view.findViewById<View>(R.id.operator_camera_button) as ImageButton
        firstnameedittext = view.findViewById<View>(R.id.firstname) as FontTextInputEditText
        lastnameedittext = view.findViewById<View>(R.id.lastname) as FontTextInputEditText
        knownasedittext = view.findViewById<View>(R.id.knownas) as FontTextInputEditText
        aboutmeedittext = view.findViewById<View>(R.id.aboutme) as FontTextInputEditText
        mobilenumberedittext = view.findViewById<View>(R.id.mobilenumber) as FontTextInputEditText
        phonenumberedittext = view.findViewById<View>(R.id.phonenumber) as FontTextInputEditText
        languageedittext = view.findViewById<View>(R.id.language) as FontTextInputEditText
        languageedittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdownarrow_dark, 0)
        timezoneedittext = view.findViewById<View>(R.id.timezone) as FontTextInputEditText
        timezoneedittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdownarrow_dark, 0)
        // The timezone field is hidden but is still filled from the row below and read by the save
        // handler.
        timezoneedittext.visibility = View.GONE
        profilephoto = view.findViewById<View>(R.id.operatorprofilephoto) as CircleImageView
        firstnamelayout = view.findViewById<View>(R.id.operatorfirstnamelayout) as FontTextInputLayout
        lastnamelayout = view.findViewById<View>(R.id.operatorlastnamelayout) as FontTextInputLayout
        knownaslayout = view.findViewById<View>(R.id.operatorknownaslayout) as FontTextInputLayout
        aboutmelayout = view.findViewById<View>(R.id.operatoraboutmelayout) as FontTextInputLayout
        // About me is capped at 200 characters twice: the counter only displays the count, while
        // the LengthFilter stops input past the limit.
        aboutmelayout.counterMaxLength = 200
        aboutmelayout.isCounterEnabled = true
        aboutmeedittext.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(200)))

        mobilenumberlayout = view.findViewById<View>(R.id.operatormobilenumberlayout) as FontTextInputLayout
        phonenumberlayout = view.findViewById<View>(R.id.operatorphonenumberlayout) as FontTextInputLayout
        languagelayout = view.findViewById<View>(R.id.operatorlanguagelayout) as FontTextInputLayout
        timezonelayout = view.findViewById<View>(R.id.operatortimezonelayout) as FontTextInputLayout
        progressBar = view.findViewById(R.id.profileuploadprogress)
        linearLayout = view.findViewById(R.id.firstnamelinearlayout)
        scrollView = view.findViewById(R.id.editlayoutscrollview)
        editprofilecoordinator = view.findViewById(R.id.editprofilecoordinator)
        editviewparent = view.findViewById(R.id.editviewparent)
        // Overrides TextInputLayout's private default stroke colour through reflection
        try {
            // If the private field is missing or inaccessible, the exception is swallowed and the
            // layouts keep their default stroke colour. The timezone layout is not included in
            // this list.
            val mDefaultStrokeColor = TextInputLayout::class.java.getDeclaredField("defaultStrokeColor")
            mDefaultStrokeColor.isAccessible = true
            mDefaultStrokeColor.set(firstnamelayout, AppUtils.resolveThemeColor(firstnameedittext.context, R.attr.textinputlayout_boxstrokecolor))
            mDefaultStrokeColor.set(lastnamelayout, AppUtils.resolveThemeColor(lastnameedittext.context, R.attr.textinputlayout_boxstrokecolor))
            mDefaultStrokeColor.set(knownaslayout, AppUtils.resolveThemeColor(knownasedittext.context, R.attr.textinputlayout_boxstrokecolor))
            mDefaultStrokeColor.set(aboutmelayout, AppUtils.resolveThemeColor(aboutmeedittext.context, R.attr.textinputlayout_boxstrokecolor))
            mDefaultStrokeColor.set(mobilenumberlayout, AppUtils.resolveThemeColor(mobilenumberedittext.context, R.attr.textinputlayout_boxstrokecolor))
            mDefaultStrokeColor.set(phonenumberlayout, AppUtils.resolveThemeColor(phonenumberedittext.context, R.attr.textinputlayout_boxstrokecolor))
            mDefaultStrokeColor.set(languagelayout, AppUtils.resolveThemeColor(languageedittext.context, R.attr.textinputlayout_boxstrokecolor))

        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
        // Tapping the background container hides the keyboard.
        editprofilecoordinator.setOnClickListener { hideSoftKeyboard() }

        imageButton.background = AppUtils.createGradientDrawable(1,AppUtils.resolveThemeColor(imageButton.context,R.attr.colorAccent),0f, 0, 0)

        getProfilePicture(userid, profilephoto)
        // Selects the user row for the default SOID and this userid; only the first row returned
        // is read.
        val sql = "SELECT * FROM SIQ_USERS WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND LSUID = '" + userid + "'"
        try {
            // A null cursor fails the !!, and any exception while reading is caught below. The
            // stack trace is printed and the fields not yet filled keep their empty defaults.
            val cursor = CursorUtility.executeRawQuery(sql)!!
            if (cursor.moveToFirst()) {
                // Each column is read the same way: a non-null value goes into its db* field, and
                // into the text field only if it has a character above the space character. For
                // example, with "  Ann " the loop stops st at 2 and et at 4, subSequence(2, 5) is
                // "Ann", and the field gets the untrimmed "  Ann ". With "   ", st passes et, the
                // subsequence is empty, and the field stays empty while dbfirstname keeps the
                // spaces.
                if (cursor.getString(cursor.getColumnIndex("FIRSTNAME")) != null) {
                    // Names and about me are HTML-unescaped before storing, while mobile, phone,
                    // language and timezone are used as read.
                    val firstname = AppUtils.unescapeHtml(cursor.getString(cursor.getColumnIndex("FIRSTNAME")))!!
                    dbfirstname = firstname
                    var st = 0
                    var et = firstname.length - 1
                    var n = false
                    while (st <= et) {
                        val wSpace = firstname[if (!n) st else et] <= ' '
                        if (!n) {
                            if (!wSpace) {
                                n = true
                            } else {
                                st++
                            }
                        } else {
                            if (!wSpace) {
                                break
                            }
                            et--
                        }
                    }
                    if (firstname.subSequence(st, et + 1).toString().isNotEmpty()) {
                        firstnameedittext.setText(dbfirstname)
                    }
                }
                if (cursor.getString(cursor.getColumnIndex("LASTNAME")) != null) {
                    val lastname = AppUtils.unescapeHtml(cursor.getString(cursor.getColumnIndex("LASTNAME")))!!
                    dblastname = lastname
                    var st = 0
                    var et = lastname.length - 1
                    var n = false
                    while (st <= et) {
                        val wSpace = lastname[if (!n) st else et] <= ' '
                        if (!n) {
                            if (!wSpace) {
                                n = true
                            } else {
                                st++
                            }
                        } else {
                            if (!wSpace) {
                                break
                            }
                            et--
                        }
                    }

                    if (lastname.subSequence(st, et + 1).toString().isNotEmpty()) {
                        lastnameedittext.setText(dblastname)
                    }
                }
                if (cursor.getString(cursor.getColumnIndex("ABOUTME")) != null) {
                    val aboutme = AppUtils.unescapeHtml(cursor.getString(cursor.getColumnIndex("ABOUTME")))!!
                    dbaboutme = aboutme
                    var st = 0
                    var et = aboutme.length - 1
                    var n = false
                    while (st <= et) {
                        val wSpace = aboutme[if (!n) st else et] <= ' '
                        if (!n) {
                            if (!wSpace) {
                                n = true
                            } else {
                                st++
                            }
                        } else {
                            if (!wSpace) {
                                break
                            }
                            et--
                        }
                    }
                    if (aboutme.subSequence(st, et + 1).toString().isNotEmpty()) {
                        aboutmeedittext.setText(dbaboutme)
                    }
                }
                if (cursor.getString(cursor.getColumnIndex("DISPLAYNAME")) != null) {
                    val displayname = AppUtils.unescapeHtml(cursor.getString(cursor.getColumnIndex("DISPLAYNAME")))!!
                    dbknownas = displayname
                    var st = 0
                    var et = displayname.length - 1
                    var n = false
                    while (st <= et) {
                        val wSpace = displayname[if (!n) st else et] <= ' '
                        if (!n) {
                            if (!wSpace) {
                                n = true
                            } else {
                                st++
                            }
                        } else {
                            if (!wSpace) {
                                break
                            }
                            et--
                        }
                    }
                    if (displayname.subSequence(st, et + 1).toString().isNotEmpty()) {
                        knownasedittext.setText(dbknownas)
                    }
                }
                if (cursor.getString(cursor.getColumnIndex("MOBILE")) != null) {
                    val mobile = cursor.getString(cursor.getColumnIndex("MOBILE"))
                    dbmobile = mobile
                    var st = 0
                    var et = mobile.length - 1
                    var n = false
                    while (st <= et) {
                        val wSpace = mobile[if (!n) st else et] <= ' '
                        if (!n) {
                            if (!wSpace) {
                                n = true
                            } else {
                                st++
                            }
                        } else {
                            if (!wSpace) {
                                break
                            }
                            et--
                        }
                    }
                    if (mobile.subSequence(st, et + 1).toString().isNotEmpty()) {
                        mobilenumberedittext.setText(dbmobile)
                    }
                }
                if (cursor.getString(cursor.getColumnIndex("PHONE")) != null) {
                    val phone = cursor.getString(cursor.getColumnIndex("PHONE"))
                    dbphone = phone
                    var st = 0
                    var et = phone.length - 1
                    var n = false
                    while (st <= et) {
                        val wSpace = phone[if (!n) st else et] <= ' '
                        if (!n) {
                            if (!wSpace) {
                                n = true
                            } else {
                                st++
                            }
                        } else {
                            if (!wSpace) {
                                break
                            }
                            et--
                        }
                    }
                    if (phone.subSequence(st, et + 1).toString().isNotEmpty()) {
                        phonenumberedittext.setText(dbphone)
                    }
                }
                if (cursor.getString(cursor.getColumnIndex("language")) != null) {
                    val language = cursor.getString(cursor.getColumnIndex("language"))
                    dblanguage = language
                    // The column holds a key. GlobalState.userId and the field both get the label
                    // from sessionSettings, not the key itself.
                    GlobalState.userId = GlobalState.sessionSettings[dblanguage]
                    var st = 0
                    var et = dblanguage.length - 1
                    var n = false
                    while (st <= et) {
                        val wSpace = dblanguage[if (!n) st else et] <= ' '
                        if (!n) {
                            if (!wSpace) {
                                n = true
                            } else {
                                st++
                            }
                        } else {
                            if (!wSpace) {
                                break
                            }
                            et--
                        }
                    }
                    if (dblanguage.subSequence(st, et + 1).toString().isNotEmpty()) {
                        languageedittext.setText(GlobalState.sessionSettings[dblanguage])
                    }
                }
                if (cursor.getString(cursor.getColumnIndex("TIMEZONE")) != null) {
                    val timezone = cursor.getString(cursor.getColumnIndex("TIMEZONE"))
                    dbtimezone = timezone
                    // The column holds a key. Its label from timezoneproperties goes to
                    // GlobalState.userName and to the field, and getProperty returns null for a
                    // key not in the table.
                    GlobalState.userName = timezoneproperties.getProperty(dbtimezone)
                    var st = 0
                    var et = dbtimezone.length - 1
                    var n = false
                    while (st <= et) {
                        val wSpace = dbtimezone[if (!n) st else et] <= ' '
                        if (!n) {
                            if (!wSpace) {
                                n = true
                            } else {
                                st++
                            }
                        } else {
                            if (!wSpace) {
                                break
                            }
                            et--
                        }
                    }
                    if (dbtimezone.subSequence(st, et + 1).toString().isNotEmpty()) {
                        timezoneedittext.setText(timezoneproperties.getProperty(dbtimezone))
                    }
                }
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Tints the camera button's icon white over the accent background set above.
        context?.let { imageButton.setColorFilter(it.getColor(R.color.white)) }
        // Both the camera button and the profile photo open a new EditPhotoBottomSheet wired to
        // this fragment through newInstance.
        imageButton.setOnClickListener {
            EditPhotoBottomSheet.newInstance(this).show(childFragmentManager, "edit")
        }

        // LanguageBottomSheet is given the tag string and calls back itemselect with the
        // selection; "Language" and "Timezone" pick the branch there.
        languageedittext.setOnClickListener {
            LanguageBottomSheet(activity as MainActivity, context, "Language", this).showBottomSheet()
        }

        timezoneedittext.setOnClickListener {
            LanguageBottomSheet(activity as MainActivity, context, "Timezone", this).showBottomSheet()
        }

        profilephoto.setOnClickListener {
            EditPhotoBottomSheet.newInstance(this).show(childFragmentManager, "edit")
        }

        // Requests the options menu, which runs onCreateOptionsMenu and attaches all field
        // listeners.
        setHasOptionsMenu(true)
        mainActivity?.toolBar?.visibility = View.VISIBLE
        return view
    }

    /**
     * A bottom sheet with take-photo and choose-from-gallery rows, coloured by
     * AppUtils.isDarkTheme, and each row has a BottomSheetClickListener with its own index. Picked
     * files go back to the fragment through BottomSheetCallback.gallery.
     */
    @SuppressLint("ValidFragment")
    class EditPhotoBottomSheet : BottomSheetDialogFragment(), Serializable {
        lateinit var imagefile: File
        private lateinit var editphoto_textview: TextView
        private lateinit var takephoto_textview: TextView
        private lateinit var gallery_textview: TextView
        lateinit var linearLayout: LinearLayout
        private lateinit var takephoto: RelativeLayout
        private lateinit var choosefromgallery: RelativeLayout
        /**
         * Set only by newInstance and not kept in the arguments, so a sheet recreated by the
         * system has it null. openPicker then falls back to the parent fragment.
         */
        private var bottomSheetCallback: BottomSheetCallback? = null
        /**
         * The request code matched in onRequestPermissionsResult.
         */
        val CAMERA_PERMISSION_CODE = 100
        override fun onCreateView(inflater: LayoutInflater,
                                  container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val v = inflater.inflate(R.layout.operator_profileupload_bottomsheet, container, false)
            linearLayout = v.findViewById<View>(R.id.bottomsheetlinearlayout) as LinearLayout
            takephoto = v.findViewById<View>(R.id.operator_edit_take_photo) as RelativeLayout
            choosefromgallery = v.findViewById<View>(R.id.operator_edit_choosefromgallery) as RelativeLayout
            takephoto_textview = v.findViewById<View>(R.id.take_photo) as TextView
            gallery_textview = v.findViewById<View>(R.id.gallery) as TextView
            editphoto_textview = v.findViewById<View>(R.id.editphoto) as TextView
            if (AppUtils.isDarkTheme()) {
                linearLayout.setBackgroundColor(linearLayout.context.resources.getColor(R.color.color_primary_dark))
                takephoto.setBackgroundColor(takephoto.context.resources.getColor(R.color.color_primary_dark))
                choosefromgallery.setBackgroundColor(choosefromgallery.context.resources.getColor(R.color.color_primary_dark))
                takephoto_textview.setTextColor(takephoto_textview.context.resources.getColor(R.color.textColorSecondary_dark))
                gallery_textview.setTextColor(gallery_textview.context.resources.getColor(R.color.textColorSecondary_dark))
                editphoto_textview.setTextColor(editphoto_textview.context.resources.getColor(R.color.textColorTertiary_dark))
            } else {
                linearLayout.setBackgroundColor(linearLayout.context.resources.getColor(R.color.color_primary_light))
                takephoto.setBackgroundColor(takephoto.context.resources.getColor(R.color.color_primary_light))
                choosefromgallery.setBackgroundColor(choosefromgallery.context.resources.getColor(R.color.color_primary_light))
                takephoto_textview.setTextColor(takephoto_textview.context.resources.getColor(R.color.textColorSecondary_light))
                gallery_textview.setTextColor(gallery_textview.context.resources.getColor(R.color.textColorSecondary_light))
                editphoto_textview.setTextColor(editphoto_textview.context.resources.getColor(R.color.textColorTertiary_light))
            }
            takephoto.setOnClickListener(BottomSheetClickListener(this, 0))
            choosefromgallery.setOnClickListener(BottomSheetClickListener(this, 1))
            return v
        }

        companion object {
            fun newInstance(bottomSheetCallback: BottomSheetCallback): EditPhotoBottomSheet {
                val fragment = EditPhotoBottomSheet()
                fragment.bottomSheetCallback = bottomSheetCallback
                return fragment
            }
        }

        /**
         * Handles only CAMERA_PERMISSION_CODE; other codes go no further than super. A granted
         * first result opens the camera picker. An empty result, as on an interrupted request, or
         * a denial shows a long toast.
         */
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode == CAMERA_PERMISSION_CODE) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openPicker(PickerType.Camera)
                } else {
                    Toast.makeText(SalesIQApplication.getAppContext(), SalesIQApplication.getAppContext().resources.getString(R.string.visitordetails_visits_permission_camera), Toast.LENGTH_LONG).show()
                }
            }

        }

        /**
         * Opens the media picker of the given type, with the app cache directory as the output
         * location, external when available. Options are configured by DispatchLambda.
         */
        fun openPicker(type: PickerType) {
            val cntx = requireContext()
            val context = SalesIQApplication.getAppContext()
            val filePath = context.externalCacheDir ?: context.cacheDir
            if (!filePath.exists()) {
                filePath.mkdirs()
            }
            ZohoMedia.openPicker(cntx, pickerOptionsBuilder(filePath) { DispatchLambda(type, 22).invoke(this) }) { mediaPickerList ->
                if (mediaPickerList.isNotEmpty()) {
                    imagefile = File((mediaPickerList.first() as MediaPickerResult).filePath)
                    // The fragment receives the file as picked at once, and again after the
                    // orientation fix below when a corrected file is produced.
                    (bottomSheetCallback ?: parentFragment as? BottomSheetCallback)?.gallery(File((mediaPickerList.first() as MediaPickerResult).filePath))
                    // Runs in the sheet's lifecycle scope, so it waits until the sheet is at least
                    // CREATED and is cancelled when the sheet is destroyed. Only a positive
                    // orientation with a non-null corrected file triggers the second gallery call.
                    lifecycleScope.launchWhenCreated {
                        val orientation = getOrientation(Uri.fromFile(imagefile))
                        if (orientation > 0) {
                            val file = fixOrientationIssue(imagefile, orientation)
                            if (file != null) {
                                imagefile = file
                                (bottomSheetCallback ?: parentFragment as? BottomSheetCallback)?.gallery(file)
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Hides the keyboard whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
    }

    /**
     * Sets the edit-profile title and clears the subtitle on each resume, since other screens may
     * have changed them.
     */
    override fun onResume() {
        super.onResume()
        setAppBarTitle(getString(R.string.title_editprofile))
        setAppBarSubTitle(null)

    }
}
