package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Menu
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.Util
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import kotlin.math.abs

class StoryDetailActivityV3 : BaseActivity() {

    lateinit var binding: ActivityStoryDetail5Binding

    var mStoryDetailModel: StoryDetailModel? = null

    private var mMenu: Menu? = null

    @SuppressLint("RestrictedApi")
    private fun setStoryDetail() {
        // Glide.with() throws for a destroyed activity, so this guard must stay ahead of the image
        // load at the end.
        if (isDestroyed) return
        val context = this
        // With no model the cover overlay keeps whatever visibility it already had.
        mStoryDetailModel?.let {
            if (it.isClosingPurchase) {
                binding.layoutCoverImg.root.visible()
            } else {
                binding.layoutCoverImg.root.gone()
            }
        }
        binding.textViewAuthorName.setOnClickListener {
            // Guests get no reaction here, unlike the library button, which sends them to login.
            if (AppConfig.getInstance().userInfoModel != null) {
                ActivityNavigate.getInstance()
                    .onOpenWriterActivity(context, mStoryDetailModel?.writer?.melnevexNumericId ?: "")
            }
        }

        // The button's selected state mirrors isFavorite and must be set before
        // checkButtonAddToFavorite() reads it.
        binding.imgAddLibrary.isSelected = (mStoryDetailModel?.isFavorite == true)
        checkButtonAddToFavorite()
        binding.imgAddLibrary.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel == null) {
                openActivityLogin()
            } else {
                mStoryDetailModel?.let { storyDetail ->
                    storyDetail.isFavorite = !storyDetail.isFavorite
                    binding.imgAddLibrary.isSelected = (storyDetail.isFavorite)
                    checkButtonAddToFavorite()
                    doAddFavoriteAPI(storyDetail.isFavorite)
                    if (storyDetail.isFavorite) {
                        trackAmplitudeAddBookToLibrary()
                        initSnackBar(getString(R.string.text_snack_fav))
                    } else {
                        initSnackBar(getString(R.string.text_snack_unfav))
                    }

                    val userInfoModel = AppConfig.getInstance().userInfoModel
                    userInfoModel?.let {
                        if (storyDetail.isFavorite) {
                            // followingStat must be non-null here; a null throws.
                            val followingStat = it.userProfileModel.followingStat!!
                            // The counter moves by exactly one per tap, so toggling twice returns
                            // it to its starting value.
                            followingStat.totalFavorite = followingStat.totalFavorite + 1
                        } else {
                            val followingStat = it.userProfileModel.followingStat!!
                            followingStat.totalFavorite = followingStat.totalFavorite - 1
                        }
                        Util.saveUserInfo(context, it)
                        // Flags the favorites list for reload, since the local count has just
                        // changed.
                        UserPref.setShouldRefreshFavorite(
                            context,
                            it.authorizeModel.melnevexNumericId,
                            true
                        )
                    }
                }
            }
        }

        // A missing subject falls back to storyName.
        binding.textViewTitleStory.text = if (mStoryDetailModel?.subject != null)
            mStoryDetailModel?.subject
        else
            storyName
        binding.textViewAuthorName.text = mStoryDetailModel?.writer?.displayName ?: ""
        binding.textViewAuthorName.visible()
        binding.textViewCategory.text = mStoryDetailModel?.groupSubject ?: "-"

        binding.textViewCategory.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel != null) {
                ActivityNavigate.getInstance().onOpenCatFilterActivity(
                    context,
                    0,
                    mStoryDetailModel?.groupId?.toInt() ?: 0,
                    mStoryDetailModel?.groupSubject ?: "",
                    AmplitudeBundle(AmplitudeTrackingController.EventSource.CATEGORY_LIST)
                )
            }
        }

        Glide.with(this)
            .asBitmap()
            .load(mStoryDetailModel?.imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_place_holder)
                    .centerCrop()
            )
            .listener(StoryDetailImageListener(this))
            .into(binding.imageViewCoverHead)

    }

    private fun setStoryDetailModel(model: StoryDetailModel) {
        mainScope.launch {
            mStoryDetailAdapter.setStoryDetailModel(
                model,
                mViewModel.sortModeLiveData.value ?: ListChaptersModel.SortMode.Latest(50)
            )
        }
    }

    fun setAppBarListener(defaultColor: Int) {
        val context = this
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                val navColor = androidx.core.content.ContextCompat.getColor(
                    context,
                    com.melnevex.shared.models.R.color.colorDrawableTint
                )
                binding.imageViewBack.setColorFilter(navColor)
                binding.textViewToolbarTitle.visibility = View.VISIBLE
                binding.imgAddLibrary.setColorFilter(navColor)
                binding.imgShare.setColorFilter(navColor)

                val drawable = mMenu?.findItem(R.id.menu_show_more)?.icon
                // mutate() keeps the filter on this drawable from tinting others sharing its
                // constant state.
                drawable?.mutate()
                drawable?.colorFilter = PorterDuffColorFilter(navColor, PorterDuff.Mode.SRC_IN)
            } else if (abs(verticalOffset) == 0) {
                binding.imageViewBack.setColorFilter(defaultColor)
                binding.textViewToolbarTitle.visibility = View.GONE
                binding.imgAddLibrary.setColorFilter(defaultColor)
                binding.imgShare.setColorFilter(defaultColor)

                val drawable = mMenu?.findItem(R.id.menu_show_more)?.icon
                drawable?.mutate()
                drawable?.colorFilter =
                    PorterDuffColorFilter(defaultColor, PorterDuff.Mode.SRC_IN)
            } else {
                // Between the two ends only the title is hidden; the icon tints stay as last set.
                binding.textViewToolbarTitle.visibility = View.GONE
            }
        })
    }

    private fun fetchDefaultService() {
        // The four requests start independently; none waits for another.
        fetchEbookList()
        fetchPinto()
        fetchChapterPurchaseAPI(storyId)
        fetchBuyPackageSet()
    }

    private fun fetchEbookList() {
        try {
            val config = AppConfig.getInstance()
            val melnevexId = config.getMelnevexId()
            EbookWriterAPI.getInstance()
                .service
                .getEbookInStory(storyId.toInt(), melnevexId.toInt(), 0, 5)
                .map(EbookListMapper)
                .onErrorReturnItem(emptyList())
                .doOnSubscribe {
                    // Tracked in compositeDisposable so it can be disposed along with the
                    // activity's other subscriptions.
                    compositeDisposable.add(it)
                }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : SingleObserver<List<EbookInStoryInfo>> {
                    override fun onSuccess(ebooks: List<EbookInStoryInfo>) {
                        // lifecycleScope cancels this once the activity is destroyed.
                        lifecycleScope.launch {
                            showEbookList(ebooks)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })
        } catch (e: NumberFormatException) {
            // Only id parse failures are recorded; request failures end as an empty list.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }
}
