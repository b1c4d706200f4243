/*
 * Holds typed references to the views of the menu-list screen layout, so callers can reach each
 * view without repeated id lookups. A caller gets an instance from one of the inflate methods,
 * which inflate the layout and pass its root to bind, or by calling bind directly on a view tree
 * that is already inflated. bind looks up each child by id in a fixed order and wraps the six
 * divider views in their own PartialDividerBinding. It then either returns a fully populated
 * binding or throws, naming the first id it could not find. All fields are final, so the binding
 * keeps the views found at bind time; views swapped into the tree later are not picked up.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.MenuListItemView;
import com.melnevex.tunwalai.android.view.ProfileFrameView;
import com.melnevex.tunwalai.android.widget.WalletContainerView;

/**
 * Immutable holder of the screen's views, filled in only through its constructor, which bind calls
 * once every required view has been found.
 */
public final class ActivityMenuListBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot; bind casts the view it is given to
     * ConstraintLayout to fill this field.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Each field is non-null because bind returns a binding only after every lookup has succeeded;
     * code using the binding needs no null checks.
     */
    @NonNull
    public final ImageView iconInventory;

    @NonNull
    public final ImageView imageViewArowRight;

    @NonNull
    public final TextView labelAboutUs;

    @NonNull
    public final TextView labelAboutWriter;

    @NonNull
    public final TextView labelContactTunwalai;

    @NonNull
    public final TextView labelIntroducedTunwalai;

    @NonNull
    public final TextView labelTrademark;

    @NonNull
    public final TextView labelUsage;

    @NonNull
    public final TextView labelYouMayBeInterested;

    @NonNull
    public final ConstraintLayout layoutInventory;

    @NonNull
    public final ConstraintLayout layoutProfile;

    @NonNull
    public final LinearLayout layoutWriterIncome;

    /**
     * Divider fields hold nested bindings rather than raw views, so callers reach the divider's
     * own children through PartialDividerBinding.
     */
    @NonNull
    public final PartialDividerBinding line1;

    @NonNull
    public final PartialDividerBinding line2;

    @NonNull
    public final PartialDividerBinding line3;

    @NonNull
    public final PartialDividerBinding line4;

    @NonNull
    public final PartialDividerBinding line5;

    @NonNull
    public final PartialDividerBinding line6;

    /**
     * Kept as a plain View because only its identity and layout attributes are needed, not any
     * subclass behaviour.
     */
    @NonNull
    public final View lineFollow;

    /**
     * Most menu entries share the MenuListItemView type, so code that configures entries can treat
     * them alike.
     */
    @NonNull
    public final MenuListItemView menuBlockedUser;

    @NonNull
    public final MenuListItemView menuContactEmail;

    @NonNull
    public final MenuListItemView menuContactFacebook;

    @NonNull
    public final MenuListItemView menuContactTwitter;

    @NonNull
    public final MenuListItemView menuGiveRating;

    @NonNull
    public final MenuListItemView menuInvite;

    /**
     * Unlike its neighbouring menu entries this one is a plain TextView, so MenuListItemView
     * methods cannot be called on it.
     */
    @NonNull
    public final TextView menuLogout;

    @NonNull
    public final MenuListItemView menuOpenSourceLicense;

    @NonNull
    public final MenuListItemView menuPrivacyPolicy;

    @NonNull
    public final MenuListItemView menuPurchaseHistory;

    @NonNull
    public final MenuListItemView menuPurchasedItem;

    @NonNull
    public final MenuListItemView menuRegisterWriter;

    @NonNull
    public final MenuListItemView menuReportStatistic;

    @NonNull
    public final MenuListItemView menuRevenueCalculation;

    @NonNull
    public final MenuListItemView menuSetting;

    @NonNull
    public final MenuListItemView menuTermAndCondition;

    /**
     * The scroll container wraps the menu content; callers can use it to read or reset scroll
     * position.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final LinearLayout profileIncomeComicContainer;

    @NonNull
    public final LinearLayout profileIncomeEBookContainer;

    @NonNull
    public final LinearLayout profileIncomeNovelContainer;

    /**
     * Custom profile frame; its behaviour lives in ProfileFrameView.
     */
    @NonNull
    public final ProfileFrameView profileView;

    /**
     * RecyclerView only; an adapter and layout manager must be attached by the caller before it
     * shows anything.
     */
    @NonNull
    public final RecyclerView recyclerViewInterestingProduct;

    /**
     * AppCompatTextView type is required here because bind's lookup assigns to this declared type;
     * changing the view class in the layout to one that is not an AppCompatTextView would fail at
     * the cast inside the lookup.
     */
    @NonNull
    public final AppCompatTextView textViewCheckForUpdate;

    @NonNull
    public final TextView textViewComicIncome;

    @NonNull
    public final TextView textViewDisplayName;

    @NonNull
    public final TextView textViewEBookIncome;

    /**
     * DrawableTextView is a project view type; the field exposes it directly so its extra methods
     * are available without casting.
     */
    @NonNull
    public final DrawableTextView textViewEditMyProfile;

    @NonNull
    public final TextView textViewFollower;

    @NonNull
    public final TextView textViewFollowing;

    @NonNull
    public final TextView textViewInventory;

    @NonNull
    public final AppCompatTextView textViewMonthlyIncome;

    @NonNull
    public final TextView textViewNovelIncome;

    @NonNull
    public final TextView textViewUuid;

    @NonNull
    public final TextView textViewVersion;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The three wallet fields share WalletContainerView, so one routine can fill all three.
     */
    @NonNull
    public final WalletContainerView walletCoin;

    @NonNull
    public final WalletContainerView walletKey;

    @NonNull
    public final WalletContainerView walletVip;

    /**
     * Stores the references in the order bind passes them; the long parameter list must match the
     * argument order in bind exactly, since many adjacent parameters share a type and a swap would
     * compile but wire the wrong view.
     */
    public ActivityMenuListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconInventory,
            @NonNull ImageView imageViewArowRight, @NonNull TextView labelAboutUs,
            @NonNull TextView labelAboutWriter, @NonNull TextView labelContactTunwalai,
            @NonNull TextView labelIntroducedTunwalai, @NonNull TextView labelTrademark,
            @NonNull TextView labelUsage, @NonNull TextView labelYouMayBeInterested,
            @NonNull ConstraintLayout layoutInventory, @NonNull ConstraintLayout layoutProfile,
            @NonNull LinearLayout layoutWriterIncome, @NonNull PartialDividerBinding line1,
            @NonNull PartialDividerBinding line2, @NonNull PartialDividerBinding line3,
            @NonNull PartialDividerBinding line4, @NonNull PartialDividerBinding line5,
            @NonNull PartialDividerBinding line6, @NonNull View lineFollow,
            @NonNull MenuListItemView menuBlockedUser, @NonNull MenuListItemView menuContactEmail,
            @NonNull MenuListItemView menuContactFacebook, @NonNull MenuListItemView menuContactTwitter,
            @NonNull MenuListItemView menuGiveRating, @NonNull MenuListItemView menuInvite,
            @NonNull TextView menuLogout, @NonNull MenuListItemView menuOpenSourceLicense,
            @NonNull MenuListItemView menuPrivacyPolicy, @NonNull MenuListItemView menuPurchaseHistory,
            @NonNull MenuListItemView menuPurchasedItem, @NonNull MenuListItemView menuRegisterWriter,
            @NonNull MenuListItemView menuReportStatistic,
            @NonNull MenuListItemView menuRevenueCalculation, @NonNull MenuListItemView menuSetting,
            @NonNull MenuListItemView menuTermAndCondition, @NonNull NestedScrollView nestedScrollView,
            @NonNull LinearLayout profileIncomeComicContainer,
            @NonNull LinearLayout profileIncomeEBookContainer,
            @NonNull LinearLayout profileIncomeNovelContainer, @NonNull ProfileFrameView profileView,
            @NonNull RecyclerView recyclerViewInterestingProduct,
            @NonNull AppCompatTextView textViewCheckForUpdate, @NonNull TextView textViewComicIncome,
            @NonNull TextView textViewDisplayName, @NonNull TextView textViewEBookIncome,
            @NonNull DrawableTextView textViewEditMyProfile, @NonNull TextView textViewFollower,
            @NonNull TextView textViewFollowing, @NonNull TextView textViewInventory,
            @NonNull AppCompatTextView textViewMonthlyIncome, @NonNull TextView textViewNovelIncome,
            @NonNull TextView textViewUuid, @NonNull TextView textViewVersion, @NonNull Toolbar toolbar,
            @NonNull WalletContainerView walletCoin, @NonNull WalletContainerView walletKey,
            @NonNull WalletContainerView walletVip) {
        // Plain assignments with no copying or checks; the non-null guarantee comes from bind, not
        // from this constructor.
        this.rootView = rootView;
        this.iconInventory = iconInventory;
        this.imageViewArowRight = imageViewArowRight;
        this.labelAboutUs = labelAboutUs;
        this.labelAboutWriter = labelAboutWriter;
        this.labelContactTunwalai = labelContactTunwalai;
        this.labelIntroducedTunwalai = labelIntroducedTunwalai;
        this.labelTrademark = labelTrademark;
        this.labelUsage = labelUsage;
        this.labelYouMayBeInterested = labelYouMayBeInterested;
        this.layoutInventory = layoutInventory;
        this.layoutProfile = layoutProfile;
        this.layoutWriterIncome = layoutWriterIncome;
        // The six divider bindings are stored as already-built PartialDividerBinding objects,
        // created in bind from the found views.
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.lineFollow = lineFollow;
        this.menuBlockedUser = menuBlockedUser;
        this.menuContactEmail = menuContactEmail;
        this.menuContactFacebook = menuContactFacebook;
        this.menuContactTwitter = menuContactTwitter;
        this.menuGiveRating = menuGiveRating;
        this.menuInvite = menuInvite;
        this.menuLogout = menuLogout;
        this.menuOpenSourceLicense = menuOpenSourceLicense;
        this.menuPrivacyPolicy = menuPrivacyPolicy;
        this.menuPurchaseHistory = menuPurchaseHistory;
        this.menuPurchasedItem = menuPurchasedItem;
        this.menuRegisterWriter = menuRegisterWriter;
        this.menuReportStatistic = menuReportStatistic;
        this.menuRevenueCalculation = menuRevenueCalculation;
        this.menuSetting = menuSetting;
        this.menuTermAndCondition = menuTermAndCondition;
        this.nestedScrollView = nestedScrollView;
        this.profileIncomeComicContainer = profileIncomeComicContainer;
        this.profileIncomeEBookContainer = profileIncomeEBookContainer;
        this.profileIncomeNovelContainer = profileIncomeNovelContainer;
        this.profileView = profileView;
        this.recyclerViewInterestingProduct = recyclerViewInterestingProduct;
        this.textViewCheckForUpdate = textViewCheckForUpdate;
        this.textViewComicIncome = textViewComicIncome;
        this.textViewDisplayName = textViewDisplayName;
        this.textViewEBookIncome = textViewEBookIncome;
        this.textViewEditMyProfile = textViewEditMyProfile;
        this.textViewFollower = textViewFollower;
        this.textViewFollowing = textViewFollowing;
        this.textViewInventory = textViewInventory;
        this.textViewMonthlyIncome = textViewMonthlyIncome;
        this.textViewNovelIncome = textViewNovelIncome;
        this.textViewUuid = textViewUuid;
        this.textViewVersion = textViewVersion;
        this.toolbar = toolbar;
        this.walletCoin = walletCoin;
        this.walletKey = walletKey;
        this.walletVip = walletVip;
    }

    /**
     * Required by ViewBinding so generic code, such as an activity calling setContentView, can get
     * the top view without knowing this class.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance stored at construction; repeated calls do not re-inflate.
        return rootView;
    }

    /**
     * Convenience form for a screen root: inflates with no parent, so layout params on the root
     * that need a parent are not resolved against one.
     */
    @NonNull
    public static ActivityMenuListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach set to false, which keeps the three-argument
        // method's null-parent path from reaching addView.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally adds it to parent, then binds; the result's getRoot is
     * the inflated layout root either way.
     */
    @NonNull
    public static ActivityMenuListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested, because
        // LayoutInflater returns the parent instead of the new root when it attaches; bind needs
        // the layout root itself, so attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_menu_list, parent, false);
        // Passing attachToParent true with a null parent throws a NullPointerException at addView,
        // since no null check guards this branch.
        if (attachToParent) {
            // Added after inflation so the root is the layout's own top view and the parent only
            // gains one child.
            parent.addView(root);
        }
        // Fails with the missing-id exception from bind if the layout resource lacks any required
        // child.
        return bind(root);
    }

    /**
     * Builds a binding from an existing tree, such as a view inflated elsewhere; rootView must be
     * a ConstraintLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static ActivityMenuListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so that, after an early exit from the labelled
        // block, the error message can name the exact view that was missing.
        int id;
        // Labelled block used as a single exit: any failed lookup breaks out to the throw below,
        // and falling through to the end is impossible because the block ends in a return.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss; for example, if only
            // menu_setting were absent, every lookup before it succeeds, the break fires with id
            // still set to menu_setting, and no later view is checked.
            id = R.id.icon_inventory;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and the generic return is assigned without an explicit cast to the
            // declared type.
            ImageView iconInventory = ViewBindings.findChildViewById(rootView, id);
            if (iconInventory == null) {
                // Leaves id unchanged so the code after the block reports this view.
                break missingId;
            }

            id = R.id.image_view_arow_right;
            ImageView imageViewArowRight = ViewBindings.findChildViewById(rootView, id);
            if (imageViewArowRight == null) {
                break missingId;
            }

            id = R.id.label_about_us;
            TextView labelAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (labelAboutUs == null) {
                break missingId;
            }

            id = R.id.label_about_writer;
            TextView labelAboutWriter = ViewBindings.findChildViewById(rootView, id);
            if (labelAboutWriter == null) {
                break missingId;
            }

            id = R.id.label_contact_tunwalai;
            TextView labelContactTunwalai = ViewBindings.findChildViewById(rootView, id);
            if (labelContactTunwalai == null) {
                break missingId;
            }

            id = R.id.label_introduced_tunwalai;
            TextView labelIntroducedTunwalai = ViewBindings.findChildViewById(rootView, id);
            if (labelIntroducedTunwalai == null) {
                break missingId;
            }

            id = R.id.label_trademark;
            TextView labelTrademark = ViewBindings.findChildViewById(rootView, id);
            if (labelTrademark == null) {
                break missingId;
            }

            id = R.id.label_usage;
            TextView labelUsage = ViewBindings.findChildViewById(rootView, id);
            if (labelUsage == null) {
                break missingId;
            }

            id = R.id.label_you_may_be_interested;
            TextView labelYouMayBeInterested = ViewBindings.findChildViewById(rootView, id);
            if (labelYouMayBeInterested == null) {
                break missingId;
            }

            // Nested layouts inside the root are found by the same search, since the lookup
            // descends into each child subtree.
            id = R.id.layout_inventory;
            ConstraintLayout layoutInventory = ViewBindings.findChildViewById(rootView, id);
            if (layoutInventory == null) {
                break missingId;
            }

            id = R.id.layout_profile;
            ConstraintLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
            if (layoutProfile == null) {
                break missingId;
            }

            id = R.id.layout_writer_income;
            LinearLayout layoutWriterIncome = ViewBindings.findChildViewById(rootView, id);
            if (layoutWriterIncome == null) {
                break missingId;
            }

            // The id constant is taken from another package's R class rather than the app's; the
            // lookup only uses the int, so the view in the inflated tree must carry that same
            // value.
            id = com.facebook.R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }
            // Built only after the null check, so PartialDividerBinding.bind always receives a
            // found view; any failure inside it propagates from there rather than through this
            // block's exit.
            PartialDividerBinding binding_line1 = PartialDividerBinding.bind(line1);

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }
            // Each divider gets its own nested binding; the same pattern repeats for all six.
            PartialDividerBinding binding_line2 = PartialDividerBinding.bind(line2);

            id = com.facebook.R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }
            PartialDividerBinding binding_line3 = PartialDividerBinding.bind(line3);

            id = R.id.line4;
            View line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }
            PartialDividerBinding binding_line4 = PartialDividerBinding.bind(line4);

            id = R.id.line5;
            View line5 = ViewBindings.findChildViewById(rootView, id);
            if (line5 == null) {
                break missingId;
            }
            PartialDividerBinding binding_line5 = PartialDividerBinding.bind(line5);

            id = R.id.line6;
            View line6 = ViewBindings.findChildViewById(rootView, id);
            if (line6 == null) {
                break missingId;
            }
            PartialDividerBinding binding_line6 = PartialDividerBinding.bind(line6);

            // Looked up as a plain View, so any view class with this id satisfies the check.
            id = R.id.line_follow;
            View lineFollow = ViewBindings.findChildViewById(rootView, id);
            if (lineFollow == null) {
                break missingId;
            }

            id = R.id.menu_blocked_user;
            MenuListItemView menuBlockedUser = ViewBindings.findChildViewById(rootView, id);
            if (menuBlockedUser == null) {
                break missingId;
            }

            id = R.id.menu_contact_email;
            MenuListItemView menuContactEmail = ViewBindings.findChildViewById(rootView, id);
            if (menuContactEmail == null) {
                break missingId;
            }

            id = R.id.menu_contact_facebook;
            MenuListItemView menuContactFacebook = ViewBindings.findChildViewById(rootView, id);
            if (menuContactFacebook == null) {
                break missingId;
            }

            id = R.id.menu_contact_twitter;
            MenuListItemView menuContactTwitter = ViewBindings.findChildViewById(rootView, id);
            if (menuContactTwitter == null) {
                break missingId;
            }

            id = R.id.menu_give_rating;
            MenuListItemView menuGiveRating = ViewBindings.findChildViewById(rootView, id);
            if (menuGiveRating == null) {
                break missingId;
            }

            id = R.id.menu_invite;
            MenuListItemView menuInvite = ViewBindings.findChildViewById(rootView, id);
            if (menuInvite == null) {
                break missingId;
            }

            // Found as a TextView; a layout that made this entry a MenuListItemView would still
            // pass only if that class is a TextView, which the shown code does not establish.
            id = R.id.menu_logout;
            TextView menuLogout = ViewBindings.findChildViewById(rootView, id);
            if (menuLogout == null) {
                break missingId;
            }

            id = R.id.menu_open_source_license;
            MenuListItemView menuOpenSourceLicense = ViewBindings.findChildViewById(rootView, id);
            if (menuOpenSourceLicense == null) {
                break missingId;
            }

            id = R.id.menu_privacy_policy;
            MenuListItemView menuPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (menuPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.menu_purchase_history;
            MenuListItemView menuPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
            if (menuPurchaseHistory == null) {
                break missingId;
            }

            id = R.id.menu_purchased_item;
            MenuListItemView menuPurchasedItem = ViewBindings.findChildViewById(rootView, id);
            if (menuPurchasedItem == null) {
                break missingId;
            }

            id = R.id.menu_register_writer;
            MenuListItemView menuRegisterWriter = ViewBindings.findChildViewById(rootView, id);
            if (menuRegisterWriter == null) {
                break missingId;
            }

            id = R.id.menu_report_statistic;
            MenuListItemView menuReportStatistic = ViewBindings.findChildViewById(rootView, id);
            if (menuReportStatistic == null) {
                break missingId;
            }

            id = R.id.menu_revenue_calculation;
            MenuListItemView menuRevenueCalculation = ViewBindings.findChildViewById(rootView, id);
            if (menuRevenueCalculation == null) {
                break missingId;
            }

            id = R.id.menu_setting;
            MenuListItemView menuSetting = ViewBindings.findChildViewById(rootView, id);
            if (menuSetting == null) {
                break missingId;
            }

            id = R.id.menu_term_and_condition;
            MenuListItemView menuTermAndCondition = ViewBindings.findChildViewById(rootView, id);
            if (menuTermAndCondition == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            // This and the neighbouring income ids use camelCase resource names, unlike most ids
            // here; the constant must match the name in the layout exactly.
            id = R.id.profileIncomeComicContainer;
            LinearLayout profileIncomeComicContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileIncomeComicContainer == null) {
                break missingId;
            }

            id = R.id.profileIncomeEBookContainer;
            LinearLayout profileIncomeEBookContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileIncomeEBookContainer == null) {
                break missingId;
            }

            id = R.id.profileIncomeNovelContainer;
            LinearLayout profileIncomeNovelContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileIncomeNovelContainer == null) {
                break missingId;
            }

            id = R.id.profile_view;
            // Lookup result is typed as ProfileFrameView; a view with this id but a different
            // class would fail when the generic result is assigned.
            ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
            if (profileView == null) {
                break missingId;
            }

            id = R.id.recycler_view_interesting_product;
            RecyclerView recyclerViewInterestingProduct = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewInterestingProduct == null) {
                break missingId;
            }

            id = R.id.text_view_check_for_update;
            AppCompatTextView textViewCheckForUpdate = ViewBindings.findChildViewById(rootView, id);
            if (textViewCheckForUpdate == null) {
                break missingId;
            }

            id = R.id.textViewComicIncome;
            TextView textViewComicIncome = ViewBindings.findChildViewById(rootView, id);
            if (textViewComicIncome == null) {
                break missingId;
            }

            id = R.id.text_view_display_name;
            TextView textViewDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (textViewDisplayName == null) {
                break missingId;
            }

            id = R.id.textViewEBookIncome;
            TextView textViewEBookIncome = ViewBindings.findChildViewById(rootView, id);
            if (textViewEBookIncome == null) {
                break missingId;
            }

            id = R.id.text_view_edit_my_profile;
            DrawableTextView textViewEditMyProfile = ViewBindings.findChildViewById(rootView, id);
            if (textViewEditMyProfile == null) {
                break missingId;
            }

            id = R.id.text_view_follower;
            TextView textViewFollower = ViewBindings.findChildViewById(rootView, id);
            if (textViewFollower == null) {
                break missingId;
            }

            id = R.id.text_view_following;
            TextView textViewFollowing = ViewBindings.findChildViewById(rootView, id);
            if (textViewFollowing == null) {
                break missingId;
            }

            id = R.id.text_view_inventory;
            TextView textViewInventory = ViewBindings.findChildViewById(rootView, id);
            if (textViewInventory == null) {
                break missingId;
            }

            id = R.id.textViewMonthlyIncome;
            AppCompatTextView textViewMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
            if (textViewMonthlyIncome == null) {
                break missingId;
            }

            id = R.id.textViewNovelIncome;
            TextView textViewNovelIncome = ViewBindings.findChildViewById(rootView, id);
            if (textViewNovelIncome == null) {
                break missingId;
            }

            id = R.id.text_view_uuid;
            TextView textViewUuid = ViewBindings.findChildViewById(rootView, id);
            if (textViewUuid == null) {
                break missingId;
            }

            id = R.id.text_view_version;
            TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
            if (textViewVersion == null) {
                break missingId;
            }

            // Also resolved through another package's R class; the same requirement holds, the
            // toolbar in the layout must carry exactly this int id.
            id = com.appodeal.ads.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The three wallet lookups come last, so a missing wallet view is reported only after
            // all earlier views were found.
            id = R.id.walletCoin;
            WalletContainerView walletCoin = ViewBindings.findChildViewById(rootView, id);
            if (walletCoin == null) {
                break missingId;
            }

            id = R.id.walletKey;
            WalletContainerView walletKey = ViewBindings.findChildViewById(rootView, id);
            if (walletKey == null) {
                break missingId;
            }

            id = R.id.walletVip;
            WalletContainerView walletVip = ViewBindings.findChildViewById(rootView, id);
            if (walletVip == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast to ConstraintLayout is the one
            // check on the root, and arguments must stay in the constructor's parameter order.
            return new ActivityMenuListBinding((ConstraintLayout) rootView, iconInventory,
                    imageViewArowRight, labelAboutUs, labelAboutWriter, labelContactTunwalai,
                    labelIntroducedTunwalai, labelTrademark, labelUsage, labelYouMayBeInterested,
                    layoutInventory, layoutProfile, layoutWriterIncome, binding_line1,
                    binding_line2, binding_line3, binding_line4, binding_line5, binding_line6,
                    lineFollow, menuBlockedUser, menuContactEmail, menuContactFacebook,
                    menuContactTwitter, menuGiveRating, menuInvite, menuLogout,
                    menuOpenSourceLicense, menuPrivacyPolicy, menuPurchaseHistory,
                    menuPurchasedItem, menuRegisterWriter, menuReportStatistic,
                    menuRevenueCalculation, menuSetting, menuTermAndCondition, nestedScrollView,
                    profileIncomeComicContainer, profileIncomeEBookContainer,
                    profileIncomeNovelContainer, profileView, recyclerViewInterestingProduct,
                    textViewCheckForUpdate, textViewComicIncome, textViewDisplayName,
                    textViewEBookIncome, textViewEditMyProfile, textViewFollower,
                    textViewFollowing, textViewInventory, textViewMonthlyIncome,
                    textViewNovelIncome, textViewUuid, textViewVersion, toolbar, walletCoin,
                    walletKey, walletVip);
        }
        // Reached only through a break, so id holds the failed lookup; getResourceName gives the
        // full package, type and entry name, and would itself throw Resources.NotFoundException if
        // the id were unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Surfaces a layout and binding mismatch at bind time with the missing view's name,
        // instead of a later null dereference somewhere in the screen's code.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
