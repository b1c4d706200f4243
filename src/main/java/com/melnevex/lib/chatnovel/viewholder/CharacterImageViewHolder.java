/*
 * Row holder that shows one character's round avatar and name. The constructor inflates the row,
 * looks up the image and name views, and builds a circular placeholder from a bundled drawable.
 * setInfo then loads the character's image through the shared image loader with a circle crop,
 * using that placeholder while loading and on error. A click reports the character last passed to
 * setInfo, which may be null, together with the row's adapter position.
 */
package com.melnevex.lib.chatnovel.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.utils.NumberFormatUtils;
import com.melnevex.shared.models.CharacterInfo;

public class CharacterImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView mImage;
    public TextView textName;
    /**
     * Last value given to setInfo, kept so the click listener reports whatever the row was last
     * bound to, null included.
     */
    public CharacterInfo mInfo;
    /**
     * Circular drawable used as both the placeholder and the error image; built in the constructor
     * and rebuilt in setInfo only if it has been cleared.
     */
    public Drawable avatarPlaceholder;

    public CharacterImageViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.character_image_layout, parent, false));
        initView();
        avatarPlaceholder = createAvatarPlaceHolder();
    }

    /**
     * Decodes the placeholder bitmap and wraps it in a RoundedBitmapDrawable set to circular, so
     * it matches the circle-cropped avatar.
     */
    public final Drawable createAvatarPlaceHolder() {
        Bitmap bitmap = BitmapFactory.decodeResource(itemView.getResources(), R.drawable.placeholder_chat_avatar);
        RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(itemView.getResources(), bitmap);
        imageDrawable.setCircular(true);
        return imageDrawable;
    }

    public void setInfo(CharacterInfo info) {
        this.mInfo = info;
        // A null info is stored, but the views are left as they were, so a recycled row keeps its
        // previous image and name.
        if (this.mInfo != null) {
            // The load size is 65 after conversion by toDp for this context.
            int size = NumberFormatUtils.INSTANCE.toDp(itemView.getContext(), 65);
            // A null path is passed to the loader as an empty string rather than as null.
            String displayImagePath = mInfo.getDisplayImagePath() != null ? mInfo.getDisplayImagePath() : "";
            if (avatarPlaceholder == null) {
                avatarPlaceholder = createAvatarPlaceHolder();
            }
            // circleCrop after centerCropTransform trims the picture to a circle; the same
            // circular drawable fills the view while loading and when the load fails.
            ImageLoaderExtension.Companion
                    .loadWithMetaSize(itemView.getContext(), displayImagePath, size)
                    .apply(RequestOptions.centerCropTransform()
                            .circleCrop()
                            .placeholder(avatarPlaceholder)
                            .error(avatarPlaceholder))
                    .into(mImage);

            textName.setText(info.getName());
        }
    }

    public void setOnItemClickListener(final OnItemClickListener<CharacterInfo> callback) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mInfo is read when the click happens, so a listener set once follows every later
                // setInfo call.
                callback.onClicked(mInfo, getAdapterPosition());
            }
        });
    }

    /**
     * Called from the constructor before any binding; setInfo relies on mImage and textName being
     * set here.
     */
    public final void initView() {
        mImage = (ImageView) itemView.findViewById(R.id.circleImageView_characterImage_characterImageViewHolder);
        textName = (TextView) itemView.findViewById(R.id.text_add_name);
    }

}
