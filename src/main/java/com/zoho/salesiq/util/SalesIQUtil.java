/*
 * Static helpers used across the app, centred on one piece of shared state: the current portal's
 * SOID, which getCurrentSOID reads from shared preferences and nearly every table lookup here
 * splices into its query. Most lookups run raw SQL through CursorUtility against the SIQ_* tables,
 * close the cursor in finally, and fall back to a fixed default such as 0, "" or null when the row
 * is missing or the query throws. Values about the signed-in user and the portal are loaded once
 * into SalesIQCache fields and served from there afterwards; this class fills those fields but
 * never clears them. The rest formats times, sizes and counts, styles views and drawables, routes
 * incoming audio-call signals to the call service, an activity or a local broadcast, and writes
 * images and zipped logs to storage.
 */
package com.zoho.salesiq.util;

import unnamed.ChatDbQueries;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.core.text.TextUtilsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.ViewChatImagesActivity;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import com.zoho.salesiq.apprtc.MediaType;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.di.AppComponent;
import com.zoho.salesiq.domain.common.entities.Portal;
import com.zoho.salesiq.domain.conversations.entities.Configurations;
import com.zoho.salesiq.domain.messages.entities.MarkDown;
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations;
import com.zoho.salesiq.media.MediaMode;
import com.zoho.salesiq.media.MediaSession;
import com.zoho.salesiq.media.ui.MediaActivity;
import com.zoho.salesiq.media.ui.MediaService;
import com.zoho.salesiq.media.ui.OperatorCallActivity;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.salesiq.presentation.portal.utils.PortalsUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.pex.PEXResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SalesIQUtil {

    /**
     * Suffix table for crmAmountFormat, indexed by its recursion depth, so each recursive step
     * moves one entry further along.
     */
    private static final char[] suffixes = { 'k', 'm', 'B', 'T' };
    /**
     * Computed once when the class loads, from the system display density, so it does not follow
     * later density or configuration changes; at density 2.0 it holds 20.0.
     */
    public static float tenDpInPixels = dpToPxFloat(10);
    /**
     * Main-thread handler that lets showToast(String, int) post the toast from any thread; it
     * binds to Looper.getMainLooper() rather than the caller's looper, so creating it during class
     * loading on any thread works.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each call returns a new config with chat, the three presence kinds and cross-product
     * messages switched on; callers that change the result do not affect later calls.
     */
    public static WmsConfig getWMSConfig()
    {
        WmsConfig config = new WmsConfig();
        config.enableChat();
        config.enableChatPresence();
        config.enableOrgPresence();
        config.enablePersonalPresence();
        config.enableCrossProductMessage();
        return config;
    }

    /**
     * Uses the system-wide density rather than the application context, with no rounding: at
     * density 2.75, 4 dp gives 11.0 px.
     */
    public static float dpToPxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Scales bytes by 1024 and by 1024×1024 and takes the first branch whose quotient is above 1,
     * printing two decimals followed by the unit string resource named in that branch. Example:
     * 2048 gives kb 2.0 and mb about 0.002, so the second branch yields "2.00" plus size_mb; 512
     * falls to the last branch as "512.00" plus size_kb. Exactly 1024 bytes gives kb equal to 1,
     * not above it, so it also lands in the last branch. Strings come from the application
     * context.
     */
    public static String getFileSize(long length) {
        double kb = length / 1024.0;
        double mb = length / (1024.0 * 1024.0);
        DecimalFormat df = new DecimalFormat("0.00");
        String size = "";
        if (mb > 1) {
            size = df.format(mb).concat(SalesIQApplication.getAppContext().getString(R.string.size_gb));
        } else if (kb > 1) {
            size = df.format(kb).concat(SalesIQApplication.getAppContext().getString(R.string.size_mb));
        } else {
            size = df.format(length).concat(SalesIQApplication.getAppContext().getString(R.string.size_kb));
        }
        return size;
    }

    /**
     * Reads a fixed-position string: indexes 5–6 are the month number and everything from index 8
     * is the day, so yyyy-MM-dd input gives "<dd> <Mon>", for example month "04" becomes "Apr". A
     * month outside "01"–"12" leaves the month empty, so the result ends in a space; input shorter
     * than 8 characters throws StringIndexOutOfBoundsException. Month names are fixed English
     * text, not localized.
     */
    public static String crmDateFormat(String date) {
        String day = "";
        String month = "";
        day = date.substring(8);
        month = date.substring(5, 7);
        if (month.equals("01")) {
            month = "Jan";
        } else if (month.equals("02")) {
            month = "Feb";
        } else if (month.equals("03")) {
            month = "Mar";
        } else if (month.equals("04")) {
            month = "Apr";
        } else if (month.equals("05")) {
            month = "May";
        } else if (month.equals("06")) {
            month = "Jun";
        } else if (month.equals("07")) {
            month = "Jul";
        } else if (month.equals("08")) {
            month = "Aug";
        } else if (month.equals("09")) {
            month = "Sep";
        } else if (month.equals("10")) {
            month = "Oct";
        } else if (month.equals("11")) {
            month = "Nov";
        } else if (month.equals("12")) {
            month = "Dec";
        } else {
            month = "";
        }
        return (day + " " + month);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when no
     * such resource exists, and then the method returns 0 instead of throwing.
     */
    public static int getStatusBarHeight() {
        int result = 0;
        int resourceId = SalesIQApplication.getAppContext().getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = SalesIQApplication.getAppContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The input and today are both parsed through the same dd/MM/yyyy pattern, so times of day are
     * dropped and the result is whole days from today to updatedDate: positive for a later date,
     * negative for an earlier one, 0 for today. Unparseable input is caught and also returns 0.
     */
    public static long getDateDiff(String updatedDate) {
        long difference = 0;
        SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
        String todayText = myFormat.format(Calendar.getInstance().getTime());
        try {
            Date updated = myFormat.parse(updatedDate);
            Date today = myFormat.parse(todayText);
            long diff = updated.getTime() - today.getTime();
            difference = TimeUnit.MILLISECONDS.toDays(diff);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return difference;
    }

    /**
     * Formats the instant as 12-hour clock time such as "3:07 PM" in the default locale and time
     * zone; the Long is unboxed by setTimeInMillis, so null throws NullPointerException.
     */
    public static String getTime(Long time) {
        String formattedTime;
        SimpleDateFormat format = new SimpleDateFormat("h:mm a");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        formattedTime = format.format(cal.getTime());
        return formattedTime;
    }

    /**
     * Same h:mm a output as getTime, with surrounding whitespace trimmed; the date part of the
     * timestamp plays no role.
     */
    public static String getFormattedOldTime(Long time) {

        Calendar messageCalendar = Calendar.getInstance();
        messageCalendar.setTimeInMillis(time);

        SimpleDateFormat format = new SimpleDateFormat("h:mm a");

        String date = null;

        date = format.format(messageCalendar.getTime()).trim();

        return date;
    }

    /**
     * Builds a day-separator label. The first check compares only the DATE (day-of-month) fields
     * of the two timestamps and returns "" when they are equal. Otherwise "Today" needs the
     * message to match the device's current day, month and year, and "Yesterday" needs a
     * day-of-month one below currentTime's while year and month match the device's today. Anything
     * else prints "dd MMM, yyyy" in the default locale. The labels are fixed English strings, not
     * resources.
     */
    public static String getFormattedTime(Long messageTime, Long currentTime) {
        Calendar messageCalendar = Calendar.getInstance();
        messageCalendar.setTimeInMillis(messageTime);

        Calendar currentTimeCal = Calendar.getInstance();
        currentTimeCal.setTimeInMillis(currentTime);

        Calendar todaysCal = Calendar.getInstance();

        SimpleDateFormat format;
        String date = null;

        if (currentTimeCal.get(Calendar.DATE) - messageCalendar.get(Calendar.DATE) == 0) {
            return "";
        } else if (todaysCal.get(Calendar.DATE) == messageCalendar.get(Calendar.DATE)
                && todaysCal.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR)
                && todaysCal.get(Calendar.MONTH) == messageCalendar.get(Calendar.MONTH)) {
            date = "Today";
        } else if (currentTimeCal.get(Calendar.DATE) - messageCalendar.get(Calendar.DATE) == 1
                && todaysCal.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR)
                && todaysCal.get(Calendar.MONTH) == messageCalendar.get(Calendar.MONTH)) {
            date = "Yesterday";
        } else {
            format = new SimpleDateFormat("dd MMM, yyyy");
            date = format.format(messageCalendar.getTime());
        }

        return date;
    }

    /**
     * Labels a timestamp against the device clock: "Today" when day, month and year equal now,
     * "Yesterday" when they equal now minus one day, else "dd MMM, yyyy". yesterdayCal is built
     * with Calendar.add, so month and year rollovers are handled and the first day of a month
     * still recognises the last day of the previous month as yesterday.
     */
    public static String getFormattedDate(Long currentTime) {

        Calendar messageCalendar = Calendar.getInstance();
        messageCalendar.setTimeInMillis(currentTime);

        Calendar todaysCal = Calendar.getInstance();
        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.add(Calendar.DATE, -1);

        SimpleDateFormat format;
        String date = null;

        if (todaysCal.get(Calendar.DATE) == messageCalendar.get(Calendar.DATE)
                && todaysCal.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR)
                && todaysCal.get(Calendar.MONTH) == messageCalendar.get(Calendar.MONTH)) {
            date = "Today";
        } else if (yesterdayCal.get(Calendar.DATE) == messageCalendar.get(Calendar.DATE)
                && yesterdayCal.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR)
                && yesterdayCal.get(Calendar.MONTH) == messageCalendar.get(Calendar.MONTH)) {
            date = "Yesterday";
        } else {
            format = new SimpleDateFormat("dd MMM, yyyy");
            date = format.format(messageCalendar.getTime());
        }
        return date;
    }

    /**
     * Finds the visitor row for the current SOID by UUID and maps its integer SOURCE column to a
     * label through getVisitorSource. Single quotes in the id are doubled so the value stays one
     * SQL string literal, and String.valueOf turns a null id into the text "null". Returns null
     * when no row matches or the query throws, and "" for an unknown source code.
     */
    public static String getSourceDetails(String unique_visitor_id) {
        String link = null;
        String query = "SELECT * FROM SIQ_VH_VISITORS WHERE SOID = '" + getCurrentSOID() + "' AND UUID = '"
                + String.valueOf(unique_visitor_id).replace("'", "''") + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                String visitorsourcedetails = cursor
                        .getString(cursor.getColumnIndexOrThrow("SOURCEINFO"));
                int visitorsource = cursor.getInt(cursor.getColumnIndexOrThrow("SOURCE"));
                link = getVisitorSource(visitorsource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return link;
    }

    // SETS THE CURSOR COLOR
    public static void setCursorColor(EditText editText, int color) {
        // Reaches into private TextView and Editor fields by reflection: reads the cursor drawable
        // resource id, loads and tints that drawable with SRC_IN, then writes a two-element array
        // holding that drawable into the editor. Any missing field, access failure or null along
        // the way is swallowed, so where platform internals differ the call leaves the cursor
        // color unchanged without an error.
        try {
            // Get the cursor resource id
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(editText);

            // Get the editor
            field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object editor = field.get(editText);

            // Get the drawable and set a color filter
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), drawableResId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // Both array slots point at the same tinted instance.
            Drawable[] drawables = { drawable, drawable };

            // Set the drawables
            field = editor.getClass().getDeclaredField("mCursorDrawable");
            field.setAccessible(true);
            field.set(editor, drawables);
        } catch (Exception ignored) {
        }
    }

    /**
     * Decodes HTML entities first and then flattens the text to one line: unescapeHtml already
     * turns <br> into "\n" and removeNewLines turns every "\n" into a space, so line breaks reach
     * MarkDownUtil as spaces. Null, empty or whitespace-only input returns an empty builder rather
     * than null. The builder is styled in place by MarkDownUtil.applyMarkDown with the pattern
     * list below, a fixed highlight color and two colors read from the application theme.
     */
    public static SpannableStringBuilder getMarkedDownMessage(String markedDownMessage) {
        markedDownMessage = SalesIQUtil.unescapeHtml(markedDownMessage);
        SpannableStringBuilder markDownedMessage = new SpannableStringBuilder();
        if (markedDownMessage != null && markedDownMessage.trim().length() > 0) {
            markedDownMessage = markedDownMessage.replace("<br>", System.getProperty("line.separator"));
            markedDownMessage = SalesIQUtil.removeNewLines(markedDownMessage);
            SpannableStringBuilder ssb = new SpannableStringBuilder(markedDownMessage);
            List<MarkDown> markDown = Arrays.asList(
                    MarkDown.RegexLink,
                    MarkDown.RegexBlockquote,
                    MarkDown.RegexHeading,
                    MarkDown.RegexCodeBlock,
                    MarkDown.RegexQuote,
                    MarkDown.RegexBold,
                    MarkDown.RegexUnderline,
                    MarkDown.RegexItalic,
                    MarkDown.RegexStrike,
                    MarkDown.RegexBullet
            );
            Context context = SalesIQApplication.getAppContext();
            // A literal highlight color, while the two background colors come from theme
            // attributes, so only those two follow the app's theme.
            int highlightColor = Color.parseColor("#FF8A9C");
            int sqblockbackground = SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorAccent);
            int inlineboxbackground = SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.chatwindow_linebreak_message_color);
            boolean showbubble = false;
            int alpha = 1;
            MarkDownUtil.applyMarkDown(context, ssb, highlightColor, sqblockbackground, inlineboxbackground, showbubble, alpha, markDown, null);
            markDownedMessage = ssb;
        }

        return markDownedMessage;
    }

    /**
     * Loads the resource through the application context, not the context argument, so the
     * caller's theme plays no part in resolving it. mutate() gives this drawable its own state
     * before the color filter is applied, so other drawables loaded from the same resource keep
     * their colors. Returns null when loading or tinting throws, for example for an unknown
     * resource id.
     */
    public static Drawable changeDrawableColor(Context context, int drawable, int color) {
        Drawable tinted = null;
        try {
            tinted = AppCompatResources.getDrawable(SalesIQApplication.getAppContext(), drawable);
            tinted.mutate();
            tinted.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tinted;
    }

    /**
     * Tints the given instance in place with SRC_IN after mutate() and hands back that same
     * object; a null argument makes mutate() throw, which is caught, so null comes back as null.
     */
    public static Drawable changeDrawableColor(Drawable drawable, int color) {
        try {
            Drawable d = drawable;
            d.mutate();
            d.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        } catch (Exception e) {
        }

        return drawable;
    }



    /**
     * Each call builds a new WmsService bound to the product id from SSOConstants; nothing is
     * cached here.
     */
    public static WmsService getWmsService() {
        return new WmsService(SSOConstants.getPrdID());
    }

    /**
     * Resolves android:actionBarSize from the application theme and converts it with the app's
     * display metrics; returns 0 when the theme does not define the attribute. Activity themes are
     * not consulted.
     */
    public static int getToolbarHeight() {
        int actionBarHeight = 0;
        final TypedValue tv = new TypedValue();

        if (SalesIQApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    SalesIQApplication.getAppContext().getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    /**
     * Lazily copies the "default_portal" preference into SalesIQCache. The cache is filled only
     * while it is null, so a missing preference is reread on every call, and once set the cached
     * value is returned even if the preference changes.
     */
    public static String getCurrentScreenName() {
        if (SalesIQCache.getInstance().currentScreenName == null) {
            SalesIQCache.getInstance().currentScreenName =
                    SalesIQApplication.getSharedPref().getString("default_portal", null);
        }
        return SalesIQCache.getInstance().currentScreenName;
    }

    /**
     * Uses the system density and truncates toward zero: 1.5 dp at density 1.5 is 2.25 px and
     * returns 2.
     */
    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Converts with the horizontal physical dpi (xdpi / 160) rather than the logical density, so
     * the result need not be the inverse of dpToPx; xdpi 320 and 100 px give 100 / 2.0 = 50. The
     * int cast truncates.
     */
    public static int pxToDp(int px) {
        int dp = (int) (px
                / (SalesIQApplication.getAppContext().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }

    /**
     * The same xdpi-based ratio as pxToDp in the other direction, rounded instead of truncated:
     * xdpi 320 and 10.4 dp give round(20.8) = 21.
     */
    public static int needleViewdpToPx(float dp) {

        int pixel = Math.round(
                dp * (SalesIQApplication.getAppContext().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));

        return pixel;
    }

    /**
     * Reads line by line and joins the lines with no separator, so "a\nb" becomes "ab"; the reader
     * uses the platform default charset. The stream is closed only after reading reaches its end.
     */
    public static String convertInputStreamToString(InputStream inputStream) throws IOException {

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        if (null != inputStream)
            inputStream.close();
        return result;
    }

    /**
     * Unwraps a PEX reply whose payload is a Hashtable holding a "d" list and returns the
     * "objString" value of the first list element. An empty list gives null; a missing "d" key or
     * a differently shaped payload throws NullPointerException or ClassCastException to the
     * caller.
     */
    @SuppressWarnings("rawtypes")
    public static Object getObjectString(PEXResponse pexResponse) {
        Hashtable dataList = (Hashtable) pexResponse.get();
        ArrayList a = (ArrayList) dataList.get("d");
        if (a.size() > 0) {
            Hashtable returnOrgSubscriptions = (Hashtable) a.iterator().next();
            return returnOrgSubscriptions.get("objString");
        }
        return null;
    }

    /**
     * Same extraction from a serialized reply string, parsed by HttpDataWraper.getObject into a
     * list. Blank input, a null parsed result or an empty list gives null; a null string throws at
     * trim().
     */
    @SuppressWarnings("rawtypes")
    public static Object getObjectString(String pexResponse) {
        if (pexResponse.trim().length() > 0) {
            ArrayList a = (ArrayList) HttpDataWraper.getObject(pexResponse);
            if (a != null) {
                if (a.size() > 0) {
                    Hashtable returnOrgSubscriptions = (Hashtable) a.iterator().next();
                    return returnOrgSubscriptions.get("objString");
                }
            }
        }
        return null;
    }

    /**
     * Like getObjectString but returns the first element's "objType" through getString, so a
     * missing key yields "" rather than null and HTML entities are decoded; only an empty "d" list
     * returns null.
     */
    @SuppressWarnings("rawtypes")
    public static String getObjectType(PEXResponse pexResponse) {
        Hashtable dataList = (Hashtable) pexResponse.get();
        ArrayList a = (ArrayList) dataList.get("d");
        if (a.size() > 0) {
            Hashtable returnOrgSubscriptions = (Hashtable) a.iterator().next();
            return SalesIQUtil.getString(returnOrgSubscriptions.get("objType"));
        }
        return null;
    }

    /**
     * String form: returns null unless the parsed list's first element contains "objType", and
     * then returns its raw toString() without the entity decoding that the PEXResponse overload
     * applies.
     */
    @SuppressWarnings("rawtypes")
    public static String getObjectType(String pexResponse) {
        if (pexResponse.trim().length() > 0) {
            ArrayList objhash = (ArrayList) HttpDataWraper.getObject(pexResponse);
            if (objhash != null && objhash.size() > 0) {
                Hashtable ht = (Hashtable) objhash.get(0);
                if (ht.containsKey("objType")) {
                    return ht.get("objType").toString();
                }
            }
        }
        return null;
    }

    /**
     * On screens that isLargeScreen reports as large, uses 65% of the display width in integer
     * math, for example 1600 px becomes 1040 px; otherwise the full width.
     */
    public static int getModifiedDeviceWidthForLargeScreen() {
        DisplayMetrics dm = SalesIQApplication.getAppContext().getResources().getDisplayMetrics();
        int deviceWidth;

        if (SalesIQUtil.isLargeScreen()) {
            deviceWidth = ((dm.widthPixels) * 65) / 100;
        } else {
            deviceWidth = dm.widthPixels;
        }
        return deviceWidth;
    }

    /**
     * Returns a value from min to min + |max − min| inclusive, so (1, 6) gives 1 to 6. With min
     * above max the range still starts at min, so callers pass min ≤ max; a span too wide for int
     * makes nextInt throw IllegalArgumentException.
     */
    public static int randInt(Random rand, int min, int max) {
        return rand.nextInt(Math.abs(max - min) + 1) + min;
    }

    public static int getDeviceHeight() {
        DisplayMetrics dm = SalesIQApplication.getAppContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getDeviceWidth() {
        DisplayMetrics dm = SalesIQApplication.getAppContext().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Read from preferences on every call, unlike the SOID and screen-name getters, so a stored
     * token change is seen at once; null when none is stored.
     */
    public static String getAuthtoken() {
        return SalesIQApplication.getSharedPref().getString("authtoken", null);
    }

    /**
     * 0 doubles as "not loaded": while the cached SOID is 0 every call rereads the "soid"
     * preference, and once it is non-zero the cached value wins. Most queries in this class embed
     * this value, so whatever it holds decides which portal's rows every lookup sees.
     */
    public static Long getCurrentSOID() {
        if (SalesIQCache.getInstance().currentSOID == 0) {
            SalesIQCache.getInstance().currentSOID = SalesIQApplication.getSharedPref().getLong("soid", 0);
        }
        return SalesIQCache.getInstance().currentSOID;
    }

    /**
     * Lazily loads "portal_sid" into SalesIQCache; it stays null, and the preference is reread on
     * each call, while the preference is absent.
     */
    public static String getCurrentSID() {
        if (SalesIQCache.getInstance().currentSID == null) {
            SalesIQCache.getInstance().currentSID =
                    SalesIQApplication.getSharedPref().getString("portal_sid", null);
        }
        return SalesIQCache.getInstance().currentSID;
    }

    /**
     * Same lazy, null-keyed caching for the "portal_wmsid" preference.
     */
    public static String getCurrentPortalUserWmsID() {
        if (SalesIQCache.getInstance().currentPortalUserWMSId == null) {
            SalesIQCache.getInstance().currentPortalUserWMSId =
                    SalesIQApplication.getSharedPref().getString("portal_wmsid", null);
        }
        return SalesIQCache.getInstance().currentPortalUserWMSId;
    }

    public static boolean isSwitchPortalDone() {
        return SalesIQApplication.getSharedPref().getBoolean("switchportal", false);
    }

    /**
     * commit() writes synchronously on the calling thread, so the flag is persisted by the time
     * this returns.
     */
    public static void setSwitchPortal(boolean isdone) {
        SharedPreferences.Editor editor = SalesIQApplication.getSharedPref().edit();
        editor.putBoolean("switchportal", isdone);
        editor.commit();

    }

    /**
     * Loads the signed-in user's display name (the LOGINUSER = '1' row in the current portal)
     * once, HTML-decoded, into SalesIQCache. Errors are swallowed and a missing row leaves the
     * cache null, so the query runs again on the next call.
     */
    public static String getCurrentPortalUserName() {
        if (SalesIQCache.getInstance().currentPortalUserName == null) {
            String query = "SELECT DISPLAYNAME FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID()
                    + "' AND LOGINUSER = '1'";
            Cursor cursor = null;
            try {
                cursor = CursorUtility.INSTANCE.executeRawQuery(query);
                if (cursor.moveToFirst()) {
                    String portalUserName = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("DISPLAYNAME")));
                    SalesIQCache.getInstance().currentPortalUserName = portalUserName;
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return SalesIQCache.getInstance().currentPortalUserName;
    }

    /**
     * Same once-only load for the signed-in user's LSUID, with 0 as the "not loaded" marker; when
     * no login-user row exists it returns 0 and queries again on every call.
     */
    public static long getCurrentPortalUserID() {
        if (SalesIQCache.getInstance().currentPortalUserId == 0) {
            String query = "SELECT LSUID FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID()
                    + "' AND LOGINUSER = '1'";
            Cursor cursor = null;
            try {
                cursor = CursorUtility.INSTANCE.executeRawQuery(query);
                if (cursor.moveToFirst()) {
                    long portalUserId = cursor.getLong(cursor.getColumnIndexOrThrow("LSUID"));
                    SalesIQCache.getInstance().currentPortalUserId = portalUserId;
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }

        return SalesIQCache.getInstance().currentPortalUserId;
    }

    /**
     * Queries by the SOID passed in rather than the current one; returns "" when the portal is
     * unknown or the query fails.
     */
    public static String getPortalName(long soid) {
        String portalName = "";
        String query = "SELECT PORTALNAME FROM SIQ_PORTALS WHERE SOID ='" + soid + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                portalName = cursor.getString(cursor.getColumnIndexOrThrow("PORTALNAME"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return portalName;
    }

    /**
     * For the current SOID this defers to the cached getCurrentScreenName, which comes from
     * preferences; any other portal reads SCREENNAME from SIQ_PORTALS and gives null when the row
     * is missing.
     */
    public static String getScreenName(long soid) {
        try {
            if (soid == SalesIQUtil.getCurrentSOID()) {
                return getCurrentScreenName();
            }
            String screenname = null;
            String query = "SELECT SCREENNAME FROM SIQ_PORTALS WHERE SOID ='" + soid + "'";
            Cursor cursor = null;
            try {
                cursor = CursorUtility.INSTANCE.executeRawQuery(query);
                if (cursor.moveToFirst()) {
                    screenname = cursor.getString(cursor.getColumnIndexOrThrow("SCREENNAME"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return screenname;
        } finally {
        }
    }

    /**
     * Reverse of getScreenName: finds the SOID for a screen name across all stored portals. Quotes
     * are doubled for the SQL literal; returns 0 when nothing matches.
     */
    public static long getSoid(String hostname) {
        long soid = 0;
        String query = "SELECT SOID FROM SIQ_PORTALS WHERE SCREENNAME ='"
                + String.valueOf(hostname).replace("'", "''") + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                soid = cursor.getLong(cursor.getColumnIndexOrThrow("SOID"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return soid;
    }

    /**
     * WMSID of a user in the current portal, "" when not found or on error.
     */
    public static String getUserWmsID(long userId) {
        String userWmsId = "";
        String query = "SELECT WMSID FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID() + "' AND LSUID = '" + userId
                + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                userWmsId = cursor.getString(cursor.getColumnIndexOrThrow("WMSID"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return userWmsId;
    }

    /**
     * Builds a display name: DISPLAYNAME when non-empty, otherwise FIRSTNAME, a space only when
     * both parts are non-blank, then LASTNAME, all HTML-decoded and finally trimmed. Examples:
     * empty display name, first "A", last "B" gives "A B"; first blank, last "B" gives "B"; no
     * matching row or any error gives "".
     */
    public static String getUserName(long userId) {
        try {
            String query = "SELECT DISPLAYNAME, FIRSTNAME, LASTNAME FROM SIQ_USERS " + "WHERE SOID ='"
                    + getCurrentSOID() + "' AND LSUID = '" + userId + "'";
            String name = null;
            Cursor cursor = null;
            try {
                cursor = CursorUtility.INSTANCE.executeRawQuery(query);
                String firstname, lastname;
                if (cursor.moveToFirst()) {
                    name = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("DISPLAYNAME")));
                    if (name == null || name.isEmpty()) {
                        firstname = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("FIRSTNAME")));
                        lastname = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("LASTNAME")));
                        if (firstname != null && !firstname.trim().isEmpty()) {
                            name = firstname;
                            if (lastname != null && !lastname.trim().isEmpty()) {
                                name += " ";
                            }
                        }
                        // LASTNAME is appended even when FIRSTNAME was blank; a still-null name is
                        // treated as empty so the text "null" never appears in the result.
                        if (lastname != null)
                            name = (name != null ? name : "") + lastname;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return name != null ? name.trim() : "";
        } finally {
        }
    }

    /**
     * The signed-in user short-circuits to the cached getCurrentUserEmail; other users are read
     * from SIQ_USERS on each call, null when absent. getCurrentPortalUserID may itself run a query
     * on its first use.
     */
    public static String getUserEmail(long userId) {

        if (userId == getCurrentPortalUserID())
            return getCurrentUserEmail();

        String userEmail = null;
        String query = "SELECT EMAIL FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID() + "' AND LSUID = '" + userId
                + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                userEmail = cursor.getString(cursor.getColumnIndexOrThrow("EMAIL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return userEmail;
    }

    /**
     * Prefers PHONE and falls back to MOBILE when PHONE is null or empty after decoding. Returns
     * null rather than "" when neither has a value; the value returned is the raw column text,
     * while the emptiness test uses the decoded form.
     */
    public static String getUserMobileno(long userId) {
        try {
            String mobileNo = null;
            String query = "SELECT MOBILE,PHONE FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID()
                    + "' AND LSUID = '" + userId + "'";
            Cursor cursor = null;
            try {
                cursor = CursorUtility.INSTANCE.executeRawQuery(query);
                if (cursor.moveToFirst()) {
                    mobileNo = cursor.getString(cursor.getColumnIndexOrThrow("PHONE"));
                    if (mobileNo == null || getString(mobileNo).length() == 0)
                        mobileNo = cursor.getString(cursor.getColumnIndexOrThrow("MOBILE"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return getString(mobileNo).length() != 0 ? mobileNo : null;
        } finally {
        }
    }

    /**
     * The LIKE '%id%' filter is coarse and also matches ids embedded in longer numbers, so each
     * row is rechecked with a regex that needs a non-digit or the string edge on both sides. For
     * id 12, "5,12,9" passes while "112,5" and "5,120" do not. Returns true at the first row that
     * passes and whose department id equals deptId.
     */
    public static boolean isUserDepartment(long userId, long deptId) {

        boolean isFound = false;
        String query = "SELECT DEPTARTMENTID, OPERATORS FROM SIQ_DEPTS WHERE SOID ='" + getCurrentSOID()
                + "' AND OPERATORS LIKE '%" + userId + "%'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            while (cursor.moveToNext()) {
                long departmentId = cursor.getLong(cursor.getColumnIndexOrThrow("DEPTARTMENTID"));
                String operators = cursor.getString(cursor.getColumnIndex("OPERATORS"));
                if (departmentId == deptId && operators != null
                        && Pattern.compile("(^|\\D)" + userId + "(\\D|$)").matcher(operators).find()) {
                    isFound = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isFound;
    }

    /**
     * Same name-building rules as getUserName(long), keyed by WMSID with single quotes doubled.
     * Exceptions are swallowed without logging, and the name built so far, trimmed, or "" is
     * returned.
     */
    public static String getUserName(String wmsid) {
        try {
            String query = "SELECT DISPLAYNAME, FIRSTNAME, LASTNAME FROM SIQ_USERS " + "WHERE SOID ='"
                    + getCurrentSOID() + "' AND WMSID = '" + String.valueOf(wmsid).replace("'", "''") + "'";
            String name = null;
            Cursor cursor = null;
            try {
                cursor = CursorUtility.INSTANCE.executeRawQuery(query);
                String firstname, lastname;
                if (cursor.moveToFirst()) {
                    name = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("DISPLAYNAME")));
                    if (name == null || name.isEmpty()) {
                        firstname = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("FIRSTNAME")));
                        lastname = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("LASTNAME")));
                        if (firstname != null && !firstname.trim().isEmpty()) {
                            name = firstname;
                            if (lastname != null && !lastname.trim().isEmpty()) {
                                name += " ";
                            }
                        }
                        if (lastname != null)
                            name = (name != null ? name : "") + lastname;
                    }
                }
            } catch (Exception ex) {
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return name != null ? name.trim() : "";
        } finally {
        }
    }

    /**
     * Picks a relative label from the gap currentTime − timestamp, tested in order: up to 59 s
     * "just now"; up to 59 min a minute string, singular at exactly 1; up to 24 h an hour string,
     * where toHours truncates so gaps under 25 h qualify; beyond that Today, Yesterday, "dd MMM"
     * within this year or "dd MMM yyyy" in the user's locale. Example: 90 s gives 1 minute and
     * time_string_amin; 3 h 40 min gives 3 and the hours string. A timestamp later than
     * currentTime makes the gap negative and lands in "just now".
     */
    public static String getTimeConvention(long currentTime, long timestamp) {
        long diff = currentTime - timestamp;
        String msg;

        Resources res = SalesIQApplication.getAppContext().getResources();
        if (TimeUnit.MILLISECONDS.toSeconds(diff) <= 59) {
            msg = res.getString(R.string.time_string_justnow);
        } else if (TimeUnit.MILLISECONDS.toMinutes(diff) <= 59) {
            long mins = TimeUnit.MILLISECONDS.toMinutes(diff);
            if (mins == 1)
                msg = res.getString(R.string.time_string_amin);
            else
                msg = String.format(res.getString(R.string.time_string_mins, mins));
        } else if (TimeUnit.MILLISECONDS.toHours(diff) <= 24) {
            long hours = TimeUnit.MILLISECONDS.toHours(diff);
            if (hours == 1)
                msg = res.getString(R.string.time_string_ahour);
            else
                msg = String.format(res.getString(R.string.time_string_hours, hours));
        } else {
            if (isToday(timestamp)) {
                msg = res.getString(R.string.time_string_today);
            } else if (isYesterday(timestamp)) {
                msg = res.getString(R.string.time_string_yesterday);
            } else {
                if (isThisYear(timestamp)) {
                    msg = new SimpleDateFormat("dd MMM", new Locale(SalesIQUtil.getUserLocale().toLowerCase()))
                            .format(timestamp);
                } else {
                    msg = new SimpleDateFormat("dd MMM yyyy", new Locale(SalesIQUtil.getUserLocale().toLowerCase()))
                            .format(timestamp);
                }

            }
        }
        return msg;
    }


    /**
     * Compares the calendar year of ts with the current year in the default time zone.
     */
    public static boolean isThisYear(long ts) {
        Date date = new Date(ts);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        return year == currentYear;
    }

    /**
     * Matches year and DAY_OF_YEAR against the device clock in the default time zone; checking the
     * year too keeps the same day number in different years apart.
     */
    public static boolean isToday(long ts) {
        Date date = new Date(ts);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int day = cal.get(Calendar.DAY_OF_YEAR);
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentDay = now.get(Calendar.DAY_OF_YEAR);
        return year == currentYear && day == currentDay;
    }

    /**
     * Moves a copy of now back one day before comparing, so the calendar handles month and year
     * boundaries: on the first day of a year, yesterday is day 365 or 366 of the previous year.
     */
    public static boolean isYesterday(long ts) {
        Date date = new Date(ts);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int day = cal.get(Calendar.DAY_OF_YEAR);
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_MONTH, -1);
        int currentYear = now.get(Calendar.YEAR);
        int currentDay = now.get(Calendar.DAY_OF_YEAR);
        return year == currentYear && day == currentDay;
    }

    /**
     * LSUID for a WMS id in the current portal, with quotes doubled for the SQL literal; 0 when
     * not found or on error.
     */
    public static long getUserID(String userWmsId) {
        long userId = 0;
        String query = "SELECT LSUID FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID() + "' AND WMSID = '"
                + String.valueOf(userWmsId).replace("'", "''") + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                userId = cursor.getLong(cursor.getColumnIndexOrThrow("LSUID"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return userId;
    }

    /**
     * For the signed-in user returns the OAuth ZUID from OAuthUtil, converted by getLong so
     * unparsable text becomes 0; other users read UNIQUEID from SIQ_USERS, 0 when missing.
     */
    public static long getUserZuid(long userId) {
        if (userId == getCurrentPortalUserID())
            return getLong(OAuthUtil.getZuid());
        long zuserId = 0;
        String query = "SELECT UNIQUEID FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID()
                + "' AND LSUID = '" + userId + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                zuserId = cursor.getLong(cursor.getColumnIndexOrThrow("UNIQUEID"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return zuserId;
    }

    /**
     * IMAGEFKEY for a user with "" as the fallback; getImageKey further down reads the same column
     * but falls back to null, so the right one depends on which empty value the caller tests for.
     */
    public static String getImagekey(long userId) {
        String imageKey = "";
        String query = "SELECT IMAGEFKEY FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID()
                + "' AND LSUID = '" + userId + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                imageKey = cursor.getString(cursor.getColumnIndexOrThrow("IMAGEFKEY"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return imageKey;
    }

    /**
     * Last-modified value stored for the user's image, 0 when the user is unknown or the query
     * fails.
     */
    public static long getImageMtime(long userId) {
        long lastModified = 0;
        String query = "SELECT IMAGEMTIME FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID()
                + "' AND LSUID = '" + userId + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                lastModified = cursor.getLong(cursor.getColumnIndexOrThrow("IMAGEMTIME"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return lastModified;
    }

    /**
     * Returns SCODE, replaced by 6 when ISENGAGED is 1; getStatusColorCode and getStatusMessage
     * map 6 to the engaged color and text. 0 when the user is not found.
     */
    public static int getUserStatus(long userId) {
        int userStatus = 0;
        String query = "SELECT * FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID() + "' AND LSUID = '" + userId
                + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                userStatus = cursor.getInt(cursor.getColumnIndexOrThrow("SCODE"));
                if (cursor.getInt(cursor.getColumnIndexOrThrow("ISENGAGED")) == 1) {
                    // engaged
                    userStatus = 6;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return userStatus;
    }

    /**
     * SCODE alone, without the engaged override that getUserStatus applies.
     */
    public static int getUserScode(long userId) {
        int userStatus = 0;
        String query = "SELECT * FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID() + "' AND LSUID = '" + userId
                + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                userStatus = cursor.getInt(cursor.getColumnIndexOrThrow("SCODE"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return userStatus;
    }

    /*--------------Status color starts --------------------*/
    public static int getStatusColorCode(int status) {
        // Maps status codes to color resources: 1, 3, 4 and 6 each have their own color, and every
        // other code, 0 included, shares the offline color. Colors are read from application
        // resources without a theme.
        int color = 0;
        switch (status) {
            case 1:
                color = SalesIQApplication.getAppContext().getResources().getColor(R.color.available);
                break;
            case 3:
                color = SalesIQApplication.getAppContext().getResources().getColor(R.color.busy);
                break;
            case 4:
                color = SalesIQApplication.getAppContext().getResources().getColor(R.color.idle);
                break;
            case 6:
                color = SalesIQApplication.getAppContext().getResources().getColor(R.color.engaged);
                break;
            default:
                color = SalesIQApplication.getAppContext().getResources().getColor(R.color.offline);
                break;
        }
        return color;
    }

    /**
     * SCODE of the signed-in user in the current portal, queried on every call with no cache, 0
     * when missing; failures are logged along with the exception.
     */
    public static int getStatus() {
        String query = "SELECT SCODE FROM SIQ_USERS WHERE SOID = '" + SalesIQUtil.getCurrentSOID()
                + "' AND LOGINUSER = '1'";
        Cursor cursor = null;
        int currentStatus = 0;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                currentStatus = cursor.getInt(cursor.getColumnIndexOrThrow("SCODE"));
            }
        } catch (Exception e) {
            Log.e("SalesIQException", e.getLocalizedMessage(), e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return currentStatus;
    }

    /**
     * Text counterpart of getStatusColorCode using the given context's resources: 0 and any
     * unknown code both give the offline string.
     */
    public static String getStatusMessage(Context context, int statusCode) {
        switch (statusCode) {
            case 0:
                return context.getResources().getString(R.string.status_offline);
            case 1:
                return context.getResources().getString(R.string.status_available);
            case 3:
                return context.getResources().getString(R.string.status_busy);
            case 4:
                return context.getResources().getString(R.string.status_idle);
            case 6:
                return context.getResources().getString(R.string.status_engaged);
            default:
                return context.getResources().getString(R.string.status_offline);
        }
    }

    /**
     * NAME of a department in the current portal, null when not found or on error.
     */
    public static String getDepartmentName(long deptId) {
        String deptName = null;
        String query = "SELECT NAME FROM SIQ_DEPTS WHERE SOID ='" + getCurrentSOID()
                + "' AND DEPTARTMENTID = '" + deptId + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                deptName = cursor.getString(cursor.getColumnIndex("NAME"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return deptName;
    }

    /**
     * Allowed only when the department row has ISPRIVATE 0 and STATUS 1; a missing row, any other
     * combination or a query error gives false.
     */
    public static boolean isDepartmentAllowed(long deptId) {
        boolean isDepartmentEnabled = false;
        String query = "SELECT * FROM SIQ_DEPTS WHERE SOID ='" + getCurrentSOID()
                + "' AND DEPTARTMENTID = '" + deptId + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            int isPrivate = 1;
            if (cursor.moveToFirst()) {
                isPrivate = cursor.getInt(cursor.getColumnIndex("ISPRIVATE"));
                int status = cursor.getInt(cursor.getColumnIndex("STATUS"));
                if (isPrivate == 0 && status == 1) {
                    isDepartmentEnabled = true;
                } else {
                    isDepartmentEnabled = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isDepartmentEnabled;
    }

    /**
     * Null becomes ""; anything else goes through toString() and unescapeHtml, so callers receive
     * decoded text, for example "a&amp;b" becomes "a&b". Many helpers in this class depend on that
     * decoding for values taken from parsed hashtables.
     */
    @Deprecated
    public static String getString(Object ob) {
        String str = "";
        if (ob != null) {
            str = ob.toString();
            return unescapeHtml(str);
        }
        return str;
    }

    /**
     * Parses the value's text as an int; null, fractional text such as "1.5", text beyond int
     * range or non-numeric text all give 0.
     */
    public static Integer getInteger(Object ob) {
        int i = 0;
        if (ob != null) {
            try {
                String str = ob + "";
                i = Integer.parseInt(str);
            } catch (Exception e) {
                return i;
            }
        }
        return i;
    }

    /**
     * Double values are truncated toward zero (3.9 becomes 3, −3.9 becomes −3); everything else is
     * parsed from its text, so a String "3.9" or a Float gives 0 because Long.parseLong rejects a
     * decimal point. Null and unparsable input give 0, boxed.
     */
    public static Long getLong(Object ob) {
        long val = 0;
        if (ob != null) {
            try {
                String str = ob + "";
                if(ob instanceof Double){
                    val = (long) Double.parseDouble(ob.toString());
                }else{
                    val = Long.parseLong(str);
                }
            } catch (Exception e) {
                return val;
            }
        }
        return val;
    }

    /**
     * Parses toString() as a double; null or unparsable text gives 0.0.
     */
    public static double getDouble(Object ob) {
        double val = 0;
        if (ob != null) {
            try {
                String str = ob + "";
                val = Double.parseDouble(str);
            } catch (Exception e) {
            }
        }
        return val;
    }

    /**
     * Abbreviates an amount with k, m, B, T, recursing once per factor of 1000. Each level drops
     * to whole hundreds and divides by 10, giving thousands with one decimal, and stops once that
     * is below 1000. Example: 1,234,567 at iteration 0 gives 12345 / 10.0 = 1234.5 and recurses;
     * iteration 1 gives 12 / 10.0 = 1.2, printed "1.2m". 5000 gives 5.0 and prints "5k". Amounts
     * below 100 give "0k", and iteration 3 stops at T whatever the size.
     */
    public static String crmAmountFormat(double number, int iteration) {

        double d = ((long) number / 100) / 10.0;
        // True when d has no tenths digit, such as 5.0; in that case, or when d is above 99.9, or
        // non-round and above 9.99, the int cast drops the decimal, so 12.3 prints as 12.
        boolean isRound = (d * 10) % 10 == 0;

        if (iteration >= 3)
            return (isRound || d > 99.9 || !isRound && (d > 9.99) ? (int) d * 10 / 10 : d + "") + ""
                    + suffixes[iteration];
        else if (d < 1000)
            return (isRound || d > 99.9 || !isRound && (d > 9.99) ? (int) d * 10 / 10 : d + "") + ""
                    + suffixes[iteration];
        else
            return crmAmountFormat(d, iteration + 1);

    }

    /**
     * Packs a dotted quad into one number: a.b.c.d becomes a·2^24 + b·2^16 + c·2^8 + d. A part
     * that is not an int is logged and adds 0; values outside 0–255 are not rejected and just add
     * their scaled amount.
     */
    public static long ipToLong(String ipString) {
        String[] addrArray = ipString.split("\\.");
        long num = 0;
        for (int i = 0; i < addrArray.length; i++) {
            int power = 3 - i;
            try {
                num += ((Integer.parseInt(addrArray[i]) * Math.pow(256, power)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return num;
    }

    /**
     * SYNCTIME holds a serialized hashtable keyed by the chat type as a string; returns that entry
     * as a long, or 0 when the column is empty, the key is absent or parsing fails.
     */
    public static long getLastSyncTime(int chatType) {
        long lastSynctime = 0;
        String query = "SELECT SYNCTIME FROM SIQ_PORTALS WHERE SOID = '" + getCurrentSOID() + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                String lastSynctimestring = cursor.getString(cursor.getColumnIndex("SYNCTIME"));
                if (lastSynctimestring != null && lastSynctimestring.length() > 0) {
                    Hashtable synctimehash = (Hashtable) HttpDataWraper.getObject(lastSynctimestring);
                    lastSynctime = getLong(synctimehash.get(chatType + ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return lastSynctime;
    }

    /**
     * Shows at once on the main thread and otherwise posts to the main-thread handler, so it can
     * be called from any thread; the lambda captures the message and duration.
     */
    public static void showToast(String msg, int len) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(SalesIQApplication.getAppContext(), msg, len).show();
        } else {
            handler.post(() -> Toast.makeText(SalesIQApplication.getAppContext(), msg, len).show());
        }
    }

    /**
     * Unlike the String overload this does not switch threads, so it has to be called from a
     * thread with a looper, normally the main thread.
     */
    public static void showToast(int msgId, int len) {
        Toast.makeText(SalesIQApplication.getAppContext(), msgId, len).show();
    }

    /**
     * Only the view's window token is used, so any view in the same window serves; a null view is
     * ignored and errors from the input manager are logged.
     */
    public static void hideKeyBoard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) SalesIQApplication.getAppContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same IMAGEFKEY lookup as getImagekey but returns null when no key is stored, the row is
     * missing or the query fails.
     */
    public static String getImageKey(long userId) {
        String imageKey = null;
        String query = "SELECT IMAGEFKEY FROM SIQ_USERS WHERE SOID = '" + getCurrentSOID() + "' AND LSUID = '"
                + userId + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                imageKey = cursor.getString(cursor.getColumnIndex("IMAGEFKEY"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return imageKey;
    }

    /**
     * Accepts an optional leading minus, digits and an optional fraction with at least one digit
     * after the point: "-12.5" passes, while "1.", ".5", "+1" and "1e3" fail. Null throws inside
     * the try and is reported as false.
     */
    public static boolean isNumeric(String str) {
        try {
            return str.matches("-?\\d+(\\.\\d+)?");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the current portal's 'showaddticket' integration row for this chat and returns the
     * STATUS entry of its serialized INFO hashtable through getInteger; 0 when there is no row, no
     * INFO or a parse failure.
     */
    public static int getShowTicketStatus(long cuid) {
        int status = 0;
        String query = "SELECT * FROM SIQ_INTEG_USERINFO WHERE SOID = '" + getCurrentSOID() + "' AND CUID = '" + cuid
                + "' AND TYPE = 'showaddticket'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    String infoObjString = cursor.getString(cursor.getColumnIndex("INFO"));
                    if (infoObjString != null && infoObjString.trim().length() > 0) {
                        Hashtable hashdata = (Hashtable) HttpDataWraper.getObject(infoObjString);
                        status = getInteger(hashdata.get("STATUS"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return status;
    }

    /**
     * STATUS of the live chat with this CUID in the current portal, 0 when not found.
     */
    public static int getVisitorStatus(long cuid) {
        int status = 0;
        String query = "SELECT STATUS FROM SIQ_LIVE_CHATS WHERE SOID = '" + getCurrentSOID() + "' AND CUID = '" + cuid
                + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex("STATUS"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return status;
    }

    /**
     * Turns a millisecond duration into its two largest non-zero parts as "AA:BB label". The
     * seconds are split greedily by 2592000, 604800, 86400, 3600 and 60; the first non-zero part
     * and the one after it are zero-padded and joined with ":", labelled with c[i] of the first
     * part. Example: 3,725,000 ms is 3725 s, giving 1 and 2 with 5 s left, so "01:02 m". Seconds
     * alone give "00:SS s"; under one second gives "".
     */
    public static String getVisitorHistoryListData(long data) {
        long second = data / 1000;
        Long[] n = new Long[6];
        CharSequence[] c = new CharSequence[5];
        c[0] = "w";
        c[1] = "d";
        c[2] = "h";
        c[3] = "m";
        c[4] = "s";
        n[0] = (long) Math.floor(second / 2592000);
        second -= n[0] * 2592000;
        n[1] = (long) Math.floor(second / 604800);
        second -= n[1] * 604800;
        n[2] = (long) Math.floor(second / 86400);
        second -= n[2] * 86400;
        n[3] = (long) Math.floor(second / 3600);
        second -= n[3] * 3600;
        n[4] = (long) Math.floor(second / 60);
        second -= n[4] * 60;
        n[5] = (long) Math.floor(second / 1);
        for (int i = 0; i <= 5; i++) {
            if (n[i] != 0) {
                // Only the first non-zero part and its successor are shown; smaller parts are
                // dropped, not rounded.
                if (i != 5)
                    return (zeroUpFront(n[i]) + ":" + zeroUpFront(n[i + 1])) + " " + c[i];
                else
                    return "00:" + zeroUpFront(n[i]) + " s";
            }
        }
        return "";
    }

    /**
     * Pads single digits with one leading zero, so 7 becomes "07"; two or more digits come back
     * unchanged.
     */
    private static String zeroUpFront(long n) {
        if (n >= 100) {
            long remainder = n % 100;
        }
        if (n < 10)
            return "0" + n;
        else
            return n + "";
    }

    /**
     * True only for the text "true" in any letter case; null becomes the text "null" and, like
     * every other value, gives false.
     */
    public static boolean getBoolean(Object ob) {
        boolean bol = false;
        try {
            String str = ob + "";
            bol = Boolean.parseBoolean(str);
        } catch (Exception e) {
        }
        return bol;
    }

    /**
     * Takes the third "_"-separated part of the chat id and drops its first character before
     * parsing, so "x_y_p42" gives 42. Fewer than three parts, an empty third part or non-numeric
     * text all give 0.
     */
    public static long getPortalID(String chid) {
        long pid = 0;
        try {
            String[] sp = chid.split("_");
            pid = Long.parseLong(sp[2].substring(1));
        } catch (Exception e) {
        }
        return pid;
    }

    /**
     * Adds the stored SERVERTIMEDELTA preference to the device clock; a missing or zero delta
     * leaves System.currentTimeMillis() unchanged, and a negative one moves the result back.
     */
    public static long getCurrentTime() {
        long currentTime = System.currentTimeMillis();
        long serverTimeDelta = SalesIQApplication.getSharedPref().getLong("SERVERTIMEDELTA", 0L);
        if (serverTimeDelta != 0) {
            currentTime = currentTime + serverTimeDelta;
        }
        return currentTime;
    }

    /**
     * ROLE of a user in the current portal; falls back to 1 when the user is not found or the
     * query fails, so those cases look the same as a stored role of 1.
     */
    public static int getUserType(long id) {

        int role = 1;
        String query = "SELECT ROLE FROM SIQ_USERS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND LSUID = '"
                + id + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                role = cursor.getInt(cursor.getColumnIndex("ROLE"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return role;
    }

    /**
     * Reports whether the keyguard is currently restricting input, that is, whether the lock
     * screen is showing.
     */
    public static boolean isScreenLocked() {
        KeyguardManager myKM = (KeyguardManager) SalesIQApplication.getAppContext()
                .getSystemService(Context.KEYGUARD_SERVICE);
        return myKM.inKeyguardRestrictedInputMode();
    }

    /**
     * Turns HTML entities and <br> tags back into text and leaves null as null. Order matters.
     * "&amp;" is decoded first, so "&amp;lt;" ends up as "<". The second "&amp;" pass decodes one
     * more level of nesting. "&#39;;" must run before "&#39;", or the shorter pattern would
     * consume its prefix and leave a stray ";".
     */
    public static String unescapeHtml(String data) {
        if (data == null)
            return data;
        data = data.replaceAll("&amp;", "&");
        data = data.replaceAll("&quot;", "\"");
        data = data.replaceAll("&apos;", "'");
        data = data.replaceAll("&lt;", "<");
        data = data.replaceAll("&gt;", ">");
        data = data.replaceAll("&amp;", "&");
        data = data.replaceAll("&#39;;", "'");
        data = data.replaceAll("&#39;", "'");
        // The hex entity patterns are lower-case only, so "&#x3A;" or "&#X40;" stay unchanged.
        data = data.replaceAll("&#x40;", "@");
        data = data.replaceAll("&#x3a;", ":");
        data = data.replaceAll("&nbsp;", " ");
        data = data.replaceAll("<br/>", "\n");
        data = data.replaceAll("<br>", "\n");
        data = data.replaceAll("&#x3d;", "=");
        data = data.replaceAll("&#x27;", "'");
        data = data.replaceAll("&#x28;", "(");
        data = data.replaceAll("&#x29;", ")");
        data = data.replaceAll("&#x2f;", "/");
        return data;
    }

    /**
     * Copies only when the passlock preferences allow it ("textcopy", default true); null text is
     * ignored. The confirmation toast is skipped on API 33 and later, where the system shows its
     * own clipboard confirmation.
     */
    public static void copyText(String text) {
        if (text != null && SalesIQApplication.getPasslockPreferences().getBoolean("textcopy", true)) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) SalesIQApplication
                    .getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("", text);
            clipboard.setPrimaryClip(clip);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                showToast(SalesIQApplication.getAppContext().getResources().getString(R.string.text_copy), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Joins each element through getString (HTML-decoded, null becomes "") with commas and removes
     * the trailing comma; a null or empty list gives "". Example: [1, null, 3] gives "1,,3".
     */
    public static String getCommaSeparatedString(ArrayList ids) {
        StringBuilder builder = new StringBuilder();
        if (ids != null && ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                builder.append(getString(ids.get(i)));
                builder.append(',');
            }
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * One value of the current portal's stored config (SIQ_PORTALS.PORTALCONFIG), by its key (the
     * names in constants/PortalConfigurations, e.g. "translate"). Null when no config is stored or
     * it has no such key.
     */
    public static Object getPortalConfig(String key) {
        Cursor cursor = null;
        try {
            // The SOID is bound as a selection argument here rather than concatenated into the SQL
            // text.
            cursor = CursorUtility.INSTANCE.executeRawQuery("SELECT PORTALCONFIG FROM SIQ_PORTALS WHERE SOID = ?", new String[]{String.valueOf(getCurrentSOID())});
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                Object config = HttpDataWraper.getObject(cursor.getString(0));
                // A stored value that does not parse to a Hashtable is treated like a missing key
                // and yields null.
                if (config instanceof Hashtable) {
                    return ((Hashtable) config).get(key);
                }
            }
        } catch (Exception e) {
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Cached after the first successful load; when PortalsUtil returns null nothing is cached and
     * the next call asks again.
     */
    public static PortalConfigurations getPortalConfiguration() {
        if (SalesIQCache.getInstance().currentPortalConfig == null) {
            PortalConfigurations configurations = PortalsUtil.getPortalConfigurations();
            SalesIQCache.getInstance().currentPortalConfig = configurations;
        }
        return SalesIQCache.getInstance().currentPortalConfig;
    }

    /**
     * Loads Configurations through the app's injector on first use and caches it; a null result is
     * not cached, so each call retries and reports false in the meantime.
     */
    public static boolean isReadReceiptsEnabled() {
        if (SalesIQCache.getInstance().configurations == null) {
            Configurations configurations = ((AppComponent) SalesIQApplication.getAppContext().applicationInjector())
                    .getConversationsJavaHelper().getConfigurations();
            SalesIQCache.getInstance().configurations = configurations;
        }
        return SalesIQCache.getInstance().configurations == null ? false:
                SalesIQCache.getInstance().configurations.isReadReceiptsEnabled();
    }

    /**
     * Same lazy load of the cached Configurations as isReadReceiptsEnabled, reading the
     * message-operations flag instead.
     */
    public static boolean isMessageOperationsEnabled() {

        if (SalesIQCache.getInstance().configurations == null) {
            Configurations configurations = ((AppComponent) SalesIQApplication.getAppContext().applicationInjector())
                    .getConversationsJavaHelper().getConfigurations();
            SalesIQCache.getInstance().configurations = configurations;
        }
        return SalesIQCache.getInstance().configurations == null ? false:
                SalesIQCache.getInstance().configurations.isMessageOperationsEnabled();
    }

    /**
     * True only when configurations exist, both the articles and the FAQs flags are true, and at
     * least one of the two is in the portal plan according to the preferences. Example: both flags
     * true with only articles in plan gives true; a false FAQs flag gives false whatever the plan
     * holds. Boolean.TRUE.equals treats a null flag as false.
     */
    public static boolean isArticlesAndFaqsEnabled() {

        if (SalesIQCache.getInstance().configurations == null) {
            Configurations configurations = ((AppComponent) SalesIQApplication.getAppContext().applicationInjector())
                    .getConversationsJavaHelper().getConfigurations();
            SalesIQCache.getInstance().configurations = configurations;
        }
        boolean isArticlesEnabled = false;
        boolean isFaqsEnabled = false;
        if(SalesIQCache.getInstance().configurations != null){
            isArticlesEnabled = Boolean.TRUE.equals(SalesIQCache.getInstance().configurations.isArticlesEnabled());
            isFaqsEnabled = Boolean.TRUE.equals(SalesIQCache.getInstance().configurations.isFaqsEnabled());
        }

        boolean isArticlesInPortalPlan = SalesIQApplication.getArticlesAndFaqsPreferences().getBoolean("is_articles_in_portal_plan", false);
        boolean isFaqsInPortalPlan = SalesIQApplication.getArticlesAndFaqsPreferences().getBoolean("is_faqs_in_portal_plan", false);

        return !(SalesIQCache.getInstance().configurations == null ||
                (!isArticlesEnabled || !isFaqsEnabled) ||
                (!isArticlesInPortalPlan && !isFaqsInPortalPlan));

    }

    /**
     * False when the portal configuration or its chat-window section is missing, and when
     * allowFileTransfer is null or false.
     */
    public static boolean isFileSharingEnabled() {
        PortalConfigurations config = SalesIQUtil.getPortalConfiguration();
        if (config == null) {
            return false;
        }
        PortalConfigurations.ChatWindow chatWindow = config.getChatWindow();
        if (chatWindow == null) {
            return false;
        }
        return Boolean.TRUE.equals(chatWindow.getAllowFileTransfer());
    }

    /**
     * Checks only that the active network reports itself connected; this does not test whether the
     * internet is reachable through it.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) SalesIQApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Compares a stored "version" preference with the installed versionCode. Equal gives true; a
     * stored value below the installed one is removed, committed synchronously, and gives false; a
     * missing, zero or higher stored value also gives false and is left in place.
     */
    public static boolean isDeprecated() {
        SharedPreferences pref = SalesIQApplication.getSharedPref();
        boolean isValid = false;
        if (pref.contains("version")) {
            int prefversion = pref.getInt("version", 0);
            try {
                int currentversion = SalesIQApplication.getAppContext().getPackageManager()
                        .getPackageInfo(SalesIQApplication.getAppContext().getPackageName(), 0).versionCode;
                if (prefversion > 0) {
                    if (prefversion == currentversion) {
                        isValid = true;
                    } else if (prefversion < currentversion) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.remove("version");
                        editor.commit();
                        isValid = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isValid;
    }

    /**
     * Offset of the default time zone from UTC at the current instant, daylight saving included,
     * in minutes: +05:30 gives 330, −08:00 gives −480.
     */
    public static long getTzOffsetinMins() {
        TimeZone tz = TimeZone.getDefault();
        GregorianCalendar cal = new GregorianCalendar(tz);
        int offset = tz.getOffset(cal.getTimeInMillis());
        return TimeUnit.MILLISECONDS.toMinutes(offset);
    }

    /**
     * Loads the signed-in user's language code once and caches it; null, blank, a missing row or
     * an error all become "en". The fallback "en" is cached like a real value, so later calls do
     * not query again.
     */
    public static String getUserLocale() {
        if (SalesIQCache.getInstance().currentUserLocale == null) {
            String language = "";
            String query = "SELECT language FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID()
                    + "' AND LOGINUSER = '1'";
            Cursor cursor = null;
            try {
                cursor = CursorUtility.INSTANCE.executeRawQuery(query);
                if (cursor.moveToFirst()) {
                    language = cursor.getString(cursor.getColumnIndex("language"));
                }
            } catch (Exception localException) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            if (language == null || language.trim().length() <= 0)
                language = "en";
            SalesIQCache.getInstance().currentUserLocale = language;
        }
        return SalesIQCache.getInstance().currentUserLocale;
    }

    /**
     * Tracks usage as "count:lastMillis" in preferences while the rateus flag is -1 or 0. The
     * count rises by one only when more than a day has passed since the stored millis, so repeated
     * launches within 24 hours count once. The default "0:0" makes the first call store 1; a
     * stored value without ":" throws ArrayIndexOutOfBoundsException.
     */
    public static void checkAppUsage() {
        int rateus = SalesIQApplication.getSharedPref().getInt("rateus", -1);
        if (rateus == -1 || rateus == 0) {
            String appusage = SalesIQApplication.getSharedPref().getString("appusage", "0:0");
            String[] appusagearray = appusage.split(":");
            if (SalesIQUtil.getLong(appusagearray[1])
                    + TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS) < System
                    .currentTimeMillis()) {
                int count = SalesIQUtil.getInteger(appusagearray[0]);
                SharedPreferences.Editor editor = SalesIQApplication.getSharedPref().edit();
                String usage = (count + 1) + ":" + System.currentTimeMillis();
                editor.putString("appusage", usage);
                editor.commit();
            }
        }
    }

    /**
     * Returns the first direct ImageButton child of the toolbar, or null when there is none;
     * deeper descendants are not searched.
     */
    public static ImageButton getNavButtonView(Toolbar toolbarView) {
        for (int i = 0; i < toolbarView.getChildCount(); i++) {
            View child = toolbarView.getChildAt(i);
            if (child instanceof ImageButton) {
                return (ImageButton) child;
            }
        }
        return null;
    }

    /**
     * Lower-cases the input before hashing, so "ABC" and "abc" give the same digest, and encodes
     * it with the platform default charset. Each digest byte becomes two lower-case hex digits
     * (0x0A becomes "0a"), giving 32 characters; null input or a digest failure yields "".
     */
    public static String getMD5Hash(String passwd) {
        MessageDigest md5 = null;
        String hashedPwd = "";
        try {
            md5 = MessageDigest.getInstance("MD5");
            if (passwd != null) {
                byte[] text = md5.digest(passwd.toLowerCase().getBytes());
                // ----- Create string of hex bytes --------------
                StringBuffer hexString = new StringBuffer();
                for (int i = 0; i < text.length; i++) {
                    String tmp = Integer.toHexString(0xFF & text[i]);
                    while (tmp.length() < 2) {
                        tmp = "0" + tmp;
                    }
                    hexString.append(tmp);
                }
                hashedPwd = hexString.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashedPwd;
    }

    /**
     * True only when the view's tag, via toString(), is exactly "tablet_layout"; untagged views
     * give false.
     */
    public static boolean isTabletLayout(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            String tagVal = tag.toString();
            if (tagVal != null) {
                if (tagVal.equals("tablet_layout")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The answer comes from the R.bool.is_tablet resource, so resource qualifiers decide it rather
     * than the screen-size bucket.
     */
    public static boolean isLargeScreen() {
        int screenSize = getScreenSize();
        return SalesIQApplication.getAppContext().getResources().getBoolean(R.bool.is_tablet);
    }

    /**
     * True for the LARGE and XLARGE screen-layout buckets; this can disagree with isLargeScreen,
     * which reads a resource flag instead.
     */
    public static boolean isTablet() {
        int screenSize = getScreenSize();
        return screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE
                || screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Masks the configuration's screenLayout down to its size bits, one of the
     * Configuration.SCREENLAYOUT_SIZE_* values.
     */
    public static int getScreenSize() {
        return SalesIQApplication.getAppContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static boolean isLandscape() {
        return SalesIQApplication.getAppContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Checks only that the device declares telephony hardware, not permissions or SIM state.
     */
    public static boolean isCallAllowed() {
        return SalesIQApplication.getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Replaces only "\n", so a "\r" from a "\r\n" pair stays in the text; null passes through.
     */
    public static String removeNewLines(String str) {
        if (str == null) {
            return str;
        }
        return str.replaceAll("\n", " ");
    }

    /**
     * Collects ids, as strings, of current-portal departments that list the user in OPERATORS and
     * pass isDepartmentAllowed. The LIKE filter is rechecked with the same digit-boundary regex as
     * isUserDepartment, and each matching row costs one more query inside isDepartmentAllowed.
     */
    public static ArrayList getUserDepartments(long userId) {
        String query = "SELECT DEPTARTMENTID, OPERATORS FROM SIQ_DEPTS WHERE SOID ='" + getCurrentSOID()
                + "' AND OPERATORS LIKE '%" + userId + "%'";
        ArrayList departmentList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            while (cursor.moveToNext()) {
                long deptid = cursor.getLong(cursor.getColumnIndex("DEPTARTMENTID"));
                String operators = cursor.getString(cursor.getColumnIndex("OPERATORS"));
                if (operators != null && Pattern.compile("(^|\\D)" + userId + "(\\D|$)").matcher(operators).find()
                        && SalesIQUtil.isDepartmentAllowed(deptid)) {
                    departmentList.add(deptid + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return departmentList;
    }

    /**
     * Returns LSID values, as strings, of current-portal web embeds whose STATUS is 1. On an empty
     * result moveToFirst() leaves the cursor past the last row, so the loop body never runs.
     */
    public static ArrayList getWebEmbeds() {
        String query = "SELECT * FROM SIQ_WEBEMBED WHERE SOID = '" + getCurrentSOID() + "'";
        ArrayList webEmbeds = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                long departmentid = cursor.getLong(cursor.getColumnIndex("LSID"));
                int status = cursor.getInt(cursor.getColumnIndex("STATUS"));
                if (status == 1) {
                    webEmbeds.add(departmentid + "");
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return webEmbeds;
    }

    /**
     * NAME of a web embed in the current portal, null when missing or on error.
     */
    public static String getWebEmbedName(long webEmbedId) {
        try {
            String webEmbedName = null;
            String query = "SELECT NAME FROM SIQ_WEBEMBED WHERE SOID ='" + getCurrentSOID()
                    + "' AND LSID = '" + webEmbedId + "'";
            Cursor cursor = null;
            try {
                cursor = CursorUtility.INSTANCE.executeRawQuery(query);
                if (cursor.moveToFirst()) {
                    webEmbedName = cursor.getString(cursor.getColumnIndex("NAME"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return webEmbedName;
        } finally {
        }
    }

    public static boolean isUrl(String text) {
        try {
            String urlRegex = "((?:href|src)=[\"']?)?((https?:\\/\\/(?:www\\.)?|www\\.)[a-z0-9][^@]*?)(?=&quot;|&#x27;|&lt;|[\\s\"'<]|$)";
            Pattern p = Pattern.compile(urlRegex);
            Matcher m = p.matcher(text);
            return m.matches();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Builds the icon, two spaces, then the text: the icon span always uses the "icomoon" font
     * from FontsUtil and the typeface argument applies only to the text. SPAN_EXCLUSIVE_INCLUSIVE
     * lets characters inserted at a span's end take on its font.
     */
    public static CharSequence prependFontIcon(String icon, String text, Typeface typeface) {
        SpannableStringBuilder builder = new SpannableStringBuilder(icon);
        builder.setSpan(new CustomTypefaceSpan("", FontsUtil.getTypeface("icomoon")), 0, icon.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableStringBuilder text1 = new SpannableStringBuilder(text);
        text1.setSpan(new CustomTypefaceSpan("", typeface), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return TextUtils.concat(builder, "  ", text1);
    }

    /**
     * Copies keyToUpdate from fromStore into toStore only when it has a value, leaving toStore's
     * existing entry untouched otherwise, and returns the value or null. Hashtable cannot hold
     * null values, so null here always means the key is absent.
     */
    public static Object updateIfExists(Hashtable toStore, Hashtable fromStore, String keyToUpdate) {
        Object value = fromStore.get(keyToUpdate);
        if (value != null) {
            toStore.put(keyToUpdate, fromStore.get(keyToUpdate));
        }
        return value;
    }

    /**
     * Accepts exactly four dot-separated octets from 0 to 255 with up to three digits each,
     * leading zeros allowed, so "010" passes; "256" or a five-part string fails. Null throws
     * NullPointerException.
     */
    public static boolean validateIP(final String ip) {
        String PATTERN = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

        Pattern pattern = Pattern.compile(PATTERN);
        Matcher matcher = pattern.matcher(ip);
        return matcher.matches();

    }

    /**
     * Scales the existing alpha rather than replacing it: an opaque color (255) with 0.36 becomes
     * round(91.8) = 92, while alpha 128 becomes 46. The RGB channels are kept.
     */
    public static int changeColorAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * alpha);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    public static void setSwitchColor(SwitchCompat view) {
        setSwitchColor(view, false);
    }

    /**
     * Tints the switch's thumb and track with two-state lists, unchecked first and checked second.
     * Checked colors come from the theme's colorAccent and primary_container; unchecked colors are
     * fixed resources chosen by isdarktheme. The disabled look keeps the same colors but scales
     * their alpha through changeColorAlpha, by 0.36 or 0.38 for the thumb and 0.26 for the track.
     */
    public static void setSwitchColor(SwitchCompat view, boolean isDisabled) {
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked },
                new int[] { android.R.attr.state_checked },
        };

        int[] thumbColor;
        int[] trackColor;
        if (isDisabled) {
            if (SalesIQUtil.isdarktheme()) {
                thumbColor = new int[] { SalesIQUtil.changeColorAlpha(SalesIQApplication.getAppContext().getResources()
                                                                              .getColor(R.color.textColorTertiary_light),
                                                                      0.36f),
                                         SalesIQUtil.changeColorAlpha(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorAccent),
                                                                      0.38f) };
                trackColor = new int[] { SalesIQUtil.changeColorAlpha(SalesIQApplication.getAppContext().getResources()
                                                                              .getColor(R.color.textColorSecondary_light),
                                                                      0.26f),
                                         SalesIQUtil.changeColorAlpha(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.primary_container),
                                                                      0.26f) };
            } else {
                thumbColor = new int[] { SalesIQUtil.changeColorAlpha(SalesIQApplication.getAppContext().getResources()
                                                                       .getColor(R.color.toggle_thumbcolor_light),
                                                               0.36f),
                                         SalesIQUtil.changeColorAlpha(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorAccent),
                                                               0.38f) };
                trackColor = new int[] { SalesIQUtil.changeColorAlpha((SalesIQApplication.getAppContext().getResources()
                                                                       .getColor(R.color.toggle_trackcolor_light)),
                                                               0.26f),
                                         SalesIQUtil.changeColorAlpha(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.primary_container),
                                                               0.26f) };

            }
        } else {
            if (SalesIQUtil.isdarktheme()) {
                thumbColor = new int[] { SalesIQApplication.getAppContext().getResources().getColor(R.color.textColorTertiary_light),
                                         SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorAccent) };
                trackColor = new int[] { SalesIQApplication.getAppContext().getResources().getColor(R.color.textColorSecondary_light),
                                         SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.primary_container) };

            } else {
                thumbColor = new int[] { SalesIQApplication.getAppContext().getResources().getColor(R.color.toggle_thumbcolor_light),
                                         SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorAccent) };
                trackColor = new int[] { (SalesIQApplication.getAppContext().getResources()
                                                  .getColor(R.color.toggle_trackcolor_light)),
                                         SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.primary_container) };
            }
        }

        Drawable thumbDrawable = DrawableCompat.wrap(view.getThumbDrawable());
        DrawableCompat.setTintList(thumbDrawable, new ColorStateList(states, thumbColor));

        Drawable trackDrawable = DrawableCompat.wrap(view.getTrackDrawable());
        DrawableCompat.setTintList(trackDrawable, new ColorStateList(states, trackColor));

    }

    /**
     * True whenever the package name contains "dev" anywhere in it, not only as a suffix.
     */
    public static boolean isDevSetup() {
        return SalesIQApplication.getAppContext().getPackageName().contains("dev");
    }

    /**
     * True only when the cached user language is exactly "zh".
     */
    public static boolean isChinese() {
        return "zh".equals(getUserLocale());
    }

    /**
     * Abbreviates with K, M, B or T, using the largest power of 1000 not above the number,
     * rounding to two decimals and printing at most one ("0.#"). Example: 1,500,000 gives 1.5 and
     * "1.5M". Numbers below 1000, negatives included, return null, so callers have to handle that
     * case.
     */
    public static String getShortNumber(double number) {
        String numberString = null;
        try {
            double tmpNumber;

            // Rounds to two decimal places
            double tenths = Math.pow(10, 2);

            String[] post = {"K", "M", "B", "T"};

            // Index of the largest abbreviation
            int size = 3;

            while (size >= 0) {
                tmpNumber = Math.pow(10, (size + 1) * 3);

                if (tmpNumber <= number) {
                    // Scales to the unit and rounds to two decimals: 1,234,000 / 10^6 gives 1.234,
                    // rounded to 1.23, which "0.#" prints as "1.2".
                    number = Math.round(number * tenths / tmpNumber) / tenths;

                    // Special case where we round up to the next abbreviation
                    if (number == 1000.0 && size < 3) {
                        number = 1;
                        size++;
                    }

                    break;
                }

                size--;
            }

            if (size >= 0) {
                DecimalFormat decimalFormat = new DecimalFormat("0.#");
                // Add the letter for the abbreviation
                numberString = decimalFormat.format(number) + post[size];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return numberString;
    }

    /**
     * A name counts as anonymous when it is entirely numeric per isNumeric, or exactly two words
     * split on single spaces where the first is "Visitor" and the second is numeric. "Visitor 42"
     * and "1234" give true; "Visitor  42" with two spaces splits into three parts and gives false.
     * Null is caught and gives false.
     */
    public static boolean isAnonVisitorbyName(String visitorname) {
        boolean isanon = false;
        try {
            String[] split = visitorname.split(" ");
            if (isNumeric(visitorname)) {
                isanon = true;
            } else if (split.length == 2 && "Visitor".equals(split[0])) {
                if (isNumeric(split[1])) {
                    isanon = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isanon;
    }

    /**
     * Whitespace-only strings count as empty, unlike TextUtils.isEmpty.
     */
    public static boolean isEmpty(String string) {
        if (string == null || string.trim().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * VWMSID of the visitor's live chat in the current portal, "" when not found or on error.
     */
    public static String getVisitorWmsID(long visitorId) {
        String userWmsId = "";
        String query = "SELECT VWMSID FROM SIQ_LIVE_CHATS WHERE SOID ='" + getCurrentSOID() + "' AND CUID = '"
                + visitorId + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                userWmsId = cursor.getString(cursor.getColumnIndex("VWMSID"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null)
                cursor.close();
        }
        return userWmsId;
    }

    /**
     * Opens only text accepted by Patterns.WEB_URL; anything else is ignored without notice.
     * NEW_TASK is required because the activity is started from the application context, and a
     * missing handler is caught and logged.
     */
    public static void openUrl(String url) {
        if (android.util.Patterns.WEB_URL.matcher(url).matches()) {
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(url));
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                SalesIQApplication.getAppContext().startActivity(webIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like copyText but ignores the textcopy preference and also skips empty strings.
     */
    public static void copyToClipBoard(String text) {
        if (text != null && !text.isEmpty()) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) SalesIQApplication
                    .getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("", text);
            clipboard.setPrimaryClip(clip);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                showToast(SalesIQApplication.getAppContext().getResources().getString(R.string.text_copy), Toast.LENGTH_SHORT);
            }
        }
    }


    /**
     * Signed-in user's EMAIL, loaded once into SalesIQCache; it stays null, and the query runs
     * again, while no row is found.
     */
    public static String getCurrentUserEmail() {
        if (SalesIQCache.getInstance().currentPortalUserEmail == null) {
            String query = "SELECT EMAIL FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID()
                    + "' AND LOGINUSER = '1'";
            Cursor cursor = null;
            try {
                cursor = CursorUtility.INSTANCE.executeRawQuery(query);
                if (cursor.moveToFirst()) {
                    String portalUserEmail = cursor.getString(cursor.getColumnIndex("EMAIL"));
                    SalesIQCache.getInstance().currentPortalUserEmail = portalUserEmail;
                }
            } catch (Exception ex) {
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return SalesIQCache.getInstance().currentPortalUserEmail;
    }

    /**
     * Returns the width and height available to the app from Display.getSize, which leaves out
     * system decorations such as the navigation bar.
     */
    private static Point getAppUsableScreenHeight()
    {
        WindowManager windowManager = (WindowManager)SalesIQApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        android.view.Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // this method won't include the status bar and navigation bar height if there are
        display.getSize(size);
        return size;
    }

    /**
     * Estimates the navigation bar as the gap between real and usable heights: real 2400 and
     * usable 2280 give 120. A bar that takes width instead of height leaves the heights equal and
     * gives 0.
     */
    public static int getNavigationBarHeight() {
        Point appUsableSize = getAppUsableScreenHeight();
        Point realScreenSize = getRealScreenSize();

        // navigation bar at the bottom
        if(appUsableSize.y <= realScreenSize.y) {
            return realScreenSize.y - appUsableSize.y;
        }

        return 0;
    }

    /**
     * Full physical display size including system bars, from getRealSize.
     */
    public static Point getRealScreenSize() {
        WindowManager windowManager = (WindowManager) SalesIQApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Point size = new Point();
        display.getRealSize(size);
        return size;
    }

    /**
     * The ids in the operator chat's PARTICIPANTS list (SIQ_USER_CHATS), empty when not stored.
     */
    private static ArrayList getUserChatParticipants(String chid) {
        // try-with-resources closes the cursor; there is no catch, so query or parse errors reach
        // handleAudioCallFrom29. A stored PARTICIPANTS value that parses to something other than a
        // list throws ClassCastException.
        try (Cursor cursor = CursorUtility.INSTANCE.executeRawQuery("SELECT PARTICIPANTS FROM SIQ_USER_CHATS WHERE SOID = ? AND CHID = ?", new String[]{String.valueOf(getCurrentSOID()), chid})) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                return (ArrayList) HttpDataWraper.getObject(cursor.getString(0));
            }
        }
        return new ArrayList();
    }

    /**
     * Routes one audio-call signal by the operation name in data. A "call_initiate" that
     * canShowIncomingCall admits records the call id, parses credentials and caller from
     * callthash, fills MediaSession for agent or visitor mode and starts the call UI. Any other
     * signal, or an initiate that was not admitted, is forwarded as a local "CALL_MESSAGES"
     * broadcast, but only while the call service runs. Parsing errors are not caught here.
     */
    public static void handleAudioCallFrom29(long id, String data, Hashtable callthash, MediaMode mode, boolean from_push) {
        if (data.equalsIgnoreCase("call_initiate") && canShowIncomingCall(id, from_push)) {
            // The id is stored first so later signals for this call pass the id check in the
            // forwarding branch.
            MediaSession.getInstance().setId(id);

            HashMap<String, String> properties3 = new HashMap<>();
            // The analytics entry records whether the call arrived by push or over PEX.
            properties3.put("type", from_push ? "PUSH" : "Pex");
            ZAnalyticsUtil.setCustomLog("Incoming call", "AudioCall", properties3);

            String chid = getString(callthash.get("chatid"));
            Hashtable callinfo = (Hashtable) HttpDataWraper.getObject(getString(callthash.get("credentials")));
            String username = getString(callinfo.get("user_name"));
            String credential = getString(callinfo.get("token"));
            String turnservers = getString(callinfo.get("servers"));
            Hashtable opruser = (Hashtable) HttpDataWraper.getObject(getString(callthash.get("opruser")));
            String name = getString(opruser.get("dname"));

            // Non-visitor modes use the chat's participant list to find the other party and force
            // the session mode to AGENT.
            if (mode != MediaMode.VISITOR) {

                Map<String, String> sessionInfo = new HashMap<>();
                sessionInfo.put("chid", chid);
                sessionInfo.put("name", name);

                String lsuid = null;
                ArrayList participants = getUserChatParticipants(chid);
                // The other party is the first participant whose id differs from the signed-in
                // user's; with no such participant lsuid stays null and is stored as null.
                for (int j = 0; j < participants.size(); j++) {
                    if (!SalesIQUtil.getString(participants.get(j)).equals(String.valueOf(SalesIQUtil.getCurrentPortalUserID()))) {
                        lsuid = SalesIQUtil.getString(participants.get(j));
                        break;
                    }
                }

                sessionInfo.put("lsuid", lsuid);

                MediaSession.getInstance().setSessionInfo(sessionInfo);
                MediaSession.getInstance().setInitiatedByMe(false);
                MediaSession.getInstance().setMode(MediaMode.AGENT);
                MediaSession.getInstance().setType(MediaType.AUDIO);

                // On API 29 and up the call goes to an already open call screen through the
                // "CALL_UI" broadcast, or else to MediaService; no activity is started directly on
                // this path.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    if (SalesIQCache.getInstance().call_ui_open) {
                        Intent intent = new Intent("CALL_UI");
                        intent.putExtra("initiated_by_me", false);
                        intent.putExtra("username", username);
                        intent.putExtra("credential", credential);
                        intent.putExtra("turnservers", turnservers);
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent(SalesIQApplication.getAppContext(), MediaService.class);
                        intent.putExtra("initiated_by_me", false);
                        intent.putExtra("username", username);
                        intent.putExtra("credential", credential);
                        intent.putExtra("turnservers", turnservers);
                        SalesIQApplication.getAppContext().startService(intent);
                    }
                } else {
                    // Below API 29, Do Not Disturb sends the call to MediaService instead of
                    // opening the call activity.
                    if (SalesIQUtil.isDNDEnabled()) {
                        Intent intent = new Intent(SalesIQApplication.getAppContext(), MediaService.class);
                        intent.putExtra("initiated_by_me", false);
                        intent.putExtra("username", username);
                        intent.putExtra("credential", credential);
                        intent.putExtra("turnservers", turnservers);
                        SalesIQApplication.getAppContext().startService(intent);
                    } else {
                        Intent callintent = new Intent(SalesIQApplication.getAppContext(), OperatorCallActivity.class);
                        callintent.putExtra("username", username);
                        callintent.putExtra("credential", credential);
                        callintent.putExtra("chid", chid);
                        callintent.putExtra("turnservers", turnservers);
                        callintent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        // A distinct action string per launch means intent-equality checks never
                        // match the intent of an earlier call.
                        callintent.setAction("" + System.currentTimeMillis());
                        callintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SalesIQApplication.getAppContext().startActivity(callintent);
                    }
                }
            } else {

                // Visitor calls first cancel the chat's timer and resolve the visitor id from the
                // chat id; that id is stored as "cuid".
                ChatDbQueries.cancelTimer(chid);
                long visitorId = ChatDbQueries.lookupConversationId(chid);

                Map<String, String> sessionInfo = new HashMap<>();
                sessionInfo.put("chid", chid);
                sessionInfo.put("cuid", visitorId+"");
                sessionInfo.put("name", name);

                MediaSession.getInstance().setSessionInfo(sessionInfo);
                MediaSession.getInstance().setInitiatedByMe(false);
                MediaSession.getInstance().setMode(MediaMode.VISITOR);
                MediaSession.getInstance().setType(MediaType.AUDIO);

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    if (SalesIQCache.getInstance().call_ui_open) {
                        Intent intent = new Intent("CALL_UI");
                        intent.putExtra("initiated_by_me", false);
                        intent.putExtra("username", username);
                        intent.putExtra("credential", credential);
                        intent.putExtra("turnservers", turnservers);
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent(SalesIQApplication.getAppContext(), MediaService.class);
                        intent.putExtra("initiated_by_me", false);
                        intent.putExtra("username", username);
                        intent.putExtra("credential", credential);
                        intent.putExtra("turnservers", turnservers);
                        SalesIQApplication.getAppContext().startService(intent);
                    }
                } else {
                    if (SalesIQUtil.isDNDEnabled()) {
                        Intent intent = new Intent(SalesIQApplication.getAppContext(), MediaService.class);
                        intent.putExtra("initiated_by_me", false);
                        intent.putExtra("username", username);
                        intent.putExtra("credential", credential);
                        intent.putExtra("turnservers", turnservers);
                        SalesIQApplication.getAppContext().startService(intent);
                    } else {
                        Intent callintent = new Intent(SalesIQApplication.getAppContext(), MediaActivity.class);
                        callintent.putExtra("username", username);
                        callintent.putExtra("credential", credential);
                        callintent.putExtra("chid", chid);
                        callintent.putExtra("turnservers", turnservers);
                        callintent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        callintent.setAction("" + System.currentTimeMillis());
                        callintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SalesIQApplication.getAppContext().startActivity(callintent);
                    }
                }
            }
        } else if (SalesIQCache.getInstance().isServiceStarted()) {

            // A "call_credential" signal rebinds the session to this id; any other signal whose id
            // differs from the current session is dropped.
            if (data.equalsIgnoreCase("call_credential")) {
                MediaSession.getInstance().setId(id);
            } else {
                if (id != MediaSession.getInstance().getId())
                    return;
            }

            //service already started, just send a local broadcast
            Intent messageintent = new Intent("CALL_MESSAGES");
            // The whole callthash is re-serialized and sent with the operation name for the
            // running service to act on.
            messageintent.putExtra("message", HttpDataWraper.getString(callthash));
            messageintent.putExtra("operation", data);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(messageintent);
        }
    }

    /**
     * Rejects a new incoming call while the call service is running. Push deliveries are otherwise
     * always shown; a PEX delivery is suppressed when NotificationUtil has already seen the same
     * call id by push, so one call arriving on both channels rings once.
     */
    private static boolean canShowIncomingCall(long id, boolean from_push)
    {
        if(SalesIQCache.getInstance().isServiceStarted()) return false;
        if(from_push) return true;
        if(NotificationUtil.hasReceivedInPush(NotificationUtil.TYPE_AUDIO_CALL, id)) return false;
        return true;
    }

    /**
     * Forwards unchanged to LoggerUtil; this and the next two methods add no behavior of their
     * own.
     */
    public static void logNotificationServiceEvents(String logString)
    {
        LoggerUtil.logNotificationServiceEvents(logString);
    }

    public static void insertPEXLog(String logString)
    {
        LoggerUtil.insertPEXLog(logString);
    }

    public static void insertWMSMsgLog(String logString)
    {
        LoggerUtil.insertWMSMsgLog(logString);
    }

    public static void logMediaConnectionStatus(String message, boolean isOutgoing)
    {
    }

    /**
     * Formats millisecond-precision clock time (hh:mm:ss:SSS with an AM/PM marker), using the
     * cached user language as the locale.
     */
    public static String getConnectedDate(Long time)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss:SSS aa", new Locale(SalesIQUtil.getUserLocale().toLowerCase()));
        return formatter.format(time);
    }

    public static void logMediaMessages(String logString, boolean isOutgoing) {
    }

    /**
     * Day stamp in dd_MM_yy form, the same shape createLogsZipFile accepts as its date argument.
     */
    private static String getConnectedDay(Long time)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("dd_MM_yy", new Locale(SalesIQUtil.getUserLocale().toLowerCase()));

        return formatter.format(time);
    }

    /**
     * Searches one level only: returns the value of the first listed key present in message, in
     * argument order, or null when none is present or message is null.
     */
    public static Object getFromNestedMap(Hashtable message, String... fields) {
        if (message == null) return null;
        for (String field : fields) {
            if (message.containsKey(field)) {
                return message.get(field);
            }
        }
        return null;
    }

    /**
     * True when the sender's SIQ_USERS row in the current portal has TYPE 3; a missing row or any
     * error gives false. The WMS id is quote-doubled for the SQL literal.
     */
    public static boolean isBotSender(String sender){
        String query = "SELECT TYPE FROM SIQ_USERS WHERE SOID ='" + getCurrentSOID()
                + "' AND WMSID = '" + String.valueOf(sender).replace("'", "''") + "'";
        Cursor cursor = null;
        boolean isBotSender = false;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()){
                int senderType = cursor.getInt(cursor.getColumnIndexOrThrow("TYPE"));
                isBotSender =  senderType == 3;
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isBotSender;
    }

    /**
     * Parses a stored last-message record and inspects its "msg". A string msg that starts with
     * "{" and mentions both AVCALL and audiovideocall is parsed into an object first. A Hashtable
     * msg is valid only with "content", "file" or a mode that ChatDbQueries.isChatAction accepts;
     * any other msg, plain text included, counts as valid.
     */
    public static boolean isValidLastMessage(String lastMessage){
        boolean isValid = true;
        Hashtable hashtable = (Hashtable) HttpDataWraper.getObject(lastMessage);
        Object msg = hashtable.get("msg");
        if (msg instanceof String){
            String message = SalesIQUtil.getString(msg);
            if (message.startsWith("{")){
                if (message.contains("AVCALL") && message.contains("audiovideocall")){
                    try {
                        msg = HttpDataWraper.getObject(message);
                    } catch (Exception e) {
                       // On a parse failure msg keeps its string value, which then counts as valid
                       // below.
                       Logger.getGlobal().log(Level.SEVERE, e.getStackTrace().toString());
                    }
                }
            }
        }
        if (msg instanceof Hashtable){
            Hashtable table = (Hashtable) msg;
            return  table.containsKey("content") ||
                    table.containsKey("file") ||
                    ChatDbQueries.isChatAction((String) table.get("mode"));

        }
        return isValid;
    }



    /**
     * Decides direction from the leading characters: a strong right-to-left character or an RTL
     * embedding or override gives true, a strong left-to-right character or an LTR embedding or
     * override gives false, and neutral or weak characters such as spaces, digits and punctuation
     * are skipped. Example: "  42 " followed by a Hebrew letter gives true; an all-digit or empty
     * string gives false.
     */
    public static boolean isRtl(String text) {
        if (text == null) return false;
        int length = text.length();
        int i = 0;
        while (i < length) {
            byte directionality = Character.getDirectionality(text.charAt(i));
            if (directionality != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                        directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                    return true;
                } else {
                    switch (directionality) {
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                            return false;
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                            return true;
                    }
                }
            } else {
                break;
            }
            i++;
        }
        return false;
    }

    /**
     * Layout direction of the device default locale, independent of any text content.
     */
    public static boolean isInRtl() {
        final int directionality =
                TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        return directionality == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Builds the device description used by getOAuthError. duid is "356" followed by twelve
     * digits, each the length of one Build field modulo 10 in the listed order from BOARD to USER,
     * so devices with identical build strings get the same id. Example: a 7-character BRAND
     * contributes 7 as the second of those digits.
     */
    public static Hashtable getDeviceInfo(){
        String characters =  "" + Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
        String deviceId = "356" + characters;
        Hashtable deviceInfo = new Hashtable();
        deviceInfo.put("oscode","AND");
        deviceInfo.put("appid",SalesIQApplication.getAppContext().getPackageName());
        deviceInfo.put("nfchannel","CNS");
        deviceInfo.put("sinfo", Build.VERSION.RELEASE);
        deviceInfo.put("dinfo",Build.MODEL);
        deviceInfo.put("duid",deviceId);
        return deviceInfo;
    }

    /**
     * Packs an IAM error with the current time in millis, the error description, the default
     * time-zone id, the enum ordinal and the serialized device info, every value as a string. The
     * ordinal follows the enum's declaration order.
     */
    public static Hashtable getOAuthError(IAMErrorCodes errorCode)
    {

        Hashtable hashTable = new Hashtable();
        hashTable.put("time",String.valueOf(System.currentTimeMillis()));
        hashTable.put("reason", String.valueOf(errorCode.getDescription()));
        hashTable.put("timezone", String.valueOf(TimeZone.getDefault().getID()));
        hashTable.put("iam_error_code", String.valueOf(errorCode.ordinal()));
        hashTable.put("device_info", HttpDataWraper.getString(getDeviceInfo()));
        return hashTable;
    }

    /**
     * Returns input unchanged when it is shorter than maxCharacters; otherwise keeps maxCharacters
     * − 3 characters and appends "...", so the result is exactly maxCharacters long. ("abcdef", 6)
     * gives "abc..." and ("abcde", 6) gives "abcde". Null passes through, while maxCharacters
     * below 3 throws before input is looked at.
     */
    public static String ellipsize(String input, int maxCharacters) {
        if (maxCharacters < 3) throw new IllegalArgumentException("maxCharacters must be at least 3 because the ellipsis already take up 3 characters");

        if(input == null || input.length() < maxCharacters) {
            return input;
        }

        return input.substring(0, maxCharacters - 3) + "...";
    }

    /**
     * Any interruption filter other than FILTER_ALL counts as Do Not Disturb, including
     * priority-only and alarms-only; before API 23 or without the service the result is false.
     */
    public static boolean isDNDEnabled()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            NotificationManager nm = (NotificationManager) SalesIQApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if(nm != null) return nm.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL;
        }
        return false;
    }

    /**
     * On API 26 and up asks the system to show the unlock prompt when the lock is secure;
     * non-secure locks and older versions do nothing. The callback adds no behavior and every
     * exception is swallowed.
     */
    public static void askDismissKeyGuard(Activity context)
    {
        final KeyguardManager mKeyguardManager = (KeyguardManager) SalesIQApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
        try
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                if (mKeyguardManager.isKeyguardSecure())
                {
                    mKeyguardManager.requestDismissKeyguard(
                            context, new KeyguardManager.KeyguardDismissCallback() {
                                @Override
                                public void onDismissSucceeded() {
                                    super.onDismissSucceeded();
                                }
                            });
                }
            }
        } catch (Exception e)
        {

        }
    }

    /**
     * True only when AppearancesUtil reports MODE_NIGHT_YES; any other mode value gives false.
     */
    public static boolean isdarktheme() {
        return AppearancesUtil.Companion.getThemeMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    /**
     * Resolves the attribute without following references, so typedValue.data holds the resource
     * id the attribute points to, and that id is then looked up as a color. This works for
     * attributes that reference a color resource; an attribute holding a literal color would have
     * that value looked up as an id.
     */
    public static int getColorAttribute(Context context, int attribute) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attribute, typedValue, false);
        return context .getResources().getColor(typedValue.data);
    }

    /**
     * One corner radius for all four corners; shape, fill and stroke come from getBackground.
     */
    public static GradientDrawable getBackgroundShape(int shape, int backgroundColor, float cornerRadius, int strokewidth, int strokecolor) {
        GradientDrawable shapeDrawable = getBackground(shape, backgroundColor, strokewidth, strokecolor);
        shapeDrawable.setCornerRadius(cornerRadius);
        return shapeDrawable;
    }

    /**
     * Per-corner variant: cornerRadius holds 8 values, an x/y pair per corner starting top-left
     * and going clockwise, as GradientDrawable.setCornerRadii expects.
     */
    public static GradientDrawable getBackgroundShape(int shape, int backgroundColor, float[] cornerRadius, int strokewidth, int strokecolor) {
        GradientDrawable shapeDrawable = getBackground(shape, backgroundColor, strokewidth, strokecolor);
        shapeDrawable.setCornerRadii(cornerRadius);
        return shapeDrawable;
    }

    /**
     * A new GradientDrawable on every call, so callers can change it freely; a stroke width of 0
     * draws no border.
     */
    public static GradientDrawable getBackground(int shape, int backgroundColor, int strokewidth, int strokecolor) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(shape);
        shapeDrawable.setColor(backgroundColor);
        shapeDrawable.setStroke(strokewidth, strokecolor);
        return shapeDrawable;
    }

    /**
     * Saves under the same name the image is cached under.
     */
    public static void saveImageToGallery(String imageName, Activity activity) {
        saveImageToGallery(imageName, imageName, activity);
    }
    /**
     * Copies a cached image, found in FileCache by fromFile, into a fixed folder under external
     * storage on API 23 and up, then requests a media scan and shows a toast whose text depends on
     * whether activity is a ViewChatImagesActivity. API 22 and lower go through saveImageSingle
     * instead. Failures are logged and no toast is shown.
     */
    public static void saveImageToGallery(String fromFile,String imageName, Activity activity){
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                File mainFolder = new File(Environment.getExternalStorageDirectory(), "/Zoho SalesIQ/Images");
                if (!mainFolder.exists()) {
                    mainFolder.mkdirs();
                }
                File from = new FileCache(SalesIQApplication.getAppContext()).getFile(fromFile);
                File targetFile = new File(mainFolder, imageName);
                File copyFile;
                // Name collision: counts listed files whose name contains imageName, stopping at
                // the first non-matching entry after a match, then tries imageName(count).jpg and
                // increments until that name is free. listFiles gives no guaranteed order, so the
                // starting count can vary.
                if (targetFile.exists()) {
                    File files[] = mainFolder.listFiles();
                    int length = files.length, count = 0, i = 0;
                    while (i < length) {
                        if (files[i].getName().contains(imageName)) {
                            count++;
                        } else if (count > 0) {
                            break;
                        }
                        i = i + 1;
                    }
                    copyFile = new File(mainFolder, imageName + "(" + count + ")" + ".jpg");
                    while (copyFile.exists()) {
                        count++;
                        copyFile = new File(mainFolder, imageName + "(" + count + ")" + ".jpg");
                    }
                    targetFile.renameTo(copyFile);
                } else {
                    // No collision: an empty file is created and renamed to imageName with ".jpg"
                    // appended, and that name becomes the copy target.
                    targetFile.createNewFile();
                    copyFile = new File(mainFolder, targetFile.getName() + ".jpg");
                    targetFile.renameTo(copyFile);
                }
                copyFile(from, copyFile);
                MediaScannerConnection.scanFile(activity, new String[]{copyFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                if (activity instanceof ViewChatImagesActivity) {
                    Toast.makeText(SalesIQApplication.getAppContext(), "Saved Successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SalesIQApplication.getAppContext(), "Profile Picture Saved Successfully!!", Toast.LENGTH_LONG).show();
                }
            } else {
                saveImageSingle(fromFile, imageName);
            }
        }catch (Exception ex){
            Log.e("SalesIQException",ex.getLocalizedMessage(),ex);
        }
    }

    /**
     * function to copy the file
     */

    public static void copyFile(File src, File dst) {
        // Copies in 1 KB chunks until read() returns 0 or -1, then closes output and input in
        // finally blocks. All I/O errors are swallowed, so a failed or partial copy is not
        // reported to the caller.
        try {
            InputStream in = new FileInputStream(src);
            try {
                OutputStream out = new FileOutputStream(dst);
                try {
                    byte[] buf = new byte[1024];
                    while (true) {
                        int len = in.read(buf);
                        if (len > 0) {
                            out.write(buf, 0, len);
                        } else {
                            return;
                        }
                    }
                } catch (IOException e) {

                } finally {
                    out.close();
                }
            } catch (IOException e) {

            } finally {
                in.close();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * API 22 and lower save: writes to imageName in the same folder with no extension. If that
     * name exists, the existing file is first renamed to imageName(n), n being the folder's total
     * file count, and the copy then goes to the original name. Every error is swallowed, including
     * any from the toast.
     */
    public static void saveImageSingle(String fromFile,String imageName) {
        try {
            File mainFolder = new File(Environment.getExternalStorageDirectory(), "/Zoho SalesIQ/Images");
            if (!mainFolder.exists())
                mainFolder.mkdirs();
            File copyFile;
            File from = new FileCache(SalesIQApplication.getAppContext()).getFile(fromFile);
            copyFile = new File(mainFolder, imageName);
            if (!copyFile.exists()) {
                copyFile.createNewFile();
            } else {
                File[] files = mainFolder.listFiles();
                int count = files.length;
                copyFile.renameTo(new File(mainFolder, imageName + "(" + count + ")"));
            }
            copyFile(from, copyFile);
            Toast.makeText(SalesIQApplication.getAppContext(), "Profile Picture Saved Successfully!!", Toast.LENGTH_LONG).show();

        }catch (Exception e){

        }
    }


    /**
     * function to save image to gallery
     */

    public static void saveImageToExternalStorage(String fromFile, String imageName, String mimeType, Activity activity) {
        // On API 29 and up inserts a MediaStore image row under a fixed Pictures subfolder and
        // writes through the content resolver, so no file path is created; earlier versions write
        // a file in that public folder named imageName plus the extension MimeTypeMap gives for
        // mimeType. The cached source is then streamed in 1 KB chunks and a toast confirms
        // success. Every error, including a null insert result, is swallowed.
        try {
            OutputStream outputStream;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Zoho SalesIQ Images");
                Uri imageUri = SalesIQApplication.getAppContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                outputStream = SalesIQApplication.getAppContentResolver().openOutputStream(imageUri);
            } else {
                File mainFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/Zoho SalesIQ Images");
                if (!mainFolder.exists())
                    mainFolder.mkdirs();
                File copyFile;
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                copyFile = new File(mainFolder, imageName + "." + extension);
                if (!copyFile.exists()) {
                    copyFile.createNewFile();
                } else {
                    // Collision handling counts files whose name contains imageName in listing
                    // order, stopping after the first run of matches, and names the target
                    // imageName(count) with the extension.
                    File files[] = mainFolder.listFiles();
                    int count = 0;
                    int i = 0;
                    while (i < files.length) {
                        if (files[i].getName().contains(imageName)) {
                            count++;
                        }else if(count > 0){
                            break;
                        }
                        i++;
                    }
                    copyFile = new File(mainFolder, imageName + "("+ count + ")" + "." + extension);
                }
                copyFile.createNewFile();
                outputStream = new FileOutputStream(copyFile);
            }

            int read = 0;
            byte[] bytes = new byte[1024];

            File cachedFile = new FileCache(SalesIQApplication.getAppContext()).getFile(fromFile);
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(cachedFile);
                while ((read = inputStream.read(bytes)) > 0) {
                    outputStream.write(bytes, 0, read);
                }
                if (activity instanceof ViewChatImagesActivity) {
                    Toast.makeText(SalesIQApplication.getAppContext(), "Saved Successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SalesIQApplication.getAppContext(), "Profile Picture Saved Successfully!!", Toast.LENGTH_LONG).show();
                }
            } catch (IOException e) {

            } finally {
                outputStream.close();
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * function to set the rounded image using glide
     *
     * @param fetch_image_name_mdpi
     * @param imageView
     * @param bitmapTransform
     */

    public static void setRoundCornersImageWithGlide(Object fetch_image_name_mdpi, ImageView imageView, Transformation<Bitmap> bitmapTransform) {
        // Loads an image with Glide into imageView, caching every variant on disk. The view's
        // current GIF or bitmap drawable becomes the placeholder, so the old picture stays until
        // the new one arrives; an empty view given a local path string decodes that file
        // synchronously as the placeholder when it is under 16,000,000 bytes. The placeholder
        // options are applied only in the branch that also applies CenterCrop followed by
        // bitmapTransform.
        RequestOptions requestOptions = new RequestOptions();
        Drawable drawable = imageView.getDrawable();
        if(drawable != null){
            if(drawable instanceof GifDrawable){
                requestOptions.placeholder(imageView.getDrawable());
            }else if(drawable instanceof BitmapDrawable){
                requestOptions.placeholder(imageView.getDrawable());
            }
        }else{
            if(fetch_image_name_mdpi instanceof String){
                String imagePath = (String) fetch_image_name_mdpi;
                File image = new File(imagePath);
                if(image.length() < 16000000L){
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    requestOptions.placeholder(new BitmapDrawable(SalesIQApplication.getAppContext().getResources(), bitmap));
                }
            }
        }
        RequestOptions networkoptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
        if(bitmapTransform != null) {
            Glide.with(SalesIQApplication.getAppContext()).load(fetch_image_name_mdpi).apply(networkoptions).apply(requestOptions.transform(new CenterCrop(), bitmapTransform)).into(imageView);
        }else{
            Glide.with(SalesIQApplication.getAppContext()).load(fetch_image_name_mdpi).apply(networkoptions).into(imageView);
        }
    }

    /**
     * Returns the cached Portal, building one from the current screen name (null becomes "") and
     * SOID when none is cached or its screen name is the empty literal.
     */
    public static Portal getCurrentPortal(){
        String portalName;
        long soid;
        if(SalesIQCache.getInstance().currentPortal==null|| SalesIQCache.getInstance().currentPortal.getScreenName()==""){
            portalName = SalesIQUtil.getCurrentScreenName();
            soid = getCurrentSOID();
            if(portalName==null){
                portalName="";
            }
        SalesIQCache.getInstance().currentPortal = new Portal(portalName,soid);

        }
        return SalesIQCache.getInstance().currentPortal;
    }

    /**
     * Asks for confirmation, then opens a companion chat app through its custom URL scheme,
     * passing zuid and, for calls, the chat name and a makecall flag. If no app handles the scheme
     * it opens the app's store listing with a market: URI, and failing that with an https store
     * page; a failure at that last step is not caught. The negative button only dismisses.
     */
    public static void openCliq(Context context, String zuid, String chatname, boolean makecall) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(R.string.cliq_dialog_title);
        alert.setMessage(R.string.cliq_dialog_desc);
        alert.setPositiveButton(R.string.cliq_dialog_open, (dialog, whichButton) -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zohocliq://"));
                intent.putExtra("zuid", zuid);
                if (makecall) {
                    intent.putExtra("name", chatname + "");
                    intent.putExtra("makecall", true);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zoho.chat"));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(browserIntent);
                } catch (Exception ex) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zoho.chat"));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(browserIntent);
                }
            }
        });
        alert.setNegativeButton(R.string.biometricprompt_dismiss, (dialog, whichButton) -> {
            dialog.dismiss();
        });
        alert.setCancelable(true);
        alert.create().show();
    }

    /**
     * Zips the current portal's daily log files (pushlog_, apilog_, nselog_, pexlog_ and
     * wmsmsglog_ prefixes, each named prefix + SOID + "_" + date + ".txt") from the cache logs
     * folder into one zip in that folder, replacing any older zip of the same name. Returns the
     * zip path, or null when the cache or logs folder is missing or no log file existed. The date
     * must be three two-digit groups joined by underscores, the shape getConnectedDay produces,
     * otherwise IllegalArgumentException.
     */
    public static String createLogsZipFile(String date) {

        if (!Pattern.compile("^[0-9]{2}_[0-9]{2}_[0-9]{2}$").matcher(date).matches()) {
            throw new IllegalArgumentException("Invalid Date");
        }

        Context context = SalesIQApplication.getAppContext();
        FileCache fileCache = new FileCache(context);
        File cacheDir = fileCache.getCacheDir();
        if (cacheDir.exists()) {
            File logdir = new File(cacheDir, "logs");
            long soid = SalesIQUtil.getCurrentSOID();
            if (logdir.exists()) {
                String commonLogFileNameWithoutExtension="siq_logs_" + soid + "_" + date + "_compressed.zip";
                final File zipLogFile = new File(logdir,commonLogFileNameWithoutExtension );
                if (zipLogFile.exists()) {
                    zipLogFile.delete();
                }
                String zipLogFilePath = zipLogFile.getAbsolutePath();
                String[] prefixes = new String[]{"pushlog_", "apilog_", "nselog_", "pexlog_", "wmsmsglog_"};
                final int BUFFER_SIZE = 2048;
                FileOutputStream dest = null;
                ZipOutputStream zipOutputStream=null;
                int addedFileCount=0;
                String result = zipLogFilePath;
                try {
                    dest = new FileOutputStream(zipLogFilePath);
                    final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(dest);
                    zipOutputStream = new ZipOutputStream(bufferedOutputStream);
                    for (String prefix : prefixes) {
                        final String commonLogFile = prefix + soid + "_" + date + ".txt";
                        File logFile = new File(logdir, commonLogFile);
                        if (logFile.exists()) {
                            final String filePath = logFile.getAbsolutePath();
                            BufferedInputStream origin = null;
                            FileInputStream fileInputStream = null;
                            try {
                                fileInputStream = new FileInputStream(filePath);
                                origin = new BufferedInputStream(fileInputStream, BUFFER_SIZE);
                                byte data[] = new byte[BUFFER_SIZE];
                                // Entries use the bare file name, so the zip has no folder
                                // structure.
                                String unmodifiedFileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                                ZipEntry entry = new ZipEntry(unmodifiedFileName);
                                entry.setTime(logFile.lastModified());
                                zipOutputStream.putNextEntry(entry);
                                addedFileCount++;
                                int count;
                                while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                                    zipOutputStream.write(data, 0, count);
                                }

                            } catch (Exception ignored) {
                                // a log file that cannot be read is skipped
                            } finally {
                                if (fileInputStream != null) {
                                    fileInputStream.close();
                                }
                                if (origin != null) {
                                    origin.close();
                                }
                            }
                        }
                    }
                    // With no log file added, the empty zip is deleted and null is returned
                    // instead of a path.
                    if(addedFileCount == 0){
                        if(zipLogFile.exists()){
                            zipLogFile.delete();
                        }
                        result = null;
                    }
                } catch (Exception ignored) {

                } finally {
                    try {
                        if(zipOutputStream != null){
                            zipOutputStream.close();
                        }
                    }catch (Exception ex){

                    }
                    try {
                        dest.close();
                    } catch (Exception ignored) {

                    }

                }
                return result;
            }
        }
        return null;
    }

    /**
     * Abbreviates counts of 1000 and up with k, M, B, T, P or E, using the power of 1000 from the
     * base-1000 logarithm and one decimal in the default locale: 1500 gives "1.5 k", 2,340,000
     * gives "2.3 M". Smaller counts come back as plain digits; the output has a space before the
     * suffix.
     */
    public static String numberWithSuffix(long count) {
        if (count < 1000) return "" + count;
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f %c", count / Math.pow(1000, exp), "kMBTPE".charAt(exp - 1));
    }

    /**
     * Half of the full display height left after the status bar and toolbar: real height 2400,
     * status bar 80 and toolbar 168 give (2400 − 80 − 168) / 2 = 1076.
     */
    public static int getScrollOffset(){
        return (int)((float) (SalesIQUtil.getRealScreenSize().y - SalesIQUtil.getStatusBarHeight() - SalesIQUtil.getToolbarHeight())/2);
    }

    /**
     * Joins the full localized date, the chatinfo_at string and an h:mm:ss a time, using the first
     * configured locale on API 24 and up and the legacy configuration locale before that. The
     * parts are concatenated directly, so any spacing has to come from the chatinfo_at text.
     */
    public static String formatTime(Long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        SimpleDateFormat timeFormat;
        DateFormat dateFormat;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            timeFormat = new SimpleDateFormat("h:mm:ss a", SalesIQApplication.getAppContext().getResources().getConfiguration().getLocales().get(0));
            dateFormat = DateFormat.getDateInstance(DateFormat.FULL, SalesIQApplication.getAppContext().getResources().getConfiguration().getLocales().get(0));
        } else {
            timeFormat = new SimpleDateFormat("h:mm:ss a", SalesIQApplication.getAppContext().getResources().getConfiguration().locale);
            dateFormat = DateFormat.getDateInstance(DateFormat.FULL, SalesIQApplication.getAppContext().getResources().getConfiguration().locale);
        }

        return dateFormat.format(cal.getTime()) + SalesIQApplication.getAppContext().getResources().getString(R.string.chatinfo_at) + timeFormat.format(cal.getTime());
    }

    /**
     * Opens the URL in a Custom Tab styled like the app: toolbar color from the theme's surface_2
     * for the current light or dark scheme, page title shown, a white-tinted back icon as close
     * button and the app's enter and exit animations. When no browser can handle it, a toast is
     * shown instead.
     */
    public static void launchUrl(Context context, Uri url) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setColorSchemeParams(
                isdarktheme() ? CustomTabsIntent.COLOR_SCHEME_DARK : CustomTabsIntent.COLOR_SCHEME_LIGHT,
                new CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(SalesIQUtil.getColorAttribute(context, R.attr.surface_2))
                        .build()
        );
        intentBuilder.setShowTitle(true);
        // The icon is drawn to a bitmap at its intrinsic size because the close button of a Custom
        // Tab takes a Bitmap.
        Drawable closeButton = context.getDrawable(R.drawable.ic_action_back);
        closeButton.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
        intentBuilder.setCloseButtonIcon(DrawableKt.toBitmap(closeButton, closeButton.getIntrinsicWidth(), closeButton.getIntrinsicHeight(), null));
        intentBuilder.setStartAnimations(context, R.anim.naventeranim, R.anim.navexitanim);
        intentBuilder.setExitAnimations(context, R.anim.navpopenteranim, R.anim.navpopexitanim);
        try {
            intentBuilder.build().launchUrl(context, url);
        } catch (ActivityNotFoundException noBrowser) {
            showToast(R.string.no_application_to_open_webpage, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Maps the stored SOURCE code 1–7 to fixed English labels; 0 and any other value give "".
     */
    public static String getVisitorSource(int visitorsource) {
        switch (visitorsource) {
            case 1:
                return "Direct Traffic";
            case 2:
                return "Referral";
            case 3:
                return "Search Engine";
            case 4:
                return "Campaigns";
            case 5:
                return "AdWords";
            case 6:
                return "Social Media";
            case 7:
                return "Telegram";
            default:
                break;
        }
        return "";
    }

}
