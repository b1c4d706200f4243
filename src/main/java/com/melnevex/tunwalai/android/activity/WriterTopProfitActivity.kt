/*
 * Hosts a single ranking list chosen from a URL passed in the launching intent, under a header
 * showing the passed title. onCreate reads both extras first, then initView picks the fragment and
 * puts it into the content container. A last path segment of "topcoin" selects a writer-coin
 * ranking, comic or not depending on the isComic query flag, and any other URL selects the
 * top-seller ebook list.
 */
package com.melnevex.tunwalai.android.activity

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.databinding.ActivityWriterTopProfitBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.ranking.comic.author.ComicAuthorBestSellerPagerFragment
import com.melnevex.tunwalai.android.fragment.TopSellerEbookFragment
import com.melnevex.tunwalai.android.fragment.home.MostWriterCoinSeeAllRankFragment
import com.melnevex.tunwalai.android.tracking.GATrackingController

class WriterTopProfitActivity : BaseActivity() {

    private val binding: ActivityWriterTopProfitBinding by lazy {
        ActivityWriterTopProfitBinding.inflate(
            layoutInflater
        )
    }

    private var mTitle = ""
    private var mUrl = ""

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.SEE_ALL_TOP_WRITER_COIN.screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Missing extras become empty strings, so the title is blank and the URL parses with no
        // path segment.
        mTitle = intent?.getStringExtra(TITLE_KEY).orEmpty()
        mUrl = intent?.getStringExtra(URL_KEY).orEmpty()
        // These must run after the extras are read, since initView uses mTitle and mUrl.
        initView()
        initValue()
    }

    /**
     * Intent extra keys that callers use to pass the header text and the ranking URL.
     */
    companion object {
        const val TITLE_KEY = "Title"
        const val URL_KEY = "Url"
    }

    override fun initView() {
        binding.imageViewBack.setOnClickListener {
            finish()
        }
        binding.textViewHeader.text = mTitle
        val uri = Uri.parse(mUrl)
        // Null when the URL is empty or has no path; the ignore-case equals below then returns
        // false and falls through to the ebook list.
        val path = uri.lastPathSegment
        var fragment: Fragment? = null
        // Only "true" in any letter case counts as true; a missing parameter or any other value
        // gives false. For example ".../topcoin?isComic=true" selects the comic author pager.
        val isComic = uri.getQueryParameter("isComic")?.toBoolean() ?: false
        fragment = if (path.equals("topcoin", false)) {
            if (isComic) {
                ComicAuthorBestSellerPagerFragment.newInstance()
            } else {
                MostWriterCoinSeeAllRankFragment.newInstance()
            }
        } else {
            TopSellerEbookFragment.newInstance()
        }
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.contentContainer, it)
                .commit()
        }
    }

    override fun initValue() {

    }
}
