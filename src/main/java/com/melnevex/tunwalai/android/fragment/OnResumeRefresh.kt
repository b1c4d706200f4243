/*
 * Ignores its string argument and reloads the fragment's list: it clears the list, then fetches
 * the database.
 */
package com.melnevex.tunwalai.android.fragment

class OnResumeRefresh(private val fragment: MyShelfComicOfflineFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.clearList()
        fragment.fetchDatabase()
    }
}
