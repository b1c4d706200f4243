/*
 * Hosts a single ShareQuoteFragment that renders a quote for sharing. launch packs the quote and
 * the story image URL into intent extras. onCreate sets up the toolbar, requires the quote extra,
 * and adds the fragment only on first creation, so a recreated activity keeps the fragment the
 * manager restores.
 */
package com.melnevex.tunwalai.android.activity.qoute

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.qoute.data.Quote
import com.melnevex.tunwalai.android.databinding.ActivityShareQuoteBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class ShareQuoteActivity : BaseActivity() {

    companion object {
        /**
         * Key for the Parcelable quote; onCreate throws if the launching intent lacks it.
         */
        const val EXTRA_QUOTE = "com.melnevex.tunwalai.android.EXTRA_QUOTE"
        const val EXTRA_IMAGE_URL = "com.melnevex.tunwalai.android.EXTRA_IMAGE_URL"

        @JvmStatic
        fun launch(context: Context, quote: Quote, storyImageUrl: String) {
            val intent = Intent(context, ShareQuoteActivity::class.java).apply {
                putExtra(EXTRA_QUOTE, quote)
                putExtra(EXTRA_IMAGE_URL, storyImageUrl)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate.
     */
    private val binding by lazy { ActivityShareQuoteBinding.inflate(layoutInflater) }

    override fun initView() = Unit

    override fun initValue() = Unit

    override fun getScreenName(): String = ""

    /**
     * Re-reads the extra on every access and throws a plain Exception if it is missing.
     */
    private val mQuote: Quote
        get() = intent?.getParcelableExtra(EXTRA_QUOTE)
            ?: throw Exception("Quote is required.")

    /**
     * Falls back to an empty string when no URL extra was given.
     */
    private val mStoryImageUrl: String
        get() = intent?.getStringExtra(EXTRA_IMAGE_URL) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.share_quote_title))

        // This check runs after the content view and toolbar are set, so a bad launch crashes with
        // IllegalStateException at this point.
        if (!intent.hasExtra(EXTRA_QUOTE)) {
            throw IllegalStateException("EXTRA_QUOTE is required. You should launch activity via ShareQuoteActivity.launch() instead.")
        }

        // After recreation the fragment manager restores the existing fragment, so adding again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(
                    binding.fragmentContainer.id,
                    ShareQuoteFragment.newInstance(mQuote, mStoryImageUrl)
                )
                // If commit throws, the same transaction is committed with
                // commitAllowingStateLoss, which may be dropped if state was already saved.
                try {
                    commit()
                } catch (e: Exception) {
                    commitAllowingStateLoss()
                }
            }
        }
    }

}
