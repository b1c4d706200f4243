/*
 * Deletes the folder of locally saved images for one chapter, filesDir/comic/<chapterId>, on the
 * IO dispatcher.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DeleteComicLocalImageUseCase(
    private val context: Context
) {
    suspend fun deleteLocalImage(chapterId: String): Boolean =
        withContext(Dispatchers.IO) {
            var result = false
            val file = File(context.filesDir, "comic").let {
                File(it, chapterId)
            }
            // Returns false when the folder is missing, or when deleteRecursively cannot remove
            // everything.
            if (file.exists()) {
                result = file.deleteRecursively()
            }
            result
        }
}
