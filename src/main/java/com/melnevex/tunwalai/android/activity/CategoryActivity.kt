/*
 * Hosts one category screen. It reads the category id, title, default tab and an AmplitudeBundle
 * from the launching intent, shows the title in its own header, and puts one fragment into
 * contentMain. An id that CategoryUtil reports as local gets a NavTopchartCategoryFragment built
 * from the local name and the default tab. Any other id gets a CategoryFragment that receives all
 * the intent extras.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.databinding.ActivityCategoryBinding
import com.melnevex.tunwalai.android.flow.category.CategoryViewModel
import com.melnevex.tunwalai.android.fragment.CategoryFragment
import com.melnevex.tunwalai.android.fragment.NavTopchartCategoryFragment
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.CategoryUtil

@Suppress("PrivatePropertyName", "RedundantVisibilityModifier", "PropertyName", "unused")
class CategoryActivity : BaseActivity() {

    /**
     * Keys under which callers put the default tab index and the AmplitudeBundle into the intent,
     * so senders must use these exact strings.
     */
    companion object {
        const val KEY_SELECT_DEFAULT_TAB = "Key_select_defualtTab"
        const val EXTRA_AMPLITUDE_BUNDLE = "extra_amplitude_bundle"
    }

    private var defaultTab: Int = 0
    private lateinit var binding: ActivityCategoryBinding
    private val viewModel: CategoryViewModel by viewModels()

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.STORY_CATEGORIES.screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing id falls back to "0", which keeps the toInt calls below from failing. An id
        // that is present but not numeric makes them throw NumberFormatException.
        val categoryId = intent.getStringExtra("CATEGORY_ID_KEY") ?: "0"
        val categoryName = intent.getStringExtra("CATEGORY_TITLE_KEY") ?: ""
        val amplitudeBundle: AmplitudeBundle? =
            intent.getSerializableExtra(EXTRA_AMPLITUDE_BUNDLE) as AmplitudeBundle?
        viewModel.amplitudeBundle = amplitudeBundle

        defaultTab = intent.getIntExtra(KEY_SELECT_DEFAULT_TAB, 0)

        // An empty or missing title leaves the layout's own text as it is.
        if (!TextUtils.isEmpty(categoryName)) {
            binding.textViewTitle.text = categoryName
        }

        binding.imageViewBack.setOnClickListener {
            finish()
        }

        // After recreation the fragment manager restores the earlier fragment, so adding one again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val myFragment: Fragment = if (CategoryUtil.getInstance().isLocalCategoryById(categoryId.toInt())) {
                val mTabTitle = CategoryUtil.getInstance().getStringLocalName(categoryId.toInt())
                // A null local name becomes an empty tab title.
                NavTopchartCategoryFragment.newInstance(mTabTitle ?: "", defaultTab)

            } else {
                val categoryFragment = CategoryFragment.newInstance()
                // All intent extras, including CATEGORY_ID_KEY and the AmplitudeBundle, become the
                // fragment's arguments.
                categoryFragment.arguments = intent.extras
                categoryFragment
            }
            transaction.replace(binding.contentMain.id, myFragment)
            transaction.commit()
        }
    }

    override fun initValue() {}
    override fun initView() {}
}
