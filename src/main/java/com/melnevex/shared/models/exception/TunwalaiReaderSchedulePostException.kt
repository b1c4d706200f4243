/*
 * Exception wrapping a TunwalaiErrorException, which is kept both as the throwable property and as
 * the cause.
 */
package com.melnevex.shared.models.exception

import com.melnevex.shared.models.common.TunwalaiErrorException

class TunwalaiReaderSchedulePostException(val throwable: TunwalaiErrorException) :
    Exception(throwable)
