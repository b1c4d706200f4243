/*
 * Tests the fan board chat screen under Robolectric's native graphics mode, which gives real text
 * measurement for the hint check and real drawing for the ScreenPng captures. The first test opens
 * room 4036 as user 4000360 and waits for the reply. It then checks that the message box works
 * after the allow-comment request and that the send button sits beside the field. It sends a reply
 * and checks the POST body, then opens an edit of that message and cancels it. The second test
 * opens the screen with no room and expects it to finish. BackendStandIn runs for the whole class,
 * and Koin is stopped after each test.
 */
package com.melnevex.tunwalai.android.fanboard

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.fanboard.FanBoardChatActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 36: the fan who opened a topic on a writer's fan board reads the writer's reply and answers it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FanBoardChatTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun readsTopicAndSendsReply() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("4000360", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        // The room id 4036 must also show up in the body of the create request checked after
        // sending.
        val intent = FanBoardChatActivity.getIntent(RuntimeEnvironment.getApplication(), roomId = 4036L)
        val activity = Robolectric.buildActivity(FanBoardChatActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue("reply shown", waitFor { texts(root).contains("ตอนใหม่จะมาวันศุกร์นี้ค่ะ") })
        assertEquals("แฟนคลับหมายเลขหนึ่ง", activity.supportActionBar?.title?.toString())

        // The topic's sender may answer once the backend allows comments.
        val box = activity.findViewById<View>(R.id.fan_board_message_container)!!
        assertEquals(View.VISIBLE, box.visibility)
        // This path ends with an id other than the signed-in 4000360, and only the suffix is
        // matched, so any prefix in the URL is accepted.
        assertTrue(waitFor { BackendStandIn.requests().any { it.path.endsWith("/fanboard/4000361/allowcomment") } })
        val field = box.findViewById<EditText>(R.id.edit_text_message)!!
        // Polled, since the field's enabled state may change only after the allow-comment answer
        // is handled.
        assertTrue(waitFor { field.isEnabled })
        val cancel = activity.findViewById<View>(R.id.text_view_cancel_edit)!!
        // isShown is false if this view or any of its ancestors is not visible.
        assertFalse("cancel hidden before an edit", cancel.isShown)
        // The send button stands at the field's end, on its row.
        val send = box.findViewById<View>(R.id.button_send)!!
        // Each view's top-left corner on screen goes into a two-element array: index 0 is x and
        // index 1 is y.
        val (f, b) = listOf(field, send).map { v -> IntArray(2).also(v::getLocationOnScreen) }
        // Example: for a field at x=16, y=1800 that is 600 px wide and 100 px tall, the button
        // passes when its x is at least 616 and its y falls in 1800..1899.
        assertTrue("send beside the field", b[0] >= f[0] + field.width && b[1] in f[1] until f[1] + field.height)
        // The field spans more than half the screen, so its hint reads on one line; the user taps it, types and taps send.
        tapShown(field)
        // Doubling the width must beat the root's width; with a 1080 px root the field must be
        // wider than 540 px.
        assertTrue("field ${field.width} px wide", field.width * 2 > root.width)
        // The hint's drawn width must fit the text area, which is the field width minus the total
        // left and right padding, compound drawables included.
        assertTrue("hint fits one line", field.paint.measureText(field.hint.toString()) <= field.width - field.totalPaddingLeft - field.totalPaddingRight)
        ScreenPng.write(root, "fanboard-chat")
        // setText fills the field directly rather than sending key events.
        field.setText("รอติดตามค่ะ")
        tapShown(box.findViewById<View>(R.id.button_send)!!)

        // Unlike the allow-comment path, the create path carries the signed-in id 4000360.
        assertTrue("sent", waitFor { BackendStandIn.requests().any { it.path.endsWith("/user/4000360/fanboard/topic/create") } })
        // single fails if more than one create request was recorded, so this class must send
        // exactly one reply.
        val request = BackendStandIn.requests().single { it.path.endsWith("/fanboard/topic/create") }
        assertEquals("POST", request.method)
        assertTrue(request.body, request.body.contains("รอติดตามค่ะ") && request.body.contains("4036"))
        // The newest message sits at the list's end, below the tall date row: the user drags the list there.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_fan_board_chat_list)!!
        // Each poll scrolls the list down by its own height before reading the texts, so rows
        // further down get bound; polling stops once the sent text shows.
        assertTrue("own message shown", waitFor { list.scrollBy(0, list.height); texts(root).contains("รอติดตามค่ะ") })

        // A long press on one's own message offers its edit; "ยกเลิก" shows while editing and hides on tap.
        val own = ArrayList<View>().also { root.findViewsWithText(it, "รอติดตามค่ะ", View.FIND_VIEWS_WITH_TEXT) }.single { it.id == R.id.text_view_message }
        assertTrue(own.performLongClick())
        // This is a lambda because the dialog only appears after the long press, and each call
        // must look up the latest dialog again.
        val edit = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.textView_edit) }
        assertTrue("edit offered", waitFor { edit()?.isShown == true })
        tapShown(edit()!!)
        // Editing puts the message's text back in the field, and the cancel control must become
        // visible.
        assertTrue("cancel shown while editing", waitFor { cancel.isShown && field.text.toString() == "รอติดตามค่ะ" })
        ScreenPng.write(root, "fanboard-chat-editing")
        tapShown(cancel)
        // This is read once without polling, so the tap has to hide cancel straight away.
        assertFalse("cancel hidden after cancel", cancel.isShown)
    }

    @Test
    fun missingRoomClosesScreen() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Opened without a room, the screen tells so and closes.
        val intent = FanBoardChatActivity.getIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FanBoardChatActivity::class.java, intent).setup().get()
        // isFinishing is true once finish() has been called, so the screen closed during its
        // setup.
        assertTrue(activity.isFinishing)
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
