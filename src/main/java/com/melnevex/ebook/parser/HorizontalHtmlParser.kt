/*
 * Horizontal variant of HtmlParser that only swaps the asset template name; everything else is
 * inherited unchanged.
 */
package com.melnevex.ebook.parser

import com.melnevex.library.writer.novel.model.ListSegmentInfo
import java.util.HashMap
import model.ContentSocial
import parser.HtmlParser

class HorizontalHtmlParser : HtmlParser {
    constructor(info: ListSegmentInfo, mContentSocialList: HashMap<String, ContentSocial>, mNovelID: String?) : super(info, mContentSocialList, mNovelID)

    /**
     * The asset file read as the page template; it replaces the base class value.
     */
    override var htmlTemplateFileFromAsset: String = "obhtml_template_ebook_horizontal.html"
}
