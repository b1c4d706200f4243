/*
 * Shows a full-screen pager of six fixed banner images with a page indicator. Tapping the last
 * page either just closes the dialog or opens MyStoryActivity and then closes, depending on the
 * FINISH extra. Tapping outside a page or on the root view always closes it.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Bundle
import com.melnevex.tunwalai.android.adapter.banner_info.PopupBannerDialogAdapter
import com.melnevex.tunwalai.android.databinding.ActivityBannerInfoDialogBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class EbookCreateEbookProsActivityDialog : BaseActivityDialog() {

    private lateinit var binding: ActivityBannerInfoDialogBinding
    /**
     * Stays null until onCreate and becomes false when the FINISH extra is absent. It is compared
     * with == true, so null acts like false.
     */
    var justFinish: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBannerInfoDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        justFinish = intent?.getBooleanExtra("FINISH", false)
        initView()
        initValue()
    }

    override fun initView() {

    }

    override fun initValue() {

        // List order is page order, so the last drawable is the page that triggers
        // onLastPageClick.
        val images = mutableListOf(
            R.drawable.banner_create_ebook_pros_1,
            R.drawable.banner_create_ebook_pros_2,
            R.drawable.banner_create_ebook_pros_3,
            R.drawable.banner_create_ebook_pros_4,
            R.drawable.banner_create_ebook_pros_5,
            R.drawable.banner_create_ebook_pros_6,
        )

        val adapterViewPager = PopupBannerDialogAdapter(images as MutableList<Int>)
        binding.viewPager.adapter = adapterViewPager
        binding.viewPagerIndicator.setUpWithViewPager(binding.viewPager)
        adapterViewPager.setPageClickListener(object : PopupBannerDialogAdapter.OnPageClickListener {
            override fun onLastPageClick() {
                // When true, finish returns to the caller. Otherwise MyStoryActivity is started
                // and this dialog finishes, so it does not stay beneath the new screen.
                if (justFinish == true) {
                    finish()
                } else {
                    val intent = Intent(this@EbookCreateEbookProsActivityDialog, MyStoryActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }

            override fun onOutsidePageClick() {
                finish()
            }

        })
        // A tap on the background root closes the dialog, the same as a tap outside a page.
        binding.rootView.setOnClickListener {
            finish()
        }
    }

    override fun getScreenName(): String {
        // An empty screen name is returned for this dialog.
        return ""
    }

}
