/*
 * Tests the app lock through SettingActivity and LockScreenActivity with no backend. Tapping the
 * lock switch starts the lock screen, which the test builds from the captured intent. In that
 * setup mode it expects the instruction label, no error and a back button. The same PIN typed
 * twice, with the confirm prompt showing in between, finishes setup and stores the PIN. A second
 * lock screen in LOCK mode shows the enter prompt and no back button. A wrong PIN shows the error,
 * keeps the screen open and clears the field; the stored PIN finishes it with RESULT_OK.
 */
package com.melnevex.tunwalai.android.pin

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.LockScreenActivity
import com.melnevex.tunwalai.android.activity.SettingActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 63: the settings' app-lock switch sets up a PIN, and the lock screen then accepts only that PIN. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinLockTest {

    /**
     * Runs the startup, Firebase and Facebook providers before each test, so their initialization
     * has happened before the activities are built.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    /**
     * Stops Koin, so the next test's application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Clicks a view only once it is laid out and fully on screen, and fails the test with its
     * resource name otherwise.
     */
    private fun tap(view: View) {
        val shown = Rect()
        // Only the height is checked for full visibility, so a view cut off at the side still
        // passes.
        assertTrue("${view.resources.getResourceEntryName(view.id)} on screen, was $shown of ${view.width}x${view.height}",
            waitFor { view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.height })
        view.performClick()
    }

    @Test
    fun setupPinThenLockScreenAcceptsOnlyThatPin() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The clickable switch sits inside the switch_lockapp row.
        tap(settings.findViewById<View>(R.id.switch_lockapp)!!.findViewById(R.id.switch_item)!!)
        // Robolectric records the started intent instead of launching it, so the test builds that
        // activity itself.
        val setupIntent = shadowOf(settings).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, setupIntent.component?.className)

        // Setup opens on its instruction, not on an error.
        val setup = Robolectric.buildActivity(LockScreenActivity::class.java, setupIntent).setup().get()
        // The same label shows first the instruction, then the confirm prompt.
        val label = setup.findViewById<TextView>(R.id.textViewPinPassCodeLabel)!!
        val setupError = setup.findViewById<View>(R.id.textViewPinErrorMessage)!!
        assertTrue("instruction shown", waitFor { label.isShown && label.width > 0 })
        assertEquals(setup.getString(R.string.pin_passs_4_charactor), label.text.toString())
        assertFalse("no error before a PIN is typed", setupError.isShown)
        val setupBack = setup.findViewById<View>(R.id.image_view_back)!!
        assertTrue("setup shows back", setupBack.isShown && setupBack.width > 0 && setupBack.height > 0)
        ScreenPng.write(setup.window.decorView, "pin_setup")
        val setupField = setup.findViewById<EditText>(R.id.pinSetupEditText)!!
        tap(setupField)
        setupField.setText("2580")
        // After the first four digits the label moves to the confirm prompt.
        assertEquals(setup.getString(R.string.confirm_pin_passs_4_charactor), label.text.toString())
        // Setting the same text again still goes through setText, so it counts as the confirmation
        // entry.
        setupField.setText("2580")
        assertTrue("setup finishes after the PIN is confirmed", waitFor { setup.isFinishing })
        // The stored PIN must equal the one typed twice.
        assertEquals("2580", Util.loadLockScreen(setup))

        // The next start of the app opens the lock screen (MainActivity starts it so).
        val lockIntent = Intent(ApplicationProvider.getApplicationContext(), LockScreenActivity::class.java)
            .putExtra(LockScreenActivity.EXTRA_KEY_MODE, LockScreenActivity.Mode.LOCK)
        // LOCK mode is the mode under which the lock screen hides back.
        val lock = Robolectric.buildActivity(LockScreenActivity::class.java, lockIntent).setup().get()
        val pinField = lock.findViewById<EditText>(R.id.pinEditText)!!
        val error = lock.findViewById<View>(R.id.textViewPinErrorMessage)!!
        tap(pinField)
        assertEquals(lock.getString(R.string.lf_pin_enter), lock.findViewById<TextView>(R.id.textViewPinPassCodeLabel)!!.text.toString())
        assertFalse("no error before a PIN is typed", error.isShown)
        assertFalse("lock shows no back", lock.findViewById<View>(R.id.image_view_back)!!.isShown)
        ScreenPng.write(lock.window.decorView, "pin_lock")
        // A four-digit PIN that differs from the stored one.
        pinField.setText("1111")
        assertTrue("wrong PIN shows the error", waitFor { error.isShown && error.height > 0 })
        assertFalse("wrong PIN keeps the lock", lock.isFinishing)
        // The wrong PIN is cleared, so the next attempt starts from an empty field.
        assertEquals("", pinField.text.toString())

        pinField.setText("2580")
        // The stored PIN finishes the lock screen.
        assertTrue("right PIN opens the lock", waitFor { lock.isFinishing })
        // RESULT_OK is the result set when the lock screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
    }
}
