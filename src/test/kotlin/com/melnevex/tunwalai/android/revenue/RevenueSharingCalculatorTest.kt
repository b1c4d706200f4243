/*
 * Builds the revenue-sharing calculator screen on its own, with no backend. It reveals the coin
 * field by tapping the coin figure, types 1000 coins, and expects the income figure 6.72. It then
 * checks that every named label has text and a measured size, and saves a picture of the screen.
 * The startup providers are set up before each test and Koin stops after it.
 */
package com.melnevex.tunwalai.android.revenue

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.revenue_sharing.CalculateRevenueSharingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 77 (local part): the revenue-sharing calculator turns entered coins into the writer's income, each figure named. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RevenueSharingCalculatorTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun enteredCoinsGiveWritersIncome() {
        val activity = Robolectric.buildActivity(CalculateRevenueSharingActivity::class.java).setup().get()
        // The result of this wait is not asserted; the next line fails if the field is still
        // missing.
        waitFor { activity.findViewById<EditText?>(R.id.edit_text_coin_received) != null }
        val coins = activity.findViewById<EditText>(R.id.edit_text_coin_received)!!
        val income = activity.findViewById<TextView>(R.id.text_view_received_amount)!!

        // The coin figure is tapped to type the coins.
        tap(activity.findViewById(R.id.text_view_coin_received)!!)
        // The tap must have made the field visible before any text is typed.
        assertEquals(View.VISIBLE, coins.visibility)
        coins.setText("1000")
        // 1000 coins = 10.00 baht; minus 4% gateway fee = 9.60; writer keeps 70% = 6.72
        waitFor { income.text.toString() == "6.72" }
        assertEquals("6.72", income.text.toString())
        // Each figure has its name beside it.
        for (id in listOf(R.id.label_coin_income, R.id.label_coin, R.id.label_money_amount, R.id.label_payment_gateway_fee,
                R.id.label_tunwalai_maintenance_fee, R.id.label_registered_writer, R.id.label_baht)) {
            val label = activity.findViewById<TextView>(id)!!
            // Each label must have non-empty text and a measured width and height.
            assertTrue("$label named and shown", label.text.isNotEmpty() && label.width > 0 && label.height > 0)
        }
        ScreenPng.write(activity.window.decorView, "revenue-calculator")
    }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        // Uses window coordinates. Only the vertical position is checked: the whole view must lie
        // between the top of the window and the bottom of the root view.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        assertTrue("$view on screen at ${at[1]}", at[1] >= 0 && at[1] + view.height <= view.rootView.height)
        view.performClick()
    }
}
