/*
 * Drives the chapter editor under Robolectric against BackendStandIn, which serves a data
 * directory, to check the chapter price gate from start to finish. Class setup copies the shared
 * stub data into a fresh directory and adds story 60071's price options, its page and its entry in
 * the writer's list. Story 60070 keeps whatever the stub data answers, which the test expects to
 * be a refusal. The single test checks the refusal dialog and its register button, then prices
 * 60071's chapter at its second row, then follows the writer tab to that story's page to check the
 * badge layout.
 */
package com.melnevex.tunwalai.android.writer

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.widget.WriterPricingView
import com.melnevex.tunwalai.android.activity.EDitChapterNovelActivity
import com.melnevex.tunwalai.android.activity.EditStoryDetailActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.dev.ezy.R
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 71: pricing a chapter is refused for a writer the backend says may not sell (the app sends them to register); a writer who may sell picks a price row. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChapterPriceGateTest {

    /**
     * Stops the Koin context the app starts, so a later test in the same JVM can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun unpaidWriterCannotSetPrice() {
        // The startup, Firebase and Facebook providers are set up before any activity is built, so
        // the libraries they start are ready when app code calls them.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // User 600006 reappears in every backend path this test checks or writes below.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        // The option request checked below goes to story 60070 and asks about chapter 0.
        val intent = Intent(app, EDitChapterNovelActivity::class.java)
            .putExtra("storyLocalId", "60070")
            .putExtra("chapterLocalId", "1765700000071")
            .putExtra("key_is_new_chapter", true)
        val activity = Robolectric.buildActivity(EDitChapterNovelActivity::class.java, intent).setup().get()
        // The price row shows on screen below the editor's insert icons.
        val price = activity.findViewById<View>(R.id.layout_edit_story_key_coin)!!
        val at = IntArray(2).also { price.getLocationInWindow(it) }
        assertTrue("price row ${price.width}x${price.height} at ${at[1]}", price.width > 0 && price.height > 0)
        // The row's top in window coordinates plus its height must fit in the decor view, so a row
        // pushed below the window fails.
        assertTrue("price row on screen at ${at[1]}", at[1] + price.height <= activity.window.decorView.height)
        price.performClick()

        var dialog: android.app.Dialog? = null
        assertTrue("price dialog shown", waitFor {
            // The fragment is looked up by tag on each poll, since its dialog exists only after
            // the fragment manager runs the pending show.
            dialog = (activity.supportFragmentManager.findFragmentByTag("SetKeyCoinDialogFragment") as? DialogFragment)?.dialog
            dialog?.isShowing == true
        })
        val message = dialog!!.findViewById<TextView>(R.id.txt_userMessage)!!
        // Polled, because the text arrives only after the option request is answered.
        assertTrue("backend's reason shown", waitFor { message.text.toString() == "ลงทะเบียนนักเขียนสนับสนุนก่อนตั้งราคาตอน" })
        // A refused writer sees the disable layout, and the scrolling price options are gone.
        assertEquals(View.VISIBLE, dialog!!.findViewById<View>(R.id.layout_disable_keycoin)!!.visibility)
        assertEquals(View.GONE, dialog!!.findViewById<View>(R.id.nested_scroll_view)!!.visibility)
        // single() also fails the test if the option request for chapter 0 was sent more than once
        // or not at all.
        val request = BackendStandIn.requests().single { it.path.endsWith("/chapter/0/option") }
        assertTrue(request.path, request.path.contains("/user/600006/writer/story/60070/"))

        dialog!!.findViewById<View>(R.id.button_set_coin_condition)!!.performClick()
        // nextStartedActivity takes the intent the register button started.
        assertEquals(RegisterSupportWriterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // A story the writer may sell: the chapter is priced by its coin option and a price row.
        val paid = Robolectric.buildActivity(EDitChapterNovelActivity::class.java, Intent(intent).putExtra("storyLocalId", "60071")).setup().get()
        // Free so far: the price row offers no key price.
        val key = { paid.findViewById<WriterPricingView>(R.id.writerPricingView)!!.findViewById<View>(R.id.text_view_key)!! }
        // Checked before pricing, so the later check shows that choosing coins turns the key price
        // on.
        assertTrue("no key price while free", !key().isShown)
        tap(paid.findViewById(R.id.layout_edit_story_key_coin)!!)
        var prices: android.app.Dialog? = null
        assertTrue("price dialog shown", waitFor {
            prices = (paid.supportFragmentManager.findFragmentByTag("SetKeyCoinDialogFragment") as? DialogFragment)?.dialog
            // Waits for the options to be visible too, since the refused case above showed the
            // dialog open with them gone.
            prices?.isShowing == true && prices!!.findViewById<View>(R.id.nested_scroll_view)?.visibility == View.VISIBLE
        })
        // Views are searched from the dialog's own window, not the activity's.
        val window = prices!!.window!!.decorView
        tap(window.findViewById(R.id.radio_container_purchase_with_coin)!!)
        assertTrue("sold by coin", window.findViewById<RadioButton>(R.id.radio_purchase_with_coin)!!.isChecked && !window.findViewById<RadioButton>(R.id.radio_free)!!.isChecked)
        val rows = window.findViewById<RecyclerView>(R.id.recycler_view_price)!!
        // Three rows match coinPriceList [5,10,15] in PAID, and the next line pins their order.
        assertTrue("price rows", waitFor { rows.childCount == 3 })
        assertEquals(listOf("5 เหรียญ", "10 เหรียญ", "15 เหรียญ"), (0 until 3).map { rows.getChildAt(it).findViewById<TextView>(R.id.text_view_coin)!!.text.toString() })
        ScreenPng.write(window, "set-key-coin")
        // Row index 1 is the 10-coin price; afterwards only its radio button is checked, so the
        // rows act as one exclusive choice.
        tap(rows.getChildAt(1).findViewById<View>(R.id.radio_button_selection)!!)
        assertTrue("row 2 chosen", waitFor {
            (0 until 3).map { rows.getChildAt(it).findViewById<RadioButton>(R.id.radio_button_selection)!!.isChecked } == listOf(false, true, false)
        })
        tap(window.findViewById(R.id.button_ok)!!)
        assertTrue("dialog closed", waitFor { prices?.isShowing != true })
        // The chosen row's 10 coins reach the pricing view once OK closes the dialog.
        assertEquals(10, paid.findViewById<WriterPricingView>(R.id.writerPricingView)!!.coinCost)
        // Priced in coins, not coins only: its key price shows beside the coins.
        assertTrue("key price shows", waitFor { key().isShown && key().width > 0 })

        // The story's page lists a chapter sold by coins or a free-wait key: its badge reads coin, "หรือ", key in one row.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra(MainActivity.KEY_TARGET_TAB, TunwalaiNavigationView.Tab.WRITER_STORY())).setup().get()
        // Polls until the story subject that startBackend added to the writer's list shows as a
        // row.
        assertTrue("my novels listed", waitFor { row(main.window.decorView, "นิยายขายของหก") != null })
        row(main.window.decorView, "นิยายขายของหก")!!.performClick()
        // Built from the intent MainActivity recorded when the row was clicked.
        val page = Robolectric.buildActivity(EditStoryDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue("badge shown", waitFor {
            // The priced chapter is the list's last item; scrolling there on each poll lets the
            // RecyclerView bind it, since items not laid out have no views to find.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            page.findViewById<View>(R.id.pricingBadge)?.isShown == true
        })
        // Looked up inside the badge so that the same ids elsewhere on the page are not matched.
        val parts = listOf(R.id.imageViewCoin, R.id.textViewOr, R.id.imageViewFreeWait).map { page.findViewById<View>(R.id.pricingBadge)!!.findViewById<View>(it)!! }
        assertEquals("หรือ", (parts[1] as TextView).text.toString())
        val x = parts.map { v -> IntArray(2).also { v.getLocationInWindow(it) }[0] }
        // Each part's right edge must not pass the next part's left edge. For example, a coin at x
        // 100 and 40 wide needs the word to start at 140 or later.
        assertTrue("coin, or, key at $x, widths ${parts.map { it.width }}",
            parts.all { it.isShown && it.width > 0 } && x[0] + parts[0].width <= x[1] && x[1] + parts[1].width <= x[2])
        ScreenPng.write(page.window.decorView, "chapter-price-badge")
    }

    /** The list row (a RecyclerView's child) that shows [text]. */
    private fun row(view: View, text: String): View? = when {
        // A view counts only when its direct parent is a RecyclerView and texts() finds the text
        // anywhere under it.
        view.parent is RecyclerView && texts(view).contains(text) -> view
        // Searched depth-first, with the first row found winning; the result is null when no child
        // holds one.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
        else -> null
    }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        // The top must be at 0 or below and the bottom inside the root's height, so a control
        // partly off screen fails instead of being clicked.
        assertTrue("$view on screen at ${at[1]}", at[1] >= 0 && at[1] + view.height <= view.rootView.height)
        view.performClick()
    }

    companion object {
        /**
         * The option answer for story 60071 says it belongs to a registered writer, allows coins,
         * is not yet priced and offers three coin prices.
         */
        private const val PAID = """{"apiVersion":"1","data":{"chapterId":0,"isStoryOfRegisterWriter":true,"isCoin":false,
            "isOnlyCoin":false,"canEnableCoin":true,"canEnableCoinOnly":true,"canFreeChapter":true,"userMessage":"",
            "coinPriceList":[5,10,15],"chatCoinPriceList":[5,10,15],"coinChapters":[],"earlyAccessPeriodList":[],"defaultEarlyAccessPeriod":0}}"""

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val data = File("target/chapter-price-data")
            // Removes the previous run's files, so each run starts only from the shared stubs and
            // the shared stub tree is never edited.
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            // Under the data directory, each answer sits in a folder for its host, then the HTTP
            // method, then the request path ending in .json.
            File(data, "writer.example/GET/app/TUNWALAI_222/user/600006/writer/story/60071/chapter/0/option.json")
                .apply { parentFile.mkdirs() }.writeText(PAID)
            // Story 60071's page holds one chapter, coin-enabled at cost 10, which is the row the
            // badge is checked on.
            File(data, "writer.api.example/GET/legacy/app/TUNWALAI_222/user/600006/story/60071.json").writeText(
                """{"apiVersion":"1","data":{"story":{"storyId":60071,"subject":"นิยายขายของหก"},"chapters":[""" +
                    """{"chapterId":600711,"subject":"ตอนขายของหก","seq":1,"status":1,"isEnableCoin":true,"coinCost":10}]}}""")
            // Adds story 60071 to the front of the writer's list by replacing the opening of its
            // items array; if the stub lacks that exact text, nothing is added.
            File(data, "user.api.example/GET/app/TUNWALAI_222/user/600006/writer/story.json").apply {
                writeText(readText().replace("\"items\":[", "\"items\":[{\"storyId\":60071,\"subject\":\"นิยายขายของหก\",\"status\":1,\"chapterCount\":1},"))
            }
            BackendStandIn.start(0, data)
        }

        /**
         * Runs once after every test in the class.
         */
        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
