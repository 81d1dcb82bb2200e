/*
 * A content provider for tests that serves canned rows: tests call seed to append a row map under
 * a Uri, and query copies each row for that Uri into a MatrixCursor, taking values by column name
 * in projection order. Inserts, deletes, updates and getType change nothing and return null or
 * zero.
 */
package com.zoho.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test-side MediaStore: registered under the "media" authority, it answers queries with the rows a test seeded for
 * a content uri, holding only the columns the query asks for (absent columns read as null).
 */
public class SeededMediaStore extends ContentProvider {

    /**
     * Rows per Uri in seeding order; being static, every provider instance reads the same lists.
     */
    static final Map<Uri, List<Map<String, Object>>> ROWS = new HashMap<>();

    static void seed(Uri uri, Map<String, Object> row) {
        ROWS.computeIfAbsent(uri, u -> new ArrayList<>()).add(row);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // A Uri that was never seeded yields an empty cursor that still has the requested columns.
        List<Map<String, Object>> rows = ROWS.get(uri);
        if (rows != null) {
            for (Map<String, Object> row : rows) {
                Object[] values = new Object[projection.length];
                // For example, projection {"_display_name", "_size"} and row {_size=42} give the
                // row [null, 42].
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
