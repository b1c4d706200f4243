package com.melnevex.tunwalai.android.writer

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.ScreenPng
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

/** Job 73: the promote template shows the writer's story with its stats and its category from the catalog. */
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
            id = "70731", title = "เงาจันทร์เหนือหอคอย", imageUrl = "", categoryId = 3, writerName = "นักเขียนเจ็ด",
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
        // The five novel stats go to the template: chapters, views, likes, comments, favorites.
        val stats = activity.findViewById<RecyclerView>(R.id.recycler_view_stat)!!.adapter as PromoteTemplateStatAdapter
        assertTrue("stats set", waitFor { stats.currentList.size == 5 })
        assertEquals(listOf(18L, 12500L, 310L, 42L, 777L), stats.currentList.map { it.value })

        // Save draws the laid-out template into an image and opens the summary with it.
        val template = activity.findViewById<View>(R.id.layout_promote_template)!!
        assertTrue("template ${template.width}x${template.height}", template.width > 0 && template.height > 0)
        ScreenPng.write(activity.window.decorView, "promote-template")
        // The device's media store keeps the image (Robolectric has none that takes image/jpg).
        val store = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val image = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), image)
        val save = activity.findViewById<View>(R.id.menu_save)!!
        assertTrue("save ${save.width}x${save.height}", save.width > 0 && save.height > 0)
        save.performClick()
        val summary = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PromoteTemplateSummaryActivity::class.java.name, summary.component?.className)
        assertEquals(listOf("image/jpg"), store.inserted.map { it.getAsString(MediaStore.Images.Media.MIME_TYPE) })
        assertTrue(store.inserted.single().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("promote_template_novel_70731_"))
        assertTrue("image written", image.size() > 0)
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
