/*
 * Shows a serialized social post inside a WebView, styled as one of three social feeds. onCreate
 * inflates the layout, then initView looks up the views and initValue fills them. That order
 * matters: until initView runs, every view field stays null and the safe calls in initValue do
 * nothing. initValue chooses a toolbar look and an HTML parser from the type, has the parser build
 * HTML from the post, and loads that HTML into the WebView.
 */
package com.melnevex.lib.chatnovel.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.parser.BaseSocialParser
import com.melnevex.lib.chatnovel.parser.FacebookHtmlParser
import com.melnevex.lib.chatnovel.parser.JoystagramHtmlParser
import com.melnevex.lib.chatnovel.parser.JwitterHtmlParser
import com.melnevex.shared.models.services.model.ContentSocial

class PreviewSocialActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preview_social_activity)

        initView()
        initValue()
    }

    @JvmField
    var webView: WebView? = null
    @JvmField
    var imgClose: ImageView? = null
    @JvmField
    var imgSocial: ImageView? = null
    @JvmField
    var imgSocialText: ImageView? = null
    @JvmField
    var toolbar: LinearLayout? = null

    override fun initView() {
        webView = findViewById(R.id.webView)
        imgClose = findViewById(R.id.img_close)
        toolbar = findViewById(R.id.toolbar)
        imgSocialText = findViewById(R.id.img_social_text)
        imgSocial = findViewById(R.id.img_social)
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Suppress("DEPRECATION")
    override fun initValue() {
        imgClose?.setOnClickListener { finish() }

        // The hard cast throws if the intent carries no "info" extra.
        val social: ContentSocial = intent.getSerializableExtra("info") as ContentSocial
        // A missing "type" extra defaults to 1, the Joystagram style.
        val type = intent.getIntExtra("type", 1)

        var content: String? = null

        // These are the defaults that the toolbar methods below then adjust; of the three styles,
        // only the Jwitter toolbar makes imgSocial visible.
        imgSocial?.visibility = View.INVISIBLE
        imgClose?.visibility = View.VISIBLE
        imgSocialText?.visibility = View.VISIBLE

        // Only a forced night default counts as dark; MODE_NIGHT_FOLLOW_SYSTEM is treated as light
        // here.
        val isDarkMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

        // Each branch styles the toolbar before building its parser. Any other type, for example
        // 4, leaves parser null, and the non-null assertion below then throws.
        val parser: BaseSocialParser? = when (type) {
            1 -> {
                showJoystagramToolbar()
                JoystagramHtmlParser(isDarkMode)
            }
            2 -> {
                showFacebookToolbar()
                FacebookHtmlParser(isDarkMode)
            }
            3 -> {
                showJwitterToolbar()
                // A post with no username gives the parser an empty string.
                JwitterHtmlParser(social.username ?: "", isDarkMode)
            }
            else -> {
                null
            }
        }

        content = parser!!.parse(this, social)

        webView?.run {
            this.setBackgroundColor(Color.TRANSPARENT)
            this.settings.defaultFontSize = 13
            this.settings.allowFileAccess = true
            this.settings.javaScriptEnabled = true
            this.settings.allowFileAccessFromFileURLs = false
            this.settings.allowUniversalAccessFromFileURLs = false
            this.settings.allowContentAccess = true
            this.isHorizontalScrollBarEnabled = false
            // The asset base URL lets relative links in the generated HTML resolve against files
            // bundled in the app's assets.
            this.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null)
        }
    }

    /**
     * Color 0 is fully transparent, so this filter leaves the banner in its own colors instead of
     * a tint.
     */
    fun showJwitterToolbar() {
        imgClose?.setImageResource(R.drawable.ic_close)
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorToolbar))
        imgSocialText?.setColorFilter(0)
        imgSocialText?.setImageResource(R.drawable.banner_tunwitter_2)
        imgSocial?.visibility = View.VISIBLE
    }

    fun showFacebookToolbar() {
        imgClose?.setImageResource(R.drawable.ic_close_white_chat)
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.com_facebook_blue))
        imgSocialText?.setColorFilter(0)
        imgSocialText?.setImageResource(R.drawable.banner_tunbook)
        imgSocial?.visibility = View.INVISIBLE
    }

    fun showJoystagramToolbar() {
        imgClose?.setImageResource(R.drawable.ic_close)
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorToolbar))

        imgSocialText?.setImageResource(R.drawable.banner_tunstagram_2)

        // Tinting with a day/night color lets this banner follow the current theme, unlike the
        // other two banners.
        imgSocialText?.setColorFilter(
            ContextCompat.getColor(this, R.color.colorTextBlackDayNight)
        )

        imgSocial?.visibility = View.INVISIBLE
    }

    companion object {}
}
