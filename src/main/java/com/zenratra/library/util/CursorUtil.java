/*
 * Reads a column by name from the cursor's current row; the index is looked up on every call, and
 * the cursor must already be positioned on a row.
 */
package com.zenratra.library.util;

import android.database.Cursor;

public class CursorUtil {
	
	public static String getString(Cursor cursor, String columnName) {
		int index = cursor.getColumnIndex(columnName);
		return cursor.getString(index);
	}

    public static int getInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndex(columnName));
    }
}
