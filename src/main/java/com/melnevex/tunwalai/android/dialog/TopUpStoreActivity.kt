/*
 * Hosts TopUpStoreFragment in a dialog-style activity and passes it the auto-purchase flag and
 * chapter price read from the launching intent.
 */
package com.melnevex.tunwalai.android.dialog

import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivityDialog
import com.melnevex.tunwalai.android.databinding.TopUpStoryActivityDialogBinding
import com.melnevex.tunwalai.android.fragment.TopUpStoreFragment

class TopUpStoreActivity : BaseActivityDialog() {

    lateinit var binding: TopUpStoryActivityDialogBinding

    var isAutoPurchase: Boolean = false
    var chapterPrice: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TopUpStoryActivityDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back to no auto-purchase and a price of 0.
        isAutoPurchase = intent.getBooleanExtra("auto_purchase", false)
        chapterPrice = intent.getIntExtra("chapter_price", 0)

        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would rebuild it with fresh state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.contentMain.id, TopUpStoreFragment.newInstance(
                        0, isAutoPurchase, chapterPrice
                    )
                ).commit()
        }
    }

    override fun getScreenName(): String = "TopUpStoreActivity"

    override fun initView() {

    }

    override fun initValue() {

    }

}
