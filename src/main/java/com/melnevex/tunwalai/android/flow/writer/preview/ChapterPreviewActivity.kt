/*
 * Hosts ChapterPreviewListFragment in a plain container. launch puts the story id and name into
 * the intent. initView titles the screen with the name, and initValue creates the fragment with
 * the id under the "storyId" argument. The fragment is added only on first creation, because after
 * re-creation the fragment manager restores it.
 */
package com.melnevex.tunwalai.android.flow.writer.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.PartialFragmentContainerBinding
import com.melnevex.tunwalai.android.dev.ezy.R

/**
 * Shows the chapter preview list of one story, titled with the story name.
 */
class ChapterPreviewActivity : BaseActivity() {

    companion object {
        private const val EXTRA_STORY_ID = "ChapterPreviewActivity.EXTRA_STORY_ID"
        private const val EXTRA_STORY_NAME = "ChapterPreviewActivity.EXTRA_STORY_NAME"

        fun launch(context: Context, storyId: String, storyName: String) {
            context.startActivity(
                Intent(context, ChapterPreviewActivity::class.java)
                    .putExtra(EXTRA_STORY_ID, storyId)
                    .putExtra(EXTRA_STORY_NAME, storyName)
            )
        }
    }

    private val binding: PartialFragmentContainerBinding by lazy {
        PartialFragmentContainerBinding.bind(
            layoutInflater.inflate(R.layout.partial_fragment_container, null)
        )
    }

    override fun getScreenName(): String = "ChapterPreviewActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        if (savedInstanceState == null) {
            initValue()
        }
    }

    override fun initView() {
        title = intent?.getStringExtra(EXTRA_STORY_NAME).orEmpty()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun initValue() {
        // Without a story id the activity closes at once, so no fragment is added.
        val storyId = intent?.getStringExtra(EXTRA_STORY_ID) ?: run {
            finish()
            return
        }
        val fragment = ChapterPreviewListFragment().apply {
            arguments = Bundle().apply { putString("storyId", storyId) }
        }
        // replace rather than add, so the container never holds two list fragments.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .commit()
    }
}
