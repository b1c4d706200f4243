/*
 * Hosts a section's "see all" screen. launch packs the section id, explore page, type name, title
 * and tracking bundle into intent extras, and the activity reads them back lazily. It sets the
 * toolbar title and back action, then places one list fragment, chosen by the type name, into the
 * content container; that fragment receives the id, page and bundle.
 */
package com.melnevex.tunwalai.android.flow.section

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivitySectionSeeAllBinding
import com.melnevex.tunwalai.android.flow.section.ebook.SectionEbookListFragment
import com.melnevex.tunwalai.android.flow.section.story.SectionStoryListFragment
import com.melnevex.tunwalai.android.flow.section.tunlist.SectionTunlistListFragment
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle

class SectionSeeAllActivity : BaseActivity() {
    private val binding by lazy { ActivitySectionSeeAllBinding.inflate(layoutInflater) }
    /**
     * Each string extra falls back to an empty string when the intent or extra is missing, so a
     * null title passed to launch shows an empty toolbar title.
     */
    val id: String by lazy { intent?.getStringExtra("EXTRA_ID") ?: "" }
    val explorePage by lazy { intent?.getStringExtra("EXTRA_EXPLORE_PAGE") ?: "" }
    val typeName by lazy { intent?.getStringExtra("EXTRA_TYPE_NAME") ?: "" }
    val sectionTitle by lazy { intent?.getStringExtra("EXTRA_TITLE") ?: "" }
    /**
     * The safe cast yields null when the extra is absent or is not an AmplitudeBundle.
     */
    val amplitudeExtraBundle by lazy { intent?.getSerializableExtra("EXTRA_AMPLITUDE_BUNDLE") as? AmplitudeBundle? }

    override fun getScreenName() = "SectionSeeAllActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
        observe()
        initValue()
    }


    override fun initView() {
        with(binding.toolbar) {
            title = sectionTitle
            setNavigationOnClickListener {
                finish()
            }
        }

        // Only "ebook" and "tunlist" are matched exactly; any other value, including the empty
        // fallback, opens the story list.
        val fragment = when (typeName) {
            "ebook" -> SectionEbookListFragment.newInstance(id, explorePage, amplitudeExtraBundle)
            "tunlist" -> SectionTunlistListFragment.newInstance(id, explorePage, amplitudeExtraBundle)
            else -> SectionStoryListFragment.newInstance(id, explorePage, amplitudeExtraBundle)
        }
        // This replace runs on every onCreate, whatever savedInstanceState holds, so after
        // recreation a fresh fragment takes the container.
        supportFragmentManager.beginTransaction()
            .replace(binding.contentContainer.id, fragment)
            .commit()
    }

    override fun initValue() {
    }

    private fun observe() {

    }

    companion object {
        fun launch(
            context: Context, id: String, explorePage: String,
            typeName: String, title: String?,
            bundle: AmplitudeBundle?
        ) {
            val intent = Intent(context, SectionSeeAllActivity::class.java).apply {
                putExtra("EXTRA_ID", id)
                putExtra("EXTRA_EXPLORE_PAGE", explorePage)
                putExtra("EXTRA_TYPE_NAME", typeName)
                putExtra("EXTRA_TITLE", title)
                putExtra("EXTRA_AMPLITUDE_BUNDLE", bundle)
            }
            context.startActivity(intent)
        }
    }
}
