/*
 * Holds a map from a path string to its ImageEbookInfo; lookups return null for unknown paths.
 */
package com.melnevex.tunwalai.android.ebook.controller

import com.melnevex.tunwalai.android.ebook.model.ImageEbookInfo
import java.io.Serializable

class ImagePathMatcher: Serializable {
    val map: HashMap<String ,ImageEbookInfo> = HashMap()

    fun getServerUrlPath(path: String) : ImageEbookInfo? {
       return map[path]
    }
}
