package com.melnevex.tunwalai.android.pin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.LockScreenActivity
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

/** Job 63: a PIN set up in the setup screen is what the lock screen then accepts. */
@RunWith(RobolectricTestRunner::class)
class PinLockTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @After
    fun tearDown() = stopKoin()

    private fun lockScreen(mode: LockScreenActivity.Mode): Activity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LockScreenActivity::class.java)
            .putExtra(LockScreenActivity.EXTRA_KEY_MODE, mode)
        return Robolectric.buildActivity(LockScreenActivity::class.java, intent).setup().get()
    }

    @Test
    fun setupPinThenLockScreenAcceptsOnlyThatPin() {
        val setup = lockScreen(LockScreenActivity.Mode.SETUP)
        val setupField = setup.findViewById<EditText>(R.id.pinSetupEditText)!!
        setupField.setText("2580")
        setupField.setText("2580")
        waitFor { setup.isFinishing }
        assertTrue("setup finishes after the PIN is confirmed", setup.isFinishing)
        assertEquals("2580", Util.loadLockScreen(setup))

        val lock = lockScreen(LockScreenActivity.Mode.LOCK)
        val pinField = lock.findViewById<EditText>(R.id.pinEditText)!!
        val error = lock.findViewById<View>(R.id.textViewPinErrorMessage)!!
        pinField.setText("1111")
        waitFor { error.visibility == View.VISIBLE }
        assertEquals("wrong PIN shows the error", View.VISIBLE, error.visibility)
        assertFalse("wrong PIN keeps the lock", lock.isFinishing)
        assertEquals("", pinField.text.toString())

        pinField.setText("2580")
        waitFor { lock.isFinishing }
        assertTrue("right PIN opens the lock", lock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
    }
}
