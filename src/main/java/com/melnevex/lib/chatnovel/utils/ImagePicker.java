package com.melnevex.lib.chatnovel.utils;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Opens the system gallery for one image; the result comes back to the fragment's
 * onActivityResult with REQUEST_PICK_IMAGE and the picked image's uri as the intent data.
 */
public class ImagePicker {

    public static final int REQUEST_PICK_IMAGE = 9162;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing for a null fragment.
     */
    public void pickImage(Fragment fragment) {
        if (fragment == null) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_IMAGE);
    }
}
