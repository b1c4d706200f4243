/*
 * Concrete subclass that binds BaseResult's type parameter to ListObCenterConfig.
 */
package com.melnevex.library.ads.service

import com.melnevex.shared.models.services.model.BaseResult

class CoreObCenterConfig : BaseResult<ListObCenterConfig>()
