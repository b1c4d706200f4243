/*
 * Detail item contract: an ADS or INFO display type plus a covariant payload.
 */
package com.melnevex.shared.models.dataui

interface DetailUIInfo<out T> {
    enum class TYPE {
        ADS,
        INFO
    }

    val displayType: TYPE
    val info: T
}
