/*
 * A value that holds either a Left or a Right result, with either() running the function for
 * whichever side is present.
 */
package com.melnevex.tunwalai.android.utils

sealed class Either<out L, out R> {
    data class Left<out T>(val a: T) : Either<T, Nothing>()
    data class Right<out T>(val b: T) : Either<Nothing, T>()

    val isRight get() = this is Right<R>
    val isLeft  get() = this is Left<L>

    fun <L> left (a: L) = Left(a)
    fun <R> right(b: R) = Right(b)

    /**
     * Results are returned as Any, so callers must cast them.
     */
    fun either(fnL: (L) -> Any, fnR: (R) -> Any): Any =
        when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }
}
