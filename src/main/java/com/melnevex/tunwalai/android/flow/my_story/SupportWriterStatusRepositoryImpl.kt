/*
 * Returns the writer support status, using the local source when it reports status 3 and asking
 * the remote source otherwise.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.SupportWriterStatusModel
import io.reactivex.Single

class SupportWriterStatusRepositoryImpl(
        private val localDataSource: SupportWriterStatusDataSource,
        private val remoteDataSource: SupportWriterStatusDataSource
) :
        SupportWriterStatusRepository {
    override fun execute(): Single<SupportWriterStatusModel> {
        return localDataSource.getSupportWriterStatus()
                .flatMap {
                    // A local error ends the chain without trying remote; when remote is asked,
                    // its result replaces the local one.
                    if (it.status == 3) Single.just(it)
                    else remoteDataSource.getSupportWriterStatus()
                }
    }
}
