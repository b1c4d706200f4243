/*
 * Shows a list fragment for a story id and a type taken from the intent, under a toolbar whose
 * navigation button closes the screen.
 */
package com.melnevex.tunwalai.android.activity.crossalepinto

import android.os.Bundle
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPintoListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.crossalepinto.PintoListFragment

class PintoListActivity : BaseActivity() {

    /**
     * NAVIGATE_PINTO carries STORY or EBOOK as an int, and STORY_ID carries the book's id.
     */
    companion object {
        const val NAVIGATE_PINTO = "navigate_pinto"
        const val STORY_ID = "story_id"
        const val STORY = 0
        const val EBOOK = 1
    }

    private lateinit var binding: ActivityPintoListBinding

    private var recList: List<RecommendationModel> = listOf()

    override fun initView() {
    }

    override fun initValue() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPintoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Init ToolBar
        binding.toolbarRec.setNavigationOnClickListener {
            finish()
        }

        // A missing id is passed on as an empty string, and a missing type as STORY.
        val bookId = intent.getStringExtra(STORY_ID)
        val type = intent.getIntExtra(NAVIGATE_PINTO, STORY)

        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing one, and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.content_main, PintoListFragment.newInstance(bookId ?: "", type))
            ft.commit()
        }
    }

    override fun getScreenName(): String {
        return ""
    }
}
