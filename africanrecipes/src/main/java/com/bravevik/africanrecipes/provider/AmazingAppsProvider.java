/*
 * Content provider over the single FREE_CONTENT table of AmazingAppsDatabase. The uri argument is
 * ignored, so every query and insert goes to that one table. Every insert is announced on
 * FreeContent.CONTENT_URI, the same URI that query cursors watch, so open lists reload after new
 * rows arrive. Deletes and updates are refused with UnsupportedOperationException.
 */
package com.bravevik.africanrecipes.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bravevik.africanrecipes.provider.AmazingAppsContract.FreeContent;
import com.bravevik.africanrecipes.provider.AmazingAppsDatabase.Tables;

/** Serves the stored articles at FreeContent.CONTENT_URI, in the order of their FreeContent.ID. */
public class AmazingAppsProvider extends ContentProvider {

    private AmazingAppsDatabase database;

    @Override
    public boolean onCreate() {
        database = new AmazingAppsDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = database.getReadableDatabase().query(Tables.FREE_CONTENT, projection, selection,
                selectionArgs, null, null, sortOrder == null ? FreeContent.ID : sortOrder);
        // Registering the cursor on CONTENT_URI lets the notifyChange in insert refresh any
        // adapter holding it.
        cursor.setNotificationUri(getContext().getContentResolver(), FreeContent.CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insertOrThrow raises SQLException rather than returning -1 when a row cannot be stored,
        // and that exception ends the batch it belongs to.
        long rowId = database.getWritableDatabase().insertOrThrow(Tables.FREE_CONTENT, null, values);
        // One notification is sent per inserted row, so a fetch of three articles produces three.
        getContext().getContentResolver().notifyChange(FreeContent.CONTENT_URI, null);
        return ContentUris.withAppendedId(FreeContent.CONTENT_URI, rowId);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Articles are only added");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Articles are only added");
    }
}
