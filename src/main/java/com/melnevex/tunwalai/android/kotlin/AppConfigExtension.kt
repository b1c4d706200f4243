package com.melnevex.tunwalai.android.kotlin

import com.melnevex.tunwalai.android.utils.AppConfig

/**
 * Property forms of the AppConfig getters in Extensions.kt; each read follows the current user.
 */
val AppConfig.melnevexId: String
    get() = getMelnevexId()

val AppConfig.displayName: String?
    get() = getDisplayName()

val AppConfig.profileId: String?
    get() = getProfileId()
