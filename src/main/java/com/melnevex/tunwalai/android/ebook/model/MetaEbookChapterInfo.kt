/*
 * Holds chapter metadata in mutable fields that can be sent through Java serialization. seq and
 * updateTime default to zero, and the other fields default to null.
 */
package com.melnevex.tunwalai.android.ebook.model

import java.io.Serializable

class MetaEbookChapterInfo : Serializable {
    var id: String? = null
    var title: String? = null
    var coverImage: String? = null
    var seq: Int = 0
    var updateTime: Float = 0f
    var type: String? = null

    companion object {
        private const val serialVersionUID: Long = 69509361827
    }
}
