package com.melnevex.shared.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * A stable id for this install: made once from ANDROID_ID (or at random when there is none)
 * and kept in shared preferences, so later reads give the same value.
 */
class DeviceUuidFactory(context: Context) {

    val deviceUuid: UUID

    init {
        val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        val stored = prefs.getString(PREFS_DEVICE_ID, null)
        deviceUuid = if (stored != null) {
            UUID.fromString(stored)
        } else {
            @SuppressLint("HardwareIds")
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val uuid = if (!androidId.isNullOrEmpty()) {
                UUID.nameUUIDFromBytes(androidId.toByteArray(Charsets.UTF_8))
            } else {
                UUID.randomUUID()
            }
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply()
            uuid
        }
    }

    companion object {
        private const val PREFS_FILE = "device_id.xml"
        private const val PREFS_DEVICE_ID = "device_id"
    }
}
