/*
 * Base for use cases that turn one parameter into an RxJava Single.
 */
package com.melnevex.tunwalai.android.common

import io.reactivex.Single

abstract class SingleRxUseCase<in Param, Type> {
    abstract fun execute(param: Param): Single<Type>
}
