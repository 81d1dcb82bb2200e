/*
 * Serves two SQLite tables to the ContentResolver, picking the table for each URI through a
 * UriMatcher. attachInfo runs first: it writes the real authority and the derived URIs into
 * ZohoLDContract's static fields and registers the two paths. onCreate only builds the open
 * helper; the database file and its tables are made on the first read or write. Each write
 * notifies observers of its URI, and each query cursor watches that URI, so open cursors learn of
 * later writes.
 */
package com.zoho.livechat.android.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.zoho.livechat.android.constants.SalesIQConstants;

/**
 * The chat library's older store (ZohoLDContract): conversations and shown notifications, one
 * table per path, in the database SalesIQConstants.SIQ_DBNAME. Its authority is the one the
 * manifest gives it. The contract parses its URIs when it is first touched, which is before any
 * value can be assigned to it, so they are built again here from that authority.
 */
public class ZohoLDProvider extends ContentProvider {

    /**
     * Codes that uriMatcher.match returns for the two registered paths; any other URI gives
     * UriMatcher.NO_MATCH.
     */
    private static final int CHAT_CONVERSATION = 1;
    private static final int CHAT_NOTIFICATION = 2;

    private UriMatcher uriMatcher;
    private Database database;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // These fields are set before super.attachInfo because the framework's attachInfo calls
        // onCreate, so the contract's URIs and the matcher already exist when onCreate or any
        // caller runs.
        ZohoLDContract.contentauthority = info.authority;
        ZohoLDContract.basecontenturi = Uri.parse("content://" + info.authority);
        ZohoLDContract.ChatConversation.contenturi = ZohoLDContract.basecontenturi.buildUpon().appendPath(ZohoLDContract.PATH_CHATCONVERSATION).build();
        ZohoLDContract.PushNotification.contenturi = ZohoLDContract.basecontenturi.buildUpon().appendPath(ZohoLDContract.PATH_CHATNOTIFICATION).build();
        // Only the bare paths are registered, without a trailing id segment.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(info.authority, ZohoLDContract.PATH_CHATCONVERSATION, CHAT_CONVERSATION);
        uriMatcher.addURI(info.authority, ZohoLDContract.PATH_CHATNOTIFICATION, CHAT_NOTIFICATION);
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens nothing here; Database.onCreate runs on the first
        // getReadableDatabase or getWritableDatabase call, when the file does not exist yet.
        database = new Database(getContext());
        return true;
    }

    private String table(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case CHAT_CONVERSATION:
                return "SIQ_CONVERSATIONS";
            case CHAT_NOTIFICATION:
                return "SIQ_NOTIFICATIONS";
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = database.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to this URI, so the notifyChange calls in insert, update and delete
        // reach it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Only the conversation code is tested; any other URI, matched or not, reports the
        // notification type.
        return uriMatcher.match(uri) == CHAT_CONVERSATION ? ZohoLDContract.ChatConversation.CONTENT_TYPE : ZohoLDContract.PushNotification.CONTENT_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row is not added; the URI returned then ends
        // in -1, and observers are notified either way.
        long id = database.getWritableDatabase().insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table; observers are notified even when the
        // count is 0.
        int count = database.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = database.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private static class Database extends SQLiteOpenHelper {

        Database(Context context) {
            // Version 1 is the only schema version, so onUpgrade is never called while it stays at
            // 1.
            super(context, SalesIQConstants.SIQ_DBNAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Both tables are created together, on the first open of a new database file.
            db.execSQL(ZohoLDContract.ConversationColumns.CREATE_TABLE);
            db.execSQL(ZohoLDContract.PushNotificationColumns.CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
