/*
 * Mutable per-chat state holder with public fields and defaults, so a new instance starts as a
 * disconnected "website" chat with no owner, attender or status. It also collects int constants
 * used across the app for monitor permission, attach and send tags, request codes, contact and
 * lead types, and chat menu item ids. These constant groups reuse the same small numbers, so a
 * value only makes sense inside its own group.
 */
package com.zoho.salesiq.util;

import com.zoho.salesiq.domain.conversations.entities.Conversation;
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ChatDetails {

    public static final String TEMP_CHID = "temp_chid";
    /**
     * Values stored in monitorstatus, which defaults to 0, meaning no permission to monitor.
     */
    public static final int NOPERMISSIONTOMONITOR = 0;
    public static final int PERMISSIONTOMONITOR = 1;

    public static final boolean BOTTRANSFER = true;

    /**
     * Tags with values 1 and 2 that tell attach from send.
     */
    public static final int TAG_ATTACH = 1;
    public static final int TAG_SEND = 2;

    public String uvid = "";
    public String name = "";
    public String ip = "";
    public String vwmsid = "";
    public String question = "";
    public String email = "";
    public String uuid = "";
    public String chid = "";
    public String phone = "";
    public String detectedLanguage = "";
    public TranslationUtil.Status translationStatus;
    public String channelName = "website";
    public int type;
    public long cuid = 0;
    public long deptid = 0;
    public long attender = 0;
    public long intime = 0;
    public long lsid = 0;
    public long chatowner = 0;
    public String attenderName = "";
    public long waitingTime = 0;
    public boolean isTimerRunning = false;
    public boolean isHistory = false;
    public boolean isPreviousChat = false;
    public boolean onPickUp = false;
    public boolean isVisitorLeftFromChat = false;
    public boolean chatpickupallowed = true;
    public boolean isReopen = false;
    public long lastModifiedTime = 0;
    public boolean doNotRoute = false;
    public boolean hasFootPrint = true;
    /**
     * Holds a status string rather than a flag, starting at "disconnect".
     */
    public String networkstatus = "disconnect";
    /**
     * Raw, untyped list, so any element type can be added and callers must cast when reading.
     */
    public ArrayList participants = new ArrayList();

    /**
     * java.util.Timer starts its own non-daemon background thread as soon as it is built, so every
     * ChatDetails instance creates one until cancel is called.
     */
    public Timer timer = new Timer();

    /**
     * Request codes 1, 3, 4, 5 and 6 are distinct from each other. CANNED_RESQUEST_CODE shares the
     * value 1 with CONTACT and MENU_ITEM_ADDNOTE, which belong to other groups.
     */
    public static final int ARTICLES_AND_FAQS_CODE = 6;
    public static final int CANNED_RESQUEST_CODE = 1;
    public static final int PICKFILE_RESULT_CODE = 3;
    public static final int UPLOADFILE_RESULT_CODE = 4;
    public static final int PICKIMAGE_RESULT_CODE = 5;
    /**
     * Contact types run from 1 to 3.
     */
    public static final int CONTACT = 1;
    public static final int LEAD = 2;
    public static final int JUNKLEAD = 3;
    
    public static final int REFRESH_MENU = 2;
    

    /**
     * Menu item ids run from 1 to 29 with no gaps or repeats, so each id maps to exactly one
     * action.
     */
    public static final int MENU_ITEM_ADDNOTE = 1;
    public static final int MENU_ITEM_REPLY_EMAIL = 2;
    public static final int MENU_ITEM_CLOSE = 3;
    public static final int MENU_ITEM_BLOCK_IP = 4;
    public static final int MENU_ITEM_INVITE_USER = 5;
    public static final int MENU_ITEM_TRANSFER_CHAT = 6;
    public static final int MENU_ITEM_END_SESSION = 7;
    public static final int MENU_ITEM_ASSIGN = 8;    
    public static final int MENU_ITEM_VINFO = 9;
    public static final int MENU_ITEM_ADD_USER = 10;
    public static final int MENU_ITEM_PUSHTOCRM = 11;
    public static final int MENU_ITEM_CREATETICKET = 12;
    public static final int MENU_ITEM_JOIN = 13;
    public static final int MENU_ITEM_CRMINFO = 14;
    public static final int MENU_ITEM_SUPPORTINFO = 15;
    public static final int MENU_ITEM_VIEWNOTE = 16;
    public static final int MENU_ITEM_FOOTPATH = 17;
    public static final int MENU_ITEM_PREVIOUSCHAT = 18;
    public static final int MENU_ITEM_TRANSLATION = 19;
    public static final int MENU_ITEM_END_NOW = 20;
    public static final int MENU_ITEM_CHAT_AGENT = 21;
    public static final int MENU_ITEM_CAMPAIGN = 22;
    public static final int MENU_ITEM_COMPANY_INFO = 23;
    public static final int MENU_ITEM_CLEARBIT_VINFO = 24;
    public static final int MENU_AUDIO = 25;
    public static final int MENU_ADVANCE = 26;
    public static final int MENU_ITEM_TRANSCRIPT_VISIBILITY = 27;
    public static final int MENU_ITEM_DELETE = 28;
    public static final int MENU_ITEM_COPY_CHAT_URL = 29;



    public Conversation.TransferDetails transferDetails = null;
    public List<String> supportedOperations = new ArrayList<>();

    /**
     * -1 means no chat status has been assigned yet.
     */
    public int chatstatus = -1;
    public int action = 0;
    public int monitorstatus = 0;
    /**
     * A boxed Boolean, so it can be set to null as well as true or false, and unboxing a null
     * throws.
     */
    public Boolean isShowOriginal = false;
    public long visitorId = 0;
    public boolean isBotAttender = false;


}
