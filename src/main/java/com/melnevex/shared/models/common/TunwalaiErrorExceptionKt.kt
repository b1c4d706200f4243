/*
 * Turns any ErrorInfo into a new TunwalaiErrorException each time it is read.
 */
@file:JvmName("TunwalaiErrorExceptionKt")

package com.melnevex.shared.models.common

import com.melnevex.shared.models.ErrorInfo

val ErrorInfo.asThrowable get() = TunwalaiErrorException.create(this)
