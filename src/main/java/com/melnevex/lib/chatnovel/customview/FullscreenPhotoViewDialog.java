/*
 * A full-screen dialog that shows one image in a zoomable PhotoView. The share button appears only
 * when a callback is passed to the constructor. The view tree is built in the constructor and set
 * as the window content in onStart. setImageUrl loads the image after layout, so the request can
 * be sized by the view's measured width. A share click hands the current bitmap and mPosition to
 * the callback. setActivity must be called first, because the "not ready" toast takes its text
 * from that activity.
 */
package com.melnevex.lib.chatnovel.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.PhotoView;
import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;

public class FullscreenPhotoViewDialog extends Dialog {
    public PhotoView mPhotoView;
    public ImageView mShareImage;

    public String mString;
    public int mPosition;

    public View mRootView;
    public Activity activity;
    public OnItemClickListener<Bitmap> mCallback;

    public String fileName;

    public FullscreenPhotoViewDialog(@NonNull Context context, OnItemClickListener<Bitmap> clickListener) {
        // Uses the platform's black, full-screen, no-title theme.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.mCallback = clickListener;
        onCreateView();
    }

    public void setImageUrl(final String imageUrl) {
        if (imageUrl != null) {
            // The file name is the last path segment of the URL, and may be null for a URL without
            // a path.
            fileName = Uri.parse(imageUrl).getLastPathSegment();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // Posting defers the load until after layout, so getMeasuredWidth returns the laid-out
            // width instead of 0.
            mPhotoView.post(() -> {
                ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), imageUrl, mPhotoView.getMeasuredWidth()).into(mPhotoView);
            });
        }
    }

    public void setString(String string) {
        this.mString = string;
        // Setting a string resets the position to 0. This position is what the share callback
        // receives.
        this.mPosition = 0;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void onCreateView() {
        // With attachToRoot true, inflate returns the throwaway LinearLayout wrapping the layout.
        // mRootView is that wrapper, and the lookups below search inside it.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.popup_image_fullscreen_layout, new LinearLayout(getContext()), true);
        mPhotoView = mRootView.findViewById(R.id.photoView_showPhotoImage);
        mShareImage = mRootView.findViewById(R.id.imageView_shareImage);

        if (mCallback != null) {
            mShareImage.setVisibility(View.VISIBLE);
            mShareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assumes the loaded drawable is a BitmapDrawable. A null drawable means
                    // nothing has loaded yet, so the dialog shows a toast and closes.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) mPhotoView.getDrawable();
                    if (bitmapDrawable == null) {
                        Toast.makeText(getContext(), activity.getString(R.string.txt_image_not_ready), Toast.LENGTH_LONG).show();
                        dismiss();
                    } else {
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        mCallback.onClicked(bitmap, mPosition);
                    }
                }
            });
        } else {
            mShareImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null){
            // The content is set here rather than in the constructor, so it is applied again on
            // every start, filling the window on a black background.
            getWindow().setContentView(mRootView , new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.black_bg));
        }
    }

}
