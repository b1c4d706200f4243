/*
 * Custom tab strip that gives each tab of a ViewPager a styled TextView with an optional per-page
 * compound icon. Styling attributes (text size, asset font path) are read once at construction,
 * and icons come from an IPagerTabIcon set by setTabIcons or taken from the pager's adapter. Every
 * tab view is rebuilt by setCustomTabView, which runs after setupWithViewPager, on each adapter
 * change and after setText. Icon lookup reads the pager's current item, so a pager must be
 * attached before icons are drawn.
 */
package view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.melnevex.ebook.R
import com.melnevex.tunwalai.android.interface_class.IPagerTabIcon

import com.melnevex.shared.utils.Util

class TunwalaiTabLayout : TabLayout, ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    var mViewPager: ViewPager? = null
    var mFontPath: String? = null
    var mTextSize: Float = 0.toFloat()
    var typeface: Typeface? = null
    var mPagerTabIcon: IPagerTabIcon? = null
    var mGravityPosition: Int = 0

    /**
     * With no attributes mTextSize stays 0, so setCustomTabView falls back to a size of 17.
     */
    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initWithAttr(attributeSet, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet, inStyle: Int) : super(context, attributeSet, inStyle) {
        initWithAttr(attributeSet, inStyle)
    }

    fun initWithAttr(attributeSet: AttributeSet, inStyle: Int) {
        val a = context.theme.obtainStyledAttributes(
                attributeSet, R.styleable.TunwalaiTabLayout, inStyle, 0)
        try {
            // With no tabTextSize attribute the default is 17dp turned into pixels; the result
            // goes through Util.convertPixelsToDp because the textSize setter used later takes
            // scaled units, not pixels.
            mTextSize = a.getDimension(R.styleable.TunwalaiTabLayout_tabTextSize,
                    Util.convertDpToPixel(17f, context))
            mTextSize = Util.convertPixelsToDp(mTextSize, context)
            mFontPath = a.getString(R.styleable.TunwalaiTabLayout_tabFontPath)

        } finally {
            a.recycle()
        }
        if (mFontPath != null) {
            // The typeface is created once here and shared by every tab view.
            typeface = Typeface.createFromAsset(context.assets, mFontPath)
        }
    }

    fun setTabIcons(pagerTabIcon: IPagerTabIcon, gravity: Int) {
        mPagerTabIcon = pagerTabIcon
        mGravityPosition = gravity
    }

    override fun setupWithViewPager(inViewPager: ViewPager?) {
        super.setupWithViewPager(inViewPager)
        // Listeners are taken off the previous pager before it is replaced, so an old pager no
        // longer calls back into this layout.
        mViewPager?.removeOnPageChangeListener(this)
        mViewPager?.removeOnAdapterChangeListener(this)
        mViewPager = inViewPager
        if (mViewPager != null) {
            mViewPager?.addOnPageChangeListener(this)
            mViewPager?.addOnAdapterChangeListener(this)
        }
        setCustomTabView()
    }

    fun setCustomTabView() {
        val tabCount = tabCount
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            if (tab != null) {
                // An existing custom view is reused rather than inflated again, so repeated
                // rebuilds keep one view per tab; a custom view that is not a TextView makes this
                // cast throw.
                val tabView: TextView = if (tab.customView != null) tab.customView as TextView else tabTextView

                tabView.text = tab.text
                tabView.setTextColor(tabTextColors)

                if (mFontPath != null) {
                    tabView.typeface = typeface
                }
                if (mTextSize == 0.0f) {
                    mTextSize = 17f
                }
                tabView.textSize = mTextSize

                addTabIcon(tabView, i)

                tab.customView = tabView
            }
        }
    }

    fun addTabIcon(tabView: TextView, i: Int) {
        if (mPagerTabIcon != null) {
            // Any gravity other than these six leaves the tab's drawables as they are.
            when (mGravityPosition) {

                Gravity.LEFT, Gravity.START -> {
                    tabView.setCompoundDrawablesWithIntrinsicBounds(getDrawable(i), null, null, null)
                }
                Gravity.TOP -> {
                    tabView.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(i), null, null)
                }
                Gravity.RIGHT, Gravity.END -> {
                    tabView.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(i), null)
                }
                Gravity.BOTTOM -> {
                    tabView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getDrawable(i))
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun invalidate() {
        super.invalidate()
    }

    /**
     * The tab's custom view only copies tab.text during setCustomTabView, so all tabs are rebuilt
     * to show the new text.
     */
    fun setText(tabIndex: Int, text: String) {
        val tabView = getTabAt(tabIndex)
        if (tabView != null) {
            tabView.text = text
        }
        setCustomTabView()
    }

    // The current page gets the selected icon, all other pages the normal one
    fun getDrawable(posPage: Int): Drawable? {
        val drawable: Drawable?
        drawable = if (posPage == mViewPager!!.currentItem) {
            ContextCompat.getDrawable(context, mPagerTabIcon!!.getSelectedTabIcon(posPage))
        } else {
            ContextCompat.getDrawable(context, mPagerTabIcon!!.getTabIcon(posPage))
        }
        return drawable
    }

    /**
     * Each read inflates a fresh tab_text_layout and returns only its inner TextView.
     */
    val tabTextView: TextView
        get() {
            val tabTextView = View.inflate(
                    context, R.layout.tab_text_layout, null) as LinearLayout
            return tabTextView.findViewById<TextView>(R.id.textView_tabText)!!
        }

    override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
        // An adapter implementing IPagerTabIcon becomes the icon source, replacing one given to
        // setTabIcons; any other adapter clears it, so addTabIcon then sets no icons.
        mPagerTabIcon = if (newAdapter is IPagerTabIcon) newAdapter else null
        setCustomTabView()
    }
}
