/*
 * Gathers the intent's clip-data URIs, or its single data URI; with an active
 * PictureSelectionModel it drops disallowed GIF or WebP types and oversize files and stops at the
 * limit, otherwise it keeps each non-null URI with a null MIME type.
 */
package com.lib.picture_selector.basic;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.lib.picture_selector.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Stand-in for PictureSelector's result parser (com.lib.picture_selector, served by no registry): turns the
 * system picker's result into the picked images, keeping to the count, size and GIF/WebP settings.
 */
public final class SelectorResultParser {

    public static ArrayList<LocalMedia> getSelectedList(Intent data) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        if (data == null) return list;
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionModel model = PictureSelectionModel.active;
        for (Uri uri : uris) {
            if (uri == null) continue;
            String mimeType = null;
            if (model != null) {
                ContentResolver resolver = model.context.getContentResolver();
                mimeType = resolver.getType(uri);
                if (!model.gif && "image/gif".equals(mimeType)) continue;
                if (!model.webp && "image/webp".equals(mimeType)) continue;
                if (model.selectMaxFileSizeKb > 0 && size(resolver, uri) > model.selectMaxFileSizeKb * 1024) continue;
                int max = model.selectionMode == 1 ? 1 : model.maxSelectNum;
                if (list.size() >= max) break;
            }
            list.add(new LocalMedia(uri.toString(), mimeType));
        }
        return list;
    }

    private static long size(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getLong(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
