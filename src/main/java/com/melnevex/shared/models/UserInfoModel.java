/*
 * Gathers a user's profile, authorization, balance and VIP models with activation and ban flags.
 * From these it derives ad, lock and VIP display state. All VIP checks go through isVipMode and
 * isSuperVIP, which treat a missing VIPModel as not VIP.
 */
package com.melnevex.shared.models;

import com.melnevex.shared.utils.DateUtils;

public class UserInfoModel {

    private boolean isActivate;
    private boolean isNotBan;
    private UserProfileModel userProfileModel;
    private AuthorizeModel authorizeModel;
    private BalanceModel balanceModel;
    private VIPModel vipMode;

    public UserInfoModel() {
    }

    public UserInfoModel(AuthorizeModel authorizeModel) {
        this.authorizeModel = authorizeModel;
    }

    public AuthorizeModel getAuthorizeModel() {
        return authorizeModel;
    }

    public boolean isActivate() {
        return isActivate;
    }

    public void setIsActivate(boolean isActivate) {
        this.isActivate = isActivate;
    }

    public boolean isNotBan() {
        return isNotBan;
    }

    public void setIsNotBan(boolean isNotBan) {
        this.isNotBan = isNotBan;
    }

    /**
     * Locked simply means not activated. A new instance has isActivate false, so it reports locked
     * until setIsActivate(true) is called.
     */
    public boolean isLock() {
        return !isActivate;
    }

    public UserProfileModel getUserProfileModel() {
        return userProfileModel;
    }

    public void setVIPModel(VIPModel vipModel) {
        this.vipMode = vipModel;
    }

    public void setUserProfileModel(UserProfileModel userProfileModel) {
        this.userProfileModel = userProfileModel;
    }

    public void setAuthorizeModel(AuthorizeModel authorizeModel) {
        this.authorizeModel = authorizeModel;
    }

    public void setBalanceModel(BalanceModel balanceModel) {
        this.balanceModel = balanceModel;
    }

    public BalanceModel getBalanceModel() {
        return balanceModel;
    }

    /**
     * Ads are off for either VIP level; with no VIPModel both checks are false and ads stay on.
     */
    public boolean isDisableAds() {
        return isSuperVIP() || isVipMode();
    }

    public boolean isVipMode() {
        return vipMode != null && vipMode.isVip();
    }

    public boolean isSuperVIP() {
        return vipMode != null && vipMode.isSuperVip();
    }

    public VIPModel getVipModel() {
        return vipMode;
    }

    /**
     * Super VIP is checked first, so a model flagged both ways shows the fixed Thai label. A plain
     * VIP gets a duration text built from getVipUntil, and anyone else gets "-".
     */
    public String getVipdescription() {
        if (isSuperVIP()) {
            return "ตลอดชีพ";
        } else if (isVipMode()) {
            VIPModel model = getVipModel();
            return DateUtils.INSTANCE.getDisplayVipDuration(model.getVipUntil());
        }
        // default return
        return "-";
    }

    /**
     * Only isVipMode is checked, so a super VIP whose isVip is false gets "-" here, while
     * getVipdescription gives the label.
     */
    public String getVipShortDescription() {
        if (isVipMode()) {
            VIPModel model = getVipModel();
            return DateUtils.INSTANCE.getDisplayVipShortDuration(model.getVipUntil());
        }
        // default return
        return "-";
    }
}
