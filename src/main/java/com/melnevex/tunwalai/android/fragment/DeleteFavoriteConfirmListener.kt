/*
 * Deletes one favorite story once the delete sheet is confirmed. It shows the fragment's loading
 * state and sends the delete request for the stored member id and the story id. It then hands the
 * result to DeleteFavoriteResultHandler, which updates the fragment's lists and views.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.disposables.Disposable

class DeleteFavoriteConfirmListener(
    @JvmField
    val fragment: NavFavoriteStoryFragment,
    @JvmField
    val info: LibraryFavModel
) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        this.fragment.showLoading(true)
        // getMelnevexId() is asserted non-null, so with no stored id this throws before any
        // request is made.
        val request = MemberAPI.getApiService().deleteStoryFavorite(UserStorage.getMelnevexId()!!, info.storyId.toString())
        // keep the subscription in the fragment's disposables
        val onSubscribe: (Disposable) -> Unit = DeleteFavoriteOnSubscribe(this.fragment)

        request.doOnSubscribe { onSubscribe(it) }
            .subscribeWithResult(
                DeleteFavoriteResultHandler(this.fragment, info)
            )
    }
}
