/*
 * Packages a fixed content body as a no-argument action that, when run, passes it to the callback
 * tagged as chat content.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.tunwalai.android.enums.DisplayContent.ContentType

internal class ChatPublishInfoAction(
    private val callback: (ContentType, MetaDataNovelContentV1) -> Unit,
    private val body: MetaDataNovelContentV1
) : () -> Unit {
    override fun invoke() {
        callback(ContentType.CHAT, body)
    }
}
