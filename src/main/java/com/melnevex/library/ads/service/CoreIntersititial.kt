package com.melnevex.library.ads.service

/**
 * A non-generic subclass lets Gson deserialize the IntersititalAdsInfo payload despite erasure.
 */
class CoreIntersititial : BaseResult<IntersititalAdsInfo>()
