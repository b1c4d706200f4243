/*
 * Applies the loaded chapter to the edit screen. On success it copies the model's status, images,
 * writer note, coin and early-access settings, schedule and title onto the activity and its view
 * model, then fills the title field and writer-note view. Errors only hide the loading dialog, and
 * any other Result shows it.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import com.melnevex.shared.models.PublishStatus
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

internal class InitValueResultCollector(
    private val activity: EditComicChapterActivity
) : FlowCollector<Result<EditComicChapterDisplayedModel>> {

    override suspend fun emit(value: Result<EditComicChapterDisplayedModel>) {
        when (value) {
            is Result.Success -> {
                activity.translucentLoadingDialog.dismiss()
                val editComicChapterModel = value.data
                activity.mData = value.data
                // Status is set only when present, so a null status leaves the view model's
                // current status unchanged; the value goes through toInt before the lookup.
                editComicChapterModel.status?.let { status ->
                    activity.editComicChapterViewModel.setComicStatus(PublishStatus.getStatus(status.toInt()))
                }
                // Null images are replaced with an empty list.
                activity.editComicChapterViewModel.setImageList(editComicChapterModel.images ?: emptyList())
                activity.mWriterNote = editComicChapterModel.writerNote
                activity.selectedCoin = editComicChapterModel.coinPrice
                activity.isSelectOnlyCoin = editComicChapterModel.isCoinOnly
                activity.selectedEarlyAccessDate = editComicChapterModel.earlyAccessPeriod
                activity.earlyAccessEndDateUtc = editComicChapterModel.earlyAccessEndDateUtc
                activity.mChapterSchedulePublish = editComicChapterModel.chapterSchedulePublish
                activity.mChapterTitle = editComicChapterModel.title
                activity.binding.editTextChapterTitle.setText(editComicChapterModel.title)
                activity.binding.writerNoteView.setWriterNote(activity.mWriterNote)
                // Runs last, after the coin and early-access fields above have been assigned.
                activity.refreshLayoutAttachCoin()
            }
            is Result.Error -> {
                activity.translucentLoadingDialog.dismiss()
            }
            else -> {
                activity.translucentLoadingDialog.show()
            }
        }
    }
}
