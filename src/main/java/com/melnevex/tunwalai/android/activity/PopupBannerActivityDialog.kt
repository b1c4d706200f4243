/*
 * Shows integer banner items from the BANNER_LIST extra as pages in a dialog-styled activity.
 * onCreate reads the list before initValue builds the adapter and the pager indicator. The dialog
 * closes on a click on the last page, outside a page, or on the root view.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.tunwalai.android.adapter.banner_info.PopupBannerDialogAdapter
import com.melnevex.tunwalai.android.databinding.ActivityBannerInfoDialogBinding

class PopupBannerActivityDialog : BaseActivityDialog() {
    companion object {
        const val BANNER_LIST = "bannerList"
    }

    override fun getScreenName(): String = ""

    override fun initView() {

    }

    /**
     * Its initial empty list is replaced in onCreate by the extra, which leaves null when the
     * extra is missing.
     */
    var imageList: MutableList<Int>? = arrayListOf<Int>()
    override fun initValue() {
        if(imageList == null){
            finish()
        }
        val popupBannerAdapter = PopupBannerDialogAdapter(imageList = imageList)
        binding.viewPager.adapter = popupBannerAdapter
        binding.viewPagerIndicator.setUpWithViewPager(binding.viewPager)

        popupBannerAdapter.setPageClickListener(object : PopupBannerDialogAdapter.OnPageClickListener{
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

    private val binding : ActivityBannerInfoDialogBinding by lazy { ActivityBannerInfoDialogBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before initValue, which builds the adapter from this list.
        imageList = intent?.getIntegerArrayListExtra(BANNER_LIST)?.toMutableList()

        initView()
        initValue()
    }
}
