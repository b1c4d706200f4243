/*
 * Runs the writer's e-book flows end to end under Robolectric, checking both what shows on screen
 * and the requests that reach BackendStandIn. Before any test, canned JSON answers are written
 * into a data folder, filed by host, HTTP method and request path, and BackendStandIn is started
 * over it. Each test sets the e-book list with writeEbooks, opens MainActivity on the writer tab's
 * e-book page, and moves from screen to screen by taking the Intent each screen starts and
 * building that activity itself. The helpers tap only views that measure and lie on screen, and
 * frame advances the main looper and draws the window so that layout-dependent checks can settle.
 * tearDown clears BackendStandIn and stops Koin after each test.
 */
package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import android.widget.Spinner
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.canhub.cropper.CropImage
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.dialog
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.CreateEBookActivity
import com.melnevex.tunwalai.android.activity.EDitEBookDetailsActivity
import com.melnevex.tunwalai.android.activity.PromotionPriceDetailActivity
import com.melnevex.tunwalai.android.activity.SelectExistingEbookActivity
import com.melnevex.tunwalai.android.activity.SetPromotionEBookActivity
import com.melnevex.tunwalai.android.activity.SortEBookChapterActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.ebook.EditChapterEbookActivity
import com.melnevex.tunwalai.android.ebook.PreviewChapterEbookActivity
import com.melnevex.library.writer.novel.editor.WriterEditText
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.time.LocalDate

/** Job 75: from the writer tab's e-book page, a writer creates an e-book (title, category, cover, keyword and warning chips), imports one, sorts its chapters and prices and publishes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateEbookTest {

    @After
    fun tearDown() {
        // The stand-in keeps the chapters a test creates; each test starts with the e-book's three.
        BackendStandIn.clear()
        // Koin's context is global and outlives the test, so it is stopped here to leave none
        // running when the next test's application starts.
        stopKoin()
    }

    @Test
    fun createSendsTitleCategoryAndCover() {
        // The application is needed only for its cache folder, where the cover file is written.
        val app = RuntimeEnvironment.getApplication()
        // An empty item list makes the page offer the create button in place of a list.
        writeEbooks("")

        // The writer tab's e-book page offers "สร้างอีบุ๊ก" while the writer has no e-book yet.
        val main = openEbookPage()
        var create: View? = null
        // create is reassigned inside the waitFor lambda, so after the wait it holds the last
        // lookup. frame runs on each round because the page lays out only as frames are drawn.
        assertTrue("create button shown", waitFor { frame(main); create = shownView(main, R.id.button_create_ebook); create != null })
        ScreenPng.write(main.window.decorView, "my-ebooks")
        tap(create!!)
        // The page starts the create screen for a result. Building the activity from that same
        // Intent passes on whatever extras the page put in it.
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(CreateEBookActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(CreateEBookActivity::class.java, started).setup().get()
        val spinner = activity.findViewById<Spinner>(R.id.spinner_category)!!
        // Categories load from the backend, so the test waits until the adapter holds at least
        // three entries, enough for position 2 to exist.
        assertTrue("categories loaded", waitFor { (spinner.adapter?.count ?: 0) >= 3 })
        val title = activity.findViewById<EditText>(R.id.edt_ebook_title)!!
        shown(title)
        title.setText("อีบุ๊กเล่มแรกของหก")
        shown(spinner)
        spinner.setSelection(2) // position 0 is the hint
        // setSelection is applied on layout, so the test waits until the selection is reported
        // before it takes the screenshot.
        waitFor { spinner.selectedItemPosition == 2 }
        ScreenPng.write(activity.window.decorView, "create-ebook")

        // The cover comes back from the cropper screen the app opens when the cover is tapped.
        tap(activity.findViewById(R.id.image_cover)!!)
        // The cropper itself never runs. Its answer is passed back through receiveResult, using
        // the Intent the app started, as the cropper would return it.
        val cropIntent = shadowOf(activity).nextStartedActivityForResult.intent
        // 4096 bytes in a repeating pattern. Only the size matters: the encoded cover in the
        // request must come out long.
        val cover = File(app.cacheDir, "cover600006.jpg").apply { writeBytes(ByteArray(4096) { (it % 251).toByte() }) }
        // The original and cropped Uris both point to the same file. The other fields are left
        // empty or zero.
        val result = CropImage.ActivityResult(Uri.fromFile(cover), Uri.fromFile(cover), null, FloatArray(8), Rect(), 0, Rect(), 1)
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))

        // The change-cover word appears once the screen has accepted the returned cover.
        assertTrue("change-cover word shows", waitFor { activity.findViewById<View>(R.id.tv_text_change_cover)!!.isShown })
        tap(activity.findViewById(R.id.menu_save)!!)
        // Saving finishes the screen only after the create call succeeds, so isFinishing marks the
        // end of the request.
        assertTrue("screen closes after create", waitFor { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // single fails if the create call was sent zero times or more than once.
        val request = BackendStandIn.requests().single { it.path.endsWith("/create/ebook") }
        assertEquals("POST", request.method)
        assertTrue(request.path, request.path.contains("/Writer/user/600006/"))
        // All whitespace is stripped so the checks do not depend on JSON formatting. The expected
        // title has no spaces, so it survives this.
        val body = request.body.replace(Regex("\\s"), "")
        assertTrue(body, body.contains("\"title\":\"อีบุ๊กเล่มแรกของหก\""))
        // Spinner position 2 is expected to send group 72, the same groupId the EBOOK data
        // carries.
        assertTrue(body, body.contains("\"groupId\":72"))
        // Requires at least 100 base64 characters; the class also accepts a backslash so that
        // escaped line breaks still match. A cover sent unchanged would encode its 4096 bytes to
        // 1366 groups of 4, which is 5464 characters.
        assertTrue(body, Regex("\"coverImageBase64String\":\"[A-Za-z0-9+/=\\\\n]{100,}\"").containsMatchIn(body))
    }

    @Test
    fun importButtonOnListOpensImportForm() {
        // With one e-book in the list, the page shows the list and the buttons beneath it, not the
        // create button.
        writeEbooks(EBOOK)
        val main = openEbookPage()
        // With an e-book listed, the buttons under the list are the ones that show.
        var importButton: View? = null
        // Same lookup pattern as above: the lambda reassigns importButton on each round until a
        // shown button with that id exists.
        assertTrue("import button shown", waitFor { frame(main); importButton = shownView(main, R.id.button_import_ebook); importButton != null })
        // The label must be the string resource, so a changed text would fail here.
        assertEquals(main.getString(R.string.lf_import_ebook), (importButton as TextView).text.toString())
        tap(importButton!!)
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(SelectExistingEbookActivity::class.java.name, started.component?.className)
        val form = Robolectric.buildActivity(SelectExistingEbookActivity::class.java, started).setup().get()
        // The decor view is shown only once setup has attached the window. An activity that
        // finished at once would fail the second part of the check.
        assertTrue("import form shows", form.window.decorView.isShown && !form.isFinishing)
    }

    @Test
    fun priceChosenFromTiersAndPublished() {
        // openDetails lists EBOOK and opens its details screen.
        val details = openDetails()
        tap(details.findViewById(R.id.btn_set_promotion)!!)
        // waitForStarted skips any started Intent that has no component, so a permission prompt
        // started first is not mistaken for the publish screen.
        val publishIntent = waitForStarted(details)
        assertEquals(SetPromotionEBookActivity::class.java.name, publishIntent.component?.className)
        val publish = Robolectric.buildActivity(SetPromotionEBookActivity::class.java, publishIntent).setup().get()
        val price = publish.findViewById<Spinner>(R.id.spinner_chapter_price)!!
        // Four entries, matching the four tiers written in startBackend.
        assertTrue("price tiers listed", waitFor { (price.adapter?.count ?: 0) == 4 })
        // selectedView stays null until the spinner has been laid out, which takes drawn frames.
        assertTrue("tiers shown", waitFor { frame(publish); price.selectedView != null })
        shown(price)
        // Tier ids 1 to 4 are listed in price order, so position 2 is tier id 3.
        price.setSelection(2) // 49 coins, tier 3
        // texts reads the words the spinner shows, so this also checks that the chosen price is
        // displayed.
        assertTrue("price chosen", waitFor { price.selectedItemPosition == 2 && texts(price).any { it.contains("49") } })

        // A flash sale (29 coins, the tier below): the date row opens the picker, where a finger taps a day from tomorrow on.
        val flashSale = publish.findViewById<CheckBox>(R.id.checkbox_set_flashsale)!!
        // The checkbox is enabled only once the screen allows a flash sale, so the test waits for
        // it.
        assertTrue("flash sale offered", waitFor { flashSale.isEnabled })
        tap(flashSale)
        tap(publish.findViewById(R.id.layout_select_date)!!)
        // Tapping the date row opens the picker as the newest dialog.
        val picker = ShadowDialog.getLatestDialog()
        val tomorrow = LocalDate.now().plusDays(1)
        // Keeps the tapped day within tomorrow's month. If tomorrow is the 15th, the 16th is
        // tapped; if tomorrow is the 31st, the next day falls in another month, so the 31st itself
        // is tapped.
        val day = tomorrow.plusDays(1).takeIf { it.month == tomorrow.month } ?: tomorrow
        var month: View? = null
        // SimpleMonthView is the platform date picker's month grid, a hidden class, so it is
        // matched by its simple name. Only a grid that is shown and has a visible rect counts,
        // because neighbouring months may also exist off screen.
        assertTrue("month shown", waitFor { month = allViews(picker.window!!.decorView).firstOrNull { it.javaClass.simpleName == "SimpleMonthView" && it.isShown && it.getGlobalVisibleRect(Rect()) }; month != null })
        // getBoundsForDay is hidden, so it is called by reflection. It fills the Rect with the
        // day's cell in the month view's own coordinates.
        val cell = Rect().also { month!!.javaClass.getMethod("getBoundsForDay", Int::class.java, Rect::class.java).apply { isAccessible = true }.invoke(month, day.dayOfMonth, it) }
        // The view's position in the window shifts the cell into window coordinates, which is what
        // the decor view expects for dispatched touches.
        val at = IntArray(2).also { month!!.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A down and an up at the same point make a tap on the cell. Times of 0 are enough for
            // a tap.
            picker.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + cell.exactCenterX(), at[1] + cell.exactCenterY(), 0))
        tap(picker.findViewById(R.id.btn_ok)!!)
        // The screen writes the start date as day/month/year with no zero padding, so a 5 March
        // start shows as 5/3 plus the year.
        assertEquals("${day.dayOfMonth}/${day.monthValue}/${day.year}", publish.findViewById<TextView>(R.id.txt_start_date)!!.text.toString())

        // The free-chapter chooser opens from its word; the first chapter is made free.
        val freeChapter = publish.findViewById<TextView>(R.id.txt_select_free_chapter)!!
        // Before any choice, the word shows that no chapter is free.
        assertEquals(publish.getString(R.string.no_free_chapter_yet), freeChapter.text.toString())
        tap(freeChapter)
        val chooser = dialog(publish, "SelectFreeChapterEbookDialog")
        val chapters = chooser.findViewById<RecyclerView>(R.id.recycler_view)!!
        // width > 0 on the first row shows that the rows have been laid out, which tap requires.
        assertTrue("chapters offered", waitFor { chapters.childCount == 3 && chapters.getChildAt(0).width > 0 })
        tap(chapters.getChildAt(0))
        tap(chooser.findViewById(R.id.txt_ok)!!)
        // Choosing the first row should change the word to the first-chapter-free text once the
        // dialog closes.
        assertTrue("first chapter free", waitFor { frame(publish); freeChapter.text.toString() == publish.getString(R.string.free_first_chapter) })
        ScreenPng.write(publish.window.decorView, "ebook-publish")

        // "see more detail" opens the price detail screen.
        tap(publish.findViewById(R.id.see_more_detail)!!)
        // The detail screen is started with a plain startActivity, not for a result, so it is read
        // from nextStartedActivity.
        val detailIntent = shadowOf(publish).nextStartedActivity
        assertEquals(PromotionPriceDetailActivity::class.java.name, detailIntent.component?.className)
        val detail = Robolectric.buildActivity(PromotionPriceDetailActivity::class.java, detailIntent).setup().get()
        assertTrue("price detail shows", detail.window.decorView.isShown && !detail.isFinishing)

        tap(publish.findViewById(R.id.btn_publish)!!)
        assertTrue("publish screen closes", waitFor { publish.isFinishing })
        // The publish call must go out exactly once, as a PUT for e-book 75001.
        val request = BackendStandIn.requests().single { it.path.endsWith("/publish/ebook/75001") }
        assertEquals("PUT", request.method)
        assertTrue(request.path, request.path.contains("/Writer/user/600006/"))
        val body = request.body.replace(Regex("\\s"), "")
        // fullPriceTierId 3 comes from spinner position 2. sampleChapterCount 1 comes from making
        // the first chapter free.
        assertTrue(body, body.contains("\"fullPriceTierId\":3") && body.contains("\"sampleChapterCount\":1"))
        // The LocalDate prints as year-month-day, so the expected start is that day at midnight
        // UTC. promotionPriceTierId 2 is the 29-coin tier, one below the 49 chosen.
        assertTrue(body, body.contains("\"startDateTime\":\"${day}T00:00:00.000Z\"") && body.contains("\"promotionPriceTierId\":2"))
    }

    @Test
    fun chaptersSortedFromDetails() {
        val details = openDetails()
        val sort = details.findViewById<TextView>(R.id.txt_sort_chapter)!!
        // The sort word is checked to have text, so an empty label fails even if the view shows.
        assertTrue("sort control shown", waitFor { frame(details); sort.isShown && sort.text.isNotEmpty() })
        // Every keyword of the e-book shows as a chip in the sideways row.
        val keywords = details.findViewById<RecyclerView>(R.id.recycler_view_key_word)!!
        // The three chips come from the e-book's searchTags.
        assertTrue("keywords listed", waitFor { frame(details); keywords.childCount == 3 })
        (0 until keywords.childCount).map(keywords::getChildAt).forEach(::shown)
        // The texts are read in child order, so the chips must appear in the same order as
        // searchTags.
        assertEquals(listOf("คำหนึ่ง", "คำสอง", "คำสาม"), (0 until keywords.childCount).flatMap { texts(keywords.getChildAt(it)) })
        ScreenPng.write(details.window.decorView, "ebook-details")
        tap(sort)
        val sortIntent = waitForStarted(details)
        assertEquals(SortEBookChapterActivity::class.java.name, sortIntent.component?.className)
        val sorting = Robolectric.buildActivity(SortEBookChapterActivity::class.java, sortIntent).setup().get()
        val list = sorting.findViewById<RecyclerView>(R.id.recycler_view_chapter)!!
        // The sort screen lists the three chapters of EBOOK.
        assertTrue("chapters listed", waitFor { frame(sorting); list.childCount == 3 })
        // A finger holds the first chapter, then drags it below the second.
        val first = list.getChildAt(0)
        shown(first)
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        // The finger stays at the row's horizontal middle for the whole drag.
        val x = at[0] + first.width / 2f
        val y0 = at[1] + first.top + first.height / 2f
        // The drag ends a quarter of a row below the second row's bottom, past that row. With
        // 100-px rows at tops 0 and 100, it goes from 50 to 225 below the list's top.
        val y1 = at[1] + list.getChildAt(1).bottom + first.height / 4f
        // Every event of the gesture shares t0 as its down time, so the list reads them as one
        // gesture.
        val t0 = SystemClock.uptimeMillis()
        val root = sorting.window.decorView
        root.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, y0, 0))
        // Holding still this long exceeds the platform's long-press timeout, so the hold becomes a
        // long press that can start a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        for (i in 1..10) {
            // Ten moves, each a tenth of the way from y0 to y1. The clock advances and a frame is
            // drawn after each, so the list can react to each step.
            root.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            frame(sorting)
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y1, 0))
        // Time for the dropped row to settle before the order is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Children are sorted by their top edge because, after a move, child index need not match
        // screen order.
        val order = { (0 until list.childCount).map(list::getChildAt).sortedBy { it.top }.map { it.findViewById<TextView>(R.id.title_chapter)!!.text.toString() } }
        // The current order goes into the failure message, so a failed drag shows where the rows
        // ended up.
        assertTrue("order changed on screen: ${order()}", waitFor { frame(sorting); order().take(2) == listOf("ตอนที่สอง", "ตอนที่หนึ่ง") })
        tap(sorting.findViewById(R.id.menu_save)!!)
        assertTrue("sort screen closes", waitFor { sorting.isFinishing })
        val request = BackendStandIn.requests().single { it.path.endsWith("/ebook/75001/chapter/sort") }
        assertEquals("PUT", request.method)
        // The first two ids are swapped and the third is unchanged, matching the drag.
        assertTrue(request.body, request.body.replace(Regex("\\s"), "").contains("\"ebookChapterIds\":[7502,7501,7503]"))
    }

    @Test
    fun typedKeywordAndWarningChipsShowWhole() {
        // An empty list again, so that the create button shows.
        writeEbooks("")
        val main = openEbookPage()
        var create: View? = null
        assertTrue("create button shown", waitFor { frame(main); create = shownView(main, R.id.button_create_ebook); create != null })
        tap(create!!)
        val activity = Robolectric.buildActivity(CreateEBookActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        // The same steps run for the keyword field and the warning field, each checked against its
        // own chip group.
        for ((field, group) in listOf(R.id.edit_text_keyword to R.id.chip_group_key_word, R.id.edt_ebook_warning to R.id.chip_group_content_warning)) {
            val edit = activity.findViewById<EditText>(field)!!
            // Focus first, as a user typing into the field would have it.
            edit.requestFocus()
            // A space typed after a word is refused; the word stays.
            edit.setText("คำ")
            // Text is appended the way a keyboard adds it, so the input filter or watcher gets the
            // chance to refuse the space.
            edit.text.append(" ")
            assertEquals("คำ", edit.text.toString())
            edit.setText("คำหก")
            // The send action turns the field's word into a chip.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
            val chipGroup = activity.findViewById<ViewGroup>(group)!!
            var chip: Chip? = null
            // A chip counts only once it has a height, meaning it has been laid out.
            assertTrue("chip added", waitFor { frame(activity); chip = allViews(chipGroup).filterIsInstance<Chip>().firstOrNull(); chip != null && chip!!.height > 0 })
            val whole = Rect()
            assertTrue("chip shows", chip!!.getGlobalVisibleRect(whole))
            // If the visible rect's height equals the chip's own height, the chip is not clipped
            // at the top or bottom.
            assertEquals("chip ${chip!!.width}x${chip!!.height} shows whole", chip!!.height, whole.height())
            assertEquals("คำหก", chip!!.text.toString())
        }
        ScreenPng.write(activity.window.decorView, "create-ebook-chips")
    }

    @Test
    fun chapterWrittenSavedAndEdited() {
        val details = openDetails()
        val create = details.findViewById<View>(R.id.btn_create_new_chapter)!!
        // The create-chapter button becomes enabled only after the details have loaded.
        assertTrue("create-chapter offered", waitFor { frame(details); create.isEnabled })
        tap(create)
        val newChapter = waitForStarted(details)
        // The controller is kept, not just the activity, so the test can drive the editor's
        // lifecycle later.
        val editing = Robolectric.buildActivity(EditChapterEbookActivity::class.java, newChapter).setup()
        val editor = editing.get()
        val content = editor.findViewById<EditText>(R.id.editText)!!
        val name = editor.findViewById<TextView>(R.id.textView_chapterName_chatActivity)!!
        // content.width > 0 marks the editor as laid out, which the position checks below depend
        // on.
        assertTrue("editor laid out", waitFor { frame(editor); content.width > 0 })
        // The top bar: back, the chapter's name (a word while it has none) and the options, above the text.
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // Each top-bar control must end at or above the top of the text field.
        listOf(R.id.image_view_back, R.id.layout_edit_chapter_name, R.id.img_save).map { editor.findViewById<View>(it)!! }.forEach { shown(it); assertTrue("$it above the text", y(it) + it.height <= y(content)) }
        assertEquals(editor.getString(R.string.text_writer_chapter_title_hint), name.hint.toString())
        ScreenPng.write(editor.window.decorView, "ebook-chapter-editor")

        // Named from the options; a save without text is refused and sends nothing.
        option(editor, "แก้ไขชื่อตอน")
        // The options menu closes as the row is chosen, and the name dialog becomes the newest
        // dialog.
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        nameDialog.findViewById<EditText>(R.id.edit_text_chapter_name)!!.setText("ตอนใหม่ของหก")
        // The button must have a width before tap will accept it.
        assertTrue("name dialog shows", waitFor { frame(editor); nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).width > 0 })
        tap(nameDialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue("named", waitFor { name.text.toString() == "ตอนใหม่ของหก" })
        option(editor, "บันทึกเข้าสู่ระบบ")
        assertEquals(editor.getString(R.string.input_message_at_least_one_joy), ShadowToast.getTextOfLatestToast())
        // The refused save must not reach the backend at all.
        assertTrue(BackendStandIn.requests().none { it.path.contains("/chapter/create") })

        tap(content)
        content.setText("ย่อหน้าแรกของตอนใหม่")
        // Sent to the background and back, the editor still saves the draft itself a minute on.
        editing.pause().stop().restart().start().resume()
        // The cast exposes isTyping. The clock moves on only after typing has settled, so the
        // minute counts from then.
        assertTrue("editor settled", waitFor { !(content as WriterEditText).isTyping })
        // Sixty-one seconds, just past the one-minute auto-save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(editor.getString(R.string.auto_save_draft), ShadowToast.getTextOfLatestToast())
        option(editor, "บันทึกเข้าสู่ระบบ")
        assertTrue("editor closes after create", waitFor { editor.isFinishing })
        // The full path pins both the writer id and the e-book id.
        val created = BackendStandIn.requests().single { it.path.endsWith("/Writer/user/600006/ebook/75001/chapter/create") }
        assertEquals("POST", created.method)
        assertTrue(created.body, created.body.contains("ย่อหน้าแรกของตอนใหม่") && created.body.contains("ตอนใหม่ของหก"))

        // Back on the details, the server lists the new chapter; a tap reopens it with its text.
        shadowOf(details).receiveResult(newChapter, shadowOf(editor).resultCode, null)
        val chapters = details.findViewById<RecyclerView>(R.id.list_chapter)!!
        var row: View? = null
        // parent == chapters keeps only the list's row views, not the text views inside them.
        assertTrue("new chapter listed", waitFor { frame(details); row = allViews(chapters).firstOrNull { it.parent == chapters && texts(it).contains("ตอนใหม่ของหก") }; row != null })
        tap(row!!)
        val reopened = waitForStarted(details)
        val again = Robolectric.buildActivity(EditChapterEbookActivity::class.java, reopened).setup().get()
        val text = again.findViewById<EditText>(R.id.editText)!!
        assertTrue("chapter text loaded", waitFor { frame(again); text.text.toString().contains("ย่อหน้าแรกของตอนใหม่") })
        // The editor counts typing that starts after its own setup's typing has settled (a second).
        assertTrue("editor settled", waitFor { !(text as WriterEditText).isTyping })
        tap(text)
        text.text.append(" แก้ครั้งที่สอง")

        // The name dialog and the preview open from the options.
        option(again, "แก้ไขชื่อตอน")
        val renamed = ShadowDialog.getLatestDialog() as AlertDialog
        // The name dialog opens filled with the saved name.
        assertEquals("ตอนใหม่ของหก", renamed.findViewById<EditText>(R.id.edit_text_chapter_name)!!.text.toString())
        assertTrue("name dialog shows", waitFor { frame(again); renamed.getButton(DialogInterface.BUTTON_NEGATIVE).width > 0 })
        // Cancel, so the name stays as it was.
        tap(renamed.getButton(DialogInterface.BUTTON_NEGATIVE))
        option(again, "ดูตัวอย่าง")
        val preview = waitForStarted(again)
        assertEquals(PreviewChapterEbookActivity::class.java.name, preview.component?.className)

        option(again, "บันทึกเข้าสู่ระบบ")
        // The saving dialog is captured at once so the test can later wait for it to close.
        val saving = ShadowDialog.getLatestDialog()
        // The lambda reads the recorded requests again on each call. The regex matches any chapter
        // id in digits, and the last such PUT is the one wanted.
        val sent = { BackendStandIn.requests().lastOrNull { it.method == "PUT" && it.path.matches(Regex(".*/edit/ebook/75001/chapter/\\d+")) } }
        assertTrue("change sent", waitFor { sent() != null })
        val put = sent()!!
        // An earlier GET on the same path shows that the reopened chapter's text was loaded from
        // it.
        assertTrue(put.path, BackendStandIn.requests().any { it.method == "GET" && it.path == put.path }) // the chapter reopened
        assertTrue(put.body, put.body.contains("แก้ครั้งที่สอง") && put.body.contains("ตอนใหม่ของหก"))

        // The preview's draft is none of the book's: back on the details no draft is listed and pricing opens.
        assertTrue("saved", waitFor { !saving.isShowing })
        shadowOf(details).receiveResult(reopened, shadowOf(again).resultCode, null)
        // The layout_draft row must not be shown once the result is back.
        assertTrue("no draft listed", waitFor { frame(details); !details.findViewById<View>(R.id.layout_draft)!!.isShown })
        tap(details.findViewById(R.id.btn_set_promotion)!!)
        assertEquals(SetPromotionEBookActivity::class.java.name, waitForStarted(details).component?.className)
    }

    /** Taps the editor's options icon and, in the menu that opens, the row [label]. */
    private fun option(editor: Activity, label: String) {
        tap(editor.findViewById(R.id.img_save)!!)
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // Rows are the list's direct children.
        val list = menu.listView
        var row: View? = null
        // parent == list keeps only rows, not the text views inside them.
        assertTrue("$label offered", waitFor { frame(editor); row = allViews(list).firstOrNull { it.parent == list && texts(it).contains(label) }; row != null })
        shown(row!!)
        // The child index plus firstVisiblePosition gives the adapter position. If the first
        // visible row is 2, child 1 is position 3.
        list.performItemClick(row, list.indexOfChild(row) + list.firstVisiblePosition, 0)
    }

    /** The writer tab's e-book page, slid onto the screen. */
    private fun openEbookPage(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // These three providers are set up by hand, before MainActivity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Saves a signed-in user with id 600006, the writer id in every path the backend answers,
        // marked as not banned.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra(MainActivity.KEY_TARGET_TAB, TunwalaiNavigationView.Tab.WRITER_STORY())).setup().get()
        var ebookTab: View? = null
        assertTrue("e-book tab shown", waitFor {
            ebookTab = main.findViewById<ViewGroup>(R.id.view_pager_indicator)?.let { tabs ->
                allViews(tabs).firstOrNull { it.isClickable && texts(it).contains(main.getString(R.string.text_tab_my_ebook_strory)) }
            }
            ebookTab != null
        })
        // A tap slides the e-book page into view.
        tap(ebookTab!!)
        return main
    }

    /** The e-book page lists the writer's e-book; a tap on it opens its details. */
    private fun openDetails(): EDitEBookDetailsActivity {
        writeEbooks(EBOOK)
        val main = openEbookPage()
        var row: View? = null
        assertTrue("e-book listed", waitFor {
            frame(main)
            // The row is found by the title of EBOOK among clickable views that show and have a
            // visible rect.
            row = allViews(main.window.decorView).firstOrNull { it.isClickable && it.isShown && it.getGlobalVisibleRect(Rect()) && texts(it).contains("อีบุ๊กราคาหก") }
            row != null
        })
        ScreenPng.write(main.window.decorView, "my-ebooks-list")
        tap(row!!)
        // The details screen is started for a result. The Intent is taken and the activity built
        // from it.
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(EDitEBookDetailsActivity::class.java.name, started.component?.className)
        val details = Robolectric.buildActivity(EDitEBookDetailsActivity::class.java, started).setup().get()
        // Three items, the chapters of EBOOK.
        assertTrue("chapters loaded", waitFor { details.findViewById<RecyclerView>(R.id.list_chapter)!!.adapter!!.itemCount == 3 })
        return details
    }

    /** The next screen [activity] opens (the system's permission prompt left aside). */
    private fun waitForStarted(activity: Activity): Intent {
        var started: Intent? = null
        assertTrue("screen opened", waitFor {
            // Takes started Intents one at a time, skipping any with no component, such as a
            // permission request. break leaves the loop when none are left, and waitFor tries
            // again on its next round.
            while (started == null) started = (shadowOf(activity).nextStartedActivityForResult ?: break).intent.takeIf { it.component != null }
            started != null
        })
        return started!!
    }

    /** Robolectric draws no frames: the test advances the clock and draws one, as the device's frames run. */
    private fun frame(activity: Activity) {
        // Fifty milliseconds of clock, roughly a few frames' worth, lets posted work and
        // animations run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The whole decor view is drawn onto a bitmap of its own size. Bitmap.createBitmap throws
        // on a zero width or height, so frame needs a window that has been laid out.
        activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
    }

    private fun shownView(activity: Activity, id: Int): View? =
        allViews(activity.window.decorView).firstOrNull { it.id == id && it.isShown && it.width > 0 && it.getGlobalVisibleRect(Rect()) }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        shown(view)
        // performClick runs the view's click listener directly; the shown check above is what
        // makes it a tap a user could make.
        view.performClick()
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    private fun shown(view: View) {
        val visible = Rect()
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        // The visible rect must also start above the root's bottom edge, or the view sits below
        // the screen.
        assertTrue("$view on screen", view.isShown && view.getGlobalVisibleRect(visible) && visible.top < view.rootView.height)
    }

    companion object {
        /**
         * A relative path, so it resolves against the folder the tests run from.
         */
        private val data = File("target/create-ebook-data")

        /** A writer's e-book, not yet on sale, with three chapters. */
        private val EBOOK = """{"groupId":72,"id":75001,"title":"อีบุ๊กราคาหก","description":"เรื่องย่อของหก","coverImageUrl":"",
            "authorId":600006,"authorName":"หก","authorImageUrl":"","chapterCount":3,"chapters":[
            {"id":7501,"title":"ตอนที่หนึ่ง","updateAt":"2026-12-01T10:00:00Z"},{"id":7502,"title":"ตอนที่สอง","updateAt":"2026-12-01T10:00:00Z"},
            {"id":7503,"title":"ตอนที่สาม","updateAt":"2026-12-01T10:00:00Z"}],"updateAt":"2026-12-01T10:00:00Z","publishStatus":1,
            "isPublish":false,"isUnlockTunwalaiChapter":false,"isCoinDiscount":false,"fullPrice":{"id":1,"price":0.0},"publishAt":null,
            "contentUpdateAt":"2026-12-01T10:00:00Z","sampleChapterCount":0,"flashSale":null,"nextAvailableFlashSale":"","isNovelImport":false,
            "storyId":null,"numOfPage":12,"pageCount":12,"contentType":"novel","warningWords":[],"searchTags":["คำหนึ่ง","คำสอง","คำสาม"],"hasPintoEbook":false}"""

        /** The writer API's list of the writer's e-books ([items] as JSON, "" for none) and each listed e-book's edit data. */
        private fun writeEbooks(items: String) {
            // Rewritten by each test that calls writeEbooks, which sets what the e-book page lists
            // for that test.
            File(data, "api.example/GET/Writer/user/600006/edit/ebook/all.json")
                .apply { parentFile!!.mkdirs() }
                .writeText("""{"apiVersion":"1","data":{"items":[$items]}}""")
            // The edit data for e-book 75001 is written in every case, whether or not it is
            // listed.
            File(data, "api.example/GET/Writer/user/600006/edit/ebook/75001.json").writeText("""{"apiVersion":"1","data":$EBOOK}""")
        }

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Cleared first, so files left by an earlier run cannot answer requests.
            data.deleteRecursively()
            // The shared answers are copied in, and the files below are added to or written over
            // them.
            File("stubs/backend/data").copyRecursively(data)
            // A registered paid writer (status 3) with no e-book yet: the writer API lists none.
            File(data, "user.api.example/GET/app/TUNWALAI_222/user/600006/writer/status.json")
                .writeText("""{"apiVersion":"1","data":{"memberId":600006,"status":3,"name":"","statusDesc":""}}""")
            // The price tiers, and the answers to publishing the e-book and sending its file again.
            File(data, "api.example/GET/Purchase/pricetier.json").writeText(
                """{"apiVersion":"1","data":{"items":[{"id":1,"price":0.0},{"id":2,"price":29.0},{"id":3,"price":49.0},{"id":4,"price":99.0}]}}""")
            // mkdirs is needed because these folders may not exist in the copied data.
            File(data, "api.example/PUT/Writer/user/600006/publish/ebook/75001.json")
                .apply { parentFile!!.mkdirs() }.writeText("""{"apiVersion":"1","data":{"items":[]}}""")
            File(data, "api.example/PUT/Writer/user/600006/edit/ebook/75001/republishfile.json")
                .apply { parentFile!!.mkdirs() }.writeText("""{"apiVersion":"1","data":$EBOOK}""")
            // A chapter's pictures are none.
            File(data, "api.example/GET/Writer/user/600006/ebook/75001/chapter/_/Image.json").apply { parentFile!!.mkdirs() }.writeText("""{"apiVersion":"1","data":{"items":[]}}""")
            File(data, "api.example/PUT/Writer/user/600006/ebook/75001/chapter/sort.json")
                .apply { parentFile!!.mkdirs() }.writeText("""{"apiVersion":"1","data":{}}""")
            // Started only after every answer file is in place.
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
