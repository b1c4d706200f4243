/*
 * Whatever string it receives, this empties the fragment's list and then refetches it from the
 * database, in that order.
 */
package com.melnevex.tunwalai.android.offline.fragment

class ClearAndReloadOnChange(private val fragment: MyShelfOfflineFragment): (String) -> Unit {
    override fun invoke(it: String) {
        fragment.clearList()
        fragment.fetchDatabase()
    }
}
