/*
 * Shows banner images from the string list in the BANNER_URL_LIST extra as pages in a
 * dialog-styled activity. onCreate reads the URLs, then initValue attaches the adapter and the
 * indicator to the pager. A click on the last page, outside a page, or on the root view finishes
 * the activity.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.tunwalai.android.adapter.banner_info.PopupBannerUrlDialogAdapter
import com.melnevex.tunwalai.android.databinding.ActivityBannerInfoDialogBinding

class PopupBannerImageUrlActivityDialog : BaseActivityDialog() {
    companion object {
        const val BANNER_URL_LIST = "bannerUrlList"
    }

    override fun getScreenName(): String = ""

    override fun initView() {

    }

    /**
     * Replaced in onCreate by the extra, so it becomes null when the intent has no such list.
     */
    private var urlList: MutableList<String>? = arrayListOf<String>()

    override fun initValue() {
        if (urlList == null) {
            finish()
        }
        val popupBannerAdapter = PopupBannerUrlDialogAdapter(urlList = urlList)
        binding.viewPager.adapter = popupBannerAdapter
        binding.viewPagerIndicator.setUpWithViewPager(binding.viewPager)

        popupBannerAdapter.setPageClickListener(object :
            PopupBannerUrlDialogAdapter.OnPageClickListener {
            override fun onLastPageClick() {
                finish()
            }

            override fun onOutsidePageClick() {
                finish()
            }
        })

        binding.rootView.setOnClickListener {
            finish()
        }
    }

    private val binding: ActivityBannerInfoDialogBinding by lazy {
        ActivityBannerInfoDialogBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Has to come before initValue, since the adapter is created from urlList.
        urlList = intent?.getStringArrayListExtra(BANNER_URL_LIST)?.toMutableList()

        initView()
        initValue()
    }
}
