/*
 * Mutable settings bag for the ads clients, where most fields are var with fallback defaults and
 * the device OS and request timeout are fixed val.
 */
package com.melnevex.library.ads

class ObConfigAds {

    var ISDEBUG : Boolean = false
    /**
     * ObAdsClientService.init passes this as the second constructor argument to both ObAdsAPI and
     * ObAdsRewardAPI.
     */
    var ISEnableHTTP : Boolean = false
    var OB_LANG : String? = null
    var OB_REGION : String? = null
    var OB_PUBLISHER : String? = null
    var OB_ACCOUNT_ID : String? = null
    var OB_APP_CODE : String = "APPCODE_202"
    var OB_APP_VERSION : String = "1.0.0"
    var OB_DEVICE_ID : String = "deviceId-not-set"
    val OB_DEVICE_OS : String = "deviceOS-not-set"
    var OB_PLATFORM : String = "Android"
    val REQ_TIME_OUT: Long = 30
    var environment : Environment = Environment.DEV
    var RES_ID_BANNER_PLACE_HOLDER : Int? = null

    companion object {}

    enum class Environment {
        PRODUCTION,
        STAGING,
        DEV,
    }
}
