package com.melnevex.lib.chatnovel.datacenter

import com.melnevex.lib.chatnovel.enum_class.Theme

/**
 * The chat reader's settings, stored as JSON by SharePrefChatUtils.
 * The theme is kept as its Theme code; autoScrollDuration is the delay between bubbles in ms.
 */
class ReaderConfigV2 {

    var theme: Int = Theme.LIGHT.code

    var autoScrollDuration: Long = 1800L

    fun setTheme(theme: Theme) {
        this.theme = theme.code
    }
}
