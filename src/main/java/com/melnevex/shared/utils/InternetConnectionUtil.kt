/*
 * Reports connectivity from the system ConnectivityManager, keeping the latest connected result in
 * a shared static flag.
 */
package com.melnevex.shared.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

object InternetConnectionUtil {
    /**
     * Only isCurrentInternetAvailable updates this flag. A call with a null context returns
     * whatever the previous call stored, which is false before any call.
     */
    @JvmField
    var isNetworkConnect = false

    fun isCurrentInternetAvailable(context: Context?): Boolean {
        context?.let {
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            isNetworkConnect = connMgr?.activeNetworkInfo?.isConnectedOrConnecting ?: false
        }
        return isNetworkConnect
    }

    fun checkIsMobileNetwork(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Check capabilities for M and above
            connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
        } else {
            connectivityManager?.activeNetworkInfo.run { this?.type == ConnectivityManager.TYPE_MOBILE } // Lower than M
        }
    }
}
