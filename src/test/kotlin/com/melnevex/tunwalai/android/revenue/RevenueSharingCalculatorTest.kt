package com.melnevex.tunwalai.android.revenue

import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.revenue_sharing.CalculateRevenueSharingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 77 (local part): the revenue-sharing calculator turns entered coins into the writer's income. */
@RunWith(RobolectricTestRunner::class)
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
        waitFor { activity.findViewById<EditText?>(R.id.edit_text_coin_received) != null }
        val coins = activity.findViewById<EditText>(R.id.edit_text_coin_received)!!
        val income = activity.findViewById<TextView>(R.id.text_view_received_amount)!!

        coins.setText("1000")
        // 1000 coins = 10.00 baht; minus 4% gateway fee = 9.60; writer keeps 70% = 6.72
        waitFor { income.text.toString() == "6.72" }
        assertEquals("6.72", income.text.toString())
    }
}
