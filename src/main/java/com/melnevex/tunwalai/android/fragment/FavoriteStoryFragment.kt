/*
 * Base class for screens that page through a user's favorite stories, grouped as categories.
 * onCreate reads the profile id from the arguments and signs the user out when the id is empty.
 * Subclasses supply showLoading and updateList and call fetchAPI to load pages. Each fetch asks
 * for MAX_LENGTH items starting at the current list size, and fillData appends them. canLoadMore
 * blocks further requests until a full page arrives. clearCategoryList resets paging, so the next
 * fetch starts from offset zero.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.CategoryModel
import com.melnevex.shared.models.ListCategoryModel
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.manager.SignOutManager
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.launch

abstract class FavoriteStoryFragment : BaseFragment() {
    private var mProfileID: String? = null
    var mCategoryModelArrayList: ArrayList<CategoryModel>? = ArrayList()
    var canLoadMore = true

    open val profileID: String?
        get() = try {
            // Gives "" when there are no arguments and null when the key is absent; any exception
            // also gives "".
            arguments.let { if (it != null) it.getString(PROFILE_ID_KEY) else "" }
        } catch (e: Exception) {
            ""
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mProfileID = profileID
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(mProfileID)) {
            // Without a profile id the session is treated as invalid
            val activity = activity ?: return
            lifecycleScope.launch {
                SignOutManager.signOut(activity)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (TextUtils.isEmpty(mProfileID)) return
        canLoadMore = true
    }

    abstract fun showLoading(show: Boolean)

    abstract fun updateList(mCategoryModelArrayList: ArrayList<CategoryModel>?)

    open fun fetchAPI() {
        if (!canLoadMore) return
        val melnevexId = UserStorage.getMelnevexId() ?: return
        showLoading(true)
        // The offset sent is the number of items already held, so after two full pages of 30 the
        // next request starts at 60.
        val categoryList = mCategoryModelArrayList ?: return
        UserAPI.getApiService().inquiryFavoriteStoryList(
            melnevexId,
            categoryList.size,
            MAX_LENGTH
        ).doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult { result ->
                if (result.isSuccess) {
                    fillData(result.getOrThrow())
                }
                if (result.exceptionOrNull() != null) {
                    showLoading(false)
                }
            }
        // Cleared as soon as the request is issued, not when it finishes, so calls made while it
        // is in flight return at once; fillData sets it again.
        canLoadMore = false
    }

    fun clearCategoryList() {
        canLoadMore = true
        mCategoryModelArrayList?.clear()
    }

    fun fillData(response: ApiResult<ListCategoryModel>) {
        showLoading(false)
        val items = response.data.items
        if (items != null) {
            // A short page ends paging: 30 items keeps it true, while 12 sets it false.
            canLoadMore = items.size == MAX_LENGTH
            mCategoryModelArrayList?.addAll(items)
            updateList(mCategoryModelArrayList)
        }
    }

    companion object {
        const val PROFILE_ID_KEY = "PROFILE_ID_KEY"
        const val TOTAL_FAVORITE = "IS_WRITER"
        /**
         * Serves both as the page size sent to the API and as the full-page test in fillData.
         */
        var MAX_LENGTH = 30
    }
}
