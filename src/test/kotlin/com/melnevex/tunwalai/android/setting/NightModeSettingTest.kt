/*
 * Checks that the settings screen's night-mode switch starts in day mode and, once toggled, stores
 * night mode and sets the reader mode to 1. Before each test, the app's content providers are set
 * up by hand. The test then drives the real SettingActivity through its lifecycle. After each
 * test, stopKoin clears the process-wide Koin context.
 */
package com.melnevex.tunwalai.android.setting

import androidx.startup.InitializationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.SettingActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.view.SettingSwitchItemView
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
import org.robolectric.annotation.GraphicsMode

/** Job 62: the night-mode switch in the settings screen stores the choice (and the reader follows it). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NightModeSettingTest {

    @Before
    fun startProviders() {
        // Robolectric does not create manifest content providers by itself, so each one is set up
        // here before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun nightModeSwitchStoresPreference() {
        // setup() runs create, start, post-create, resume and visible, so the switch already shows
        // the stored preference when it is read below.
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val activity = controller.get()
        assertEquals("ตั้งค่า", activity.supportActionBar?.title)
        ScreenPng.write(activity.window.decorView, "setting")
        // The stored mode must be day before the toggle, or the later true check would prove
        // nothing.
        assertFalse(NightModeUtils.isNightMode)
        val nightSwitch = activity.findViewById<SettingSwitchItemView>(R.id.switch_night_mode)!!
        assertFalse("switch shows the stored (day) mode", nightSwitch.isChecked)

        nightSwitch.toggle()
        // The result of waitFor is ignored here; the assertion on the next line makes the check.
        waitFor { NightModeUtils.isNightMode }
        assertTrue("night mode stored", NightModeUtils.isNightMode)
        // Reader mode 1 is what the assertion message calls the night theme. It is read through
        // the novel library's own preference helper, so the switch must update that store as well.
        assertEquals("reader switches to its night theme", 1, SharePrefNovelUtils.getReaderMode(activity))
        // Destroyed here, so the night-mode change can't recreate it during a later test.
        controller.pause().stop().destroy()
    }
}
