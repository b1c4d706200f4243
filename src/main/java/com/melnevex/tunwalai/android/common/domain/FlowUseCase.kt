package com.melnevex.tunwalai.android.common.domain

import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Executes business logic in its execute method and keep posting updates to the result as
 * [Result<R>].
 */
abstract class FlowUseCase<in P, R> {

  /**
   * Loading is emitted before execute runs, so collectors see it first; pass showLoading = false
   * to skip it.
   */
  operator fun invoke(parameters: P, showLoading: Boolean = true): Flow<Result<R>> = flow {
    if (showLoading) {
      emit(Result.Loading)
    }

    // Any Throwable from execute becomes Result.Error.
    try {
      emit(Result.Success(execute(parameters)))
    } catch (e: Throwable) {
      emit(Result.Error(e))
    }
  }

  abstract suspend fun execute(parameters: P): R
}
