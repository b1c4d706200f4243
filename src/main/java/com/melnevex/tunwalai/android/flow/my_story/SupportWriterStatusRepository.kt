/*
 * Contract whose execute yields either one support status or an error, as a Single.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.SupportWriterStatusModel
import io.reactivex.Single

interface SupportWriterStatusRepository {
    fun execute(): Single<SupportWriterStatusModel>
}
