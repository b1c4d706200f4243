/*
 * Abstract base for a fragment that lists a member's favorite stories on one library shelf;
 * subclasses draw the list through the abstract hooks for loading, items, counts and UI reset.
 * onCreate reads the profile id from the arguments and signs the user out when it is null or
 * empty; onViewCreated then does nothing else in that case. fetchAPI requests favorites for the
 * stored user id and the current shelf type, and fillData swaps the response into originalList and
 * passes it to updateList. canLoadMore gates fetchAPI and is reset by onViewCreated,
 * clearCategoryList and fillData.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.models.v2.library.ListLibraryFavoriteModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.manager.SignOutManager
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch

abstract class FavoriteStoryFragmentV2 : BaseFragment() {

    companion object {

        const val PROFILE_ID_KEY = "PROFILE_ID_KEY"
        const val TOTAL_FAVORITE = "IS_WRITER"

        const val SHELF_NOVEL = "n"
        const val SHELF_COMIC = "c"
        /**
         * Page size the response length is compared against; as a mutable companion value it is
         * shared by every instance.
         */
        var MAX_LENGTH = 30
    }

    var originalList: MutableList<LibraryFavModel> = arrayListOf()
    private var mProfileID: String? = null
    var isTypeShelf = SHELF_NOVEL
    var canLoadMore = true

    abstract fun showLoading(isShow: Boolean)
    abstract fun updateList(items: List<LibraryFavModel>?)
    abstract fun getAdapterSelectCount(): Int
    abstract fun getAdapterCount(): Int
    abstract fun clearUIState()

    open fun getProfileID(): String? {
        // Starts as "" so that missing arguments yield an empty id, while a bundle without the key
        // yields null; onCreate treats both as empty.
        var profileId: String? = ""
        try {
            arguments?.let { profileId = it.getString(PROFILE_ID_KEY) }
        } catch (e: Exception) {
            // keep the empty id
        }
        return profileId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mProfileID = getProfileID()
        // An empty or null id makes onCreate sign out inside lifecycleScope, so the coroutine is
        // tied to this fragment's lifecycle.
        if (TextUtils.isEmpty(mProfileID)) {
            activity?.also { activity ->
                lifecycleScope.launch {
                    SignOutManager.signOut(activity)
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (TextUtils.isEmpty(mProfileID))
            return

        canLoadMore = true

    }

    open fun fetchAPI() {
        if (!canLoadMore) return

        // The request uses the stored user id, not mProfileID, and returns before showing the
        // loader when no user id is stored.
        val melnevexId = UserStorage.melnevexId ?: return

        showLoading(true)
        if (originalList == null) return

        val single =
            MemberAPI.apiService.inquiryLibraryFavoriteStoryList(melnevexId, isTypeShelf)
                .doOnSubscribe { disposable ->
                    compositeDisposable.add(disposable)
                }

        single.subscribeWithResult {
            it.onSuccess { result ->
                fillData(result)
            }
            it.onFailure {
                showLoading(false)
            }
        }

        // Set false once the request is set up, so further calls return at the top until fillData
        // or clearCategoryList sets it true again; on failure it stays false.
        canLoadMore = false

    }


    fun clearCategoryList() {
        canLoadMore = true
        originalList?.clear()
    }

    open fun fillData(response: ApiResult<ListLibraryFavoriteModel>) {
        showLoading(false)
        val items = response.data.items ?: return
        // A full page means more may exist: 30 items with MAX_LENGTH 30 gives true, 12 items gives
        // false. Null items return early, leaving the held list as it was.
        canLoadMore = items.size == MAX_LENGTH

        // The favorites request sends no offset, so each response is the whole list from the
        // start: it replaces the held items instead of being appended to them.
        this.originalList?.clear()
        this.originalList?.addAll(items)
        updateList(this.originalList)
    }

    open fun checkSelectAllItemInLibrary() {
        val txt_select_all = view?.findViewById<TextView>(R.id.txt_select_all)
        // Checked first because an empty list would otherwise match 0 == 0 and show the deselect
        // label.
        if (getAdapterCount() == 0) {
            txt_select_all?.text = getString(R.string.text_select_all)
        } else {
            if (getAdapterCount() == getAdapterSelectCount()) {
                txt_select_all?.text = getString(R.string.text_deselect_all)
            } else {
                txt_select_all?.text = getString(R.string.text_select_all)
            }
        }
        val btnDelete = view?.findViewById<View>(R.id.btn_delete)
        // Delete is enabled only while at least one item is selected, e.g. 2 of 5 selected enables
        // it.
        btnDelete?.isEnabled = getAdapterSelectCount() > 0

    }

}
