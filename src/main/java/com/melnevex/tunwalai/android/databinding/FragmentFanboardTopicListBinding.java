/*
 * Binds the fragment_fanboard_topic_list layout, holding its ConstraintLayout root, the
 * groupNoData Group and the recyclerView. Both inflate overloads inflate the layout and pass it to
 * bind, which finds each child by id in turn. It throws a NullPointerException naming the first id
 * not found, so every public field of a returned binding is non-null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentFanboardTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupNoData;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFanboardTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNoData, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.groupNoData = groupNoData;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanboardTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanboardTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps the returned root as the inflated view,
    // not the parent; if attachToParent is true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_fanboard_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanboardTopicListBinding bind(@NonNull View rootView) {
    int id;
    // group_no_data is looked up before recycler_view; when both are missing the break happens at
    // the first, so only group_no_data appears in the message.
    missingId: {
      id = R.id.group_no_data;
      // The Group is a ConstraintLayout helper held among the root's children; the lookup finds it
      // like any other view.
      Group groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException.
      return new FragmentFanboardTopicListBinding((ConstraintLayout) rootView, groupNoData,
          recyclerView);
    }
    // id still holds the failed lookup's value here, and getResourceName renders it as
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
