/*
 * Answers every query the same way, whatever its URI, projection, selection or order: one fresh
 * cursor with a single DATA row holding imagePath, so the app reads back whatever path a test
 * stored there.
 */
package com.soldevik.uspsychiatric.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Host part: the device's media store, holding one picked image whose file path is its DATA
 * column.
 */
public class FakeGallery extends ContentProvider {

	/**
	 * Static, so every instance serves the same path; until a test sets it, the row holds null.
	 */
	public static String imagePath;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
		cursor.addRow(new Object[] {imagePath});
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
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
