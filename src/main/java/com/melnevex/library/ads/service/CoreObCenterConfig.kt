package com.melnevex.library.ads.service

/**
 * Gives Gson a concrete type for the ListObCenterConfig payload inside BaseResult.
 */
class CoreObCenterConfig : BaseResult<ListObCenterConfig>()
