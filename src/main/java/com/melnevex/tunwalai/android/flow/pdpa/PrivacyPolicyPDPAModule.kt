/*
 * Registers a Koin module that supplies PrivacyPolicyPDPAViewModel to the activity's viewModel()
 * delegate.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val privacyPolicyPDPAModule = module {
    viewModel { PrivacyPolicyPDPAViewModel(get(), get(), get()) }
}
