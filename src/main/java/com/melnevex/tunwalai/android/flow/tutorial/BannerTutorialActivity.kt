/*
 * Shows a dialog-style pager of banner images whose drawable ids come from the launching intent's
 * "bannerList" extra, and finishes at once when that list is empty or missing. A tap on a banner
 * or on the backdrop sets RESULT_OK and closes the screen. An optional "key" extra is recorded in
 * UserPref as already shown.
 */
package com.melnevex.tunwalai.android.flow.tutorial

import android.app.Activity
import android.os.Bundle

import com.melnevex.tunwalai.android.activity.BaseActivityDialog
import com.melnevex.tunwalai.android.databinding.ActivityBannerInfoDialogBinding
import com.melnevex.tunwalai.android.utils.UserPref

class BannerTutorialActivity : BaseActivityDialog() {

    companion object {}

    /**
     * Returns an empty string when the intent has no "screenName" extra.
     */
    override fun getScreenName(): String = intent?.getStringExtra("screenName") ?: ""
    private lateinit var binding: ActivityBannerInfoDialogBinding

    private val pagerAdapter by lazy(::BannerTutorialPagerAdapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBannerInfoDialogBinding.inflate(layoutInflater)
        val bannerList = intent?.getIntegerArrayListExtra("bannerList") ?: emptyList()

        if (bannerList.isEmpty()) {
            finish()
        } else {
            setContentView(binding.root)

            val key = intent?.getStringExtra("key")

            //Load Data
            pagerAdapter.submitList(bannerList)

            binding.viewPager.adapter = pagerAdapter
            binding.viewPagerIndicator.setUpWithViewPager(binding.viewPager)
            pagerAdapter.setBannerListener(object : BannerTutorialPagerAdapter.OnBannerListener {
                override fun onBannerClicked() {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
            binding.rootView.setOnClickListener {
                setResult(Activity.RESULT_OK)
                finish()
            }

            // The key is saved as soon as the pager is shown rather than on dismissal, so a screen
            // closed with back still counts as shown even though RESULT_OK is not set.
            key?.let {
                UserPref.setIsAlreadyShown(this, it)
            }
        }
    }

    override fun initValue() {

    }

    override fun initView() {

    }

}
