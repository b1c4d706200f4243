/*
 * Exposes tunlist deletion to the screen by passing the tunlist id and user id straight to the
 * repository and returning its Flow of Result unchanged.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import androidx.lifecycle.ViewModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.myshelf.DeleteTunListRepository
import kotlinx.coroutines.flow.Flow

class TunListEditViewModel(val deleteTunListRepository: DeleteTunListRepository) : ViewModel() {

    suspend fun deleteTunList(tunListId: String, userId: String): Flow<Result<Unit>> {
        return deleteTunListRepository.deleteTunList(tunListId, userId)
    }

}
