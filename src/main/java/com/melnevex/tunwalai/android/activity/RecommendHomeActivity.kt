/*
 * Shows a list of recommendations inside a toolbar screen. The title comes from the intent, and
 * the list itself is a RecommendListFragment placed in content_main. The back navigation icon
 * closes the activity.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.ActivityHomeRecommendListBinding
import com.melnevex.tunwalai.android.fragment.recommend.RecommendListFragment

class RecommendHomeActivity : BaseActivity() {

    override fun getScreenName(): String = ""

    /**
     * Because the binding is lazy, it is inflated the first time it is used, which is the
     * setContentView call.
     */
    private val binding by lazy {
        ActivityHomeRecommendListBinding.inflate(layoutInflater)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbarRec.setNavigationOnClickListener {
            finish()
        }

        // This is null if the extra is missing, which leaves the toolbar without a title.
        val title = intent.getStringExtra("recommend_title")

        binding.toolbarRec.title = title

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and replacing it again would throw away the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.content_main, RecommendListFragment.newInstance())
                commit()
            }
        }
    }

    override fun initView() {
    }

    override fun initValue() {
    }
}
