package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Menu
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.ActivityComicDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.launch
import kotlin.math.abs

class ComicDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityComicDetailBinding

    private var mMenu: Menu? = null

    private var mStoryDetailModel: StoryDetailModel? = null
    private var mapPermission: Map<String, ReadingAccessInfo>? = null

    private val handlerOffline = object : Handler(Looper.getMainLooper()) {}

    private fun setStoryDetail() {
        // Glide refuses to start a load for a destroyed activity, so binding and loading stop here
        // once the activity is gone.
        if (isDestroyed) return
        mStoryDetailModel?.let {
            if (it.isClosingPurchase) visible(binding.layoutCoverImg.root) else gone(
                binding.layoutCoverImg.root
            )
        }
        binding.textViewAuthorName.setOnClickListener {
            // Only signed-in users navigate, and a tap does nothing otherwise.
            if (AppConfig.getInstance().userInfoModel != null)
                ActivityNavigate.
                    getInstance()
                    .onOpenWriterActivity(
                        this,
                        mStoryDetailModel?.writer?.melnevexNumericId ?: ""
                    )
        }
        // A null model shows the button unselected.
        binding.imgAddLibrary.isSelected = mStoryDetailModel?.isFavorite ?: false
        checkButtonAddToFavorite()
        binding.imgAddLibrary.setOnClickListener {
            // Signed-out users go to login, and the favorite state is left unchanged.
            if (AppConfig.getInstance().userInfoModel == null) openActivityLogin()
            else {
                mStoryDetailModel?.let { storyDetailModel ->
                    storyDetailModel.isFavorite = (!storyDetailModel.isFavorite)
                    binding.imgAddLibrary.isSelected = storyDetailModel.isFavorite
                    checkButtonAddToFavorite()
                    doAddFavoriteAPI(storyDetailModel.isFavorite)
                    if (storyDetailModel.isFavorite) {
                        // Track Amplitude
                        trackAmplitudeAddBookToLibrary()
                        initSnackBar(getString(R.string.text_snack_fav_comic))
                    } else {
                        initSnackBar(getString(R.string.text_snack_unfav_comic))
                    }

                    AppConfig.getInstance().userInfoModel?.let { userInfoModelData ->
                        if (storyDetailModel.isFavorite) {
                            userInfoModelData.userProfileModel.followingStat!!.totalFavorite += 1
                        } else {
                            userInfoModelData.userProfileModel.followingStat!!.totalFavorite -= 1
                        }
                        // The adjusted count is saved, and the favorite list is flagged to refresh
                        // for this member.
                        Util.saveUserInfo(this, userInfoModelData)
                        UserPref.setShouldRefreshFavorite(
                            this,
                            userInfoModelData.authorizeModel.melnevexNumericId,
                            true
                        )
                    }
                }
            }
        }

        // Before the model arrives, the title falls back to storyName.
        binding.textViewTitleStory.text = mStoryDetailModel?.subject ?: storyName
        binding.textViewAuthorName.text = mStoryDetailModel?.writer?.displayName ?: ""
        visible(binding.textViewAuthorName)

        binding.textViewCategory.text = mStoryDetailModel?.groupSubject ?: "-"
        binding.textViewCategory.setOnClickListener {
            // Only signed-in users open the category filter.
            if (AppConfig.getInstance().userInfoModel != null) ActivityNavigate
                .getInstance().onOpenCatFilterActivity(
                    this,
                    0,
                    mStoryDetailModel?.groupId?.let { Integer.parseInt(it) }
                        ?: 0,
                    mStoryDetailModel?.groupSubject ?: "",
                    AmplitudeBundle(AmplitudeTrackingController.EventSource.CATEGORY_LIST)
                )
        }

        Glide.with(this)
            .asBitmap()
            .load(mStoryDetailModel?.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder).centerCrop())
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide handle the failure itself, as with showing an
                    // error drawable.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide set the bitmap into the target.
                    return false
                }
            })
            .into(binding.imageViewCoverHead)

    }

    private fun setStoryDetailModel(storyDetailModel: StoryDetailModel) {
        mainScope.launch {
            mComicDetailAdapter.setStoryDetailModel(
                storyDetailModel,
                mViewModel.getSortModeLiveData().value ?: ListChaptersModel.SortMode.Latest(50)
            )
        }
    }

    fun setAppBarListener(
        normalColor: Int
    ) {
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            val absVerticalOffset = abs(verticalOffset)
            when {
                // verticalOffset runs from 0 down to -totalScrollRange. With a range of 300, -300
                // is collapsed, 0 is expanded, and -150 only hides the title while the tint from
                // the last end state stays.
                absVerticalOffset == appBarLayout.totalScrollRange -> {
                    // Collapsed
                    val color = ContextCompat.getColor(
                        this,
                        com.melnevex.shared.models.R.color.colorDrawableTint

                    )
                    binding.imageViewBack.setColorFilter(color)
                    binding.textViewToolbarTitle.visibility = TextView.VISIBLE
                    binding.imgAddLibrary.setColorFilter(color)
                    binding.imgShare.setColorFilter(color)
                    //menu
                    val menu = mMenu?.findItem(R.id.menu_show_more)?.icon
                    // mutate() keeps the color filter off other drawables that share this icon's
                    // state.
                    menu?.mutate()
                    menu?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
                verticalOffset == 0 -> {
                    // Expanded
                    binding.imageViewBack.setColorFilter(normalColor)
                    binding.textViewToolbarTitle.visibility = TextView.GONE
                    binding.imgAddLibrary.setColorFilter(normalColor)
                    binding.imgShare.setColorFilter(normalColor)
                    //menu
                    val menu = mMenu?.findItem(R.id.menu_show_more)?.icon
                    // mutate() keeps the color filter off other drawables that share this icon's
                    // state.
                    menu?.mutate()
                    menu?.colorFilter = PorterDuffColorFilter(normalColor, PorterDuff.Mode.SRC_IN)
                }
                else -> {
                    binding.textViewToolbarTitle.visibility = TextView.GONE
                }
            }
        })
    }

    private fun fetchDefaultService() {
        fetchPinto()
        fetchChapterPurchaseAPI(storyId)
        fetchBuyPackageSet()
    }

    @SuppressLint("CheckResult")
    private fun fetchChapterPurchaseAPI(storyId: String?, callback: (() -> Unit)? = null) {
        // With no storyId, no request is made and the callback is never invoked.
        if (storyId == null) return

        // The flag stays false until a successful reading-access result arrives.
        mComicDetailAdapter.setIsChapterPurchaseLoaded(false)
        MemberAPI.getReadingAccess(
            AppConfig.getInstance().getMelnevexId(),
            storyId
        )
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribeWithResult {
                // Permissions reach the adapter and mapPermission before rearrangeChapterWithMode
                // runs, and the callback fires last, after the list is arranged.
                this.onSuccess { readingAccessMap ->
                    mComicDetailAdapter.setChapterPermissions(readingAccessMap)
                    mapPermission = readingAccessMap
                    setPurchasedStatus(readingAccessMap)
                    // Removing pending 325 messages first leaves at most one queued, and sending
                    // it at the front puts it ahead of messages already waiting.
                    handlerOffline.removeMessages(325)
                    val msgOffline = Message()
                    msgOffline.what = 325
                    handlerOffline.sendMessageAtFrontOfQueue(msgOffline)
                    rearrangeChapterWithMode()
                    callback?.invoke()
                }
                this.onFailure {
                }
            }
    }
}
