package com.melnevex.tunwalai.android.writer

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateActivity
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateModel
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateStatAdapter
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateStatInfo
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateSummaryActivity
import com.melnevex.tunwalai.android.flow.promote_template.StoryType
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
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.OffsetDateTime

/** Job 73: the promote template shows the writer's story and its category; images are made in a chosen ratio (the cover picture filling its box of that ratio) and background, with its statistics and with a message. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromoteTemplateTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun templateShowsStoryStatsAndCategory() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700773", "test-access")).apply { setIsNotBan(true); setIsActivate(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        // The story editor passes the story and its stats, as PromoteTemplateCollector builds them.
        val story = PromoteTemplateModel(
            id = "70731", title = "เงาจันทร์เหนือหอคอย", imageUrl = COVER.absoluteFile.toURI().toString(), categoryId = 3, writerName = "นักเขียนเจ็ด",
            writerMelnevexId = "700773", description = "ตำนานของผู้เฝ้าหอคอย",
            stat = PromoteTemplateStatInfo(view = 12500, like = 310, comments = 42, chapters = 18, favorite = 777),
            lastUpdate = OffsetDateTime.now(), rating = 4.5f
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), PromoteTemplateActivity::class.java)
            .putExtra("EXTRA_DATA", story).putExtra("EXTRA_STORY_TYPE", StoryType.Novel)
        val activity = Robolectric.buildActivity(PromoteTemplateActivity::class.java, intent).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

        assertEquals("เงาจันทร์เหนือหอคอย", text(R.id.text_view_title))
        assertEquals("ตำนานของผู้เฝ้าหอคอย", text(R.id.text_view_introduction))
        assertEquals(String.format("%.1f", 4.5f), text(R.id.text_view_rating))
        // Category 3 is named from the backend's category list.
        assertTrue("category shown", waitFor { text(R.id.text_view_type).contains("แฟนตาซี") })
        assertTrue(BackendStandIn.requests().any { it.path == "/api/categories" })
        assertTrue("cover loaded", waitFor { activity.findViewById<android.widget.ImageView>(R.id.image_view_cover)!!.drawable != null })
        // The five novel stats go to the template: chapters, views, likes, comments, favorites.
        val stats = activity.findViewById<RecyclerView>(R.id.recycler_view_stat)!!.adapter as PromoteTemplateStatAdapter
        assertTrue("stats set", waitFor { stats.currentList.size == 5 })
        assertEquals(listOf(18L, 12500L, 310L, 42L, 777L), stats.currentList.map { it.value })

        // The device's media store keeps the images (Robolectric has none that takes image/jpg).
        val store = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val images = (1..3).map { ByteArrayOutputStream().also { out ->
            shadowOf(activity.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$it"), out)
        } }

        ScreenPng.write(activity.window.decorView, "promote-menu")
        // Ratio → horizontal (default vertical), Background → black (default white): the template takes them before it is saved.
        choose(activity, R.id.menu_ratio, R.id.radio_ratio_horizontal, "promote-ratio", R.id.image_view_background_ratio_horizontal)
        choose(activity, R.id.menu_background, R.id.radio_background_black, "promote-background")
        assertEquals("4:3", (activity.findViewById<View>(R.id.image_view_cover)!!.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        val black = ContextCompat.getColor(activity, com.melnevex.shared.models.R.color.colorBlack)
        assertEquals(black, (activity.findViewById<View>(R.id.background_color)!!.background as ColorDrawable).color)
        assertEquals(ContextCompat.getColor(activity, com.melnevex.shared.models.R.color.colorWhite), activity.findViewById<TextView>(R.id.text_view_title)!!.currentTextColor)
        // Information → the novel's statistics show on the template; Save draws it into an image.
        chooseInformation(activity, activity.getString(R.string.text_promote_template_config_info_novel_stat))
        assertTrue("stats shown", waitFor { activity.findViewById<View>(R.id.recycler_view_stat)!!.isShown })
        ScreenPng.write(activity.window.decorView, "promote-template")
        tap(activity.findViewById(R.id.menu_save)!!)
        assertTrue("summary opened", waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null })
        assertEquals(PromoteTemplateSummaryActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        // The saved image is the whole template: its corner is black, and the cover in it stands 4 wide to 3 high.
        val saved = BitmapFactory.decodeByteArray(images[0].toByteArray(), 0, images[0].size())
        val template = activity.findViewById<View>(R.id.layout_promote_template)!!
        val cover = activity.findViewById<View>(R.id.image_view_cover)!!
        assertEquals(template.width to template.height, saved.width to saved.height)
        val corner = saved.getPixel(saved.width - 3, saved.height - 3)
        assertTrue("corner black", Color.red(corner) < 40 && Color.green(corner) < 40 && Color.blue(corner) < 40)
        assertTrue("cover ${cover.width}x${cover.height} in the image", cover.width > 0 && cover.bottom <= saved.height &&
            Math.abs(cover.width * 3 - cover.height * 4) <= 4)
        coverFillsItsBox(saved, cover)

        // Information → the writer's own message, typed on the template after its edit icon.
        chooseInformation(activity, activity.getString(R.string.text_promote_template_config_info_custom_message))
        val message = activity.findViewById<EditText>(R.id.edit_text_custom_message)!!
        assertTrue("message field shown", waitFor { message.isShown && activity.findViewById<View>(R.id.icon_edit_custom_message)!!.isShown })
        tap(activity.findViewById(R.id.icon_edit_custom_message)!!)
        assertTrue("message field focused", waitFor { message.hasFocus() })
        message.setText("มาอ่านเงาจันทร์กันนะ")
        ScreenPng.write(activity.window.decorView, "promote-template-message")
        tap(activity.findViewById(R.id.menu_save)!!)
        assertTrue("summary opened again", waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null })
        assertTrue("message kept on the template", message.isShown && message.text.toString() == "มาอ่านเงาจันทร์กันนะ")

        // Ratio → square: the cover box and the cover picture in the saved image stand 1 to 1.
        choose(activity, R.id.menu_ratio, R.id.radio_ratio_square, "promote-ratio-square")
        assertTrue("square cover", waitFor { cover.width > 0 && Math.abs(cover.width - cover.height) <= 2 })
        ScreenPng.write(activity.window.decorView, "promote-template-square")
        tap(activity.findViewById(R.id.menu_save)!!)
        assertTrue("saved again", waitFor { store.inserted.size == 3 && images[2].size() > 0 })
        val square = BitmapFactory.decodeByteArray(images[2].toByteArray(), 0, images[2].size())
        coverFillsItsBox(square, cover)

        assertEquals(listOf("image/jpg", "image/jpg", "image/jpg"), store.inserted.map { it.getAsString(MediaStore.Images.Media.MIME_TYPE) })
        assertTrue(store.inserted.all { it.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("promote_template_novel_70731_") })
        assertTrue("images written", images.all { it.size() > 0 })
    }

    @Test
    fun saveOfAnImageThatCannotBeReadKeepsTheSummaryOpen() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The template's image is no longer there when the writer taps Save on the summary.
        val gone = Uri.fromFile(File("target/promote-template-gone.jpg").absoluteFile)
        val intent = Intent(RuntimeEnvironment.getApplication(), PromoteTemplateSummaryActivity::class.java)
            .putExtra("EXTRA_DATA", PromoteTemplateSummaryActivity.PromoteTemplateSummaryBundle(gone, null, "novel", "70731"))
        val activity = Robolectric.buildActivity(PromoteTemplateSummaryActivity::class.java, intent).setup().get()

        tap(activity.findViewById(R.id.button_save_image)!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("summary still open", !activity.isFinishing && activity.findViewById<View>(R.id.button_save_image)!!.isShown)
    }

    /** The cover picture (plain pink, 3:4) covers its whole box in the [saved] image, edges and corners, with no bands of the background. */
    private fun coverFillsItsBox(saved: android.graphics.Bitmap, cover: View) {
        val (l, t, r, b) = listOf(cover.left + 3, cover.top + 3, cover.right - 4, cover.bottom - 4)
        for ((x, y) in listOf(l to t, r to t, l to b, r to b, l to (t + b) / 2, r to (t + b) / 2, (l + r) / 2 to t, (l + r) / 2 to b)) {
            val pixel = saved.getPixel(x, y)
            assertTrue("cover picture at $x,$y of ${cover.width}x${cover.height}: ${Integer.toHexString(pixel)}",
                Color.red(pixel) > 200 && Color.green(pixel) > 170 && Color.blue(pixel) > 190)
        }
    }

    /** Opens a config from the menu row, taps the choice [choice] (its container, or a finger on its [picture]), sees it checked and closes the config. */
    private fun choose(activity: PromoteTemplateActivity, menu: Int, choice: Int, screen: String, picture: Int = 0) {
        tap(activity.findViewById(menu)!!)
        assertTrue("choice listed", waitFor { activity.findViewById<View>(choice) != null })
        if (picture == 0) tapShown(activity.findViewById(choice)!!) else touch(activity.findViewById(picture)!!)
        assertTrue("choice checked", waitFor { (activity.findViewById<View>(choice) as Checkable).isChecked })
        activity.window.decorView.jumpDrawablesToCurrentState() // the radio marks skip their check animation
        ScreenPng.write(activity.window.decorView, screen)
        tapShown(activity.findViewById(R.id.image_view_close)!!)
        assertTrue("menu row back", waitFor { activity.findViewById<View>(menu)?.isShown == true })
    }

    /** Opens the information settings from the menu row and picks the entry named [label]. */
    private fun chooseInformation(activity: PromoteTemplateActivity, label: String) {
        tap(activity.findViewById(R.id.menu_information)!!)
        var entry: View? = null
        assertTrue("$label listed", waitFor {
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view_info)
            entry = list?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { row -> texts(row).contains(label) } }
            entry != null
        })
        tap(entry!!)
    }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        val visible = Rect()
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        assertTrue("$view on screen", view.isShown && view.getGlobalVisibleRect(visible) && visible.top < view.rootView.height)
        view.performClick()
    }

    /** A finger down and up at the middle of [view], sent through its window. */
    private fun touch(view: View) {
        val at = IntArray(2)
        assertTrue("$view shows", view.isShown && view.width > 0 && view.height > 0)
        view.getLocationInWindow(at)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Stands in for the device's media store: keeps what is inserted. */
    class MediaStoreStandIn : ContentProvider() {
        val inserted = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted += ContentValues(values)
            return Uri.withAppendedPath(uri, inserted.size.toString())
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    companion object {
        private val COVER = File("target/promote-template-cover.png")

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The story's cover: a plain pink picture, 3 wide to 4 high.
            COVER.parentFile!!.mkdirs()
            COVER.writeBytes(java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAB4AAAAoCAIAAABmcd1FAAAALUlEQVR42u3MMQ0AAAgDsPk3iABMcKKCg6RJ72aqj0StVqvVarVarVar1f/rBRbQoxVK/2eVAAAAAElFTkSuQmCC"))
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
