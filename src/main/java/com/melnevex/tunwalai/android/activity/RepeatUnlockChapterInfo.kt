package com.melnevex.tunwalai.android.activity

/**
 * Unlock state of the chapter being read again; unlockStatus 1 means it is unlocked.
 */
class RepeatUnlockChapterInfo {
    var unlockStatus: Int = 0
}
