package com.melnevex.tunwalai.android.offline

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Placeholder work with nothing to do: it succeeds at once, so observers of its tags see a
 * finished run.
 */
class IdleWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result = Result.success()
}
