/*
 * Holds one content node: text pieces, or an image URL, marked by type.
 */
package com.melnevex.tunwalai.android.noveltap.model

import com.melnevex.library.writer.novel.model.TextNodeInfo

class NodeInfo {
    enum class NodeType { TEXT, IMAGE }

    var type: NodeType = NodeType.TEXT

    var text: List<TextNodeInfo> = arrayListOf()

    var imageUrl: String? = ""
}
