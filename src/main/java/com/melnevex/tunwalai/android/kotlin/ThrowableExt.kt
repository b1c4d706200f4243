/*
 * Exposes any Throwable as an ErrorInfo, or just its message, through ErrorInfoMapper.
 */
package com.melnevex.tunwalai.android.kotlin

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.utils.mapper.ErrorInfoMapper

/**
 * Runs the full mapping on every access.
 */
val Throwable.errorMessage: String
    get() = ErrorInfoMapper.map(this).errorMessage

val Throwable.asErrorInfo: ErrorInfo
    get() = ErrorInfoMapper.map(this)
