/*
 * Request body that pairs a title with its BaseSegment list and can be sent through Java
 * serialization.
 */
package com.melnevex.tunwalai.android.ebook.req

import com.melnevex.library.writer.novel.model.BaseSegment
import java.io.Serializable

data class ReqUpdateEbookBody(
        val title: String,
        val segments: List<BaseSegment>
) : Serializable {
    companion object {
        private val serialVersionUID = 6930061827L
    }
}
