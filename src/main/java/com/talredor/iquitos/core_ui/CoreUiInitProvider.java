package com.talredor.iquitos.core_ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [ContentProvider] to initialize Core ui library.
 */
public final class CoreUiInitProvider extends ContentProvider {

    /**
     * Holds the application context once onCreate has run. It stays null before that, or if the
     * provider had no context.
     */
    public static Context appContext;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {

        // Fails with a NullPointerException carrying this message before the authority check reads
        // info.authority.
        Objects.requireNonNull(info, "CoreUiInitProvider ProviderInfo cannot be null.");


        /*
         * The library's default authority means the authority was not built from
         * the application's id, so it would clash with any other app using it.
         */
        if (Intrinsics.areEqual("com.talredor.iquitos.core_ui.coreuiinitprovider", info.authority)) {
            // If this ever happens, you should modify your Gradle file with the correct ID.
            throw new IllegalStateException("Incorrect provider authority in manifest. Most likely due to a " +
                    "missing applicationId variable in application\'s build.gradle.");
        }
        // Reached only when the authority differs from the library default. A manifest left with
        // the default authority throws before the provider attaches.
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Stores the application context rather than the provider's own context, because it is
        // kept in a static field.
        appContext = context == null ? null : context.getApplicationContext();

        if (appContext != null) {
            appContext.getResources();
        }

        // Returning true reports that the provider loaded. All data methods below are no-ops that
        // return 0 or null.
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }
}
