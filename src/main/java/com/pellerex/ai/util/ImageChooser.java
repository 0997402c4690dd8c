package com.pellerex.ai.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Opens the system gallery or camera for a picture; the result comes back to the activity's
 * onActivityResult with the given request code.
 */
public class ImageChooser {

    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType sets both together, since setType alone would clear the data.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openGallery(Activity activity, int requestCode) {
        pickImage(activity, requestCode);
    }

    public static void openAlbum(Activity activity, int requestCode) {
        pickImage(activity, requestCode);
    }

    /**
     * The camera writes the photo to output.
     */
    public static void takePhoto(Activity activity, int requestCode, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the result carries no thumbnail, so the picture is read from
        // output.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Lets the camera app write to and read a content Uri it could not otherwise access.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
