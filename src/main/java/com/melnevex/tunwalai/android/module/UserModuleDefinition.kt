/*
 * Registers user info and its storage as singletons in the module it is applied to.
 * UserInfoFactory and UserInfoStorageFactory do the construction.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.utils.UserInfo
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage
import org.koin.core.module.Module

object UserModuleDefinition: (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            single<UserInfo>(definition = UserInfoFactory)
            single<UserInfoStorage>(definition = UserInfoStorageFactory)
        }
    }
}
