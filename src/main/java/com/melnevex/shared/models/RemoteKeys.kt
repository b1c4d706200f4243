/*
 * Immutable label paired with an optional next key, compared by value.
 */
package com.melnevex.shared.models

data class RemoteKeys(val label: String, val nextKey: String?)
