/*
 * Shows a read-only preview of a social post built from intent extras: the ContentSocial, a type
 * number, and an optional file path and prefix. onCreate inflates the layout, initView binds the
 * views, and initValue then styles the toolbar for the type. initValue also picks the matching
 * HTML parser and loads the HTML it returns into the WebView, using the asset folder as the base
 * URL. Types 1, 2 and 3 select the Joystagram, Facebook and Jwitter parser and toolbar.
 */
package activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.melnevex.ebook.R
import com.melnevex.ebook.parser.FacebookHtmlParser
import com.melnevex.ebook.parser.JoystagramHtmlParser
import com.melnevex.ebook.parser.JwitterHtmlParser
import model.ContentSocial
import parser.BaseSocialParser

class PreviewSocialActivity : AppCompatActivity() {
    /**
     * These are the intent extra keys, and callers must use these names for initValue to find its
     * data.
     */
    companion object {
        const val EXTRA_INFO = "extra_info"
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_FILE_PATH = "extra_file_path"
        const val EXTRA_PREFIX = "extra_prefix"
    }

    /**
     * This value is read once, on first use, and is null when the extra is absent; in that case
     * the parser keeps its own filePath.
     */
    val mFilePath by lazy {
        intent.getStringExtra(EXTRA_FILE_PATH)
    }

    val mPrefix by lazy {
        this@PreviewSocialActivity.intent?.getStringExtra(EXTRA_PREFIX)
    }

    var toolbar: LinearLayout? = null
    var imgSocial: ImageView? = null
    var imgSocialText: ImageView? = null
    var imgClose: ImageView? = null
    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preview_social_activity)
        // initView must run first, because initValue works only on the bound views.
        initView()
        initValue()
    }

    fun initView() {
        webView = findViewById(R.id.webView)
        imgClose = findViewById(R.id.img_close)
        toolbar = findViewById(R.id.toolbar)
        imgSocialText = findViewById(R.id.img_social_text)
        imgSocial = findViewById(R.id.img_social)
    }

    fun initValue() {
        imgClose?.setOnClickListener {
            finish()
        }

        // The extra is cast without a check, so it must be a ContentSocial or be absent.
        val contentSocial = intent.getSerializableExtra(EXTRA_INFO) as ContentSocial?
        val typeSocial = intent.getIntExtra(EXTRA_TYPE, 1)

        // These set the default header state, and the Jwitter branch later makes imgSocial
        // visible.
        imgSocial?.visibility = View.INVISIBLE
        imgClose?.visibility = View.VISIBLE
        imgSocialText?.visibility = View.VISIBLE

        // This reads the app-wide default night mode set through AppCompatDelegate, not the
        // current configuration, and the result is passed to every parser.
        val isNightMode = AppCompatDelegate.MODE_NIGHT_YES == AppCompatDelegate.getDefaultNightMode() // check user's setting

        var mParser: BaseSocialParser? = null

        // Any type other than 1, 2 or 3 leaves mParser null, and the !! below then throws.
        when (typeSocial) {
            1 -> {
                showJoystagramToolbar()
                mParser = JoystagramHtmlParser(isNightMode, mPrefix)
            }
            2 -> {
                showFacebookToolbar()
                mParser = FacebookHtmlParser(isNightMode, mPrefix)
            }
            3 -> {
                showJwitterToolbar()
                // The Jwitter parser also takes the username, and gets an empty string when the
                // post or its username is null.
                mParser = JwitterHtmlParser(contentSocial?.username
                        ?: "", isNightMode, mPrefix)
            }
        }

        if (mFilePath != null)
            mParser?.filePath = mFilePath
        val html = mParser!!.parse(this@PreviewSocialActivity, contentSocial)
        val pwv: WebView? = webView
        if (pwv != null) {
            // A transparent background lets the layout behind the WebView show through.
            pwv.setBackgroundColor(Color.TRANSPARENT)
            pwv.settings.defaultFontSize = 13
            pwv.settings.allowFileAccess = true
            pwv.settings.javaScriptEnabled = true
            pwv.settings.allowFileAccessFromFileURLs = false
            pwv.settings.allowUniversalAccessFromFileURLs = false
            pwv.settings.allowContentAccess = true
            pwv.isHorizontalScrollBarEnabled = false
            // With the asset folder as the base URL, relative links in the HTML resolve to files
            // under assets.
            pwv.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null)
        }
    }

    /**
     * The Jwitter header uses a grey close icon and a clear tint, so the banner keeps its own
     * colours, and it is the only header that shows imgSocial.
     */
    fun showJwitterToolbar() {
        imgClose?.setImageResource(R.drawable.ic_close_grey_chat)
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorToolbar))
        imgSocialText?.setColorFilter(Color.TRANSPARENT)
        imgSocialText?.setImageResource(R.drawable.banner_tunwitter_2)
        imgSocial?.visibility = View.VISIBLE
    }

    /**
     * The Facebook header puts a white close icon on Facebook blue and keeps imgSocial hidden.
     */
    fun showFacebookToolbar() {
        imgClose?.setImageResource(R.drawable.ic_close_white_chat)
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.com_facebook_blue))
        imgSocialText?.setColorFilter(Color.TRANSPARENT)
        imgSocialText?.setImageResource(R.drawable.banner_tunbook)
        imgSocial?.visibility = View.INVISIBLE
    }

    /**
     * Unlike the other two headers, the Joystagram banner is tinted with colorBlackDayNight
     * instead of being left untinted.
     */
    fun showJoystagramToolbar() {
        imgClose?.setImageResource(R.drawable.ic_close_grey_chat)
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorToolbar))
        imgSocialText?.setImageResource(R.drawable.banner_tunstagram_2)
        imgSocialText?.setColorFilter(ContextCompat.getColor(this, R.color.colorBlackDayNight))
        imgSocial?.visibility = View.INVISIBLE
    }
}
