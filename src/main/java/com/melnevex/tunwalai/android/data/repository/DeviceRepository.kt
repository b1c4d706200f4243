/*
 * Abstracts reading the device identifier string with its Android prefix.
 */
package com.melnevex.tunwalai.android.data.repository

interface DeviceRepository {
    fun getDeviceIdWithPrefixAndroid(): String
}
