/*
 * Unwraps a core writer profile response into the writer profile held in its data field.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.CoreWriterProfileModel
import com.melnevex.shared.models.WriterProfileModel

internal object ComicReaderActivityFetchWriterDetailAPI2 : kotlin.jvm.functions.Function1<CoreWriterProfileModel, WriterProfileModel> {
  override fun invoke(it: CoreWriterProfileModel): WriterProfileModel = it.data
}
