/*
 * Exposes the app's SQLite tables through Android's ContentProvider interface, with one flat path
 * per table under the "com.zoho.salesiq" authority. Every entry point matches the incoming Uri to
 * an integer code, switches on that code to a table name written out in the case, and runs the
 * matching SQLiteDatabase call with the caller's selection, values and sort order passed through
 * unchanged. After insert, update and delete change a table, they pass the uri to Helpers, and
 * insert also builds its returned Uri from the new row id through that table's SalesIQContract
 * class. All database access goes through the static dbHelper, so onCreate must run before any
 * other method. applyBatch runs a list of these calls inside one transaction.
 */
package com.zoho.salesiq.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;

import unnamed.Helpers;

/**
 * The system calls onCreate before routing any call here. Each table is reached only by an exact
 * match on its single path segment, so a Uri with a row id appended, such as .../USERS/5, matches
 * nothing and falls to each method's default case.
 */
public class SalesIQContentProvider extends ContentProvider {

    // Define identifiers for each URI
    private static final int SIQ_TRACKING_VISITORS_URI = 1;
    /**
     * Each constant is both the code URIMATCHER returns and the switch label used by delete,
     * getType, insert, query and update. The values only need to be distinct, because they never
     * leave this class.
     */
    private static final int SIQ_TRACKING_FILTERS_URI = 2;
    private static final int SIQ_USERS_URI = 3;
    private static final int SIQ_PORTALS_URI = 4;
    private static final int SIQ_PATHS_URI = 5;
    private static final int SIQ_DEPTS_URI = 6;
    private static final int SIQ_MESSAGES_URI = 7;
    private static final int SIQ_LIVECHATS_URI = 8;
    private static final int SIQ_USERCHATS_URI = 9;
    private static final int SIQ_INTEGINFO_URI = 10;
    private static final int SIQ_NOTES_URI = 13;
    private static final int SIQ_CRMUSERS_URI = 14;
    private static final int SIQ_WEBEMBED_URI = 15;
    private static final int SIQ_VH_LISTS_URI = 16;
    private static final int SIQ_VH_VISITORS_URI = 17;
    private static final int SIQ_VH_DETAILS_URI = 18;
    private static final int SIQ_PUSHNOTIFICATION_MSGS_URI = 19;
    private static final int SIQ_PUSHNOTIFICATON_URI = 20;
    private static final int SIQ_FIELDS_URI = 21;
    private static final int SIQ_VN_RULES_URI = 22;
    private static final int SIQ_INTEG_DATA_URI = 23;
    private static final int SIQ_NOTIFICATION_SETTINGS_URI = 24;

    /**
     * Assigned only in onCreate and read by every data method, so a call that arrives before
     * onCreate throws a NullPointerException. Because the field is static, the instance most
     * recently created replaces it for the whole process.
     */
    public static SalesIQDatabase dbHelper;

    // UriMatcher for that provider
    private static final UriMatcher URIMATCHER = buildUriMatcher();

    /**
     * Runs once, during class initialization, because URIMATCHER is a static final field, so the
     * set of paths is fixed for the life of the process. NO_MATCH is -1, the code returned for the
     * bare authority and for any path not added here. None of the switches has a case for it, so
     * such a Uri always lands in the default branch.
     */
    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        // Add matchers for all URI to the UriMatcher
        matcher.addURI("com.zoho.salesiq", "TRACKINGVISITORS", SIQ_TRACKING_VISITORS_URI);
        matcher.addURI("com.zoho.salesiq", "TRACKINGFILTERS", SIQ_TRACKING_FILTERS_URI);
        matcher.addURI("com.zoho.salesiq", "USERS", SIQ_USERS_URI);
        matcher.addURI("com.zoho.salesiq", "PORTALS", SIQ_PORTALS_URI);
        matcher.addURI("com.zoho.salesiq", "PATHS", SIQ_PATHS_URI);
        matcher.addURI("com.zoho.salesiq", "DEPTS", SIQ_DEPTS_URI);
        matcher.addURI("com.zoho.salesiq", "MESSAGES", SIQ_MESSAGES_URI);
        matcher.addURI("com.zoho.salesiq", "LIVECHATS", SIQ_LIVECHATS_URI);
        matcher.addURI("com.zoho.salesiq", "USERCHATS", SIQ_USERCHATS_URI);
        // Path text is compared exactly, case included, so "integuserinfo" would not match this
        // entry. The path also differs from the table it reaches: INTEGUSERINFO routes to
        // SIQ_INTEG_USERINFO in every switch below.
        matcher.addURI("com.zoho.salesiq", "INTEGUSERINFO", SIQ_INTEGINFO_URI);
        matcher.addURI("com.zoho.salesiq", "NOTES", SIQ_NOTES_URI);
        matcher.addURI("com.zoho.salesiq", "CRMUSERS", SIQ_CRMUSERS_URI);
        matcher.addURI("com.zoho.salesiq", "WEBEMBED", SIQ_WEBEMBED_URI);
        matcher.addURI("com.zoho.salesiq", "VISITORHISTORYLISTS", SIQ_VH_LISTS_URI);
        matcher.addURI("com.zoho.salesiq", "VISITORHISTORYVISITORS", SIQ_VH_VISITORS_URI);
        matcher.addURI("com.zoho.salesiq", "VISITORHISTORYDETAILS", SIQ_VH_DETAILS_URI);
        // PUSHNOTIFICATIONMESSAGES and PUSHNOTIFICATION are separate entries. The matcher compares
        // whole segments, so the shorter path never captures the longer one, and each reaches its
        // own table.
        matcher.addURI("com.zoho.salesiq", "PUSHNOTIFICATIONMESSAGES", SIQ_PUSHNOTIFICATION_MSGS_URI);
        matcher.addURI("com.zoho.salesiq", "PUSHNOTIFICATION", SIQ_PUSHNOTIFICATON_URI);
        matcher.addURI("com.zoho.salesiq", "FIELDS", SIQ_FIELDS_URI);
        matcher.addURI("com.zoho.salesiq", "VNRULES", SIQ_VN_RULES_URI);
        matcher.addURI("com.zoho.salesiq", "INTEGDATA", SIQ_INTEG_DATA_URI);
        matcher.addURI("com.zoho.salesiq", "NOTIFICATIONSETTINGS", SIQ_NOTIFICATION_SETTINGS_URI);


        return matcher;
    }

    /**
     * Synchronized on this provider instance, so two batches never run through here at the same
     * time. Single insert, update, delete or query calls from other threads do not take this lock
     * and are not blocked by it.
     */
    @Override
    public synchronized ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations){
        // The operations call back into this provider's insert, update and delete, which fetch the
        // writable database from the same dbHelper. Their writes therefore commit or roll back
        // with the transaction begun below only when that fetch returns this same database object.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Stays null until the list size is known. Any failure returns null instead of a partly
        // filled array.
        ContentProviderResult[] results = null;
        db.beginTransaction();
        try {
            final int numOperations = operations.size();
            // Sized to the operation count. An empty list gives a zero-length array and commits a
            // transaction that did no work.
            results = new ContentProviderResult[numOperations];
            for (int i = 0; i < numOperations; i++) {
                // Passing the shared results array and the current index lets an operation read
                // earlier results through back references. For example, operation 1 can take the
                // row id from the Uri that operation 0's insert returned. Each apply dispatches to
                // this provider's own insert, update, delete or query according to the operation's
                // type, and that method runs its Helpers call inside the open transaction.
                results[i] = operations.get(i).apply(this, results, i);
            }
            // Reached only when every operation returned without throwing, which makes the
            // endTransaction in the finally block commit instead of roll back.
            db.setTransactionSuccessful();
        }
        catch(Exception e){
            // Any exception is caught here and only printed. That includes the SQLException from
            // insertOrThrow and the OperationApplicationException an operation raises when an
            // expected row count does not match. The caller receives null rather than the
            // exception.
            e.printStackTrace();
            // The finally block still runs after this return, so endTransaction undoes every
            // operation already applied in this batch.
            return null;
        }
        finally {
            // Runs on both paths. Without a preceding setTransactionSuccessful it rolls back, so a
            // batch is applied either fully or not at all.
            db.endTransaction();
        }
        return results;
    }


    /**
     * Returns the row count from SQLiteDatabase.delete on the table the uri maps to. selection and
     * selectionArgs go to SQLite as given, so a null selection removes every row of that table. An
     * unmatched uri returns -1 without touching any table or calling Helpers.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final int matcher = URIMATCHER.match(uri);
        // Fetched before the switch, so even an unmatched uri opens the writable database.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch(matcher) {
            // TRACKINGVISITORS is handled here and in query and update, but insert and getType
            // have no case for it.
            case SIQ_TRACKING_VISITORS_URI:
                // Return the number of rows deleted
                int trackingvisitors = db.delete("SIQ_TRACKING_VISITORS", selection, selectionArgs);
                // Called whether or not any row was removed, so a delete matching nothing still
                // passes the uri to Helpers.
                Helpers.notifyUriChange(this,uri,null);
                return trackingvisitors;

            case SIQ_TRACKING_FILTERS_URI:
                // Return the number of rows deleted
                int trackingfilters = db.delete("SIQ_TRACKING_FILTERS", selection, selectionArgs);
                Helpers.notifyUriChange(this,uri,null);
                return trackingfilters;

            case SIQ_USERS_URI:
                // Return the number of rows deleted
                int users = db.delete("SIQ_USERS", selection, selectionArgs);
                Helpers.notifyUriChange(this,uri,null);
                return users;

            case SIQ_PORTALS_URI:
                // Return the number of rows deleted
                int portals = db.delete("SIQ_PORTALS", selection, selectionArgs);
                Helpers.notifyUriChange(this,uri,null);
                return portals;

            case SIQ_PATHS_URI:
                // Return the number of rows deleted
                int paths = db.delete("SIQ_PATHS", selection, selectionArgs);
                Helpers.notifyUriChange(this,uri,null);
                return paths;

            case SIQ_DEPTS_URI:
                // Return the number of rows deleted
                int depts = db.delete("SIQ_DEPTS", selection, selectionArgs);
                Helpers.notifyUriChange(this,uri,null);
                return depts;

            case SIQ_MESSAGES_URI:
                // Return the number of rows deleted
                int messages = db.delete("SIQ_MESSAGES", selection, selectionArgs);
                Helpers.notifyUriChange(this,uri,null);
                return messages;

            case SIQ_LIVECHATS_URI:
                // The LIVECHATS path uses the table name SIQ_LIVE_CHATS, with an underscore.
                // insert, query and update spell it the same way.
                int livechats = db.delete("SIQ_LIVE_CHATS", selection, selectionArgs);
                Helpers.notifyUriChange(this,uri,null);
                return livechats;

            case SIQ_USERCHATS_URI:
                // Return the number of rows deleted
                int userchats = db.delete("SIQ_USER_CHATS", selection, selectionArgs);
                Helpers.notifyUriChange(this,uri,null);
                return userchats;

            case SIQ_INTEGINFO_URI:
                // Return the number of rows deleted
                int integuserinfo = db.delete("SIQ_INTEG_USERINFO", selection, selectionArgs);
                Helpers.notifyUriChange(this,uri,null);
                return integuserinfo;

            // This and the following cases repeat the same three steps: delete, pass the uri to
            // Helpers, return the count. A table added to the matcher needs a case like these
            // here, or delete returns -1 for it.
            case SIQ_NOTES_URI:
                int notes = db.delete("SIQ_NOTES", selection, selectionArgs);
                Helpers.notifyUriChange(this, uri, null);
                return notes;

            case SIQ_CRMUSERS_URI:
                int crmusers = db.delete("SIQ_CRMUSERS", selection, selectionArgs);
                Helpers.notifyUriChange(this, uri, null);
                return crmusers;

            case SIQ_WEBEMBED_URI:
                int webembed = db.delete("SIQ_WEBEMBED", selection, selectionArgs);
                Helpers.notifyUriChange(this, uri, null);
                return webembed;

            case SIQ_VH_LISTS_URI:
                int vhlists = db.delete("SIQ_VH_LISTS", selection, selectionArgs);
                Helpers.notifyUriChange(this, uri, null);
                return vhlists;

            case SIQ_VH_VISITORS_URI:
                int vhvisitors = db.delete("SIQ_VH_VISITORS", selection, selectionArgs);
                Helpers.notifyUriChange(this, uri, null);
                return vhvisitors;

            case SIQ_VH_DETAILS_URI:
                int vhdetails = db.delete("SIQ_VH_DETAILS", selection, selectionArgs);
                Helpers.notifyUriChange(this, uri, null);
                return vhdetails;

            case SIQ_PUSHNOTIFICATION_MSGS_URI:
                // The table name here has no underscore between the two words, matching the
                // spelling used in insert, query and update.
                int pnmsgs = db.delete("SIQ_PUSHNOTIFICATIONMESSAGES", selection, selectionArgs);
                Helpers.notifyUriChange(this, uri, null);
                return pnmsgs;

            case SIQ_PUSHNOTIFICATON_URI:
                int pn = db.delete("SIQ_PUSHNOTIFICATION", selection, selectionArgs);
                Helpers.notifyUriChange(this, uri, null);
                return pn;

            case SIQ_FIELDS_URI:
                // Return the number of rows deleted
                int fields = db.delete("SIQ_FIELDS", selection, selectionArgs);
                Helpers.notifyUriChange(this,uri,null);
                return fields;

            case SIQ_VN_RULES_URI:
                // Return the number of rows deleted
                int rules = db.delete("SIQ_VN_RULES", selection, selectionArgs);
                Helpers.notifyUriChange(this, uri, null);
                return rules;

            case SIQ_INTEG_DATA_URI:
                // Return the number of rows deleted
                int datas  = db.delete("SIQ_INTEG_DATA", selection, selectionArgs);
                Helpers.notifyUriChange(this,uri,null);
                return datas;

            case SIQ_NOTIFICATION_SETTINGS_URI:
                // Return the number of rows deleted
                int notificationsettings = db.delete("SIQ_NOTIFICATION_SETTINGS", selection, selectionArgs);
                Helpers.notifyUriChange(this, uri, null);
                return notificationsettings;

            // Callers that add up counts should test for this negative value. It means the uri
            // matched no table, which is not the same as matching zero rows.
            default:
                // -1 reaches the caller, and inside applyBatch it becomes that operation's count.
                return -1;
        }
    }


    /**
     * Every type returned is a vnd.android.cursor.dir type, meaning a set of rows, which fits each
     * path naming a whole table. TRACKINGVISITORS and any unmatched uri fall out of the switch to
     * the final null.
     */
    @Override
    public String getType(Uri uri) {
        final int matcher = URIMATCHER.match(uri);

        // This switch has no default. Codes without a case drop through to the return after it.
        switch(matcher) {

            case SIQ_TRACKING_FILTERS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.trackingfilters";

            case SIQ_USERS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.users";

            case SIQ_PORTALS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.portals";

            case SIQ_PATHS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.paths";

            case SIQ_DEPTS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.depts";

            case SIQ_MESSAGES_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.messages";

            case SIQ_LIVECHATS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.livechats";

            case SIQ_USERCHATS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.userchats";

            case SIQ_INTEGINFO_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.integuserinfo";

            case SIQ_NOTES_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.notes";

            case SIQ_CRMUSERS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.crmusers";

            case SIQ_WEBEMBED_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.webembed";

            case SIQ_VH_LISTS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.vhlists";

            case SIQ_VH_VISITORS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.vhvisitors";

            case SIQ_VH_DETAILS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.vhdetails";

            case SIQ_PUSHNOTIFICATION_MSGS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.pushnotificationmsgs";

            case SIQ_PUSHNOTIFICATON_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.pushnotification";

            case SIQ_FIELDS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.fields";

            case SIQ_VN_RULES_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.vnrules";

            case SIQ_INTEG_DATA_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.integdata";

            case SIQ_NOTIFICATION_SETTINGS_URI:
                return "vnd.android.cursor.dir/vnd.salesiq.notificationsettings";
        }

        // Reached for TRACKINGVISITORS and for NO_MATCH (-1).
        return null;
    }

    /**
     * Adds one row to the table the uri maps to, then returns a Uri for that row built by the
     * table's SalesIQContract class. An unmatched uri, TRACKINGVISITORS included, returns null and
     * inserts nothing.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final int matcher = URIMATCHER.match(uri);
        // Opened before the switch, so an unmatched uri still opens the writable database.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        // insert a new row depending on the URI
        switch(matcher) {

            // Each case is wrapped in braces so that its own _id and path locals do not clash with
            // those of the other cases.
            case SIQ_TRACKING_FILTERS_URI:
            {
                // insertOrThrow raises SQLException on failure instead of returning -1. A
                // constraint violation, or empty values with a null nullColumnHack, therefore
                // reaches the caller, or makes applyBatch roll back.
                long _id = db.insertOrThrow("SIQ_TRACKING_FILTERS", null, values);
                // The Helpers call returns a StringBuilder, and the new row id is appended to it.
                // With _id 42 the builder's text ends in "42". The empty string argument is what
                // the shown code passes as the starting text.
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                // The text goes to the contract class of the same table, so an operation that
                // reads this Uri back in applyBatch gets this table's row id.
                return SalesIQContract.TrackingFiltersImpl.buildUriOnId(path.toString());
            }

            case SIQ_USERS_URI:
            {
                long _id = db.insertOrThrow("SIQ_USERS", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.UsersImpl.buildUriOnId(path.toString());
            }

            case SIQ_PORTALS_URI:
            {
                long _id = db.insertOrThrow("SIQ_PORTALS", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.PortalsImpl.buildUriOnId(path.toString());
            }

            case SIQ_PATHS_URI:
            {
                long _id = db.insertOrThrow("SIQ_PATHS", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.PathsImpl.buildUriOnId(path.toString());
            }

            case SIQ_DEPTS_URI:
            {
                long _id = db.insertOrThrow("SIQ_DEPTS", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.DeptsImpl.buildUriOnId(path.toString());
            }

            case SIQ_MESSAGES_URI:
            {
                long _id = db.insertOrThrow("SIQ_MESSAGES", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.MessagesImpl.buildUriOnId(path.toString());
            }

            case SIQ_LIVECHATS_URI:
            {
                // As in delete, the LIVECHATS path writes to SIQ_LIVE_CHATS.
                long _id = db.insertOrThrow("SIQ_LIVE_CHATS", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.LiveChatsImpl.buildUriOnId(path.toString());
            }

            case SIQ_USERCHATS_URI:
            {
                long _id = db.insertOrThrow("SIQ_USER_CHATS", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.UserChatsImpl.buildUriOnId(path.toString());
            }

            case SIQ_INTEGINFO_URI:
            {
                long _id = db.insertOrThrow("SIQ_INTEG_USERINFO", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.IntegUserInfoImpl.buildUriOnId(path.toString());
            }

            case SIQ_NOTES_URI:
            {
                long _id = db.insertOrThrow("SIQ_NOTES", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.NotesImpl.buildUriOnId(path.toString());
            }

            case SIQ_CRMUSERS_URI:
            {
                long _id = db.insertOrThrow("SIQ_CRMUSERS", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.CrmUsersImpl.buildUriOnId(path.toString());
            }

            case SIQ_WEBEMBED_URI:
            {
                long _id = db.insertOrThrow("SIQ_WEBEMBED", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.WebEmbedImpl.buildUriOnId(path.toString());
            }

            // The three visitor-history paths each map to a separate table (SIQ_VH_LISTS,
            // SIQ_VH_VISITORS, SIQ_VH_DETAILS), each with its own contract class for the returned
            // Uri.
            case SIQ_VH_LISTS_URI:
            {
                long _id = db.insertOrThrow("SIQ_VH_LISTS", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.VisitorHistoryListsImpl.buildUriOnId(path.toString());
            }

            case SIQ_VH_VISITORS_URI:
            {
                long _id = db.insertOrThrow("SIQ_VH_VISITORS", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.VisitorHistoryVisitorsImpl.buildUriOnId(path.toString());
            }

            case SIQ_VH_DETAILS_URI:
            {
                long _id = db.insertOrThrow("SIQ_VH_DETAILS", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.VisitorHistoryDetailsImpl.buildUriOnId(path.toString());
            }

            case SIQ_PUSHNOTIFICATION_MSGS_URI:
            {
                long _id = db.insertOrThrow("SIQ_PUSHNOTIFICATIONMESSAGES", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.PushNotificationMessagesImpl.buildUriOnId(path.toString());
            }

            case SIQ_PUSHNOTIFICATON_URI:
            {
                long _id = db.insertOrThrow("SIQ_PUSHNOTIFICATION", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.PushNotificationImpl.buildUriOnId(path.toString());
            }

            case SIQ_FIELDS_URI:
            {
                long _id = db.insertOrThrow("SIQ_FIELDS", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.FieldsImpl.buildUriOnId(path.toString());
            }

            case SIQ_VN_RULES_URI:
            {
                long _id = db.insertOrThrow("SIQ_VN_RULES", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                // The contract class here is VisitorNotifyRulesImpl, even though the path and
                // table are named VNRULES and SIQ_VN_RULES.
                return SalesIQContract.VisitorNotifyRulesImpl.buildUriOnId(path.toString());
            }

            case SIQ_INTEG_DATA_URI:
            {
                long _id = db.insertOrThrow("SIQ_INTEG_DATA", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.IntegDataImpl.buildUriOnId(path.toString());
            }

            case SIQ_NOTIFICATION_SETTINGS_URI:
            {
                long _id = db.insertOrThrow("SIQ_NOTIFICATION_SETTINGS", null, values);
                StringBuilder path = Helpers.notifyChangeThenBuild(this, uri, null,"").append(_id);
                return SalesIQContract.NotificationSettingsImpl.buildUriOnId(path.toString());
            }

            // Covers TRACKINGVISITORS and unmatched uris. Inside applyBatch the null becomes that
            // operation's result Uri.
            default:
                return null;
        }
    }

    /**
     * The system calls this on the main thread when it creates the provider. Because it only
     * builds the helper and always returns true, the provider is reported as loaded even if the
     * database cannot be opened later. That failure appears at the first getReadableDatabase or
     * getWritableDatabase call.
     */
    @Override
    public boolean onCreate() {
        Context context = getContext();
        dbHelper = new SalesIQDatabase(context);
        return true;
    }

    /**
     * Returns a Cursor over the table the uri maps to, or null for an unmatched uri. The caller
     * owns the returned Cursor and must close it.
     */
    @Override
    public Cursor query(Uri uri, String[] columnsToReturn, String whereClause, String[] whereClauseSubstitutions, String sortOrder) {
        // TRACKINGVISITORS is readable here, even though insert cannot add rows to it.
        final int matcher = URIMATCHER.match(uri);

        // obtain readable database
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        // perform the query on the DB, depending on the URI
        switch(matcher) {
            // The arguments go to SQLiteDatabase.query in the order table, projection, selection,
            // selectionArgs, groupBy, having, orderBy. The projection is always null, so
            // columnsToReturn is never used and every column comes back. groupBy and having are
            // always null, so results are never grouped. whereClause, whereClauseSubstitutions and
            // sortOrder pass through unchanged, so a null sortOrder leaves row order to SQLite.
            case SIQ_TRACKING_VISITORS_URI:
                return db.query("SIQ_TRACKING_VISITORS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_TRACKING_FILTERS_URI:
                return db.query("SIQ_TRACKING_FILTERS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_USERS_URI:
                return db.query("SIQ_USERS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_PORTALS_URI:
                return db.query("SIQ_PORTALS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_PATHS_URI:
                return db.query("SIQ_PATHS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_DEPTS_URI:
                return db.query("SIQ_DEPTS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_MESSAGES_URI:
                return db.query("SIQ_MESSAGES",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            // Reads from SIQ_LIVE_CHATS, the same underscored name that delete, insert and update
            // use.
            case SIQ_LIVECHATS_URI:
                return db.query("SIQ_LIVE_CHATS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_USERCHATS_URI:
                return db.query("SIQ_USER_CHATS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_INTEGINFO_URI:
                return db.query("SIQ_INTEG_USERINFO",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_NOTES_URI:
                return db.query("SIQ_NOTES",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_CRMUSERS_URI:
                return db.query("SIQ_CRMUSERS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_WEBEMBED_URI:
                return db.query("SIQ_WEBEMBED",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_VH_LISTS_URI:
                return db.query("SIQ_VH_LISTS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_VH_VISITORS_URI:
                return db.query("SIQ_VH_VISITORS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_VH_DETAILS_URI:
                return db.query("SIQ_VH_DETAILS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_PUSHNOTIFICATION_MSGS_URI:
                return db.query("SIQ_PUSHNOTIFICATIONMESSAGES",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_PUSHNOTIFICATON_URI:
                return db.query("SIQ_PUSHNOTIFICATION",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_FIELDS_URI:
                return db.query("SIQ_FIELDS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_VN_RULES_URI:
                return db.query("SIQ_VN_RULES",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_INTEG_DATA_URI:
                return db.query("SIQ_INTEG_DATA",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            case SIQ_NOTIFICATION_SETTINGS_URI:
                return db.query("SIQ_NOTIFICATION_SETTINGS",null,whereClause,whereClauseSubstitutions,null,null,sortOrder);

            // An unmatched uri gives a null Cursor, not an empty one, so callers must check for
            // null before reading.
            default:
                // The readable database has already been fetched by this point, even for an
                // unmatched uri.
                return null;
        }
    }

    /**
     * Returns the count from SQLiteDatabase.update on the table the uri maps to, after passing the
     * uri to Helpers. A null selection updates every row of that table. An unmatched uri returns
     * -1 and changes nothing.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int matcher = URIMATCHER.match(uri);
        // Fetched before the switch, like in delete and insert, so an unmatched uri still opens
        // the writable database.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch(matcher){

            // TRACKINGVISITORS can be updated and deleted here, but not inserted through this
            // provider.
            case SIQ_TRACKING_VISITORS_URI:
                {
                    // values must hold at least one column. An empty set makes
                    // SQLiteDatabase.update throw IllegalArgumentException, which applyBatch
                    // catches and turns into a rollback.
                    int result = db.update("SIQ_TRACKING_VISITORS", values, selection, selectionArgs);
                    // Called even when the update matched zero rows.
                    Helpers.notifyUriChange(this,uri,null);
                    return result;
                }

            case SIQ_TRACKING_FILTERS_URI:
                {
                    int result = db.update("SIQ_TRACKING_FILTERS", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this,uri,null);
                    return result;
                }

            case SIQ_USERS_URI:
                {
                    int result = db.update("SIQ_USERS", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this,uri,null);
                    return result;
                }

            case SIQ_PORTALS_URI:
                {
                    int result = db.update("SIQ_PORTALS", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this,uri,null);
                    return result;
                }

            case SIQ_PATHS_URI:
                {
                    int result = db.update("SIQ_PATHS", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this,uri,null);
                    return result;
                }

            case SIQ_DEPTS_URI:
                {
                    int result = db.update("SIQ_DEPTS", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this,uri,null);
                    return result;
                }

            case SIQ_MESSAGES_URI:
                {
                    int result = db.update("SIQ_MESSAGES", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this,uri,null);
                    return result;
                }

            // Writes to SIQ_LIVE_CHATS, matching the other methods.
            case SIQ_LIVECHATS_URI:
                {
                    int result = db.update("SIQ_LIVE_CHATS", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this,uri,null);
                    return result;
                }

            case SIQ_USERCHATS_URI:
                {
                    int result = db.update("SIQ_USER_CHATS", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this, uri, null);
                    return result;
                }

            case SIQ_INTEGINFO_URI:
                {
                    int result = db.update("SIQ_INTEG_USERINFO", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this,uri,null);
                    return result;
                }

            case SIQ_NOTES_URI:
                {
                    int result = db.update("SIQ_NOTES", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this, uri, null);
                    return result;
                }

            case SIQ_CRMUSERS_URI:
                {
                    int result = db.update("SIQ_CRMUSERS", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this, uri, null);
                    return result;
                }

            case SIQ_WEBEMBED_URI:
                {
                    int result = db.update("SIQ_WEBEMBED", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this, uri, null);
                    return result;
                }

            case SIQ_VH_LISTS_URI:
                {
                    int result = db.update("SIQ_VH_LISTS", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this, uri, null);
                    return result;
                }

            case SIQ_VH_VISITORS_URI:
                {
                    int result = db.update("SIQ_VH_VISITORS", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this, uri, null);
                    return result;
                }

            case SIQ_VH_DETAILS_URI:
                {
                    int result = db.update("SIQ_VH_DETAILS", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this, uri, null);
                    return result;
                }

            case SIQ_PUSHNOTIFICATION_MSGS_URI:
                {
                    int result = db.update("SIQ_PUSHNOTIFICATIONMESSAGES", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this, uri, null);
                    return result;
                }

            case SIQ_PUSHNOTIFICATON_URI:
                {
                    int result = db.update("SIQ_PUSHNOTIFICATION", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this, uri, null);
                    return result;
                }

            // This and the remaining cases follow the same pattern: update, pass the uri to
            // Helpers, return the count. A table added to the matcher also needs a case here, or
            // update returns -1 for it.
            case SIQ_FIELDS_URI:
                {
                    int result = db.update("SIQ_FIELDS", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this,uri,null);
                    return result;
                }

            case SIQ_VN_RULES_URI:
                {
                    int result = db.update("SIQ_VN_RULES", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this, uri, null);
                    return result;
                }

            case SIQ_INTEG_DATA_URI:
                {
                    int result = db.update("SIQ_INTEG_DATA", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this,uri,null);
                    return result;
                }

            case SIQ_NOTIFICATION_SETTINGS_URI:
                {
                    int result = db.update("SIQ_NOTIFICATION_SETTINGS", values, selection, selectionArgs);
                    Helpers.notifyUriChange(this, uri, null);
                    return result;
                }

            // -1 marks an unmatched uri, as in delete. Inside applyBatch this value becomes that
            // operation's count rather than raising an error.
            default: return -1;
        }
    }
}
