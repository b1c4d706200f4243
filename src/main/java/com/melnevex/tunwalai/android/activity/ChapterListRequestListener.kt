/*
 * Handles the ebook detail request for an RxJava emitter. On success it appends the online chapter
 * ids, copies title, description and cover into the activity, binds the info, loads drafts,
 * refreshes the republish state and enables the promote button, then emits the ebook data. On
 * error it disables that button, shows a long toast and fails the stream.
 */
package com.melnevex.tunwalai.android.activity

import android.widget.Toast
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.shared.models.ebook.MyEBookInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import io.reactivex.ObservableEmitter

class ChapterListRequestListener(
    private val activity: EDitEBookDetailsActivity,
    private val emitter: ObservableEmitter<EBookUpdateInfo>
) : IRequestListener<MyEBookInfo> {
    override fun onComplete(result: MyEBookInfo) {
        activity.listChapterOnline.addAll(result.data.chapters.map { it.id.toString() }.toMutableList())
        with(activity) {
            myEBookInfo = result
            title = result.data.title
            intro = result.data.description
            urlImg = result.data.coverImageUrl

            bindInfo(result)

            getDraftChapter()

            setEbookChangeRePublish()

            binding.buttonPromoteTemplate.isEnabled = true
        }

        // If data is null, the emitter gets an error instead of a value.
        result.data?.let(emitter::onNext) ?: emitter.onError(Throwable("ไม่มีข้อมูล"))
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.binding.buttonPromoteTemplate.isEnabled = false

        // A null error message falls back to a fixed text for the toast.
        Toast.makeText(activity, errorInfo.errorMessage ?: "ไม่สามารถใช้งานได้\u200B (code 505)", Toast.LENGTH_LONG).show()
        emitter.onError(Throwable(errorInfo.errorMessage))
    }
}
