package com.melnevex.tunwalai.android.fragment.chat

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.InstantUrlAPI
import com.melnevex.tunwalai.android.api.NormalRequestBuilder
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.recyclerview.ClickableRecyclerViewHandler
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

open class ChatReaderFragment : BaseFragment(), NovelReaderInterface, UnlockChapterDialogFragment.OnPurchaseListener {

    var bannerAdsStorage: BannerAdsStorage? = null
    var chatStateControl: ChatStateControl? = null
    var isEndedContent: Boolean = false
    private var layoutManager: LinearLayoutManager? = null
    var mAdapter: TunwalaiChatReaderAdapter? = null
    private var readerThemeController: ReaderThemeUIThemeController? = null
    /**
     * PublishSubject does not replay, so values sent before the combined subscription exists are
     * lost.
     */
    private val resumeSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val setContentSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * requireContext() throws when detached, so the first access must happen while the fragment is
     * attached.
     */
    val mConfig: ReaderConfigV2 by lazy { ReaderConfigV2(requireContext()) }

    private fun checkContentAvailableForToolbarVisibilityDisposable() {
        // combineLatest emits only after both subjects have emitted once, then again on each new
        // value from either. The filter lets values through only while the latest resume value is
        // true. For example, content true then resume false emits nothing; a later resume true
        // emits true.
        compositeDisposable.add(Observable.combineLatest<Boolean, Boolean, Pair<Boolean, Boolean>>(setContentSubject, resumeSubject, BiFunction { t1: Boolean, t2: Boolean -> Pair(t1, t2) })
                .filter { it.second }
                .map { it.first }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(Consumer { isAvailable ->
                    mViewModel.shouldShowSettingSubject.onNext(isAvailable)
                    if (isAvailable) {
                        readerThemeController?.refreshModeController()
                    } else {
                        // When content is unavailable, reading progress is cleared and the scroll
                        // locks in both directions are released at the selected position.
                        mViewModel.clearReadProgress()
                        readerThemeController?.forceRefresh()
                        mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                        mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                    }
                    // Runs for both available and unavailable content.
                    setCommentCountAndChapterId(mChapterModel)
                }, Consumer { throwable -> throwable.printStackTrace() }))
    }

    private fun callServiceGetCharacterList(url: String): Single<List<CharacterInfo>> {
        // A new character-list request is made for each subscriber, and nothing is sent until
        // subscription.
        return Single.create<List<CharacterInfo>> { emitter ->
            val instantAPI = InstantUrlAPI(NormalRequestBuilder(), url)
            instantAPI.getCharacterList(createCharacterListListener(emitter))
        }

    }

    // Forwards the character list response to the Single's emitter
    private fun createCharacterListListener(emitter: SingleEmitter<List<CharacterInfo>>): IRequestListener<List<CharacterInfo>> {
        return object : IRequestListener<List<CharacterInfo>> {
            override fun onComplete(result: List<CharacterInfo>) {
                // A Single takes only its first success or error; later calls on this emitter are
                // ignored.
                emitter.onSuccess(result)
            }

            override fun onError(error: Throwable) {
                emitter.onError(error)
            }
        }
    }

    fun initView() {
        layoutManager = object : LinearLayoutManager(
                activity) {}.apply {
            // Set children to not recycle when detached from RecyclerView
            setRecycleChildrenOnDetach(false)
        }
        binding.recyclerViewChat?.layoutManager = layoutManager
        binding.recyclerViewChat?.isNestedScrollingEnabled = true
        binding.recyclerViewChat?.setOnTouchListener(ClickableRecyclerViewHandler(binding.recyclerViewChat))

        binding.layoutRootBottom.visibility = View.VISIBLE

        initValue()
    }

}
