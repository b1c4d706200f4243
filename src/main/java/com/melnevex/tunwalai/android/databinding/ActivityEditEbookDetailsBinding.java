/*
 * Binds the children of the activity_edit_ebook_details layout to typed final fields, so callers
 * reach each view without repeated id lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required child by id in a fixed order and wraps three included
 * sub-layouts in their own binding classes. Only after all of that does it build the object
 * through the constructor. If any child is missing, no object is built and a NullPointerException
 * naming the first missing id is thrown, so every field of a returned binding is non-null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Immutable holder: all fields are final and set once by the constructor. The class keeps no other
 * state, so a binding stays tied to the single view tree it was bound from.
 */
public final class ActivityEditEbookDetailsBinding implements ViewBinding {
    @NonNull
    public final Button btnCreateNewChapter;

    @NonNull
    public final Button btnEditCover;

    @NonNull
    public final LinearLayout btnSave;

    @NonNull
    public final TextView btnSetPromotion;

    @NonNull
    public final Button btnUpdateEbook;

    @NonNull
    public final TextView buttonPreview;

    @NonNull
    public final ImageView buttonPromoteTemplate;

    @NonNull
    public final ConstraintLayout clExclusive;

    /**
     * Same object as rootView. bind takes it by casting the root rather than by an id lookup, so
     * it has no null check of its own.
     */
    @NonNull
    public final ConstraintLayout containerRoot;

    @NonNull
    public final ImageView imageCover;

    @NonNull
    public final ImageView imageViewBack;

    @NonNull
    public final CardView imgCover;

    @NonNull
    public final ImageView imvInfo;

    @NonNull
    public final TextView labelKeyWord;

    @NonNull
    public final FrameLayout layoutCover;

    @NonNull
    public final LinearLayout layoutDraft;

    /**
     * Holds the binding that LayoutExclusiveBannerBinding.bind made from the view with id
     * layout_exclusive, not that view itself.
     */
    @NonNull
    public final LayoutExclusiveBannerBinding layoutExclusive;

    /**
     * Holds the binding made by LayoutLeadTimeBannerBinding.bind from the view with id
     * layout_lead_time.
     */
    @NonNull
    public final LayoutLeadTimeBannerBinding layoutLeadTime;

    /**
     * Holds the binding made by PintoEbookItemviewBinding.bind from the view with id
     * layout_pinto_section.
     */
    @NonNull
    public final PintoEbookItemviewBinding layoutPintoSection;

    @NonNull
    public final View lineIntro;

    @NonNull
    public final View lineKeyword;

    /**
     * Typed as ConstraintLayout. Its id is read from the R class of com.melnevex.shared.models
     * rather than this module's R.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final RecyclerView listChapter;

    @NonNull
    public final RecyclerView listDraftChapter;

    @NonNull
    public final LinearLayout lnBtnControl;

    @NonNull
    public final LinearLayout lnHeader;

    @NonNull
    public final RecyclerView recyclerViewContentWarning;

    @NonNull
    public final RecyclerView recyclerViewKeyWord;

    @NonNull
    public final TextView textViewHeader;

    /**
     * Its id is read from another package's R class, not this module's R, so the toolbar must
     * carry that id in the layout for bind to find it.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCategoryHeader;

    @NonNull
    public final TextView tvIntro;

    @NonNull
    public final TextView tvWarningEdit;

    @NonNull
    public final TextView txtCategory;

    @NonNull
    public final TextView txtChapterContentCount;

    @NonNull
    public final TextView txtChapterDraftCount;

    @NonNull
    public final TextView txtEbookIntro;

    @NonNull
    public final TextView txtEbookTitle;

    @NonNull
    public final TextView txtSortChapter;

    @NonNull
    public final View vDivider;

    @NonNull
    public final View vLineToolbar;

    @NonNull
    public final View vSpacePinto;

    @NonNull
    public final View vSpaceWarningEdit;

    @NonNull
    public final ViewSwitcher viewSwitcher;

    /**
     * Returned by getRoot. It refers to the same view as containerRoot, so changes through either
     * field affect one object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only stores the given references and checks nothing. bind is the path that ensures every
     * argument is non-null and was found under the given root.
     */
    public ActivityEditEbookDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCreateNewChapter, @NonNull Button btnEditCover, @NonNull LinearLayout btnSave, @NonNull TextView btnSetPromotion, @NonNull Button btnUpdateEbook, @NonNull TextView buttonPreview, @NonNull ImageView buttonPromoteTemplate, @NonNull ConstraintLayout clExclusive, @NonNull ConstraintLayout containerRoot, @NonNull ImageView imageCover, @NonNull ImageView imageViewBack, @NonNull CardView imgCover, @NonNull ImageView imvInfo,
                                              @NonNull TextView labelKeyWord, @NonNull FrameLayout layoutCover, @NonNull LinearLayout layoutDraft, @NonNull LayoutExclusiveBannerBinding layoutExclusive, @NonNull LayoutLeadTimeBannerBinding layoutLeadTime, @NonNull PintoEbookItemviewBinding layoutPintoSection, @NonNull View lineIntro, @NonNull View lineKeyword, @NonNull ConstraintLayout linearLayout, @NonNull RecyclerView listChapter,
                                              @NonNull RecyclerView listDraftChapter, @NonNull LinearLayout lnBtnControl, @NonNull LinearLayout lnHeader, @NonNull RecyclerView recyclerViewContentWarning, @NonNull RecyclerView recyclerViewKeyWord, @NonNull TextView textViewHeader, @NonNull Toolbar toolbar, @NonNull TextView tvCategoryHeader, @NonNull TextView tvIntro, @NonNull TextView tvWarningEdit, @NonNull TextView txtCategory, @NonNull TextView txtChapterContentCount,
                                              @NonNull TextView txtChapterDraftCount, @NonNull TextView txtEbookIntro, @NonNull TextView txtEbookTitle, @NonNull TextView txtSortChapter, @NonNull View vDivider, @NonNull View vLineToolbar, @NonNull View vSpacePinto, @NonNull View vSpaceWarningEdit, @NonNull ViewSwitcher viewSwitcher) {
        this.rootView = rootView;
        this.btnCreateNewChapter = btnCreateNewChapter;
        this.btnEditCover = btnEditCover;
        this.btnSave = btnSave;
        this.btnSetPromotion = btnSetPromotion;
        this.btnUpdateEbook = btnUpdateEbook;
        this.buttonPreview = buttonPreview;
        this.buttonPromoteTemplate = buttonPromoteTemplate;
        this.clExclusive = clExclusive;
        this.containerRoot = containerRoot;
        this.imageCover = imageCover;
        this.imageViewBack = imageViewBack;
        this.imgCover = imgCover;
        this.imvInfo = imvInfo;
        this.labelKeyWord = labelKeyWord;
        this.layoutCover = layoutCover;
        this.layoutDraft = layoutDraft;
        this.layoutExclusive = layoutExclusive;
        this.layoutLeadTime = layoutLeadTime;
        this.layoutPintoSection = layoutPintoSection;
        this.lineIntro = lineIntro;
        this.lineKeyword = lineKeyword;
        this.linearLayout = linearLayout;
        this.listChapter = listChapter;
        this.listDraftChapter = listDraftChapter;
        this.lnBtnControl = lnBtnControl;
        this.lnHeader = lnHeader;
        this.recyclerViewContentWarning = recyclerViewContentWarning;
        this.recyclerViewKeyWord = recyclerViewKeyWord;
        this.textViewHeader = textViewHeader;
        this.toolbar = toolbar;
        this.tvCategoryHeader = tvCategoryHeader;
        this.tvIntro = tvIntro;
        this.tvWarningEdit = tvWarningEdit;
        this.txtCategory = txtCategory;
        this.txtChapterContentCount = txtChapterContentCount;
        this.txtChapterDraftCount = txtChapterDraftCount;
        this.txtEbookIntro = txtEbookIntro;
        this.txtEbookTitle = txtEbookTitle;
        this.txtSortChapter = txtSortChapter;
        this.vDivider = vDivider;
        this.vLineToolbar = vLineToolbar;
        this.vSpacePinto = vSpacePinto;
        this.vSpaceWarningEdit = vSpaceWarningEdit;
        this.viewSwitcher = viewSwitcher;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditEbookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditEbookDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because with true LayoutInflater would return the
        // parent instead of the layout's own root. A non-null parent is still used to build the
        // root's layout params.
        View root = inflater.inflate(R.layout.activity_edit_ebook_details, parent, false);
        // attachToParent true requires a non-null parent; with a null parent, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the view is added. If bind throws, the inflated root stays attached
        // to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityEditEbookDetailsBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // The labelled block lets each failed check jump past the return straight to the error
        // code with id still set. On success the block returns, so the code after it runs only on
        // failure.
        missingId: {
            // Example: btn_create_new_chapter is present but btn_edit_cover is absent. The second
            // check breaks out while id holds R.id.btn_edit_cover, the message names that id, and
            // the later views are never looked up.
            id = R.id.btn_create_new_chapter;
            Button btnCreateNewChapter = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateNewChapter == null) {
                break missingId;
            }

            id = R.id.btn_edit_cover;
            Button btnEditCover = ViewBindings.findChildViewById(rootView, id);
            if (btnEditCover == null) {
                break missingId;
            }

            id = R.id.btn_save;
            LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_set_promotion;
            TextView btnSetPromotion = ViewBindings.findChildViewById(rootView, id);
            if (btnSetPromotion == null) {
                break missingId;
            }

            id = R.id.btn_update_ebook;
            Button btnUpdateEbook = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateEbook == null) {
                break missingId;
            }

            id = R.id.button_preview;
            TextView buttonPreview = ViewBindings.findChildViewById(rootView, id);
            if (buttonPreview == null) {
                break missingId;
            }

            id = R.id.button_promote_template;
            ImageView buttonPromoteTemplate = ViewBindings.findChildViewById(rootView, id);
            if (buttonPromoteTemplate == null) {
                break missingId;
            }

            id = R.id.cl_exclusive;
            ConstraintLayout clExclusive = ViewBindings.findChildViewById(rootView, id);
            if (clExclusive == null) {
                break missingId;
            }

            // Taken from the root itself instead of searched for. This is the only entry in the
            // sequence without a null check.
            ConstraintLayout containerRoot = (ConstraintLayout) rootView;

            id = R.id.image_cover;
            ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
            if (imageCover == null) {
                break missingId;
            }

            id = R.id.image_view_back;
            ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBack == null) {
                break missingId;
            }

            id = R.id.img_cover;
            CardView imgCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }

            id = R.id.imv_info;
            ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
            if (imvInfo == null) {
                break missingId;
            }

            id = R.id.label_key_word;
            TextView labelKeyWord = ViewBindings.findChildViewById(rootView, id);
            if (labelKeyWord == null) {
                break missingId;
            }

            id = R.id.layout_cover;
            FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
            if (layoutCover == null) {
                break missingId;
            }

            id = R.id.layout_draft;
            LinearLayout layoutDraft = ViewBindings.findChildViewById(rootView, id);
            if (layoutDraft == null) {
                break missingId;
            }

            // Each included layout is found as a plain View and then wrapped by its own binding's
            // bind. A null view breaks out before that bind is called.
            id = R.id.layout_exclusive;
            View layoutExclusive = ViewBindings.findChildViewById(rootView, id);
            LayoutExclusiveBannerBinding binding_layoutExclusive;
            if (layoutExclusive != null) {
                // The sub-binding is created here, in the middle of the sequence, so the included
                // binding's bind runs before the outer lookups that follow.
                binding_layoutExclusive = LayoutExclusiveBannerBinding.bind(layoutExclusive);
            } else {
                break missingId;
            }

            id = R.id.layout_lead_time;
            View layoutLeadTime = ViewBindings.findChildViewById(rootView, id);
            LayoutLeadTimeBannerBinding binding_layoutLeadTime;
            if (layoutLeadTime != null) {
                binding_layoutLeadTime = LayoutLeadTimeBannerBinding.bind(layoutLeadTime);
            } else {
                break missingId;
            }

            id = R.id.layout_pinto_section;
            View layoutPintoSection = ViewBindings.findChildViewById(rootView, id);
            PintoEbookItemviewBinding binding_layoutPintoSection;
            if (layoutPintoSection != null) {
                binding_layoutPintoSection = PintoEbookItemviewBinding.bind(layoutPintoSection);
            } else {
                break missingId;
            }

            id = R.id.line_intro;
            View lineIntro = ViewBindings.findChildViewById(rootView, id);
            if (lineIntro == null) {
                break missingId;
            }

            id = R.id.line_keyword;
            View lineKeyword = ViewBindings.findChildViewById(rootView, id);
            if (lineKeyword == null) {
                break missingId;
            }

            // The id comes from the shared models package's R, so a view with this id must exist
            // in this layout under that package's resource id.
            id = com.melnevex.shared.models.R.id.linearLayout;
            ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.list_chapter;
            RecyclerView listChapter = ViewBindings.findChildViewById(rootView, id);
            if (listChapter == null) {
                break missingId;
            }

            id = R.id.list_draft_chapter;
            RecyclerView listDraftChapter = ViewBindings.findChildViewById(rootView, id);
            if (listDraftChapter == null) {
                break missingId;
            }

            id = R.id.ln_btn_control;
            LinearLayout lnBtnControl = ViewBindings.findChildViewById(rootView, id);
            if (lnBtnControl == null) {
                break missingId;
            }

            id = R.id.ln_header;
            LinearLayout lnHeader = ViewBindings.findChildViewById(rootView, id);
            if (lnHeader == null) {
                break missingId;
            }

            id = R.id.recycler_view_content_warning;
            RecyclerView recyclerViewContentWarning = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewContentWarning == null) {
                break missingId;
            }

            id = R.id.recycler_view_key_word;
            RecyclerView recyclerViewKeyWord = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewKeyWord == null) {
                break missingId;
            }

            id = R.id.text_view_header;
            TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
            if (textViewHeader == null) {
                break missingId;
            }

            // Uses a toolbar id from another package's R class. The layout has to reference that
            // same id for the lookup to succeed.
            id = com.appodeal.ads.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_category_header;
            TextView tvCategoryHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryHeader == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tv_warning_edit;
            TextView tvWarningEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvWarningEdit == null) {
                break missingId;
            }

            id = R.id.txt_category;
            TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtCategory == null) {
                break missingId;
            }

            id = R.id.txt_chapter_content_count;
            TextView txtChapterContentCount = ViewBindings.findChildViewById(rootView, id);
            if (txtChapterContentCount == null) {
                break missingId;
            }

            id = R.id.txt_chapter_draft_count;
            TextView txtChapterDraftCount = ViewBindings.findChildViewById(rootView, id);
            if (txtChapterDraftCount == null) {
                break missingId;
            }

            id = R.id.txt_ebook_intro;
            TextView txtEbookIntro = ViewBindings.findChildViewById(rootView, id);
            if (txtEbookIntro == null) {
                break missingId;
            }

            id = R.id.txt_ebook_title;
            TextView txtEbookTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtEbookTitle == null) {
                break missingId;
            }

            id = R.id.txt_sort_chapter;
            TextView txtSortChapter = ViewBindings.findChildViewById(rootView, id);
            if (txtSortChapter == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.v_line_toolbar;
            View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
            if (vLineToolbar == null) {
                break missingId;
            }

            id = R.id.v_space_pinto;
            View vSpacePinto = ViewBindings.findChildViewById(rootView, id);
            if (vSpacePinto == null) {
                break missingId;
            }

            id = R.id.v_space_warning_edit;
            View vSpaceWarningEdit = ViewBindings.findChildViewById(rootView, id);
            if (vSpaceWarningEdit == null) {
                break missingId;
            }

            id = R.id.view_switcher;
            // Last lookup in the sequence. The constructor runs only after it, and every earlier
            // check, has passed.
            ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (viewSwitcher == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again and passed as
            // rootView, while containerRoot carries the same object, so two fields name one view.
            return new ActivityEditEbookDetailsBinding((ConstraintLayout) rootView, btnCreateNewChapter,
                    btnEditCover, btnSave, btnSetPromotion, btnUpdateEbook, buttonPreview,
                    buttonPromoteTemplate, clExclusive, containerRoot, imageCover, imageViewBack,
                    imgCover, imvInfo, labelKeyWord, layoutCover, layoutDraft, binding_layoutExclusive,
                    binding_layoutLeadTime, binding_layoutPintoSection, lineIntro, lineKeyword,
                    linearLayout, listChapter, listDraftChapter, lnBtnControl, lnHeader,
                    recyclerViewContentWarning, recyclerViewKeyWord, textViewHeader, toolbar,
                    tvCategoryHeader, tvIntro, tvWarningEdit, txtCategory, txtChapterContentCount,
                    txtChapterDraftCount, txtEbookIntro, txtEbookTitle, txtSortChapter, vDivider,
                    vLineToolbar, vSpacePinto, vSpaceWarningEdit, viewSwitcher);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so in the
        // btn_edit_cover example the message names that resource instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
