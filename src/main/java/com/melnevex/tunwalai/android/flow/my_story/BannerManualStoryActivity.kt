/*
 * Shows a screen of banner images. Tapping each one opens a help dialog through DialogUtil, except
 * the create-ebook image, which starts EbookCreateEbookProsActivityDialog. onCreate inflates the
 * view binding and sets it as content, then calls initView to attach the listeners and then
 * initValue, which does nothing here. The toolbar's navigation button closes the screen.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.content.Intent
import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.EbookCreateEbookProsActivityDialog
import com.melnevex.tunwalai.android.databinding.ActivityBannerManualStoryBinding
import com.melnevex.tunwalai.android.utils.DialogUtil

class BannerManualStoryActivity: BaseActivity() {

    /**
     * Set in onCreate before initView runs. Because it is lateinit, reading it any earlier throws.
     */
    lateinit var binding: ActivityBannerManualStoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBannerManualStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come after the binding is assigned, since every listener is attached through
        // binding.
        initView()
        initValue()
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.imageViewSupporter.setOnClickListener {
            DialogUtil.showRegisterSupportWriterProsBannerDialog(it.context)
        }

        binding.imageViewEditCoin.setOnClickListener {
            DialogUtil.showEditCoinChapterBannerDialog(it.context)
        }

        binding.imageViewNovelRevenue.setOnClickListener {
            DialogUtil.showCalculateNovelRevenueBannerDialog(it.context)
        }

        binding.imageViewGuideEbook.setOnClickListener {
            DialogUtil.showCreateEbookInstructionBannerDialog(it.context)
        }

        binding.imageViewRevenueEbook.setOnClickListener {
            DialogUtil.showEbookIncomeBannerDialog(it.context)
        }

        binding.imageViewCreateEbook.setOnClickListener {
            val intent = Intent(it.context, EbookCreateEbookProsActivityDialog::class.java)
            // Sends a FINISH extra set to true to the started activity, which decides what to do
            // with it.
            intent.putExtra("FINISH", true)
            startActivity(intent)
        }
    }

    override fun initValue() {

    }

    override fun getScreenName(): String {
        return "BannerManualStoryActivity"
    }
}
