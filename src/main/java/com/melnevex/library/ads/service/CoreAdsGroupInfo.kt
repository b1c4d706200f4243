/*
 * Concrete subclass that binds BaseResult's type parameter to IntersititalAdsInfoListGroupUnit.
 */
package com.melnevex.library.ads.service

import com.melnevex.shared.models.services.model.BaseResult

class CoreAdsGroupInfo : BaseResult<IntersititalAdsInfoListGroupUnit>()
