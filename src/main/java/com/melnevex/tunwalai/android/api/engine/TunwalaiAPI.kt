package com.melnevex.tunwalai.android.api.engine

interface TunwalaiAPI {
    fun initOrReInit()

    /**
     * The base URL of this API for the current environment.
     */
    fun buildAuthority(): String
}
