/*
 * Reads the prefixed device identifier from the AppConfig singleton on every call and caches
 * nothing.
 */
package com.melnevex.tunwalai.android.data.repository

import com.melnevex.tunwalai.android.utils.AppConfig

class DeviceRepositoryImpl: DeviceRepository {

    override fun getDeviceIdWithPrefixAndroid(): String {
        return AppConfig.getInstance().deviceIdWithPrefixAndroid
    }
}
