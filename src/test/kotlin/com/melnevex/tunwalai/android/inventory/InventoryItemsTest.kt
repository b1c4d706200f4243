package com.melnevex.tunwalai.android.inventory

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.TapReaderBar
import com.melnevex.tunwalai.android.activity.InventoryActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.inventory.InventoryItemDetailDialogFragment
import com.melnevex.tunwalai.android.flow.menulist.MenuListActivity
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
import java.io.File
import java.nio.file.Files

/**
 * Job 56: a signed-in user opens the inventory, sees the items and count the backend holds, opens an item's
 * detail and closes it by the toolbar's back arrow.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InventoryItemsTest {

    /**
     * Stops the global Koin context after the test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsItemsAndCountFromBackend() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("500123", "test-access")).apply { setIsNotBan(true) })

        // The menu's inventory entry opens it (ActivityNavigate.onOpenInventoryActivity).
        val menu = Robolectric.buildActivity(MenuListActivity::class.java).setup().get()
        // The menu is scrolled so that the inventory entry is on screen before it is tapped.
        val entry = menu.findViewById<View>(R.id.layout_inventory)!!
        menu.findViewById<NestedScrollView>(R.id.nested_scroll_view)!!.scrollTo(0, entry.top)
        tapShown(entry)
        // The intent the menu started is used to build the inventory activity.
        val activity = Robolectric.buildActivity(InventoryActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val root = activity.window.decorView
        // The expected count text is formatted from the resource with 1 and 50, so it follows the
        // resource's wording.
        val count = app.getString(R.string.text_inventory_item_count, 1, 50)

        val shown = waitFor { texts(root).containsAll(listOf("กุญแจทอง", "X 3", count)) }
        assertTrue("items and count shown", shown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_empty_list)!!.visibility)
        // The loading spinner goes once the items show.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar)!!.visibility)
        // The banner drawn behind the header (136dp) ends before the first row, and the item's captions stand apart.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        val header = list.getChildAt(0)
        // 136dp is converted to pixels with the display density; at density 2 the first row must
        // start at least 272 px below the header's top.
        assertTrue("first row under the header's banner", list.getChildAt(1).top >= header.top + 136 * app.resources.displayMetrics.density)
        val captions = listOf(R.id.imageView_bg, R.id.textView_item_count, R.id.textView_item_date, R.id.textView_item_type).map { list.getChildAt(1).findViewById<View>(it)!! }
        // zipWithNext checks each adjacent pair in list order: every caption's top must lie below
        // the previous one's bottom.
        captions.zipWithNext { a, b -> assertTrue("caption gap", b.top > a.bottom) }
        // Both header lines read at least 4.5:1 on every pixel the decoration draws under them (the icon at its left) and on the banner itself.
        val art = Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888).also { list.getItemDecorationAt(0).onDraw(Canvas(it), list, RecyclerView.State()) }
        // The banner colour is sampled at the list's horizontal centre, on the header's top row.
        val banner = art.getPixel(list.width / 2, header.top)
        assertTrue("banner shows on the list's background", banner != app.getColor(R.color.colorWindowBackground))
        listOf(R.id.label_item_count, R.id.textView_item_count).map { header.findViewById<TextView>(it)!! }.forEach { line ->
            val under = (line.left until maxOf(line.right, line.left + 1)).flatMap { x -> (line.top until line.bottom).map { y -> art.getPixel(header.left + x, header.top + y) } }.toSet() + banner
            // The lowest ratio that TapReaderBar.contrast gives over all those pixels must be at
            // least 4.5.
            val worst = under.minOf { TapReaderBar.contrast(it, line.currentTextColor) }
            assertTrue("header line reads ${"%.2f".format(worst)}:1", worst >= 4.5)
        }
        val request = BackendStandIn.requests().single { it.path.endsWith("/inventory/items") }
        assertTrue(request.path, request.path.contains("/user/500123/"))

        // The item's button opens its detail, which the toolbar's back arrow closes.
        tapShown(activity.findViewById<View>(R.id.recycler_view)!!.findViewById(R.id.button_reclaim)!!)
        var detail: InventoryItemDetailDialogFragment? = null
        assertTrue("detail shown", waitFor {
            // The dialog is found by its tag. The wait ends on the detail text written to the stub
            // file for item 50201.
            detail = activity.supportFragmentManager.findFragmentByTag("InventoryItemDetailDialog") as? InventoryItemDetailDialogFragment
            texts(detail?.view ?: root).contains("กุญแจทองใช้ปลดล็อกตอนได้ 1 ตอน")
        })
        // "ใช้ไอเทม" asks to confirm; a key has no preview, so the sheet's preview area stays hidden. ยกเลิก closes it.
        tapShown(detail!!.requireView().findViewById(R.id.button_reclaim)!!)
        // The claim sheet is looked up again on every call, so the result becomes null once the
        // sheet is dismissed.
        val claim = { (detail!!.childFragmentManager.findFragmentByTag("ClaimInventoryBottomSheet") as? DialogFragment)?.view }
        assertTrue("claim asked", waitFor { claim()?.findViewById<View>(R.id.text_view_description)?.isShown == true })
        assertEquals(View.GONE, claim()!!.findViewById<View>(R.id.fragmentContainer)!!.visibility)
        tapShown(claim()!!.findViewById(R.id.button_cancel)!!)
        assertTrue("claim closed", waitFor { claim() == null })
        val toolbar = detail!!.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        // The toolbar's back arrow is its only ImageButton child.
        val back = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }
        ScreenPng.write(detail!!.dialog!!.window!!.decorView, "inventory_item_detail")
        tapShown(back)
        assertTrue("detail closed", waitFor { activity.supportFragmentManager.findFragmentByTag("InventoryItemDetailDialog") == null })

        // The toolbar's history item opens the history, which its back arrow closes; the screen's own back arrow leaves it.
        val bar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        tapShown(bar.findViewById(R.id.action_inven_history)!!)
        // The history dialog is looked up again on every call, so the result is null once it
        // closes.
        val history = { activity.supportFragmentManager.findFragmentByTag("InventoryHistoryDialogFragment") as? DialogFragment }
        assertTrue("history shown", waitFor { history()?.view?.let { texts(it).contains("ใช้กุญแจทอง") } == true })
        // The used item's status "ใช้แล้ว" reads at least 4.5:1 on every pixel the history's window draws under it (the word itself left out).
        val page = history()!!.dialog!!.window!!.decorView
        val status = history()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).findViewById<TextView>(R.id.text_view_status)!!
        assertEquals("ใช้แล้ว", status.text.toString())
        // The position is taken within the window, because the bitmap below is drawn from the
        // dialog window's decor view.
        val at = IntArray(2).also { status.getLocationInWindow(it) }
        // The status is hidden while the page is drawn, so the bitmap holds only what lies under
        // it, and is shown again after.
        status.visibility = View.INVISIBLE
        val drawn = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also { page.draw(Canvas(it)) }
        status.visibility = View.VISIBLE
        val ground = (at[0] until at[0] + status.width).flatMap { x -> (at[1] until at[1] + status.height).map { y -> drawn.getPixel(x, y) } }.toSet()
        // The top 8 bits of every pixel must be 0xFF, so contrast is measured against a solid
        // colour, not a see-through one.
        assertTrue("opaque ground under the status", ground.all { it ushr 24 == 0xFF })
        val used = ground.minOf { TapReaderBar.contrast(it, status.currentTextColor) }
        assertTrue("\"ใช้แล้ว\" reads ${"%.2f".format(used)}:1 on ${ground.map { "#%08X".format(it) }}", used >= 4.5)
        val historyBar = history()!!.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        ScreenPng.write(history()!!.dialog!!.window!!.decorView, "inventory_history")
        tapShown((0 until historyBar.childCount).map { historyBar.getChildAt(it) }.single { it is ImageButton })
        assertTrue("history closed", waitFor { history() == null })
        // With no history left, the history shows its empty picture and word instead of rows.
        historyFile.writeText("""{"apiVersion":"1","data":{"items":[],"links":{"prev":null,"next":null}}}""")
        tapShown(bar.findViewById(R.id.action_inven_history)!!)
        assertTrue("empty history", waitFor { history()?.view?.findViewById<View>(R.id.text_view_no_history)?.isShown == true })
        assertTrue(texts(history()!!.requireView()).contains("ยังไม่มีประวัติไอเทม"))
        assertTrue(history()!!.requireView().findViewById<View>(R.id.image_view_no_history)!!.isShown)
        ScreenPng.write(history()!!.dialog!!.window!!.decorView, "inventory_history_empty")
        history()!!.requireView().findViewById<Toolbar>(R.id.toolbar)!!.let { b -> tapShown((0 until b.childCount).map { b.getChildAt(it) }.single { it is ImageButton }) }
        assertTrue("empty history closed", waitFor { history() == null })
        ScreenPng.write(root, "inventory")
        // The screen's own back arrow must finish the activity.
        tapShown((0 until bar.childCount).map { bar.getChildAt(it) }.single { it is ImageButton })
        assertTrue("inventory closed", activity.isFinishing)

        // With no items, the inventory shows its empty picture and word.
        File(historyFile.parentFile!!.parentFile, "item/count.json").writeText("""{"apiVersion":"1","data":{"inventoryMaxSize":50,"totalItemCount":0}}""")
        File(historyFile.parentFile!!.parentFile, "items.json").writeText("""{"apiVersion":"1","data":{"items":[],"links":{"prev":"","next":""}}}""")
        // A new activity built without an intent loads the emptied files.
        val empty = Robolectric.buildActivity(InventoryActivity::class.java).setup().get()
        val emptyList = empty.findViewById<View>(R.id.layout_empty_list)!!
        assertTrue("empty inventory", waitFor { emptyList.isShown && texts(emptyList).contains("ยังไม่มีไอเทม") })
        val picture = emptyList.findViewById<ImageView>(R.id.imageView1)!!
        // The picture must have a drawable and a non-zero size, not just be visible.
        assertTrue("empty picture shows", picture.isShown && picture.drawable != null && picture.width > 0 && picture.height > 0)
        ScreenPng.write(empty.window.decorView, "inventory_empty")
    }


    companion object {
        /**
         * A temporary copy of the stubs, created when the companion is initialized. The history
         * file's path is fixed inside it.
         */
        private val data: File = Files.createTempDirectory("inventory-data").toFile()
        private val historyFile = File(data, "reader-access.example/GET/app/TUNWALAI_222/user/500123/inventory/history/items.json")

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            File("stubs/backend/data").copyRecursively(data)
            // The detail for item 50201 supplies the title, the text that the detail dialog is
            // waited on for, and an amount of 3.
            File(data, "reader-access.example/GET/app/TUNWALAI_222/user/500123/inventory/item/50201.json").writeText(
                """{"apiVersion":"1","data":{"isSuccess":true,"errorMessage":"","itemId":50201,"typeId":2,"title":"กุญแจทอง","detail":"กุญแจทองใช้ปลดล็อกตอนได้ 1 ตอน","imageUrl":"","remark":"","amount":3,"canUse":true,"expiredAt":"","isExpired":false}}"""
            )
            // mkdirs creates the history directory before its one-entry file is written.
            historyFile.apply { parentFile!!.mkdirs() }
                .writeText("""{"apiVersion":"1","data":{"items":[{"itemId":50201,"title":"ใช้กุญแจทอง","status":"1","createdAt":"2026-12-01T10:00:00","amount":1}],"links":{"prev":null,"next":null}}}""")
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // The backend is stopped before its data directory is deleted.
            BackendStandIn.stop()
            data.deleteRecursively()
        }
    }
}
