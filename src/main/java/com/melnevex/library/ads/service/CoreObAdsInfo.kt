package com.melnevex.library.ads.service

/**
 * Pins BaseResult to ObAdsInfo, so the converter sees a concrete payload type.
 */
class CoreObAdsInfo : BaseResult<ObAdsInfo>()
