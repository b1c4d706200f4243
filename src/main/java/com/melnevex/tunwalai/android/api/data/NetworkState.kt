/*
 * Holds a status plus an optional message; LOADED and LOADING are shared presets with no message.
 */
package com.melnevex.tunwalai.android.api.data

data class NetworkState(val status: Status, val message: String? = null) {

    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.RUNNING)
    }

}
