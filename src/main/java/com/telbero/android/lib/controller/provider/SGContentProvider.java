/*
 * Subclasses supply only getAuthority; every data method answers as an empty provider. query and
 * insert return null, and delete and update report zero affected rows, so callers can never read
 * or write through it.
 */
package com.telbero.android.lib.controller.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Base of the app's content provider. A subclass names its authority; the provider itself holds
 * no data, so queries return no cursor and changes touch no rows.
 */
public abstract class SGContentProvider extends ContentProvider {

    public abstract String getAuthority();

    @Override
    public boolean onCreate() {
        // Returning true tells Android that the provider started; there is nothing to load.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Null means that no row URI was created.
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
