/*
 * Runs a settings screen that lists notification preferences per channel as rows in a RecyclerView
 * and saves the user's changes. getItems builds the whole row list: a master row for channel 0,
 * then, for channels 1 up to 8 or 10, a status switch and, when that channel is on, either sound
 * and vibration rows or a link to the system channel page, chosen by API level and, for channels
 * 3, 5 and 6, by a stored delivery type. Click listeners on the rows write changes through
 * CursorUtility and SessionManager, then either rebuild the list or splice rows in or out. Sound
 * rows open the system ringtone picker with the channel number as request code. onActivityResult
 * checks that the picked URI can be read and may ask for storage permission; setRingtone saves it,
 * and onRequestPermissionsResult retries with the saved uri and requestedCode. The listeners
 * dereference adapter with !!, so onActivityCreated must have set it first.
 */
package com.zoho.salesiq.notification.ui

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.BaseFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.constants.ApiConstants
import com.zoho.salesiq.constants.Config
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.model.NotificationSetting
import com.zoho.salesiq.model.NotificationSettingsItem
import com.zoho.salesiq.provider.CursorUtility

import java.io.File

import unnamed.AlertDialogBuilder2
import unnamed.AppUtils
import com.zoho.salesiq.util.AppPermissionUtil
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.FontsUtil
import unnamed.NotificationSettingsAdapter
import unnamed.NotificationSettingsDao
import unnamed.NotificationTroubleshootSetup
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import unnamed.SessionManager
import unnamed.UiUtilHelpers

class NotificationSettingsFragment : BaseFragment() {
    /**
     * Set in onCreateView and dereferenced with !! in onActivityCreated, so onCreateView must run
     * first.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: NotificationSettingsAdapter? = null
    /**
     * Labels for the delivery-type dialog: index 0 is built-in and index 1 is mobile push,
     * matching the meta "type" values 0 and 1 that the dialog listener writes. It is lateinit and
     * filled in onActivityCreated, so it must not be read earlier.
     */
    private lateinit var chatRequestOptions: Array<CharSequence>

    var searchview_empty: ImageView? = null

    /**
     * Last sound URI returned by the picker, kept so the permission callback can apply it after
     * storage access is granted.
     */
    var uri: Uri? = null

    /**
     * Request code of the last picker result, which is the channel number passed to
     * startActivityForResult in getSoundView.
     */
    var requestedCode: Int? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        chatRequestOptions = arrayOf(FontsUtil.getDefaultTypefaceSpan(R.string.msb_builtin_notification), FontsUtil.getDefaultTypefaceSpan(R.string.msb_mobilepush_notification))
        
        // The list is built from the stored settings before the adapter exists; getItems only
        // creates click listeners here and does not call them yet.
        val items = getItems()
        adapter = NotificationSettingsAdapter().apply { this.items = items }

        // Created once per onActivityCreated; the adapter listener below reuses this view model on
        // every call.
        val viewModel = NotificationTroubleshootSetup.createViewModel(
            requireActivity(),
            null,
            requireActivity().supportFragmentManager
        )

        // Each call prepares the view model with the current fragment manager and then shows it.
        adapter?.listener = {
            val supportFragmentManager = requireActivity().supportFragmentManager
            viewModel.prepare(supportFragmentManager)
            viewModel.show()
        }
        // These !! dereferences throw if onCreateView did not assign recyclerView.
        recyclerView!!.setAdapter(adapter)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.setLayoutManager(LinearLayoutManager(activity))
        setAppBarTitle(getString(R.string.messagesdk_notificationSettings))
        setAppBarSubTitle(null)
    }

    /**
     * requestCode is the channel number, because getSoundView launches the picker with channelType
     * as its request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns a result other than RESULT_OK, so the stored sound stays
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The picked URI is null when the user chooses silence; setRingtone then stores an
            // empty string, which getSoundView shows with the "none" label.
            uri = data!!.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            requestedCode = requestCode
            // Stays false only if the read probe throws; a null uri skips the probe and still
            // counts as accessible.
            var permissionURI = false
            try {
                // Only probes whether the picked sound can be read
                uri?.let { context?.contentResolver?.openInputStream(it)?.close() }
                permissionURI = true
            } catch (e: Exception) {
                // Permission is requested only for a SecurityException while storage read access
                // is not yet granted; any other failure is dropped and the sound is not saved.
                if (e is SecurityException && context != null && ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && activity != null) {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        Config.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
                    )
                }
            }
            // When permissionURI is false this call writes nothing; the permission callback later
            // retries with the saved uri and requestedCode.
            setRingtone(permissionURI, requestCode, uri, true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_notification_settings, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The theme is applied before inflation so that theme attributes such as the background
        // colour below resolve against it.
        requireActivity().setTheme(AppearancesUtil.getAppTheme())
        val view = inflater.inflate(R.layout.fragment_userlist, container, false)
        recyclerView = view.findViewById(R.id.RecyclerView)
        recyclerView?.setBackgroundColor(AppUtils.resolveThemeColor(requireContext(), R.attr.notification_settings_background))
        searchview_empty = view.findViewById(R.id.searchview_empty)
        // The empty-state image follows the dark or light theme.
        if (AppUtils.isDarkTheme()) {
            searchview_empty?.setImageDrawable(requireActivity().resources.getDrawable(R.drawable.empty_search_dark))
        } else {
            searchview_empty?.setImageDrawable(requireActivity().resources.getDrawable(R.drawable.empty_search_light))
        }
        // Needed so that onCreateOptionsMenu is called and the reset item appears.
        setHasOptionsMenu(true)
        return view
    }

    /**
     * Returns true only for reset; any other item returns false so that other handlers can process
     * it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.reset -> {
                val builder = AlertDialogBuilder2(requireContext())
                builder.setTitle(null)
                builder.setMessage(R.string.messagesdk_notificationfragment_reset_item)
                builder.setPositiveButton(R.string.messagesdk_reset) { _, _ ->
                    NotificationSettingsDao.seedDefaults(true)
                    val settingsArrayList = ArrayList<NotificationSetting>()
                    for (i in 0..10) {
                        settingsArrayList.add(NotificationSettingsDao.querySetting(i, true))
                    }
                    
                    SessionManager.updateNotificationSettings(settingsArrayList)
                    // The rows are rebuilt from the reset values so every switch and description
                    // matches the database.
                    if (adapter != null) {
                        adapter!!.items = getItems()
                        adapter!!.notifyDataSetChanged()
                    }
                }
                builder.setNegativeButton(R.string.messagesdk_cancel) { dialog, _ -> dialog.dismiss() }
                val dialog = builder.create()
                // The background is set on the created dialog's window before show().
                dialog.window!!.setBackgroundDrawableResource(R.drawable.canned_msg_bg)
                dialog.show()
                return true
            }
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request issued from onActivityResult is handled here.
        if (requestCode == Config.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            if (context != null &&
                ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // A local copy of the mutable property lets the null check smart-cast it.
                val requestedCode = requestedCode
                if (requestedCode != null) {
                    // The read probe is skipped and the sound is treated as accessible, using the
                    // uri saved in onActivityResult.
                    setRingtone(true, requestedCode, uri, true)
                }
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AppPermissionUtil.addBlockPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Saves a picked sound for channel requestCode, then rebuilds the list so the sound row shows
     * the new title; settingsUI is passed on to querySetting.
     */
    private fun setRingtone(
        isUriAccessible: Boolean,
        requestCode: Int,
        uri: Uri?,
        settingsUI: Boolean
    ) {
        // When this is false, nothing is saved or refreshed.
        if (isUriAccessible) {
            val notificationSetting = NotificationSettingsDao.querySetting(requestCode, settingsUI)
            // For channels 3, 5 and 6, meta "type" picks where the sound is stored. Type 0
            // (built-in) uses soundUri, and any other type uses meta "push_sound". The vibration
            // row follows the same split.
            if (requestCode == 3 || requestCode == 5 || requestCode == 6) {
                val meta = notificationSetting.meta
                if (AppUtils.toIntOrZero(meta["type"]) == 0) {
                    // A null uri is stored as "". For example, choosing silence on channel 3 with
                    // type 0 sets soundUri to "".
                    notificationSetting.soundUri = uri?.let { it.toString() } ?: ""
                } else {
                    if (uri != null) {
                        meta.put("push_sound", uri.toString())
                    } else {
                        meta.put("push_sound", "")
                    }
                    notificationSetting.meta = meta
                }
            } else {
                // Every channel other than 3, 5 and 6 keeps its sound only in soundUri.
                notificationSetting.soundUri = uri?.let { it.toString() } ?: ""
            }
            
            // The setting is saved before the rebuild so that getItems reads the new value.
            CursorUtility.updateNotificationSettings(requestCode, notificationSetting)
            val adapter = adapter!!
            adapter.items = getItems()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds the full row list from scratch: channel 0 comes first with status true, so the master
     * switch always gets a listener.
     */
    private fun getItems(): ArrayList<NotificationSettingsItem> {
        val notificationSettingsItems = ArrayList<NotificationSettingsItem>()
        getNotificationItem(notificationSettingsItems, 0, false, true)
        val portalConfigurations = AppUtils.getPortalConfigurations()
        // When the chat bar is CLIQ, only channels 1 to 8 are listed; otherwise channels 1 to 10
        // are.
        val isNewChatWindow = portalConfigurations?.chatWindow?.chatBar == PortalConfigurations.ChatBar.CLIQ.value
        val channelCount = if (isNewChatWindow) 8 else 10
        
        for (i in 1..channelCount) {
            // Item 0 is the master row, whose status is the stored master switch value. Every
            // channel row is therefore enabled only while the master switch is on.
            val curStatus = notificationSettingsItems.get(0).status
            getNotificationItem(notificationSettingsItems, i, false, curStatus)
        }
        return notificationSettingsItems
    }

    /**
     * Appends the rows for one channel: a status row, detail rows while the channel is on, and a
     * header row for channels 1 and 2. With changeEvent true, only the detail rows are appended,
     * which is how a switch insertion uses it.
     */
    private fun getNotificationItem(
        notificationSettingsItems: ArrayList<NotificationSettingsItem>,
        channelType: Int,
        changeEvent: Boolean,
        status: Boolean = true
    ) {
        val notificationSetting = NotificationSettingsDao.querySetting(channelType, true)
        
        if (!changeEvent) {
            // Channel 0 has no category title, so it gets null.
            val primaryText = when (channelType) {
                1 -> UiUtilHelpers.getResourceString(R.string.messagesdk_notification_channel_1_title)
                2 -> UiUtilHelpers.getResourceString(R.string.messagesdk_notification_channel_2_title)
                3 -> UiUtilHelpers.getResourceString(R.string.messagesdk_notification_channel_3_title)
                4 -> UiUtilHelpers.getResourceString(R.string.messagesdk_notification_channel_4_title)
                5 -> UiUtilHelpers.getResourceString(R.string.messagesdk_notification_channel_5_title)
                6 -> UiUtilHelpers.getResourceString(R.string.messagesdk_notification_channel_6_title)
                7 -> UiUtilHelpers.getResourceString(R.string.messagesdk_notification_channel_7_title)
                8 -> UiUtilHelpers.getResourceString(R.string.messagesdk_notification_channel_8_title)
                9 -> UiUtilHelpers.getResourceString(R.string.messagesdk_notification_channel_9_title)
                10 -> UiUtilHelpers.getResourceString(R.string.messagesdk_notification_channel_10_title)
                else -> null
            }
            // The status row is always the first row added for a channel. The removal loop in
            // getNotificationStatusView relies on this by treating the first row of a type as its
            // status row.
            val notificationSettingsItem = getNotificationStatusView(channelType, primaryText, notificationSetting!!, status)
            notificationSettingsItems.add(notificationSettingsItem)
        }
        
        // Detail rows appear only while the stored channel status is on, and channel 0 never gets
        // any.
        if (notificationSetting.status && channelType != 0) {
            // Channels 3, 5 and 6 offer a choice of delivery type; every other channel has a fixed
            // set of rows.
            val isNewNotification = channelType != 3 &&
                    channelType != 5 &&
                    channelType != 6
            
            if (isNewNotification) {
                // From API 26 (O) on, sound and vibration belong to the system notification
                // channel, so a single row opens that channel's page using the id below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    lateinit var channelId: String
                    when (channelType) {
                        1 -> channelId = "NEW_VISITOR"
                        2 -> channelId = "RETURNING_VISITOR"
                        4 -> channelId = "CHANNEL_CUX_CHAT_1"
                        7 -> channelId = "ASSIGN_MISSED_CHAT"
                        8 -> channelId = "CHAT_INVITE"
                        9 -> channelId = "CHANNEL_AGENT_CHAT_1"
                        10 -> channelId = "MSG_BOARD_CHAT"
                    }
                    val notification = getCustomiseNotificationView(channelType, channelId, status)
                    notificationSettingsItems.add(notification)
                } else {
                    // Below API 26, the app keeps its own sound, picked as a notification tone,
                    // and its own vibration flag.
                    val notificationSoundItem = getSoundView(
                        channelType,
                        notificationSetting.soundUri,
                        RingtoneManager.TYPE_NOTIFICATION,
                        status
                    )
                    notificationSettingsItems.add(notificationSoundItem)

                    val vibrateStatusItem = getVibrateStatusView(channelType, notificationSetting.vibrateStatus, status)
                    notificationSettingsItems.add(vibrateStatusItem)
                }
            } else {
                // Row for choosing the delivery type of channels 3, 5 and 6; its description is
                // filled in below from meta "type".
                val notificationTypeItem = NotificationSettingsItem(
                    channelType,
                    null,
                    getString(R.string.messagesdk_notification_trouble_shooting_title),
                    null,
                    2,
                    1,
                    status
                )
                val meta = notificationSetting.meta
                // Starts at 0, and runCatching leaves it at 0 if reading meta "type" throws.
                var selectedType = 0
                runCatching {
                    selectedType = AppUtils.toIntOrZero(meta["type"])
                }
                // A value of 1 shows the push label, and any other value shows the built-in label.
                val description = if (selectedType == 1) {
                    SalesIQApplication.getAppContext().resources.getString(R.string.msb_mobilepush_notification)
                } else {
                    SalesIQApplication.getAppContext().resources.getString(R.string.msb_builtin_notification)
                }
                notificationTypeItem.description = description
                // Rows built while the master switch is off still display but get no listener.
                if (status) {
                    notificationTypeItem.clickListener = NotificationSettingsAdapter.ClickListener { _, _ ->
                        val builder = AlertDialogBuilder2(requireActivity())
                        // The dialog preselects selectedType; choosing an option saves the type
                        // and rebuilds the list.
                        val options = chatRequestOptions
                        val listener = DialogInterface.OnClickListener { dialog, btn ->
                            val ns = NotificationSettingsDao.querySetting(channelType, true)
                            val nsMeta = ns.meta!!
                            // Option index 0 stores built-in (0), and any other index stores push
                            // (1).
                            nsMeta["type"] = if (btn == 0) 0 else 1
                            CursorUtility.updateNotificationSettings(channelType, ns)
                            val typeDescription = if (btn == 0) {
                                UiUtilHelpers.getResourceString(R.string.msb_builtin_notification)
                            } else {
                                UiUtilHelpers.getResourceString(R.string.msb_mobilepush_notification)
                            }
                            notificationTypeItem.description = typeDescription!!
                            val adapter = adapter!!
                            // The rebuild runs getNotificationItem again, so the sound and
                            // vibration rows switch to the storage that fits the new type.
                            adapter.items = getItems()
                            adapter.notifyDataSetChanged()
                            dialog.dismiss()
                        }
                        builder.setSingleChoiceItems(options, selectedType, listener)
                        val dialog = builder.create()
                        dialog.show()
                    }
                }
                notificationSettingsItems.add(notificationTypeItem)

                // On API 26 and above, built-in type 0 keeps app-managed sound (ringtone picker)
                // and vibration. Push type links to a system channel: CHAT_TRANSFER for 5,
                // CHAT_BOT_FORWARD for 6, and CHANNEL_CHAT_REQ_2 otherwise, which here means
                // channel 3.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (selectedType == 0) {
                        notificationSettingsItems.add(getSoundView(channelType, notificationSetting.soundUri, RingtoneManager.TYPE_RINGTONE, status))
                        notificationSettingsItems.add(getVibrateStatusView(channelType, notificationSetting.vibrateStatus, status))
                    } else {
                        val channelId = when (channelType) {
                            5 -> "CHAT_TRANSFER"
                            6 -> "CHAT_BOT_FORWARD"
                            else -> "CHANNEL_CHAT_REQ_2"
                        }
                        notificationSettingsItems.add(getCustomiseNotificationView(channelType, channelId, status))
                    }
                } else if (selectedType == 0) {
                    notificationSettingsItems.add(getSoundView(channelType, notificationSetting.soundUri, RingtoneManager.TYPE_RINGTONE, status))
                    notificationSettingsItems.add(getVibrateStatusView(channelType, notificationSetting.vibrateStatus, status))
                } else {
                    // If "push_sound" is absent this is null, and getSoundView then shows the
                    // system default notification sound.
                    val pushSound = meta["push_sound"] as String?
                    val pushVibrate = AppUtils.toBooleanOrFalse(meta["push_vibrate"])
                    notificationSettingsItems.add(getSoundView(channelType, pushSound, RingtoneManager.TYPE_NOTIFICATION, status))
                    notificationSettingsItems.add(getVibrateStatusView(channelType, pushVibrate, status))
                }
            }
        }
        
        // Header rows for channels 1 and 2 are added after that channel's detail rows.
        if (!changeEvent) {
            when(channelType) {
                1 -> notificationSettingsItems.add(NotificationSettingsItem(channelType, null, null, getString(R.string.messagesdk_notification_channel_1_header), 0, 2, status))
                2 -> notificationSettingsItems.add(NotificationSettingsItem(channelType, null, null, getString(R.string.messagesdk_notification_channel_2_header), 0, 2, status))
            }
        }
    }

    /**
     * Builds a switch row: the stored status sets the displayed state, while the status parameter
     * decides whether a listener is attached.
     */
    private fun getNotificationStatusView(
        type: Int,
        category: String?,
        notificationSetting: NotificationSetting,
        status: Boolean
    ): NotificationSettingsItem {
        val title = if (type == 0) UiUtilHelpers.getResourceString(R.string.settings_alert_all_notifications) else UiUtilHelpers.getResourceString(R.string.settings_alert_channel_notifications)
        val statusItem = NotificationSettingsItem(type, category, title!!, null, 1, 0, status)
        statusItem.status = notificationSetting.status
        // Channel rows under a master switch that is off get no listener; getItems passes true for
        // channel 0, so the master row always has one.
        if (!status && type != 0) {
            return statusItem
        }
        // Updates the adapter row and the captured setting object, then saves the setting and
        // updates the session.
        statusItem.clickListener = NotificationSettingsAdapter.ClickListener { isChecked, position ->
            adapter!!.items[position].status = isChecked
            notificationSetting.status = isChecked
            // Turning a switch on saves first. The master switch rebuilds everything, since every
            // channel's enabled flag depends on it. A channel switch instead inserts its detail
            // rows right after itself; for example, with the row at position 4 and three new rows,
            // they fill positions 5 to 7.
            if (isChecked) {
                CursorUtility.updateNotificationSettings(type, notificationSetting)
                if (type == 0) {
                    val adapter = adapter!!
                    adapter.items = getItems()
                    adapter.notifyDataSetChanged()
                } else {
                    val addedItems = ArrayList<NotificationSettingsItem>()
                    // changeEvent is true, so only detail rows are produced, read from the status
                    // that was just saved as on.
                    getNotificationItem(addedItems, type, true, status)
                    val adapter = adapter!!
                    val insertPosition = position + 1
                    adapter.items.addAll(insertPosition, addedItems)
                    adapter.notifyItemRangeInserted(insertPosition, addedItems.size)
                }
            }
            // The master switch sends 11 settings (its own plus channels 1 to 10) to
            // SessionManager, and a channel switch sends only its own.
            val settingsArrayList = ArrayList<NotificationSetting>()
            if (notificationSetting.type == 0) {
                settingsArrayList.add(notificationSetting)
                for (i in 1 until 11) {
                    settingsArrayList.add(NotificationSettingsDao.querySetting(i, true))
                }
            } else {
                settingsArrayList.add(notificationSetting)
            }
            SessionManager.updateNotificationSettings(settingsArrayList)
            // Turning a switch off saves the setting, then removes the detail rows shown for it.
            if (!isChecked) {
                CursorUtility.updateNotificationSettings(type, notificationSetting)
                val adapter = adapter!!
                val items = adapter.items
                if (items != null) {
                    // Drop the rows below this channel's status row
                    val iterator = items.iterator()
                    // The first row of this type is taken as the status row. Later rows of the
                    // type with a nonzero actionType are removed and counted, while rows with
                    // actionType 0 are kept.
                    var removedCount = 0
                    var index = 0
                    var statusRowIndex = -1
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.notificationType == type) {
                            if (statusRowIndex == -1) {
                                statusRowIndex = index
                            } else if (item.actionType != 0) {
                                iterator.remove()
                                removedCount++
                            }
                        }
                        index++
                    }
                    // The removed range starts one past the status row, which matches because
                    // getNotificationItem places a channel's detail rows directly after its status
                    // row.
                    if (statusRowIndex != -1) {
                        adapter.notifyItemRangeRemoved(statusRowIndex + 1, removedCount)
                    }
                }
                // Turning the master switch off rebuilds the list so that every channel row is
                // rebuilt without a listener.
                if (type == 0) {
                    val currentAdapter = this.adapter!!
                    currentAdapter.items = getItems()
                    currentAdapter.notifyDataSetChanged()
                }
            }
        }
        return statusItem
    }

    /**
     * Builds the sound row. A null uri means the default sound: the system notification sound for
     * TYPE_NOTIFICATION, or the app's raw/incomingchat otherwise. An empty uri means no sound, and
     * anything else is parsed as the chosen URI.
     */
    private fun getSoundView(
        channelType: Int,
        uri: String?,
        ringerType: Int,
        status: Boolean
    ): NotificationSettingsItem {
        val soundNotificationItem = NotificationSettingsItem(
            channelType,
            null,
            getString(R.string.messagesdk_notification_channel_sound_title),
            null,
            2,
            1,
            status
        )
        val defaultSound = Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + File.pathSeparator + File.separator + File.separator +
                    requireContext().applicationInfo.packageName +
                    File.separator +
                    "raw/incomingchat"
        )
        var ringerTone: String? = null
        val lastSoundUri: Uri?
        if (uri != null) {
            if (uri.isEmpty()) {
                ringerTone = UiUtilHelpers.getResourceString(R.string.messagesdk_notification_channel_none_description)
                lastSoundUri = null
            } else {
                lastSoundUri = Uri.parse(uri)
            }
        } else if (ringerType == RingtoneManager.TYPE_NOTIFICATION) {
            lastSoundUri = Settings.System.DEFAULT_NOTIFICATION_URI
        } else {
            lastSoundUri = defaultSound
        }

        // The bundled default is labelled with an app string. Other URIs take their title from
        // RingtoneManager, and the description stays null if no ringtone is returned.
        if (ringerTone == null && lastSoundUri != null) {
            if (lastSoundUri == defaultSound) {
                ringerTone = requireContext().getString(R.string.messagesdk_notification_channel_ringname)
            }
            else {
                val notification = RingtoneManager.getRingtone(
                    context,
                    lastSoundUri
                )
                if (notification != null) {
                    ringerTone = notification.getTitle(context)
                }
            }
        }
        soundNotificationItem.description = ringerTone
        if (status) {
            soundNotificationItem.clickListener = object : NotificationSettingsAdapter.ClickListener {
                override fun click(status: Boolean, clickPosition: Int) {
                    val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_TYPE,
                        ringerType
                    )
                    // The picker offers a "default" entry whose URI matches the default chosen
                    // above for this ringer type.
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                        if (ringerType == RingtoneManager.TYPE_NOTIFICATION)
                            Settings.System.DEFAULT_NOTIFICATION_URI
                        else
                            defaultSound
                    )
                    // Preselects the stored URI when it is non-empty; otherwise it preselects the
                    // system default notification URI.
                    val currentTone = if ((uri != null && uri.isNotEmpty())) Uri.parse(uri) else Settings.System.DEFAULT_NOTIFICATION_URI
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentTone)
                    if (activity != null && intent.resolveActivity(activity!!.packageManager) != null) {
                        // channelType becomes the requestCode in onActivityResult, which
                        // setRingtone uses as the channel to update.
                        startActivityForResult(intent, channelType)
                    } else {
                        // Shown when no activity can handle the ringtone picker.
                        AppUtils.showToastOnMainThread(Toast.LENGTH_SHORT, getString(R.string.messagesdk_filter_no_app))
                    }
                }
            }
        }
        return soundNotificationItem
    }

    /**
     * Appends a row with notificationType 11 that opens the troubleshoot URI in a custom tab, and
     * only while status is on.
     */
    private fun getTroubleshootNotificationView(notificationSettingsItems: ArrayList<NotificationSettingsItem>,
                                                status: Boolean) {
        val notificationItem = NotificationSettingsItem(
            11,
            null,
            getString(R.string.msb_reload_notification),
            null,
            2,
            0,
            status
        )
        if (status) {
            notificationItem.clickListener = NotificationSettingsAdapter.ClickListener { _, _ ->
                AppUtils.openCustomTab(requireContext(), ApiConstants.getTroubleshootUri())
            }
        }
        notificationSettingsItems.add(notificationItem)
    }

    /**
     * status is the stored vibration value shown on the switch, and curStatusEnabled decides
     * whether the row gets a listener.
     */
    private fun getVibrateStatusView(type: Int, status: Boolean, curStatusEnabled: Boolean): NotificationSettingsItem {
        val vibrateStatusItem = NotificationSettingsItem(
            type,
            null,
            getString(R.string.messagesdk_notification_channel_vibration_title),
            null,
            1,
            0,
            curStatusEnabled
        )
        vibrateStatusItem.status = status
        if (curStatusEnabled) {
            vibrateStatusItem.clickListener = object : NotificationSettingsAdapter.ClickListener {
                override fun click(status: Boolean, position: Int) {
                    // The adapter row is updated in place so that recycled views show the new
                    // state without a rebuild.
                    adapter!!.items[position].status = status
                    // Read again on each click, so the change is applied to the current stored
                    // setting.
                    val notificationSetting = NotificationSettingsDao.querySetting(type, true)
                    // Channels 3, 5 and 6 in push mode (meta "type" not 0) store vibration in meta
                    // "push_vibrate" instead of vibrateStatus.
                    if (type == 3 || type == 5 || type == 6) {
                        val meta = notificationSetting.meta
                        if (AppUtils.toIntOrZero(meta["type"]) == 0) {
                            notificationSetting.vibrateStatus = status
                        } else {
                            meta.put("push_vibrate", status)
                            notificationSetting.meta = meta
                        }
                    } else {
                        notificationSetting.vibrateStatus = status
                    }
                    CursorUtility.updateNotificationSettings(type, notificationSetting)
                }
            }
        }
        return vibrateStatusItem
    }

    /**
     * Opens the system settings page for this app's notification channel channelId. That page
     * needs API 26, and the rows are built only on the SDK >= O branches.
     */
    private fun getCustomiseNotificationView(
        type: Int,
        channelId: String,
        status: Boolean
    ): NotificationSettingsItem {
        val customiseNotificationItem = NotificationSettingsItem(
            type,
            null,
            getString(R.string.messagesdk_notification_channel_customise_notification),
            null,
            2,
            0,
            status
        )
        if (status) {
            customiseNotificationItem.clickListener = NotificationSettingsAdapter.ClickListener { _, _ ->
                val notificationChannelIntent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                notificationChannelIntent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                notificationChannelIntent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                startActivity(notificationChannelIntent)
            }
        }
        return customiseNotificationItem
    }
}
