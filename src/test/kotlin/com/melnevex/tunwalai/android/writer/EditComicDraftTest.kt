/*
 * Drives the writer's comic screens under Robolectric: the chapter list of
 * EditComicDetailActivity, the chapter editor and its bottom sheets, the preview, and publishing.
 * Every editor or preview that the detail screen starts is built by hand from the intent it
 * started. The editor's result code is then handed back to the detail screen, which reloads its
 * list. Before BackendStandIn serves the data folder, the companion copies it and adds the comic's
 * detail, chapters and chapter-creation responses. Mid-test, the chapters file is rewritten so the
 * next load holds the published chapter, and the requests BackendStandIn recorded are checked for
 * the delete, the two page uploads and the publish body.
 */
package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailActivity
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterActivity
import com.melnevex.tunwalai.android.flow.writer.comic.preview.PreviewComicChapterActivity
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.File
import java.time.Duration

/**
 * Job 70: a writer opens a comic from My works: its chapters show, and a new chapter is kept as a draft,
 * reopened and changed, then deleted, all through the chapter editor; then a new 2-page chapter is
 * published (its pages uploaded to the storage address the backend gives) and listed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditComicDraftTest {

    /**
     * Koin is stopped after each test so that the next application start in the same JVM can start
     * it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun newChapterDraftSavedEditedAndDeleted() {
        // The three initialization providers are set up before any activity is built, so the
        // libraries they initialize are ready when the screens start.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // The saved user 600022 is the id that every backend path below carries, as in
        // /user/600022/comic/....
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600022", "test-access")).apply { setIsNotBan(true) })

        // As MyComicStoryFragment does for a tap on a comic's row.
        val detail = Robolectric.buildActivity(EditComicDetailActivity::class.java,
            Intent(app, EditComicDetailActivity::class.java).putExtra("comicId", "62001")).setup().get()
        // The screen lambda scrolls to the last row so the RecyclerView binds it, runs the main
        // looper, and then collects every text under the decor view.
        val list = detail.findViewById<RecyclerView>(R.id.recycler_view)!!
        // What the writer sees after scrolling the comic's page down to its last chapter.
        val screen = {
            list.adapter?.let { list.scrollToPosition(it.itemCount - 1) }
            shadowOf(Looper.getMainLooper()).idle()
            texts(detail.window.decorView)
        }
        // Both words must appear: the title comes from DETAIL and the chapter from CHAPTERS.
        assertTrue("comic and its chapter shown: ${screen()}", waitFor { screen().containsAll(listOf("การ์ตูนหกสองศูนย์", "ตอนแรกบนเซิร์ฟเวอร์")) })

        // A new chapter: its title typed, then back keeps it as a draft.
        tap(detail.findViewById(R.id.button_create_chapter_bottom)!!)
        // The editor's chapter id is kept so the DELETE path can be checked against it later.
        val created = editor(detail) { it.binding.editTextChapterTitle.setText("ตอนใหม่ร่าง") }
        // The list only changes after editor() hands the editor's result back to the detail
        // screen.
        assertTrue("draft listed: ${screen()}", waitFor { "ตอนใหม่ร่าง" in screen() })

        // The draft reopens with its title and is changed.
        click(detail.window.decorView, "ตอนใหม่ร่าง")
        // The title loads asynchronously, so the test waits for it before overwriting it;
        // otherwise the loaded value could replace the new one.
        editor(detail) {
            assertTrue(waitFor { it.binding.editTextChapterTitle.text.toString() == "ตอนใหม่ร่าง" })
            it.binding.editTextChapterTitle.setText("ตอนใหม่แก้แล้ว")
        }
        // Checking that the old title is gone shows the draft was updated in place, not added as a
        // second row.
        assertTrue("changed draft listed: ${screen()}", waitFor { "ตอนใหม่แก้แล้ว" in screen() && "ตอนใหม่ร่าง" !in screen() })

        // Deleted from the editor's menu.
        click(detail.window.decorView, "ตอนใหม่แก้แล้ว")
        // back is false because deleting closes the editor by itself, and editor() only waits for
        // it to finish.
        editor(detail, back = false) {
            // The content menu's icon and publish's word show on the editor's bar.
            for (control in listOf(it.binding.menuContent, it.binding.menuPublish)) {
                // A size above 0 shows that the control was laid out on the bar and not collapsed.
                assertTrue("${control.width}x${control.height}", control.width > 0 && control.height > 0)
            }
            // This saves a picture of the editor under the given name.
            ScreenPng.write(it.window.decorView, "comic-chapter-editor")
            it.binding.menuContent.performClick()
            // sheet() waits until the fragment with this tag has a view, and click() then finds
            // the option by its text.
            val options = sheet(it, "ChapterOptionsBottomSheetDialogFragment")
            assertTrue(waitFor { click(options, app.getString(R.string.text_chapter_option_delete_chapter)) })
            // The delete confirmation is a second sheet that opens after the option is picked.
            sheet(it, "DeleteChapterBottomSheetDialog").findViewById<View>(R.id.button_confirm)!!.performClick()
        }
        assertTrue("draft gone: ${screen()}", waitFor { "ตอนใหม่แก้แล้ว" !in screen() })
        // single() fails unless exactly one DELETE has been recorded so far.
        val delete = BackendStandIn.requests().single { it.method == "DELETE" }
        assertEquals("/app/TUNWALAI_222/user/600022/comic/chapter/$created", delete.path)
        // The first title is also gone, so no second copy of the draft remains.
        assertFalse(screen().contains("ตอนใหม่ร่าง"))

        // A new chapter of two pages, picked from the device, is published and listed.
        tap(detail.findViewById(R.id.button_create_chapter_bottom)!!)
        editor(detail, back = false) {
            it.binding.editTextChapterTitle.setText("ตอนสองหน้า")
            // A picture the decoder cannot read gives no page, and the editor takes the next pick.
            tap(it.binding.buttonChooseImages)
            // The file holds plain text, so decoding it as an image fails.
            val damaged = Uri.fromFile(File(app.cacheDir, "damaged.png").apply { writeText("not a picture") })
            // The editor receives the picker's result as though the picker had returned it, with
            // the unreadable file's uri as its data.
            shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(damaged))
            // Once the loading dialog closes and the image list is empty, the failed decode has
            // been handled and the editor is ready for another pick.
            assertTrue("damaged picture left out", waitFor { !it.translucentLoadingDialog.isShowing })
            assertTrue(it.editComicChapterViewModel.comicImagesStateFlow.value.isEmpty())
            tap(it.binding.buttonChooseImages)
            val picker = shadowOf(it).nextStartedActivityForResult
            // Each uri points to a 60×90 PNG that page() writes.
            val pages = (1..2).map { n -> page(n) }
            val picked = Intent().apply {
                // A multi-select picker returns its picks as ClipData: the first page becomes the
                // clip, and the second is added as another item.
                clipData = ClipData.newRawUri("", pages[0]).apply { addItem(ClipData.Item(pages[1])) }
            }
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, picked)
            // The count text and the two bound rows must both match, for example "2 หน้า" for two
            // pages.
            assertTrue("2 pages shown", waitFor { it.binding.textViewCount.text.toString() == "2 หน้า" && it.binding.recyclerView.childCount == 2 })
            ScreenPng.write(it.window.decorView, "comic-chapter-two-pages")
            // The preview reads top to bottom: its page slider stays hidden; on a 360 dp phone its settings' theme
            // words stand on one line.
            tap(it.binding.menuContent)
            assertTrue(waitFor { click(sheet(it, "ChapterOptionsBottomSheetDialogFragment"), app.getString(R.string.text_chapter_option_preview)) })
            // The qualifiers are changed before the preview is built, so it lays out at 360 dp;
            // 161 puts back the usual 411 dp.
            RuntimeEnvironment.setQualifiers("w360dp-h640dp")
            // The preview is built from the intent the preview option started.
            val preview = Robolectric.buildActivity(PreviewComicChapterActivity::class.java, shadowOf(it).nextStartedActivity).setup().get()
            val rows = preview.findViewById<RecyclerView>(R.id.recycler_view_preview)!!
            assertTrue(waitFor { rows.childCount == 2 })
            // Each 60×90 page is drawn across the row's width, as a reader's pages are.
            val page = rows.getChildAt(0) as ImageView
            // The drawable's bounds are mapped through the ImageView's matrix to get the rectangle
            // actually drawn on screen.
            val drawn = { RectF(page.drawable.bounds).also { page.imageMatrix.mapRect(it) } }
            assertTrue("page ${drawn()} in ${rows.width}", waitFor {
                // Each retry advances the clock by 50 ms so that image loading and layout can go
                // on.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // For a row W pixels wide, a 60×90 page scaled to width W is 1.5W tall. Its height
                // exceeds W only when the page fills the width, and the 2-pixel margin allows for
                // rounding.
                drawn().width() > rows.width - 2 && drawn().height() > rows.width
            })
            // isShown is false if the slider or any of its parents is hidden.
            assertFalse("slider hidden", preview.findViewById<View>(R.id.slider_page)!!.isShown)
            ScreenPng.write(preview.window.decorView, "comic-chapter-preview")
            tap(preview.findViewById(R.id.menu_setting)!!)
            val settings = sheet(preview, "ComicPreviewSettingBottomSheet")
            for (id in listOf(R.id.textview_normal, R.id.textview_sepia, R.id.textview_night, R.id.textview_gray)) {
                val word = settings.findViewById<TextView>(id)!!
                // A theme word that wraps would have lineCount 2 or more.
                assertTrue("${word.text} on ${word.lineCount} lines", waitFor { word.lineCount == 1 })
            }
            ScreenPng.write(settings.rootView, "comic-chapter-preview-settings")
            // The settings closed (a tap outside them), the bar's back arrow leaves the preview.
            (preview.supportFragmentManager.findFragmentByTag("ComicPreviewSettingBottomSheet") as androidx.fragment.app.DialogFragment).dismiss()
            shadowOf(Looper.getMainLooper()).idle()
            val toolbar = preview.findViewById<ViewGroup>(R.id.toolbar)!!
            // The toolbar's first ImageButton child is the one tapped as its back arrow.
            tap((0 until toolbar.childCount).map { i -> toolbar.getChildAt(i) }.first { v -> v is ImageButton })
            assertTrue("preview left", preview.isFinishing)
            // The editor goes back to the default width before publishing.
            RuntimeEnvironment.setQualifiers("w411dp-h891dp")
            tap(it.binding.menuPublish)
            val options = sheet(it, "OptionListBottomSheetDialogFragment")
            assertTrue(waitFor { click(options, app.getString(R.string.text_chapter_option_show_chapter)) })
            // The confirm button on the second sheet sends the chapter.
            sheet(it, "ConfirmPublishBottomSheetDialogFragment").findViewById<View>(R.id.button_confirm)!!.performClick()
            // The wait ends once a POST to the comic's chapter endpoint has been recorded.
            assertTrue("chapter sent", waitFor { BackendStandIn.requests().any { r -> r.method == "POST" && r.path.endsWith("/comic/62001/chapter") } })
            // As the backend would, the comic's chapters now hold the published one.
            File(data, "writer.api.example/GET/app/TUNWALAI_222/user/600022/story/62001/chapters.json").writeText(CHAPTERS_PUBLISHED)
        }
        // Because the chapters file now holds CHAPTERS_PUBLISHED, the reload after the editor
        // returns lists the new chapter.
        assertTrue("published chapter listed: ${screen()}", waitFor { "ตอนสองหน้า" in screen() })
        // One PUT is expected per picked page, and the unreadable file adds none.
        val uploads = BackendStandIn.requests().filter { it.method == "PUT" && it.path.startsWith("/uploads/comic-chapter/") }
        assertEquals(2, uploads.size)
        val body = BackendStandIn.requests().single { it.method == "POST" && it.path.endsWith("/comic/62001/chapter") }.body
        // The publish body names each uploaded path and the title, which ties the chapter to the
        // uploaded pages.
        assertTrue(body, uploads.all { u -> body.contains(u.path) } && body.contains("ตอนสองหน้า"))
    }

    /** A page image on the device, as the picker hands it over. */
    private fun page(n: Int): Uri {
        // Pages are written to the app's cache folder, where a file uri can reach them.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "page$n.png")
        // The red channel grows by 40 for each page (n=1 gives 40, n=2 gives 80), so the two pages
        // differ.
        val bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40 * n, 90, 160)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        // Only the vertical position is checked: the view's top must be at 0 or below, and its
        // bottom must fit within the root view.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        assertTrue("$view on screen at ${at[1]}", at[1] >= 0 && at[1] + view.height <= view.rootView.height)
        view.performClick()
    }

    /** Opens the editor the detail screen started, runs [use], leaves it and hands its result back; gives the chapter id. */
    private fun editor(detail: Activity, back: Boolean = true, use: (EditComicChapterActivity) -> Unit): String {
        // The editor's intent is taken from the detail screen's started-for-result list, so each
        // call uses the next one started.
        val started = shadowOf(detail).nextStartedActivityForResult
        assertEquals(EditComicChapterActivity::class.java.name, started.intent.component?.className)
        val editor = Robolectric.buildActivity(EditComicChapterActivity::class.java, started.intent).setup().get()
        use(editor)
        // onBackPressed is what keeps a draft, and it runs only when back is true.
        if (back) editor.onBackPressed()
        assertTrue("editor closed", waitFor { editor.isFinishing })
        // The data is null; only the editor's result code reaches the detail screen, and the
        // detail screen reloads its list on it.
        shadowOf(detail).receiveResult(started.intent, shadowOf(editor).resultCode, null)
        return editor.chapterId
    }


    /**
     * The method waits for the fragment's view, because a sheet attaches after the click that
     * opens it.
     */
    private fun sheet(activity: androidx.fragment.app.FragmentActivity, tag: String): View {
        assertTrue(tag, waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null })
        return activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /**
     * The search is depth-first, and any() stops at the first match. On a matching TextView, the
     * method walks up to the nearest ancestor with a click listener, and first() throws if there
     * is none.
     */
    private fun click(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> generateSequence(view as View) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
        else -> false
    }

    companion object {
        /**
         * This is the comic's detail response, and its title is the first word the list must show.
         */
        private const val DETAIL = """{"apiVersion":"1","data":{"id":62001,"title":"การ์ตูนหกสองศูนย์","status":1,
            "groupName":"แฟนตาซี","tags":[],"warningWords":[],"synopsis":""}}"""
        /**
         * The one published chapter the comic starts with has seq 1.
         */
        private const val CHAPTERS = """{"apiVersion":"1","data":{"count":1,"chapters":[{"id":62011,"storyId":62001,
            "title":"ตอนแรกบนเซิร์ฟเวอร์","seq":1,"isPublish":true,"coinPrice":0,"contentType":"comic","earlyAccessPeriod":0,
            "isCoin":false,"isCoinOnly":false,"keyPrice":0,"pageCount":3,"updatedAt":"2026-12-01T10:00:00","writerNote":""}]}}"""
        /**
         * The creation response's seq 2 follows the single existing chapter.
         */
        private const val CREATED = """{"apiVersion":"1","data":{"chapterId":"62012","seq":2,"isCoinOnly":false,"coinCost":0,"status":1}}"""
        /**
         * The count changes from 1 to 2, and the closing "}]}}" is replaced by a second chapter
         * object, so the list holds 62011 and then 62012.
         */
        private val CHAPTERS_PUBLISHED = CHAPTERS.replace(""""count":1""", """"count":2""").replace("}]}}", """},{"id":62012,"storyId":62001,
            "title":"ตอนสองหน้า","seq":2,"isPublish":true,"coinPrice":0,"contentType":"comic","earlyAccessPeriod":0,
            "isCoin":false,"isCoinOnly":false,"keyPrice":0,"pageCount":2,"updatedAt":"2026-12-02T10:00:00","writerNote":""}]}}""")
        /**
         * Each test class copies the data into its own folder under target.
         */
        private val data = File("target/edit-comic-draft-data")

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The old copy is deleted so a previous run's CHAPTERS_PUBLISHED rewrite does not
            // carry over.
            data.deleteRecursively()
            // The base backend data is copied first, and the files below are added or overwritten
            // on top of it.
            File("stubs/backend/data").copyRecursively(data)
            val user = File(data, "writer.api.example/GET/app/TUNWALAI_222/user/600022/story")
            // Response files sit under host, method and path, ending in .json, and mkdirs creates
            // any folders that are missing.
            File(user, "62001.json").apply { parentFile.mkdirs() }.writeText(DETAIL)
            File(user, "62001/chapters.json").apply { parentFile.mkdirs() }.writeText(CHAPTERS)
            // This is the response to a POST that creates a chapter.
            File(data, "writer.api.example/POST/app/TUNWALAI_222/user/600022/comic/62001/chapter.json")
                .apply { parentFile.mkdirs() }.writeText(CREATED)
            BackendStandIn.start(0, data)
        }

        /**
         * The backend is stopped once all tests in the class have run.
         */
        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
