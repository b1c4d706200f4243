/*
 * Holds ObCenterConfig entries in items, which starts as an empty list.
 */
package com.melnevex.library.ads.service

class ListObCenterConfig {
    val items=listOf<ObCenterConfig>()
}
