/*
 * Open covariant wrapper of items, so BaseListModel<Sub> can stand where BaseListModel<Super> is
 * expected.
 */
package com.melnevex.shared.models

open class BaseListModel<out T>(
    val items: List<T>
)
