/*
 * Drives the novel reader under Robolectric against a local backend: it stores a signed-in user,
 * opens the reader on the one-chapter story in STORY, and waits for the chapter text in the
 * WebView's last loaded HTML. It then opens the adjust sheet and changes size, font, theme and
 * reading mode in turn. After each change it checks the saved preference and, through the same
 * HTML or the view tree, that the chapter was redrawn. themeChipsShowTheirPages lives in the
 * companion, takes the sheet's fragment tag, and expects that sheet to be open already. The
 * backend starts once per class, and Koin stops after each test.
 */
package com.melnevex.tunwalai.android.reader

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.google.android.material.slider.Slider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.dialog
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.TapReaderBar.contrast
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 19: font size, font, theme and reading mode picked in the reader's adjust sheet are saved and the open chapter is redrawn with them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderSettingsTest {

    /**
     * Stops the global Koin context after each test, because each Robolectric test builds a fresh
     * application that starts Koin again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun fontAndNightThemeAreSavedAndApplied() {
        // Sets up the startup, Firebase and Facebook content providers by hand before any activity
        // is built, in the same order every test in these files uses.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Saves a signed-in, unbanned user through the app's own save path before the reader
        // starts, so the reader finds that user when it is created.
        val user = UserInfoModel(AuthorizeModel("700303", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // Parses STORY with the app's own Gson setup, which gives a story model holding its single
        // chapter.
        val story = StoryGsonBuilder().create().fromJson(STORY, StoryDetailModel::class.java)
        // A bare activity acts as the launching screen: onOpenReaderActivity starts the reader
        // from it, and the intent taken from shadowOf(toc).nextStartedActivity is what builds the
        // real ReaderActivity.
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, story, 0, showAllChapter = true)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup().get()
        // Each call advances the main looper by 100 ms, then returns the data last passed to
        // loadDataWithBaseURL on the reader's WebView. It returns an empty string when there is no
        // view or no load yet, so waitFor can keep polling without a null check.
        val html = {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            reader.findViewById<WebView>(R.id.web_view_reader)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data } ?: ""
        }
        // The chapter counts as shown once a known phrase of its text appears in the loaded HTML.
        assertTrue("chapter shown", waitFor { html().contains("ฝนตกปรอยปราย") })

        // A click on cl_adjust opens the adjust sheet. The sheet is found by its fragment tag and
        // counts as open once its dialog is showing.
        reader.findViewById<View>(R.id.cl_adjust)!!.performClick()
        val sheet = { reader.supportFragmentManager.findFragmentByTag("ReaderAdjustBottomSheet") as DialogFragment? }
        assertTrue("adjust sheet open", waitFor { sheet()?.dialog?.isShowing == true })
        // The sheet draws (its sliders check their values against their ranges) and the size slider applies.
        val sheetView = sheet()!!.dialog!!.window!!.decorView
        // Both sizes are coerced to at least 1 because createBitmap rejects a zero width or
        // height, so the draw still runs if the decor view has not been laid out.
        sheetView.draw(Canvas(Bitmap.createBitmap(sheetView.width.coerceAtLeast(1), sheetView.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        // The novel's sheet holds its font size and novel mode, and none of the chat's settings (reading speed, chat sound).
        val words = shownTexts(sheetView)
        assertTrue(words.toString(), words.containsAll(listOf(reader.getString(R.string.text_reader_font_size), reader.getString(R.string.lf_novel_tap))))
        for (word in listOf(R.string.text_reader_reading_speed, R.string.text_reader_enable_sound).map(reader::getString))
            assertTrue("'$word' on the novel sheet: $words", word !in words)
        // Taps every theme chip in turn. The last one tapped (the image theme) stays chosen until
        // the night theme is picked further down.
        themeChipsShowTheirPages(reader, listOf(R.id.theme_normal, R.id.theme_sepia, R.id.theme_night, R.id.theme_gray, R.id.theme_image))
        ScreenPng.write(sheetView, "novel-adjust-sheet")
        // Setting the slider's value fires its change listener. Slider step 3 is expected to be
        // saved as reader text size 30.
        sheet()!!.dialog!!.findViewById<Slider>(R.id.seekbar_font_size)!!.value = 3f
        assertEquals(30, SharePrefNovelUtils.getReaderTextSize(reader))
        // The font, theme and reading-mode choices show on the sheet before they are tapped.
        val choice = { id: Int -> sheet()!!.dialog!!.findViewById<View>(id)!! }
        // Each choice must have a non-zero size before it is clicked, so a click on a view that
        // was never laid out cannot pass.
        for (id in listOf(R.id.font_hand_writing, R.id.theme_night, R.id.ln_horizontal)) {
            assertTrue("choice ${reader.resources.getResourceEntryName(id)} shows", choice(id).width > 0 && choice(id).height > 0)
        }
        choice(R.id.font_hand_writing).performClick()
        // Each font's word reads on its chip, and the chosen font's chip stands apart from the others.
        val shot = Bitmap.createBitmap(sheetView.width, sheetView.height, Bitmap.Config.ARGB_8888).also { sheetView.draw(Canvas(it)) }
        val fonts = listOf(R.id.font_standard, R.id.font_normal, R.id.font_hand_writing, R.id.font_lazy, R.id.font_recommend).associateWith { id ->
            val chip = choice(id) as ViewGroup
            // Samples the pixel 2 px in from the chip's left edge and 2 px above its bottom, a
            // point on the chip's background and clear of its word. Window coordinates index the
            // shot directly because the shot is drawn from the same decor view.
            val paint = IntArray(2).also { chip.getLocationInWindow(it) }.let { shot.getPixel(it[0] + 2, it[1] + chip.height - 2) }
            val word = chip.getChildAt(0) as TextView
            // The chip's first child is its label, and its text colour must reach a contrast of
            // 4.5 against the sampled background.
            assertTrue("'${word.text}' reads: ${contrast(paint, word.currentTextColor)}", contrast(paint, word.currentTextColor) >= 4.5)
            paint
        }
        // Subtracting a key from the map drops the chosen chip. Each remaining chip's background
        // must then differ from the chosen chip's by a contrast of at least 3.
        for ((id, paint) in fonts - R.id.font_hand_writing) assertTrue("chosen font apart from ${reader.resources.getResourceEntryName(id)}",
            contrast(paint, fonts.getValue(R.id.font_hand_writing)) >= 3)
        choice(R.id.theme_night).performClick()

        // Opens the preference file the app saves reader settings to, using the file name exactly
        // as the app spells it.
        val prefs = reader.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
        // Choosing the handwriting font is expected to store font-hh, and the night theme is
        // expected to store text mode 1.
        assertEquals("font-hh", prefs.getString("READER_FONT_FAMILY_KEY", null))
        assertEquals(1, prefs.getInt("READER_TEXT_MODE_KEY", 0))
        // The redraw must carry both the font name and the chapter text, so a reload of some other
        // page cannot pass.
        assertTrue("chapter redrawn in the chosen font", waitFor { html().contains("font-hh") && html().contains("ฝนตกปรอยปราย") })

        // The horizontal reading mode closes the sheet and is kept for the next chapters.
        choice(R.id.ln_horizontal).performClick()
        // sheet() becomes null only once the fragment is removed from the manager; a sheet that is
        // merely hidden still fails.
        assertTrue("sheet closed", waitFor { sheet() == null })
        assertEquals(SlidingPageLayout.ORIENTATION.HORIZONTAL, SharePrefUtil.getReaderOrientation(reader))
        // The page is rebuilt for paging: the chapter's text stands in the horizontal scroller.
        val page = { reader.findViewById<WebView>(R.id.web_view_reader) }
        // Walks up from the WebView's parent through each ancestor view until the chain ends,
        // looking for horizontal_scroll_view. The text check comes first in the &&, so the page
        // must also have reloaded the chapter.
        assertTrue("chapter in the horizontal scroller", waitFor { html().contains("ฝนตกปรอยปราย") && generateSequence(page()?.parent as? View) { it.parent as? View }.any { it.id == R.id.horizontal_scroll_view } })
        ScreenPng.write(reader.window.decorView, "novel-reader-horizontal")
    }

    /**
     * Collects, depth first, the text of every TextView that is shown and laid out. A hidden or
     * zero-sized group drops its whole subtree, and a view that is neither a TextView nor a group
     * adds nothing. For example, a shown group holding one hidden label and one visible label
     * yields only the visible label's text.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown || view.width == 0 || view.height == 0 -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /** Taps each theme chip ([chips]: normal, sepia, night, gray, picture) on the reader's open settings sheet ([tag]): it is drawn in its theme's page
         *  colour (the picture's its placeholder), shows its theme's word reading at least 4.5:1 on what lies under it, and the tick that marks the chosen
         *  chip (its last part) shows on it alone, at least 3:1 on it. */
        fun themeChipsShowTheirPages(reader: FragmentActivity, chips: List<Int>, tag: String = "ReaderAdjustBottomSheet") {
            // Lists the expected chip colours, indexed like chips: four theme colours from
            // resources, then the image chip's placeholder drawable scaled to a single pixel,
            // whose colour serves as its sample.
            val pages = listOf(R.color.colorBgChatLight, R.color.colorBgChatSepia, R.color.colorReaderBackgroundDark, R.color.colorBgChatGray).map(reader::getColor) +
                reader.getDrawable(R.drawable.reader_circle_setting_theme_image_foreground)!!.toBitmap(1, 1).getPixel(0, 0)
            // Lists the expected labels in the same order as chips and pages. Index i ties all
            // three lists together, so callers must pass the chips in this order.
            val words = listOf(R.string.text_reader_theme_normal, R.string.text_reader_theme_sepia, R.string.text_reader_theme_night, R.string.text_reader_theme_gray,
                R.string.text_reader_theme_image).map(reader::getString)
            // The sheet's decor view is the root for every lookup and every drawing below.
            val root = dialog(reader, tag).window!!.decorView
            // parts lists a chip's direct children in layout order. The chip's word is its only
            // TextView, and its tick is its last child.
            val parts = { id: Int -> root.findViewById<ViewGroup>(id)!!.let { g -> (0 until g.childCount).map(g::getChildAt) } }
            // Gives window coordinates, which index pixels in a bitmap drawn from the same decor
            // view.
            val at = { view: View -> IntArray(2).also { view.getLocationInWindow(it) } }
            for ((i, id) in chips.withIndex()) {
                val chip = root.findViewById<View>(id)!!
                val name = reader.resources.getResourceEntryName(id)
                // Taps the chip, then runs pending main-looper work so the new selection and its
                // redraw are done before the checks.
                tapShown(chip)
                ShadowLooper.idleMainLooper()
                val word = parts(id).filterIsInstance<TextView>().single()
                assertTrue("$name says '${word.text}'", word.isShown && word.text == words[i])
                // What lies under the word: the chip drawn without it, across the word's middle.
                word.visibility = View.INVISIBLE
                val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
                word.visibility = View.VISIBLE
                // Samples the same corner point as the font chips: 2 px in from the left and 2 px
                // above the bottom.
                val paint = shot.getPixel(at(chip)[0] + 2, at(chip)[1] + chip.height - 2)
                // Compares hex strings so that a mismatch prints readable ARGB values.
                assertEquals("$name's colour", Integer.toHexString(pages[i]), Integer.toHexString(paint))
                // Checks three points across the word's middle row: 1 px in from the left, the
                // centre, and 2 px in from the right. For a 100 px wide word these are x = 1, 50
                // and 98.
                for (x in listOf(1, word.width / 2, word.width - 2)) {
                    val under = shot.getPixel(at(word)[0] + x, at(word)[1] + word.height / 2)
                    assertTrue("$name's word reads: ${contrast(under, word.currentTextColor)}", contrast(under, word.currentTextColor) >= 4.5)
                }
                val tick = parts(id).last()
                // Takes the tick's centre pixel from the same shot. Hiding the word does not
                // affect this pixel.
                val ink = shot.getPixel(at(tick)[0] + tick.width / 2, at(tick)[1] + tick.height / 2)
                assertTrue("$name ticked: ${contrast(paint, ink)}", tick.isShown && contrast(paint, ink) >= 3)
                // After every tap exactly one chip's last child may show, so the tick on the
                // previous choice must already be hidden.
                assertEquals("ticks", 1, chips.count { c -> parts(c).last().isShown })
            }
        }

        /**
         * The chapter's content is not in this JSON, so the text the test waits for has to come
         * from the backend.
         */
        private const val STORY = """{"id":"300003","subject":"ฝนเดือนหก","numChapter":1,"isNovel":true,
            "writer":{"displayName":"นักเขียนสาม"},
            "listChaptersModel":{"items":[{"id":"300031","name":"บทนำ","contentType":"novel"}]}}"""

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Starts the backend once for the whole class, from the stubs/backend/data folder,
            // which is resolved against the working directory.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
