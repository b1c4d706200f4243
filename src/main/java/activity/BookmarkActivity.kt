/*
 * Sets up the view and values once in onCreate, and reloads bookmarks in every onStart so the list
 * refreshes whenever the screen comes back.
 */
package activity

import adapters.BookmarkAdapter
import android.app.Activity
import android.os.Bundle

class BookmarkActivity : Activity(){

    val bookmarkAdapter = BookmarkAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initValue()
    }

    override fun onStart() {
        super.onStart()
        loadBookmark()
    }

    fun initView(){

    }

    fun initValue(){

    }

    fun loadBookmark(){

    }
}
