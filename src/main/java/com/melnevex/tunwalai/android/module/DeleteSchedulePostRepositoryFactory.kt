/*
 * A Koin definition for DeleteSchedulePostRepository that takes its service from the WriterAPI
 * object rather than the MemberAPI one the bookmark factories use.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.flow.writer.schedule_post.DeleteSchedulePostRepository
import com.melnevex.tunwalai.android.flow.writer.schedule_post.DeleteSchedulePostRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteSchedulePostRepositoryFactory: Function2<Scope, ParametersHolder, DeleteSchedulePostRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteSchedulePostRepository {
        // WriterAPI.apiService is read directly on every call, so the scope plays no part and each
        // call returns a new DeleteSchedulePostRepositoryImpl.
        return DeleteSchedulePostRepositoryImpl(WriterAPI.apiService)
    }
}
