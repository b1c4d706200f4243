/*
 * Binds each new writer profile into the writer-note view holder. A profile tap is wired to open
 * the writer's page, and a follow toggle is wired to the view model. Every emission binds the
 * holder again with fresh handlers built from that profile.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.tunwalai.android.fragment.chat.WriterNoteViewHolder
import com.melnevex.tunwalai.android.utils.ActivityNavigate

private class WriterProfileObserver(
    private val holder: WriterNoteViewHolder,
    private val fragment: NovelTapReaderFragment
) : Observer<WriterProfileModel> {

    override fun onChanged(writerProfileModel: WriterProfileModel) {
        holder.bind(
            writerProfileModel,
            { view -> openWriterProfile(writerProfileModel, fragment, view) },
            FollowWriterAction(fragment)
        )
    }

    private fun openWriterProfile(
        writerProfileModel: WriterProfileModel,
        fragment: NovelTapReaderFragment,
        view: View
    ) {
        // Without a numeric id, the tap does nothing.
        writerProfileModel.profile.melnevexNumericId?.let {
            ActivityNavigate.getInstance().onOpenWriterActivity(fragment.requireContext(), it)
        }
    }
}
