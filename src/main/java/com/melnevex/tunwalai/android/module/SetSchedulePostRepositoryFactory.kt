/*
 * A Koin definition for SetSchedulePostRepository that, like DeleteSchedulePostRepositoryFactory,
 * uses WriterAPI.apiService.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SetSchedulePostRepository
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SetSchedulePostRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetSchedulePostRepositoryFactory: Function2<Scope, ParametersHolder, SetSchedulePostRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetSchedulePostRepository {
        // The service is taken from WriterAPI directly rather than through the scope; each
        // invocation constructs a new SetSchedulePostRepositoryImpl and ignores the parameters
        // holder.
        return SetSchedulePostRepositoryImpl(WriterAPI.apiService)
    }
}
