/*
 * Gson parses a JSON array of units straight into this list, and the companion holds ad network
 * and format labels.
 */
package com.melnevex.library.ads.service

class ObAdsGroupInfo : ArrayList<ObAdGroupUnitInfo>() {
    companion object{
        val NETWORK_MELNEVEX = "melnevex"
        val TYPE_MREC = "mRec"
        val NETWORK_ADMOB = "admob"
        val NETWORK_APPODEAL = "appodeal"
        val NETWORK_HUAWEI = "huawei"
        val TYPE_NONE = "none"
    }
}
