/*
 * Binds a LinearLayout-rooted row that holds a ProfileFrameView avatar and a name TextView.
 * inflate creates the row and passes it to bind. bind finds both children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhUserFollowItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProfileFrameView imageViewUserFollowAvatar;

  @NonNull
  public final TextView textViewUserFollowName;

  public VhUserFollowItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileFrameView imageViewUserFollowAvatar,
      @NonNull TextView textViewUserFollowName) {
    this.rootView = rootView;
    this.imageViewUserFollowAvatar = imageViewUserFollowAvatar;
    this.textViewUserFollowName = textViewUserFollowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhUserFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the row root. addView then attaches it when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_user_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhUserFollowItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // These ids are camelCase names, unlike the snake_case ids used by the other bindings here.
      // Renaming either the layout or this code must keep them matched.
      id = R.id.imageViewUserFollowAvatar;
      ProfileFrameView imageViewUserFollowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserFollowAvatar == null) {
        break missingId;
      }

      id = R.id.textViewUserFollowName;
      TextView textViewUserFollowName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserFollowName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new VhUserFollowItemBinding((LinearLayout) rootView, imageViewUserFollowAvatar,
          textViewUserFollowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
