package com.melnevex.tunwalai.android.ebook

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import androidx.work.workDataOf
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.library.writer.novel.webview.HorizontalWebView
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.dialog
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.EbookReaderActivity
import com.melnevex.tunwalai.android.activity.ebook.EbookDetailActivityV2
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.offline.UnzipEbookWorker
import com.melnevex.tunwalai.android.reader.ReaderSettingsTest.Companion.themeChipsShowTheirPages
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.TapReaderBar
import com.melnevex.tunwalai.android.TapReaderBar.barReadsInGrayAndNight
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Job 43: a bought e-book, already downloaded, opens from its page in the reader with its chapter text, its icons apart
 * in one top bar row with the title readable, vertical and horizontal (job 42); its report icon
 * opens the report sheet; its settings switch it to the tap reader, whose bar reads in gray and night.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EbookReadTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun ebookDownloadOfMissingFileFails() {
        val app = RuntimeEnvironment.getApplication()
        val input = workDataOf(DownloadEbookWorker.INPUT_URL to BackendStandIn.url() + "/ebook/missing.zip",
            DownloadEbookWorker.INPUT_DOWNLOAD_PATH to File(app.filesDir, "20062/ebook.zip").path)
        val download = TestWorkerBuilder.from(app, DownloadEbookWorker::class.java, Executors.newSingleThreadExecutor())
            .setInputData(input).build()
        assertTrue(download.doWork() is ListenableWorker.Result.Failure)
    }

    @Test
    fun boughtEbookOpensInReaderWithChapterText() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700431", "test-access")).apply { setIsNotBan(true) })

        // The book's zip as the signed URL serves it, unzipped (and its JSON encrypted) by the app's own worker.
        val zip = File(app.filesDir, "20061/ebook.zip").apply { parentFile!!.mkdirs() }
        ZipOutputStream(zip.outputStream()).use { out ->
            mapOf("toc.json" to TOC, "c1.json" to CHAPTER).forEach { (name, text) ->
                out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()); out.closeEntry()
            }
        }
        val unzip = TestWorkerBuilder.from(app, UnzipEbookWorker::class.java, Executors.newSingleThreadExecutor())
            .setInputData(workDataOf("input_download_path" to zip.path)).build()
        assertTrue(unzip.doWork() is ListenableWorker.Result.Success)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenActivityByScheme(host, "tunwalai://ebook?id=20061", null)
        val detail = Robolectric.buildActivity(EbookDetailActivityV2::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertTrue("detail shown", waitFor { texts(detail.window.decorView).contains("ลายแทงเมืองลับแล") })
        assertTrue("price asked", waitFor { BackendStandIn.requests().any { it.path.endsWith("/user/700431/ebook/20061") } })
        detail.findViewById<View>(R.id.button_start_read)!!.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(EbookReaderActivity::class.java.name, intent?.component?.className)

        var reader = Robolectric.buildActivity(EbookReaderActivity::class.java, intent).setup().get()
        val html = { reader.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data } ?: "" }
        assertTrue("chapter text shown", waitFor { html().contains("ประตูหินเปิดออกเมื่อพระจันทร์เต็มดวง") })
        assertTrue(texts(reader.window.decorView).contains("บทที่ 1 ประตูหิน"))

        // Its top bar holds back, the chapter title and the icons in one row, also after the orientation icon turns its
        // pages horizontal; the icon turns them back.
        barInOneRow(reader, "ebook-reader")
        for (horizontal in listOf(true, false)) {
            tapShown(reader.findViewById(R.id.img_toggle_orieantation)!!)
            assertTrue("reader opens again", waitFor { reader.isFinishing })
            reader = Robolectric.buildActivity(EbookReaderActivity::class.java, shadowOf(reader).nextStartedActivity).setup().get()
            assertEquals(horizontal, reader.findViewById<View>(R.id.webview) is HorizontalWebView)
            assertTrue("chapter again", waitFor { html().contains("ประตูหินเปิดออก") && texts(reader.window.decorView).contains("บทที่ 1 ประตูหิน") })
            if (horizontal) barInOneRow(reader, "ebook-reader-horizontal")
        }

        // Its report icon opens the report sheet with the reasons the backend offers; its cancel closes it.
        tapShown(reader.findViewById(R.id.img_report_chapter)!!)
        val report = dialog(reader, "ReportBottomEbookSheet")
        assertTrue("reasons listed", waitFor { report.findViewById<RecyclerView>(R.id.list_view_report)!!.childCount > 0 })
        tapShown(report.findViewById(R.id.button_cancel)!!)
        assertTrue("report sheet closes", waitFor { !report.isShowing })

        // Its settings switch it to the tap reader, whose bar reads in gray and night.
        tapShown(reader.findViewById(R.id.img_setting)!!)
        // Its settings' theme chips each show their word, reading on what lies under it, and the chosen chip's tick.
        themeChipsShowTheirPages(reader, listOf(R.id.theme_normal, R.id.theme_sepia, R.id.theme_night, R.id.theme_gray, R.id.theme_image), "settingDialog")
        // Each chip, tapped again, shows its tick clear of its word: no ink pixel of the word (drawn alone) lies in the tick's shown rect.
        val chips = listOf(R.id.theme_normal, R.id.theme_sepia, R.id.theme_night, R.id.theme_gray, R.id.theme_image)
        val clear = chips.map { id ->
            val chip = dialog(reader, "settingDialog").window!!.decorView.findViewById<ViewGroup>(id)!!
            tapShown(chip)
            ShadowLooper.idleMainLooper()
            val word = (0 until chip.childCount).map(chip::getChildAt).filterIsInstance<TextView>().single()
            val shown = Rect().also { assertTrue("tick shown", chip.getChildAt(chip.childCount - 1).getGlobalVisibleRect(it)) }
            val w = IntArray(2).also { word.getLocationInWindow(it) }
            val alone = Bitmap.createBitmap(word.width, word.height, Bitmap.Config.ARGB_8888).also { word.draw(Canvas(it)) }
            val inks = (0 until word.width).flatMap { x -> (0 until word.height).map { y -> x to y } }.filter { (x, y) -> alone.getPixel(x, y) ushr 24 != 0 }
            "${word.text}: ${inks.count { (x, y) -> shown.contains(w[0] + x, w[1] + y) }} of ${inks.size} ink pixels under tick $shown"
        }
        assertTrue("words clear of their ticks: $clear", clear.all { it.contains(": 0 of") })
        // The picture theme, tapped last, shows the one tick, at least 3:1 on every part of the chip under it as drawn (its circle
        // and its ground, drawn without its word and tick).
        val sheet = dialog(reader, "settingDialog").window!!.decorView
        val ticks = listOf(R.id.check_normal, R.id.check_sepia, R.id.check_night, R.id.check_gray, R.id.check_image).map { sheet.findViewById<View>(it)!! }
        assertEquals("one tick, the picture's", listOf(R.id.check_image), ticks.filter { it.isShown && it.width > 0 }.map { it.id })
        val tick = ticks.last()
        val drawn = { Bitmap.createBitmap(sheet.width, sheet.height, Bitmap.Config.ARGB_8888).also { sheet.draw(Canvas(it)) } }
        val inked = drawn()
        val parts = (tick.parent as ViewGroup).let { g -> (0 until g.childCount).map(g::getChildAt) }.filter { it == tick || it is TextView }
        parts.forEach { it.visibility = View.INVISIBLE }
        val under = drawn()
        parts.forEach { it.visibility = View.VISIBLE }
        val at = IntArray(2).also { tick.getLocationInWindow(it) }
        val ink = Bitmap.createBitmap(tick.width, tick.height, Bitmap.Config.ARGB_8888).also { tick.draw(Canvas(it)) }
        val worst = (0 until tick.width).flatMap { x -> (0 until tick.height).map { y -> x to y } }.filter { (x, y) -> ink.getPixel(x, y) ushr 24 == 255 }
            .minOf { (x, y) -> TapReaderBar.contrast(under.getPixel(at[0] + x, at[1] + y), inked.getPixel(at[0] + x, at[1] + y)) }
        assertTrue("picture's tick stands out: $worst", worst >= 3)
        ScreenPng.write(sheet, "ebook-setting-dialog")
        tapShown(dialog(reader, "settingDialog").findViewById(R.id.button_novel_tap)!!)
        assertTrue("reader closes for tap mode", waitFor { reader.isFinishing })
        val tap = Robolectric.buildActivity(EbookNovelTapReaderActivity::class.java, shadowOf(reader).nextStartedActivity).setup().get()
        assertTrue("tap reader shows the chapter: ${texts(tap.window.decorView)}", waitFor { texts(tap.window.decorView).any { it.contains("ประตูหิน") } })
        barReadsInGrayAndNight(tap, "ebook-tap-gray")
    }

    /**
     * The bar stands across the top of the window: back at its left, the title beside it (whole, readable on the bar),
     * then the other icons apart in one row, each with a picture; the page lies between it and the bottom bar.
     */
    private fun barInOneRow(reader: Activity, screen: String) {
        val at = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val window = at(reader.findViewById(android.R.id.content)!!)
        val barView = reader.findViewById<View>(R.id.bg_tool_bar)!!
        val bar = at(barView)
        assertTrue("bar across the top: $bar in $window", bar.top == window.top && bar.width() == window.width())
        val icons = listOf(R.id.image_view_back, R.id.img_bookmark, R.id.img_report_chapter, R.id.img_setting, R.id.img_toc,
            R.id.img_toggle_orieantation).map { reader.findViewById<ImageView>(it)!! }.filter { it.isShown }
        assertEquals("back, report, settings, contents, orientation", 5, icons.size)
        for (icon in icons) assertTrue("${reader.resources.getResourceEntryName(icon.id)} on the bar with a picture",
            icon.drawable != null && icon.width > 0 && bar.contains(at(icon)))
        val rects = icons.map(at)
        rects.zipWithNext { a, b -> assertTrue("one row, apart: $a $b", a.top == b.top && a.right <= b.left) }
        assertEquals("back at the left", bar.left, rects[0].left)
        val title = reader.findViewById<TextView>(R.id.txt_title_name_novel)!!
        val t = at(title)
        assertTrue("title between back and icons: $t", rects[0].right <= t.left && t.right <= rects[1].left && bar.contains(t))
        val needed = title.paint.measureText(title.text.toString())
        assertTrue("title whole: $needed in ${title.width}", title.layout.getEllipsisCount(0) == 0 &&
            title.width - title.totalPaddingLeft - title.totalPaddingRight >= needed && title.ellipsize == TextUtils.TruncateAt.END)
        assertTrue("title reads", TapReaderBar.contrast((barView.background as ColorDrawable).color, title.currentTextColor) >= 4.5)
        // Robolectric's WebView keeps no frame (its provider takes setFrame), so its measure tells its place.
        val page = reader.findViewById<View>(R.id.webview)!!
        val bottom = at(reader.findViewById(R.id.layout_progress)!!)
        assertTrue("page fills the space between the bars: $bar ${page.measuredHeight} $bottom", bottom.bottom == window.bottom &&
            page.measuredHeight == bottom.top - bar.bottom && page.measuredHeight > window.height() / 2 && page.measuredWidth == window.width())
        ScreenPng.write(reader.window.decorView, screen)
    }

    companion object {
        private const val TOC = """{"title":"ลายแทงเมืองลับแล","authorName":"ขุนเขา",
            "chapters":[{"title":"บทที่ 1 ประตูหิน","contentJsonUrl":"c1.json"}]}"""
        private const val CHAPTER = """{"segments":[{"type":"paragraph",
            "textNodes":[{"text":"ประตูหินเปิดออกเมื่อพระจันทร์เต็มดวง"}]}]}"""

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
