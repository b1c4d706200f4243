/*
 * Marks whether an ad sits above or below the content.
 */
package com.melnevex.lib.chatnovel.services.ads

enum class AdsPlacement {
    TOP,
    BOTTOM
}
