/*
 * Binds the views of the activity_tun_list_edit layout, which carries the same name, description,
 * switch and toolbar views as the create layout plus a cover area with add and delete icons, a
 * card, a TunListPreviewView and a delete text. inflate builds the view tree from the resource and
 * passes its root to bind, which resolves each of the twenty-five required children by id in a
 * fixed order. Only when every lookup succeeds does bind call the constructor, so a returned
 * binding never holds a null field. Any missing child stops bind with an exception naming the
 * first absent id, and the root must be a ConstraintLayout or the final cast fails.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

/**
 * Immutable holder of typed view references; all fields are final and set once by the constructor,
 * with no other state or behavior beyond getRoot.
 */
public final class ActivityTunListEditBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; all other fields are views found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final EditText editTextTunlistDesc;

  @NonNull
  public final EditText editTextTunlistName;

  /**
   * Typed as the app's own TunListPreviewView, so the view with this id in the layout must be that
   * class or a subclass, or bind fails with ClassCastException when assigning it.
   */
  @NonNull
  public final TunListPreviewView imageCover;

  @NonNull
  public final ImageView imageViewAddCover;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewDeleteCover;

  @NonNull
  public final CardView imgCover;

  /**
   * A nested ConstraintLayout found by id inside the tree, distinct from rootView even though both
   * share the type.
   */
  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final SwitchMaterial switchComment;

  @NonNull
  public final TextView textViewDelete;

  @NonNull
  public final TextView textViewDescCount;

  @NonNull
  public final TextView textViewDisplayTitle;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewNameCount;

  @NonNull
  public final TextView textViewTunlistComment;

  @NonNull
  public final TextView textViewTunlistDesc;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final TextView textviewDisplay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvImageCoverDesc;

  @NonNull
  public final View vDisplay;

  @NonNull
  public final View vLineToolbar;

  @NonNull
  public final View vSpaceDesc;

  @NonNull
  public final View vSpaceName;

  /**
   * Copies each argument into its field and validates nothing; the fields are non-null only
   * because bind calls this after all lookups have returned views.
   */
  public ActivityTunListEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSave, @NonNull EditText editTextTunlistDesc,
      @NonNull EditText editTextTunlistName, @NonNull TunListPreviewView imageCover,
      @NonNull ImageView imageViewAddCover, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewDeleteCover, @NonNull CardView imgCover,
      @NonNull ConstraintLayout layoutCover, @NonNull SwitchMaterial switchComment,
      @NonNull TextView textViewDelete, @NonNull TextView textViewDescCount,
      @NonNull TextView textViewDisplayTitle, @NonNull TextView textViewHeader,
      @NonNull TextView textViewNameCount, @NonNull TextView textViewTunlistComment,
      @NonNull TextView textViewTunlistDesc, @NonNull TextView textViewTunlistName,
      @NonNull TextView textviewDisplay, @NonNull Toolbar toolbar,
      @NonNull TextView tvImageCoverDesc, @NonNull View vDisplay, @NonNull View vLineToolbar,
      @NonNull View vSpaceDesc, @NonNull View vSpaceName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editTextTunlistDesc = editTextTunlistDesc;
    this.editTextTunlistName = editTextTunlistName;
    this.imageCover = imageCover;
    this.imageViewAddCover = imageViewAddCover;
    this.imageViewBack = imageViewBack;
    this.imageViewDeleteCover = imageViewDeleteCover;
    this.imgCover = imgCover;
    this.layoutCover = layoutCover;
    this.switchComment = switchComment;
    this.textViewDelete = textViewDelete;
    this.textViewDescCount = textViewDescCount;
    this.textViewDisplayTitle = textViewDisplayTitle;
    this.textViewHeader = textViewHeader;
    this.textViewNameCount = textViewNameCount;
    this.textViewTunlistComment = textViewTunlistComment;
    this.textViewTunlistDesc = textViewTunlistDesc;
    this.textViewTunlistName = textViewTunlistName;
    this.textviewDisplay = textviewDisplay;
    this.toolbar = toolbar;
    this.tvImageCoverDesc = tvImageCoverDesc;
    this.vDisplay = vDisplay;
    this.vLineToolbar = vLineToolbar;
    this.vSpaceDesc = vSpaceDesc;
    this.vSpaceName = vSpaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityTunListEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTunListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs; a given parent only shapes layout params at this step.
    View root = inflater.inflate(R.layout.activity_tun_list_edit, parent, false);
    // Attaching by hand after inflating keeps the layout root in hand; a true flag with a null
    // parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and each assigns the found view to its declared type, so a
   * view with the right id but another class throws ClassCastException there rather than being
   * reported as missing.
   */
  @NonNull
  public static ActivityTunListEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_text_tunlist_desc;
      EditText editTextTunlistDesc = ViewBindings.findChildViewById(rootView, id);
      if (editTextTunlistDesc == null) {
        break missingId;
      }

      id = R.id.edit_text_tunlist_name;
      EditText editTextTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (editTextTunlistName == null) {
        break missingId;
      }

      // The first lookup whose type is not a platform or library widget; the layout must use
      // TunListPreviewView under this id.
      id = R.id.image_cover;
      TunListPreviewView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_view_add_cover;
      ImageView imageViewAddCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddCover == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_delete_cover;
      ImageView imageViewDeleteCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeleteCover == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CardView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      ConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.switch_comment;
      SwitchMaterial switchComment = ViewBindings.findChildViewById(rootView, id);
      if (switchComment == null) {
        break missingId;
      }

      id = R.id.text_view_delete;
      TextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelete == null) {
        break missingId;
      }

      id = R.id.text_view_desc_count;
      TextView textViewDescCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescCount == null) {
        break missingId;
      }

      id = R.id.text_view_display_title;
      TextView textViewDisplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplayTitle == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_name_count;
      TextView textViewNameCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameCount == null) {
        break missingId;
      }

      id = R.id.text_view_tunlist_comment;
      TextView textViewTunlistComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistComment == null) {
        break missingId;
      }

      id = R.id.text_view_tunlist_desc;
      TextView textViewTunlistDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistDesc == null) {
        break missingId;
      }

      id = R.id.text_view_tunlist_name;
      TextView textViewTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistName == null) {
        break missingId;
      }

      id = R.id.textview_display;
      TextView textviewDisplay = ViewBindings.findChildViewById(rootView, id);
      if (textviewDisplay == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from a different R class, so the layout's toolbar
      // must carry exactly this id for the lookup to find it.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_image_cover_desc;
      TextView tvImageCoverDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCoverDesc == null) {
        break missingId;
      }

      id = R.id.v_display;
      View vDisplay = ViewBindings.findChildViewById(rootView, id);
      if (vDisplay == null) {
        break missingId;
      }

      id = R.id.v_line_toolbar;
      View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vLineToolbar == null) {
        break missingId;
      }

      id = R.id.v_space_desc;
      View vSpaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceDesc == null) {
        break missingId;
      }

      id = R.id.v_space_name;
      View vSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceName == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned a view; the cast makes rootView itself
      // a ConstraintLayout requirement, throwing ClassCastException for any other root type.
      return new ActivityTunListEditBinding((ConstraintLayout) rootView, btnSave,
          editTextTunlistDesc, editTextTunlistName, imageCover, imageViewAddCover, imageViewBack,
          imageViewDeleteCover, imgCover, layoutCover, switchComment, textViewDelete,
          textViewDescCount, textViewDisplayTitle, textViewHeader, textViewNameCount,
          textViewTunlistComment, textViewTunlistDesc, textViewTunlistName, textviewDisplay,
          toolbar, tvImageCoverDesc, vDisplay, vLineToolbar, vSpaceDesc, vSpaceName);
    }
    // id keeps the last id assigned before the break, which is the first one not found, and no
    // later lookups ran. Example: if every view up to layout_cover is found but switch_comment is
    // not, the message ends with the full resource name in package:id/switch_comment form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
