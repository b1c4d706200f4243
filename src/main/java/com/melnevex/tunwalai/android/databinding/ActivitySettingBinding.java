/*
 * Binds the settings layout: inflate creates the views and hands the root to bind, which finds
 * each required child by id. bind then returns a holder of final references, or throws naming the
 * first id it could not find. The holder's root is a LinearLayout, and several children are the
 * app's own SettingSwitchItemView and MenuListItemView types.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.MenuListItemView;
import com.melnevex.tunwalai.android.view.SettingSwitchItemView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buttonDeleteAccount;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * The lookup result is cast to this app-specific type, so a plain view under switch_age fails
   * with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SettingSwitchItemView switchAge;

  @NonNull
  public final SettingSwitchItemView switchLockapp;

  @NonNull
  public final SettingSwitchItemView switchNightMode;

  @NonNull
  public final SettingSwitchItemView switchShowFanboard;

  @NonNull
  public final MenuListItemView textViewPdpa;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MenuListItemView tvNotificationSetting;

  public ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonDeleteAccount, @NonNull View line1, @NonNull View line2,
      @NonNull SettingSwitchItemView switchAge, @NonNull SettingSwitchItemView switchLockapp,
      @NonNull SettingSwitchItemView switchNightMode,
      @NonNull SettingSwitchItemView switchShowFanboard, @NonNull MenuListItemView textViewPdpa,
      @NonNull Toolbar toolbar, @NonNull MenuListItemView tvNotificationSetting) {
    this.rootView = rootView;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.line1 = line1;
    this.line2 = line2;
    this.switchAge = switchAge;
    this.switchLockapp = switchLockapp;
    this.switchNightMode = switchNightMode;
    this.switchShowFanboard = switchShowFanboard;
    this.textViewPdpa = textViewPdpa;
    this.toolbar = toolbar;
    this.tvNotificationSetting = tvNotificationSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attach is false so the returned view is the
    // layout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true flag with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.button_delete_account;
      TextView buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      // Id constant taken from another library's R class; a missing match still reports through
      // the same error path.
      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.switch_age;
      SettingSwitchItemView switchAge = ViewBindings.findChildViewById(rootView, id);
      if (switchAge == null) {
        break missingId;
      }

      id = R.id.switch_lockapp;
      SettingSwitchItemView switchLockapp = ViewBindings.findChildViewById(rootView, id);
      if (switchLockapp == null) {
        break missingId;
      }

      id = R.id.switch_night_mode;
      SettingSwitchItemView switchNightMode = ViewBindings.findChildViewById(rootView, id);
      if (switchNightMode == null) {
        break missingId;
      }

      id = R.id.switch_show_fanboard;
      SettingSwitchItemView switchShowFanboard = ViewBindings.findChildViewById(rootView, id);
      if (switchShowFanboard == null) {
        break missingId;
      }

      id = R.id.text_view_pdpa;
      MenuListItemView textViewPdpa = ViewBindings.findChildViewById(rootView, id);
      if (textViewPdpa == null) {
        break missingId;
      }

      // The toolbar id also comes from another library's R class rather than the app's own.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Written in camelCase unlike the other ids, so the field keeps the same camelCase spelling.
      id = R.id.tvNotificationSetting;
      MenuListItemView tvNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSetting == null) {
        break missingId;
      }

      // Only reached after all the child lookups succeed; the LinearLayout cast is the last step
      // that can fail.
      return new ActivitySettingBinding((LinearLayout) rootView, buttonDeleteAccount, line1, line2,
          switchAge, switchLockapp, switchNightMode, switchShowFanboard, textViewPdpa, toolbar,
          tvNotificationSetting);
    }
    // id still holds the value of the failed lookup, so the message names that view's resource,
    // for example ending in ":id/switch_age" if that switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
