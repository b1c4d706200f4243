/*
 * Maps a story and chapter to a JSON file under the app cache directory, one folder per story,
 * creating the folder on demand.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.content.Context
import com.melnevex.tunwalai.android.manager.Contextor
import java.io.File

object ChapterDetailUtil {
    private val context: Context
        get() = Contextor.getInstance().context

    fun getFolder(folderName: String?): File {
        // A null folderName becomes the text null through toString.
        val dir = File(context.cacheDir, folderName.toString())
        // create folder
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir
    }

    fun getFile(storyId: String, chapterId: String): File {
        return File(getFolder(storyId), "$chapterId.json")
    }
}
