/*
 * Callbacks for the host of an ad view; ObAdaptiveBanner calls only currentAds, passing each ad as
 * bindData starts binding it.
 */
package com.melnevex.library.ads.view

import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo

interface ObAdListener {
    fun onAdsClick();
    fun onAdsDisplay(adsGroup:ObAdsGroupInfo,adGroupUnit:ObAdGroupUnitInfo);
    fun noAdsAvaliable();
    fun onClickPlaceHolder();
    fun currentAds(ad:ObAdsInfo?)
}
