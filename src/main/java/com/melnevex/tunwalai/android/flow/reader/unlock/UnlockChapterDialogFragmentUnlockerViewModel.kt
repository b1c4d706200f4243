/*
 * Factory producer for ChapterUnlockerViewModel that builds a new ChapterUnlockerViewModel.Factory
 * on every call rather than sharing one.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.lifecycle.ViewModelProvider
import com.melnevex.tunwalai.android.flow.reader.ChapterUnlockerViewModel

object UnlockChapterDialogFragmentUnlockerViewModel : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ChapterUnlockerViewModel.Factory()
}
