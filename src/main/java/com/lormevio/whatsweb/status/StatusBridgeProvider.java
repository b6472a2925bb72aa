/*
 * The system creates content providers before the Application's own onCreate runs. This provider's
 * onCreate therefore fills the static context early enough for status code to read it without
 * being handed a Context.
 */
package com.lormevio.whatsweb.status;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Started with the app, before any status is read: keeps the application context for the status
 * paths. It serves no data.
 */
public final class StatusBridgeProvider extends ContentProvider {

    /**
     * Null until onCreate has run, and it stays null if the provider was given no context.
     */
    public static Context context;

    @Override
    public boolean onCreate() {
        Context own = getContext();
        // Stores the application context rather than the provider's own, so the static field holds
        // nothing tied to a shorter lifetime.
        context = own == null ? null : own.getApplicationContext();
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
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
