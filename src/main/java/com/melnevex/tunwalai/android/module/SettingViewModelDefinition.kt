/*
 * Registers a Koin module that builds SettingViewModel with one dependency filled by type.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.setting.SettingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val settingViewModel = module {
    viewModel { SettingViewModel(get()) }
}
