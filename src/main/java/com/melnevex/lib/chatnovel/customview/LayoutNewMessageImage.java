/*
 * Input panel for an image message: a picture area and a prompt text that, when tapped, ask
 * ImagePicker to pick an image on behalf of the fragment given through
 * setPickImageCallbackFragment. An image to show can come from a URL or from raw bytes; both go
 * through ImageLoaderExtension and are fitted inside the view with a fit-center transform.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.RequestOptions;
import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension;
import com.melnevex.lib.chatnovel.utils.ImagePicker;

public class LayoutNewMessageImage extends BaseLayoutNewMessage implements View.OnClickListener{

    public ImageView mImageView;
    public TextView mTextSelectImage;
    public Fragment mFragment;

    public LayoutNewMessageImage(Context context) {
        super(context);
    }

    public LayoutNewMessageImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutNewMessageImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initView() {
        // Passing this as the root attaches the layout's children directly to this view before
        // they are looked up.
        View.inflate(getContext(), R.layout.layout_input_message_picture ,this);

        mImageView = this.findViewById(R.id.imageView_imageMessage);
        mTextSelectImage = this.findViewById(R.id.textView_selectImageText);

        mImageView.setOnClickListener(this);
        mTextSelectImage.setOnClickListener(this);
    }

    /**
     * doPickImage passes mFragment as it stands, so this should be set before the user can tap the
     * image or the prompt.
     */
    public void setPickImageCallbackFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public void setImageUrl(final String url) {
        // TextUtils.isEmpty is true for both null and "", so either leaves the current image in
        // place.
        if (!TextUtils.isEmpty(url)) {
            // Posting to the view delays the load, so the measured width passed to the loader is
            // read later, usually after layout, instead of 0 before the first measure.
            mImageView.post(new Runnable() {
                @Override
                public void run() {
                    ImageLoaderExtension.Companion.loadWithMetaSize(getContext(),url,mImageView.getMeasuredWidth())
                            .apply(RequestOptions.fitCenterTransform())
                            .into(mImageView);
                }
            });
        }
    }

    /**
     * Null bytes are ignored; unlike setImageUrl, no width is passed and the load starts at once.
     */
    public void setImage(final byte[] bytesImage) {
        if (bytesImage != null) {
            ImageLoaderExtension.Companion.loadWithMetaSize(getContext(),bytesImage)
                    .apply(RequestOptions.fitCenterTransform())
                    .into(mImageView);
        }
    }

    /**
     * The image and the prompt share this handler and the view is not checked, so a tap on either
     * one starts the same pick.
     */
    @Override
    public void onClick(View v) {
        doPickImage();
    }

    public final void doPickImage() {
        ImagePicker.getInstance().pickImage(mFragment);
    }
}
