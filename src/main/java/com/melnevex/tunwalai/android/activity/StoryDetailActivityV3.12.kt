package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.addSectionName
import com.melnevex.tunwalai.android.utils.setSectionSequence
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.Util
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoryDetailActivityV3 : BaseActivity() {

    private var mStoryDetailModel: StoryDetailModel? = null

    private lateinit var binding: ActivityStoryDetail5Binding

    /**
     * Swallows every exception from the coroutines launched with it, so a failed chapter save is
     * silently dropped instead of crashing the screen.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    private fun trackAmplitudeViewStoryDetail() {
        AmplitudeTrackingController.trackEvent("view_story_detail",
            AmplitudeTrackingController.AmplitudeViewStoryDetail(
                this.storyId,
                mStoryDetailModel?.writer?.melnevexNumericId ?: "",
                mStoryDetailModel?.storyType ?: "novel",
                mStoryDetailModel?.groupId?.toInt() ?: 0,
                mStoryDetailModel?.numChapter ?: 0,
                mStoryDetailModel?.hasPaidChapter ?: false,
                mStoryDetailModel?.isEnd ?: false,
                eventSource,
                recommend,
                amplitudeExtraBundle?.profileSectionType?.id
            ).toJSONObject().apply {
                // Section details are only sent for events coming from home, sections or exclusive lists
                if (eventSource == AmplitudeTrackingController.EventSource.HOME.source
                    || eventSource == AmplitudeTrackingController.EventSource.SECTION.source
                    || eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT.source
                    || eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME.source) {
                    // Section sequence and name are only added when the sequence is neither null
                    // nor zero.
                    if (!amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence.isNullOrZero()) {
                        setSectionSequence(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence)
                        addSectionName(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionName)
                    }
                }
            })
    }

    private fun openReaderIfChapterExists() {
        // Only with a non-blank chapter id is loading hidden and the reader offered.
        if (mChapterID.isNullOrBlank().not()) {
            showLoading(false)
            mViewModel.checkAndShowAskReadNewChapterDialog(shouldShowAskReadNewChapterDialog, mChapterID)
        }
    }
    
    internal fun saveCurrentChapterDisplayToDatabase() {
        // toMutableList copies the list, so the background save works on a snapshot even if
        // listAllChapter is reassigned meanwhile.
        updateListChapterToDatabase(listAllChapter.toMutableList());
    }

    private fun updateListChapterToDatabase(listDownloadChapter: MutableList<ChapterModel>) {
        mainScope.launch(coroutineExceptionHandler) {
            // The database write runs on the IO dispatcher to keep it off the main thread.
            withContext(Dispatchers.IO) { saveListChapter(listDownloadChapter) }
        }
    }

    private var listAllChapter: List<ChapterModel> = ArrayList()

    private fun alertDialogFav(idFav: Int) {
        // The modal is shown at most once per favourite id, so return if it was already marked as
        // shown.
        if (UserPref.isModalAlreadyShown(applicationContext,
                idFav.toString())) return

        val test = Bundle()
        test.putString("ALERT_ID_FAV", idFav.toString())


        // The id is marked as shown before the sheet is displayed, so it will not appear again
        // whether the user confirms or cancels.
        test.getString("ALERT_ID_FAV")?.let {
            UserPref.setModalIsAlreadyShown(applicationContext, it)
        }


        val channelBottomSheetFragment =
            ModalBottomSheetDialogFragment()
        val titlebottomSheet = getString(R.string.text_story_notify_novel)
        val confirm = getString(R.string.text_story_fav_novel)
        val cancel = getString(R.string.text_story_later_novel)
        val description = getString(R.string.text_story_add_novel)



        channelBottomSheetFragment.setProperties(
            titlebottomSheet,
            confirm, cancel, description, 0
        )

        channelBottomSheetFragment.setListener(object :
            ModalBottomSheetDialogFragment.Listener {
            override fun confirm() {
                if (AppConfig.getInstance().userInfoModel == null) {
                    // user not log In
                    openActivityLogin()
                } else {
                    if (mStoryDetailModel != null) {
                        // Confirm toggles the current state, so a story already in the library is
                        // removed rather than added twice.
                        mStoryDetailModel!!.isFavorite = !mStoryDetailModel!!.isFavorite
                        binding.imgAddLibrary.isSelected = mStoryDetailModel!!.isFavorite
                        checkButtonAddToFavorite()
                        doAddFavoriteAPI(mStoryDetailModel!!.isFavorite)

                        if (mStoryDetailModel!!.isFavorite) {
                            initSnackBar(getString(R.string.text_snack_fav))
                            // Only an add is tracked, with the popup as the recommendation source.
                            trackAmplitudeAddBookToLibrary(AmplitudeTrackingController.Recommend.POPUP.value,
                                AmplitudeTrackingController.EventSource.NOVEL_DETAIL.source)
                        }

                        AppConfig.getInstance().userInfoModel?.also {
                            if (mStoryDetailModel!!.isFavorite) {
                                // The cached favourite count follows the toggle, going up by one
                                // on add and down by one on remove, and is then saved.
                                it.userProfileModel.followingStat!!.totalFavorite =
                                    it.userProfileModel.followingStat!!.totalFavorite + 1
                            } else {
                                it.userProfileModel.followingStat!!.totalFavorite =
                                    it.userProfileModel.followingStat!!.totalFavorite - 1
                            }

                            Util.saveUserInfo(this@StoryDetailActivityV3, it)
                            // Flags this user's favourite list to be refreshed.
                            UserPref.setShouldRefreshFavorite(
                                this@StoryDetailActivityV3, it.authorizeModel
                                    .melnevexNumericId, true
                            )
                        }
                    }
                }

            }

            override fun cancel() {

            }
        })

        channelBottomSheetFragment.show(
            supportFragmentManager,
            "AddNovelToShelf"
        )

    }


    fun initSnackBar(str: String) {
        // The message text is left empty because the custom layout added below carries the text;
        // 2000 is the duration in milliseconds.
        val snack = Snackbar.make(binding.rootView, "", 2000)
        snack.view.setBackground(
            ContextCompat.getDrawable(
                snack.context,
                R.drawable.container_snackbar
            )
        )
        val layoutBinding = LayoutSnackbarCompleteThreadBinding
            .inflate(layoutInflater)

        val textView: TextView = layoutBinding.textViewMessageSnack
        textView.text = str
        val imvClose: ImageView = layoutBinding.imvCloseSnack
        // The close button is hidden, so its dismiss listener only matters if it is made visible.
        imvClose.visibility = View.GONE

        imvClose.setOnClickListener {
            snack.dismiss()
        }
        (snack.view as Snackbar.SnackbarLayout).addView(layoutBinding.root, 0)
        snack.show()
    }


    private fun checkButtonAddToFavorite() {
        // Posted to the UI thread so this can be called from any thread.
        this.runOnUiThread {
            if (mStoryDetailModel?.isFavorite == true) {
                binding.imgAddLibrary.setImageResource(R.drawable.ic_bookmark_brown_active)
            } else {
                binding.imgAddLibrary.setImageResource(R.drawable.ic_bookmark_brown)
            }
        }
    }

    private fun doAddFavoriteAPI(isFavorite: Boolean) {
        // No request is sent when the user, its authorization or its numeric id is missing.
        val userInfo = userInfoModel ?: return
        val authInfo = userInfo.authorizeModel ?: return
        val userId = authInfo.melnevexNumericId ?: return

        // Only adding to the library is tagged in analytics; removal is not.
        if (isFavorite) GATrackingController.instant.tagEventAnalytics(this,
            GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.categoryName,
            GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.eventName)

        if (isFavorite) {
            MemberAPI
                .apiService
                .favStory(
                    "TUNWALAI_222",
                    userId,
                    storyId
                )
        } else {
            MemberAPI
                .apiService
                .unfavStory("TUNWALAI_222", userId, storyId)
        }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe{ d : Disposable -> compositeDisposable.add(d) }
            .subscribe(ResultSingleObserver { })
    }

    private fun trackAmplitudeAddBookToLibrary(recommend: String? = null, eventSource: String? = null) {
        AmplitudeTrackingController.trackEvent("add_book_to_library",
            AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                this.storyId,
                mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                mStoryDetailModel?.storyType ?: "novel",
                mStoryDetailModel?.groupId?.toInt() ?: 0,
                mStoryDetailModel?.numChapter ?: 0,
                mStoryDetailModel?.hasPaidChapter ?: false,
                mStoryDetailModel?.isEnd ?: false,
                eventSource ?: this.eventSource,
                recommend
            ).toJSONObject())

    }

    companion object
}
