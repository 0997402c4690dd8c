package com.pellerex.ai.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * The file name behind a picked Uri, used as the name of an upload.
 */
public class FileNameResolver {

    /**
     * The provider's display name, else the Uri's last path segment.
     */
    public static String getFileName(Context context, Uri uri) {
        // Only content Uris have a provider to ask; other Uris use the last path segment.
        if ("content".equals(uri.getScheme())) {
            // try-with-resources closes the cursor and skips a null one.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (name != null && !name.isEmpty()) {
                        return name;
                    }
                }
            }
        }
        String segment = uri.getLastPathSegment();
        // Gives "" when the Uri has no path.
        return segment == null ? "" : segment;
    }
}
