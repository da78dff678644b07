/*
 * Turns a Uri into a filesystem path. A file uri gives its path part directly. A content uri is
 * queried for the MediaStore DATA column, and that column's value in the first row is returned.
 * Any other scheme, an empty cursor, a missing column or an exception gives null, and the cursor
 * is closed in the finally block.
 */
package com.video.status.storyart.Common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriHelper {

    /**
     * Returns the file path behind a "file" or "content" uri, or null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Calling equalsIgnoreCase on the literal copes with a null scheme. That case matches
            // neither test and ends in null.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                String[] projection = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        }
        return null;
    }
}
