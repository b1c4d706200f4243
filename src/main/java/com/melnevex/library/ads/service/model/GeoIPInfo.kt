/*
 * Holds one IP geolocation lookup result, with every field nullable so an absent value stays null.
 */
package com.melnevex.library.ads.service.model

class GeoIPInfo(
    val ip_input: String?,
    val ip: String?,
    val country_code: String?,
    val country_name: String?,
    val region_code: String?,
    val region_name: String?,
    val city: String?,
    val zipcode: String?,
    val latitude: Float?,
    val longitude: Float?,
    val metro_code: String?

)
