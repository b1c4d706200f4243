package com.melnevex.tunwalai.android.fragment

import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.fav_novel.MyFavoriteViewModel
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * Removal of favourites for the favourite-shelf fragments. MyFavoriteViewModel itself has no
 * delete call, so this sends one DELETE per story and then reloads the shelf of the given type,
 * which pushes the new list through allFav. A failed request is skipped; the reload shows what the
 * server still holds.
 */

internal fun MyFavoriteViewModel.deleteFav(storyIds: List<Int>, type: String) {
    val userId = UserStorage.getMelnevexId() ?: return
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            storyIds.forEach { storyId ->
                runCatching {
                    MemberAPI.apiService.deleteStoryFavorite(userId, storyId.toString()).blockingGet()
                }
            }
        }
        getAllFav(type)
    }
}

@JvmName("deleteFavModels")
internal fun MyFavoriteViewModel.deleteFav(items: List<LibraryFavModel>, type: String) =
    deleteFav(items.map { it.storyId }, type)
