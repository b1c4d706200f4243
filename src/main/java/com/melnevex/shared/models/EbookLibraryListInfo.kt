/*
 * Wraps the library's e-books in a list that starts empty.
 */
package com.melnevex.shared.models

import java.util.ArrayList

class EbookLibraryListInfo {
    val items: List<EbookLibraryInfo> = ArrayList()
}
