/*
 * Supplies a new block-user view model factory each time it is invoked.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModelProvider
import com.melnevex.tunwalai.android.flow.fanboard.blockuser.BlockUserViewModel

internal object ProfileBlockUserViewModelFactory :
    () -> ViewModelProvider.Factory by { BlockUserViewModel.Factory() }
