/*
 * Segment base class holding optional YouTube and social-post content; the one-argument
 * constructor sets only contentSocial and leaves contentYoutube null.
 */
package com.melnevex.shared.models.novel.model

import com.melnevex.library.writer.novel.model.NovelContentYoutube

 open class BaseSegmentSocial : SegmentWidget {

    var contentYoutube: NovelContentYoutube? = null
    var contentSocial: NovelContentSocial? = null

    constructor(): super()
    constructor(contentSocial: NovelContentSocial) : this() {
        this.contentSocial = contentSocial
    }

}
