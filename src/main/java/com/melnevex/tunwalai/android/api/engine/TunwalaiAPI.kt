package com.melnevex.tunwalai.android.api.engine

interface TunwalaiAPI {
    fun initOrReInit()
}
