package com.melnevex.tunwalai.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import com.melnevex.tunwalai.android.AppStartTest.Companion.dialog
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import org.junit.Assert.assertTrue

/** The tap readers' top bar (novel tap preview, e-book tap reader) in the reader's themes, and the contrast the readers' tests measure. */
object TapReaderBar {
    /**
     * The reader's settings switch it to gray, then night, then normal; in gray and night the bar's back arrow, settings
     * and title stand on the bar and read at least 4.5:1 on its colour, and the page starts right under the bar with no band of
     * another colour between them (a screen of gray is written as [screen], of night as [screen]-night).
     */
    fun barReadsInGrayAndNight(reader: FragmentActivity, screen: String) {
        tapShown(reader.findViewById(R.id.img_setting)!!)
        val settings = dialog(reader, "settingDialog")
        for (theme in listOf(R.id.theme_gray, R.id.theme_night)) {
            tapShown(settings.findViewById(theme)!!)
            val bar = reader.findViewById<View>(R.id.toolbar)!!
            val paint = (bar.background as ColorDrawable).color
            for (id in listOf(R.id.image_view_back, R.id.img_setting, R.id.txt_title_name_novel)) {
                val view = reader.findViewById<View>(id)!!
                assertTrue("${bar.resources.getResourceEntryName(id)} on the bar", view.isShown && view.width > 0 && onScreen(bar).contains(onScreen(view)))
                val ink = if (view is TextView) view.currentTextColor else Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    .also { view.draw(Canvas(it)) }.let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }
                    .maxBy { Color.alpha(it) }
                assertTrue("${bar.resources.getResourceEntryName(id)} reads: ${contrast(paint, ink)}", contrast(paint, ink) >= 4.5)
            }
            val page = reader.findViewById<View>(R.id.contentContainer)!!
            assertTrue("page right under the bar", onScreen(page).top == onScreen(bar).bottom)
            val shot = Bitmap.createBitmap(reader.window.decorView.width, reader.window.decorView.height, Bitmap.Config.ARGB_8888)
                .also { reader.window.decorView.draw(Canvas(it)) }
            val pagePaint = ((page as ViewGroup).getChildAt(0).background as ColorDrawable).color
            for (x in listOf(1, shot.width / 2, shot.width - 2)) assertTrue("page's colour under the bar at $x",
                contrast(pagePaint, shot.getPixel(x, onScreen(bar).bottom)) < 1.1)
            ScreenPng.write(reader.window.decorView, if (theme == R.id.theme_gray) screen else "$screen-night")
        }
        tapShown(settings.findViewById(R.id.theme_normal)!!)
        assertTrue("normal again", waitFor { contrast((reader.findViewById<View>(R.id.toolbar)!!.background as ColorDrawable).color, Color.WHITE) < 1.25 })
    }

    private fun onScreen(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** The contrast ratio of two colours (WCAG): 1 for the same, 21 for black on white; [over] is seen over [a]. */
    fun contrast(a: Int, over: Int): Double {
        val b = ColorUtils.compositeColors(over, a)
        val light = { c: Int -> listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
            .let { (r, g, b) -> 0.2126 * r + 0.7152 * g + 0.0722 * b + 0.05 } }
        return maxOf(light(a), light(b)) / minOf(light(a), light(b))
    }
}
