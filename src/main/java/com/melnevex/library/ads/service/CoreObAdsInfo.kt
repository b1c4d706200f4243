/*
 * Concrete subclass that binds BaseResult's type parameter to ObAdsInfo.
 */
package com.melnevex.library.ads.service

import com.melnevex.shared.models.services.model.BaseResult

class CoreObAdsInfo : BaseResult<ObAdsInfo>()
