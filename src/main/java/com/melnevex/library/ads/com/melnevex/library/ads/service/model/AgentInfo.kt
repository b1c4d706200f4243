/*
 * Holds the device brand, network and region that trackAgent posts as a request body.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.service.model

class AgentInfo {
    var mobileBrand: String? = null
    var mobileNetwork: String? = null
    var region: String? = null
}
