/*
 * Serializable chapter record; title and contentJsonUrl stay null unless assigned from inside the
 * class.
 */
package com.melnevex.library.writer.novel.ebook.model

import java.io.Serializable

class ChapterInfo : Serializable {
    var title: String? = null
        private set
    var contentJsonUrl: String? = null
        private set
}
