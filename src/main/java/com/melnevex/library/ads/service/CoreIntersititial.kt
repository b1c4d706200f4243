/*
 * Concrete subclass that binds BaseResult's type parameter to IntersititalAdsInfo.
 */
package com.melnevex.library.ads.service

import com.melnevex.shared.models.services.model.BaseResult

class CoreIntersititial : BaseResult<IntersititalAdsInfo>()
