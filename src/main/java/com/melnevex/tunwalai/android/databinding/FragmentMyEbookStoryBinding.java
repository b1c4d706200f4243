/*
 * Binds the fragment_my_ebook_story layout, whose root is a SwipeRefreshLayout, to one object
 * holding typed references to its buttons, containers, list, progress bar, text views and three
 * nested layout bindings. inflate creates the layout and passes its root to bind, and bind can
 * also be called alone on a root inflated elsewhere. bind resolves each child beneath the root in
 * a fixed order, builds the nested bindings from their container views as it goes, and throws on
 * the first child it cannot find. The object keeps no other state, and getRoot returns the root
 * passed to bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class FragmentMyEbookStoryBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final Button buttonImportEbook;

  @NonNull
  public final Button buttonNewEbook;

  @NonNull
  public final ConstraintLayout clWriterStatus;

  @NonNull
  public final ImageButton fabCreateEbook;

  /**
   * Created by LayoutStoryEbookEmptyBinding.bind on the layout_empty view during this class's
   * bind, not later.
   */
  @NonNull
  public final LayoutStoryEbookEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutSortMyStoryBinding layoutSort;

  @NonNull
  public final LayoutTunyaGrabBinding layoutTunyaGrab;

  @NonNull
  public final LinearLayout lnControl;

  @NonNull
  public final NestedScrollView nestedScrollV;

  @NonNull
  public final ProfileFrameView profileView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; both come from the root passed to bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewRegistered;

  @NonNull
  public final TextView textViewTitle;

  public FragmentMyEbookStoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button buttonAction, @NonNull Button buttonImportEbook,
      @NonNull Button buttonNewEbook, @NonNull ConstraintLayout clWriterStatus,
      @NonNull ImageButton fabCreateEbook, @NonNull LayoutStoryEbookEmptyBinding layoutEmpty,
      @NonNull LayoutSortMyStoryBinding layoutSort, @NonNull LayoutTunyaGrabBinding layoutTunyaGrab,
      @NonNull LinearLayout lnControl, @NonNull NestedScrollView nestedScrollV,
      @NonNull ProfileFrameView profileView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textViewRegistered, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonImportEbook = buttonImportEbook;
    this.buttonNewEbook = buttonNewEbook;
    this.clWriterStatus = clWriterStatus;
    this.fabCreateEbook = fabCreateEbook;
    this.layoutEmpty = layoutEmpty;
    this.layoutSort = layoutSort;
    this.layoutTunyaGrab = layoutTunyaGrab;
    this.lnControl = lnControl;
    this.nestedScrollV = nestedScrollV;
    this.profileView = profileView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewRegistered = textViewRegistered;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToParent false, so the inflater returns the new layout root itself
   * rather than the parent, then adds it to parent by hand when asked; a null parent with
   * attachToParent true fails at addView with NullPointerException.
   */
  @NonNull
  public static FragmentMyEbookStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_ebook_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEbookStoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it still holds the id that failed; with
    // button_action found but button_import_ebook missing, the thrown message names
    // button_import_ebook.
    missingId: {
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_import_ebook;
      Button buttonImportEbook = ViewBindings.findChildViewById(rootView, id);
      if (buttonImportEbook == null) {
        break missingId;
      }

      id = R.id.button_new_ebook;
      Button buttonNewEbook = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewEbook == null) {
        break missingId;
      }

      id = R.id.cl_writer_status;
      ConstraintLayout clWriterStatus = ViewBindings.findChildViewById(rootView, id);
      if (clWriterStatus == null) {
        break missingId;
      }

      id = R.id.fab_create_ebook;
      ImageButton fabCreateEbook = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateEbook == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested binding is built right after its container is found, so an exception from
      // LayoutStoryEbookEmptyBinding.bind stops the remaining lookups before they run.
      LayoutStoryEbookEmptyBinding binding_layoutEmpty = LayoutStoryEbookEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_sort;
      View layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }
      LayoutSortMyStoryBinding binding_layoutSort = LayoutSortMyStoryBinding.bind(layoutSort);

      id = R.id.layout_tunya_grab;
      View layoutTunyaGrab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTunyaGrab == null) {
        break missingId;
      }
      LayoutTunyaGrabBinding binding_layoutTunyaGrab = LayoutTunyaGrabBinding.bind(layoutTunyaGrab);

      id = R.id.ln_control;
      LinearLayout lnControl = ViewBindings.findChildViewById(rootView, id);
      if (lnControl == null) {
        break missingId;
      }

      id = R.id.nested_scroll_v;
      NestedScrollView nestedScrollV = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollV == null) {
        break missingId;
      }

      id = R.id.profileView;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      // Uses the id constant declared in com.facebook.R, and the next lookup uses one from
      // com.appodeal.ads.R; each search matches a descendant carrying that integer id.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens before the two text view lookups, so a root that is not a
      // SwipeRefreshLayout throws ClassCastException even if those views would also be missing.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.textViewRegistered;
      TextView textViewRegistered = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegistered == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups and the three nested binds succeed.
      return new FragmentMyEbookStoryBinding((SwipeRefreshLayout) rootView, buttonAction,
          buttonImportEbook, buttonNewEbook, clWriterStatus, fabCreateEbook,
          binding_layoutEmpty, binding_layoutSort, binding_layoutTunyaGrab, lnControl,
          nestedScrollV, profileView, progressBar, recyclerView, swipeRefreshLayout,
          textViewRegistered, textViewTitle);
    }
    // Reachable only through a break; getResourceName converts the remembered id to its
    // package:id/entry form, so the message gives the readable name of the absent view rather than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
