/*
 * Three-valued status enum with no fields or behavior beyond its constants.
 */
package com.melnevex.tunwalai.android.api.data

enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
