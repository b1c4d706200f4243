package com.melnevex.library.ads.service

/**
 * A concrete subclass fixes the generic type, so Gson can resolve the payload.
 */
class CoreAdsGroupInfo : BaseResult<IntersititalAdsInfoListGroupUnit>()
