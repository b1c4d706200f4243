/*
 * Shows a character profile in a dialog-styled fragment: a round avatar, a blurred cover image, a
 * name and a description. setInfo copies the three strings before the dialog is shown.
 * onSaveInstanceState saves them and onActivityCreated restores them, so a recreated dialog keeps
 * its content. onCreateView inflates the layout and finds the views. onStart then fills them each
 * time, loading images from the path or falling back to a placeholder.
 */
package com.melnevex.lib.chatnovel.customview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension;
import com.melnevex.lib.chatnovel.fragments.BaseFragment;
import com.melnevex.lib.chatnovel.utils.NumberFormatUtils;
import com.melnevex.lib.chatnovel.utils.Utils;
import com.melnevex.shared.models.CharacterInfo;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 *  Chat character dialog
 */
public class ChatProfileDialog extends BaseFragment {

    public String mName;
    public String mDescription;
    public String mDisplayImagePath;

    public ImageView mCircleCharacterImage;
    public RoundedTopImageView mCharacterCoverImage;
    public TextView mCharacterName;
    public TextView mCharacterDescription;

    public View mRootView;

    public ChatProfileDialog() {
    }

    /**
     * Must be called with a non-null info before the fragment starts, because onStart reads these
     * fields.
     */
    public void setInfo(CharacterInfo info) {
        this.mName = info.getName();
        this.mDescription = info.getDescription();
        this.mDisplayImagePath = info.getDisplayImagePath();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates against a throwaway LinearLayout without attaching to it, so the root's layout
        // attributes are resolved without using the container.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.chat_profile_dialog, new LinearLayout(getContext()), false);
        initView();
        return mRootView;
    }

    @Override
    public void initView() {
        mCircleCharacterImage = mRootView.findViewById(R.id.circleImageView_characterImage);
        mCharacterCoverImage = mRootView.findViewById(R.id.imageView_characterImageBackground);
        mCharacterName = mRootView.findViewById(R.id.textView_characterName);
        mCharacterDescription = mRootView.findViewById(R.id.textView_characterDescription);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved values exist only when the fragment is recreated. In that case they supply the
        // fields, because setInfo is not called again on the new instance.
        if (savedInstanceState != null) {
            mName = savedInstanceState.getString("name");
            mDescription = savedInstanceState.getString("description");
            mDisplayImagePath = savedInstanceState.getString("displayImagePath");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("name", mName);
        outState.putString("description", mDescription);
        outState.putString("displayImagePath", mDisplayImagePath);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so listeners and image loads are applied again each time the
        // fragment becomes visible.
        initValue();
    }

    @Override
    public int getStyle() {
        return R.style.DialogTheme;
    }

    @Override
    public int getAnimation() {
        return R.style.MyDialogSlideAnimation;
    }

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }

    @Override
    public void initValue() {
        // Rounds the cover image's corners by 6 dp, converted to pixels.
        mCharacterCoverImage.setCornerRound(NumberFormatUtils.INSTANCE.toDp(getContext(), 6));
        mCircleCharacterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full-size viewer with the same path, even when the path is empty.
                Utils.showFullSizeImage(getActivity(), mDisplayImagePath);
            }
        });
        mRootView.findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (!TextUtils.isEmpty(mDisplayImagePath)) {
            // The avatar is requested at 65 dp and the cover at 250 dp. Each value is passed as
            // the size for its image load.
            int mSize = NumberFormatUtils.INSTANCE.toDp(getContext(), 65);
            int mCoverImageHeight = NumberFormatUtils.INSTANCE.toDp(getContext(), 250);
            ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), mDisplayImagePath, mSize).
                    apply(RequestOptions.circleCropTransform())
                    .into(mCircleCharacterImage);
            // The cover is blurred with radius 15 and shows the default profile drawable while it
            // loads.
            ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), mDisplayImagePath, mCoverImageHeight)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(15)).placeholder(R.drawable.profile_men_default))
                    .into(mCharacterCoverImage);
        } else {
            // With no path, both views load the avatar placeholder. The cover copy is blurred in
            // the same way.
            ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), R.drawable.placeholder_chat_avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(mCircleCharacterImage);
            ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), R.drawable.placeholder_chat_avatar)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(15)))
                    .into(mCharacterCoverImage);
        }

        // An empty name or description leaves the text view as the layout defines it.
        if (!TextUtils.isEmpty(mName)) {
            mCharacterName.setText(mName);
        }
        if (!TextUtils.isEmpty(mDescription)) {
            mCharacterDescription.setText(mDescription);
        }
    }
}
