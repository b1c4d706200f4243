package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter

// Resets the download state of every shelf item and returns the ebook info items.
suspend fun clearDownloadStates(fragment: MyShelfEbookFragment): List<MyShelfEbookAdapter.Data> {
    // Items are changed in place, so the reset also shows through the fragment's originalList.
    val originalList = fragment.originalList.values.map {
        val item = it
        item.download = null
        item
    }

    // map keeps the same objects, so the returned items are the ones stored in hashMapEbookInfo.
    val hashMapList = fragment.hashMapEbookInfo.values.map {
        val item = it
        item.download = null
        item
    }
    return hashMapList
}
