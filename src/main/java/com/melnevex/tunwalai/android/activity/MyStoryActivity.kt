/*
 * Sets up a story screen from a fixed layout. It then reads the page the caller asked for from the
 * PAGE_SELECT intent extra into pageSelect, and uses 0 when the extra is missing.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.GATrackingController

class MyStoryActivity : BaseActivity() {

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.MYSTORY.screenName

    private var pageSelect: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_story)
        initView()
        initValue()
    }

    override fun initValue() {
        // An absent extra gives 0, the same value as MY_NOVEL_PAGE, so a caller that passes
        // nothing gets the novel page value.
        pageSelect = intent.getIntExtra(PAGE_SELECT, 0)
    }

    override fun initView() {

    }

    companion object {
        const val PAGE_SELECT = "pageSelect"
        const val MY_NOVEL_PAGE = 0
        const val MY_EBOOK_PAGE = 1
    }
}
