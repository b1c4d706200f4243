/*
 * Creates a new member-profile view model factory on every invocation.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModelProvider

internal object ProfileMemberProfileViewModelFactory :
    () -> ViewModelProvider.Factory by { MemberProfileViewModel.Factory() }
