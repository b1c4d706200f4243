/*
 * Gives Koin a definition that builds a DeviceRepositoryImpl with no dependencies and exposes it
 * only as DeviceRepository.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.data.repository.DeviceRepository
import com.melnevex.tunwalai.android.data.repository.DeviceRepositoryImpl
import org.koin.core.definition.Definition

internal val DeviceRepositoryDefinition: Definition<DeviceRepository> =
    {
        DeviceRepositoryImpl()
    }
