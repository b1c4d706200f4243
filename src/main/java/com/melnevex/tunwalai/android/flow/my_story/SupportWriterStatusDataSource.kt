/*
 * Contract for a source that yields the writer support status as a Single.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.SupportWriterStatusModel
import io.reactivex.Single

interface SupportWriterStatusDataSource {
    fun getSupportWriterStatus(): Single<SupportWriterStatusModel>
}
