/*
 * Writes a profile's about text to a file in the app cache and returns a summary built from the
 * same input pair.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import android.content.Context
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.data.ProfileAboutSummary
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

class CacheProfileAboutUseCase(private val context: Context) :
  FlowUseCase<Pair<String, String>, ProfileAboutSummary>() {

  override suspend fun execute(model: Pair<String, String>): ProfileAboutSummary {
    val destination = File(context.cacheDir, "about${model.first}")
    try {
      FileOutputStream(destination).use {
        it.write(model.second.toByteArray())
      }
    } catch (t: Throwable) {
      // Failures are only logged, so the summary below is returned whether or not the file was
      // written.
      Timber.e("Write file failed: ${t.localizedMessage}")
    }

    return ProfileAboutSummary(model.first, model.second)
  }
}
