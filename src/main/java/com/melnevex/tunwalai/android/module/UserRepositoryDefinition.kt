/*
 * A Koin definition that creates a UserRepositoryImpl with no dependencies and exposes it as
 * UserRepository.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.data.repository.UserRepositoryImpl
import org.koin.core.definition.Definition

internal val UserRepositoryDefinition: Definition<UserRepository> =
    {
        UserRepositoryImpl()
    }
