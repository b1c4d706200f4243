package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.melnevex.shared.models.BaseIntResultModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.shared.models.ebook.BaseEbookCategoryInfo
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter.ViewType
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.ui.ReaderActionPopUpWindow
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReaderActivity : BaseActivity(), ReaderToolbarToggleInterface, SchedulePostInterface, UnlockChapterDialogFragment.OnBottomBarListener {

    private var coinBalance: String? = null
    private var brightnessLevel = 0
    private var readerActionPopUpWindow: ReaderActionPopUpWindow? = null
    private var mToolbarMode: NovelReaderViewModel.ToolbarMode = NovelReaderViewModel.ToolbarMode.TOGGLE

    internal val recommendList: MutableList<ViewType> = arrayListOf()
    private val scope = CoroutineScope(Dispatchers.Main)

    private fun fetchWriterDetailAPI() {
        val appConfig = AppConfig.getInstance()
        val userId = getMelnevexId(appConfig)
        mViewModel.storyDetailModel.value?.writer?.melnevexNumericId?.let { melnevexNumericId ->

            val writerNovelsAPI = CatalogAPI.apiService.getProfileStoryList(melnevexNumericId, 0, 20)
            val writerProfileDetailAPI = CatalogAPI.apiService.getProfileDetailFromMelnevexId(melnevexNumericId, userId)
            // zipWith emits only after both the profile and the first 20 stories arrive; if either
            // request fails, the whole pair goes to onError.
            writerProfileDetailAPI.zipWith(writerNovelsAPI) { t1, t2 ->
                t1.data.stories = t2.data.items
                t1
            }
                .map { it.data }
                .doOnSubscribe { d -> compositeDisposable.add(d) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<WriterProfileModel>() {
                    override fun onComplete(result: WriterProfileModel) {
                        mViewModel.writerProfile.value = result
                        mViewModel.writerNovelList.value = result.stories.toMutableList()
                        // The contains check keeps INFO from being added twice when the profile is
                        // fetched again.
                        if (!recommendList.contains(ViewType.INFO)) recommendList.add(ViewType.INFO)
                        setRecommendList()
                        // The recommend request starts only after the profile has loaded, so NOVEL
                        // is always added after INFO.
                        fetchRecommendWriterAPI()
                    }

                    override fun onError(errorInfo: ErrorInfo) {

                    }
                })
        }
    }

    private fun fetchRecommendWriterAPI() {
        val appConfig = AppConfig.getInstance()
        val userId = getMelnevexId(appConfig)
        mViewModel.storyDetailModel.value?.writer?.melnevexNumericId?.let { writerId ->
            MemberAPI.apiService.getWriterRecommendReader(userId, writerId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { d -> compositeDisposable.add(d) }
                .subscribe(ResultSingleObserver { result ->
                    result.onSuccess { response ->
                        if (response.data.items.size > 0) {
                            if (recommendList.contains(ViewType.NOVEL).not()) recommendList.add(ViewType.NOVEL)
                            mViewModel.writerRecommendList.postValue(response.data.items.toMutableList())
                            recommendAdapter.setWriterNovel(
                                response.data.items.filter { it.id != mViewModel.storyDetailModel.value?.id?.toInt() }.shuffled().toMutableList()
                            )
                            setRecommendList()
                        }
                    }.onFailure { }
                })
        }
    }

    // Keeps the view types that fit into the recycler view height; INFO is placed first.
    internal fun calculateRecyclerViewSpace(list: MutableList<ViewType>): MutableList<ViewType> {
        // Before layout the height is 0, so no type with a positive height fits and the result is
        // empty.
        val initHeight = binding.recyclerViewWriterStory?.height ?: 0
        var emptyHeight: Int = initHeight
        var filteredList: MutableList<ViewType> = arrayListOf()
        // The input is shuffled, so when space is short, which non-INFO types survive can differ
        // on each call.
        list.shuffled().forEach { item ->
            if (item == ViewType.INFO) {
                // Throws if heightDp is null. For example, with a 600px view and an INFO height of
                // 200dp at density 2 (400px), 200px remain for the other types.
                if (item == ViewType.INFO && emptyHeight - Util.convertDpToPixel(item.heightDp!!, this).toInt() >= 0) {
                    emptyHeight -= Util.convertDpToPixel(item.heightDp, this).toInt()
                    // INFO always goes to index 0, even if other types were added before it in the
                    // shuffled order.
                    filteredList.add(0, item)
                }
            } else {
                if (emptyHeight - Util.convertDpToPixel(item.heightDp!!, this).toInt() >= 0) {
                    emptyHeight -= Util.convertDpToPixel(item.heightDp, this).toInt()
                    filteredList.add(item)
                }
            }
        }
        return filteredList
    }

    private fun fetchWriterEbooks() {
        mViewModel.storyDetailModel.value?.id?.let { storyId ->
            EbookWriterAPI.getInstance().getEbookFromNovel(storyId, 10, 0, object : IRequestListener<BaseEbookCategoryInfo> {
                override fun onComplete(result: BaseEbookCategoryInfo) {
                    mViewModel.writerEbookList.value = result.data?.items ?: arrayListOf()
                    // EBOOK is added only when items exist, but the list is stored and the adapter
                    // is refreshed even when it is empty.
                    if ((result.data?.items ?: arrayListOf()).size > 0) if (recommendList.contains(ViewType.EBOOK).not()) recommendList.add(ViewType.EBOOK)
                    setRecommendList()
                }

                override fun onError(errorInfo: ErrorInfo) {

                }
            })
        }
    }

    private fun setRecommendList() {
        scope.launch {
            // buildViewTypes runs on the Default dispatcher, and its result is applied to the
            // adapter back on Main.
            val filter = withContext(Dispatchers.Default) {
                return@withContext buildViewTypes()
            }
            recommendAdapter.setViewType(filter)
        }
    }

    private fun getDownloadCount() {
        // A missing writer id is sent as 0 instead of skipping the request.
        EbookWriterAPI.getInstance().getMemberEbookSaleCount(mViewModel.storyDetailModel.value?.writer?.id?.toInt()
                ?: 0, object : IRequestListener<BaseIntResultModel> {
            override fun onComplete(result: BaseIntResultModel) {
                mViewModel.ebookSaleCount.value = result.data
            }

            override fun onError(errorInfo: ErrorInfo) {
            }
        })
    }

    private fun checkWrite(): Boolean {
        // Before API 23, writing system settings needs no runtime grant, so this returns true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.System.canWrite(applicationContext) else true
    }

    private fun settingPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(applicationContext)) {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:$packageName"))
            // Request code 1024 identifies this screen's result when it returns.
            startActivityForResult(intent, 1024)
        }

    }

    private fun changeBrightnessLevel() {
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessLevel)
        val layoutpars = window.attributes
        // screenBrightness takes 0 to 1 while the system value is 0 to 255. For example, 128 /
        // 255f is about 0.502.
        layoutpars.screenBrightness = brightnessLevel / 255f
        window.attributes = layoutpars
    }

    private fun adjustScreenBrightness() {
        if (isHavePermissions(this)) {
            // Falls back to 0 when the setting cannot be read.
            brightnessLevel = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessLevel)
            val layoutpars = window.attributes
            layoutpars.screenBrightness = brightnessLevel / 255f
            window.attributes = layoutpars
        }
    }

    private fun requestCoinBalance() {
        // No request is made when there is no member id.
        val memberId = UserStorage.getMelnevexId() ?: return
        UserAPI.apiService.inquiryUserCoin(memberId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { d -> compositeDisposable.add(d) }
                .subscribe(ResultSingleObserver { result ->
                    result.onSuccess { response ->
                        coinBalance = Util.getCommarFormat(response.data.currentBalance)
                        // The raw balance is shared through KeyUIUpdater, while the formatted
                        // string stays local.
                        KeyUIUpdater.getINSTANCE().setMyCoin(response.data.currentBalance)
                    }.onFailure { }
                })
    }

    override fun toggleToolbar(isShow: Boolean?) {
        if (mToolbarMode == NovelReaderViewModel.ToolbarMode.TOGGLE) {
            when (isShow) {
                true -> mViewModel.toolbarStatus = true
                // A hide request is ignored while the action popup is showing, so the toolbar
                // stays visible under it.
                false -> if (readerActionPopUpWindow?.isShowing == true) return else mViewModel.toolbarStatus = false
                else -> mViewModel.toggleToolbar()
            }
        } else {
            when (mToolbarMode) {
                // In fixed modes, the status changes only when the visibility differs, and isShow
                // is not used.
                NovelReaderViewModel.ToolbarMode.SHOW -> if (binding.toolbar.visibility == View.GONE) mViewModel.toolbarStatus = true
                NovelReaderViewModel.ToolbarMode.HIDE -> if (binding.toolbar.visibility == View.VISIBLE) mViewModel.toolbarStatus = false
                NovelReaderViewModel.ToolbarMode.TOOLBAR_ONLY -> if (binding.toolbar.visibility == View.GONE) showToolbarOnly()
                else -> {
                }
            }
        }
    }

}
