/*
 * Generic holder of a nullable API version and a BaseListModel payload, open for subclasses.
 */
package com.melnevex.shared.models

open class BaseResultListModel<T> {
    var apiVersion: String? = null
    var data: BaseListModel<T>? = null
}
