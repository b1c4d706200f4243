package com.melnevex.tunwalai.android.payment

import android.app.NotificationManager
import android.content.Context
import androidx.startup.InitializationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.android.billingclient.api.Purchase
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.in_app.ClaimInAppWorker
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 45: a Google Play coin purchase is claimed by ClaimInAppWorker, the worker GooglePlayCoinFragment
 * queues for an owned purchase. The billing stand-in answers unpaid, so the claim fails and no coins are
 * announced.
 */
@RunWith(RobolectricTestRunner::class)
class GooglePlayCoinClaimTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun unpaidClaimFailsAndCreditsNothing() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("500145", "test-access")).apply { setIsNotBan(true) })

        val purchase = Purchase(
            """{"orderId":"GPA.5001-4500","productId":"coin_2100","purchaseToken":"token-500145","purchaseState":0}""",
            "signature",
        )
        // The input GooglePlayCoinFragment hands over through ClaimInAppWorker.enqueuePurchase.
        val worker = TestListenableWorkerBuilder<ClaimInAppWorker>(app)
            .setInputData(workDataOf("KEY_PURCHASE_JSON" to Gson().toJson(purchase)))
            .build()

        assertEquals(ListenableWorker.Result.failure(), runBlocking { worker.doWork() })
        val statuses = shadowOf(app).broadcastIntents
            .filter { it.action == ClaimInAppWorker.ACTION_PURCHASE_STATUS }
            .map { it.getSerializableExtra(ClaimInAppWorker.EXTRA_PURCHASE_STATUS) }
        assertEquals(listOf(InAppStatus.Loading, InAppStatus.Failed), statuses)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue("no purchase-success notice", shadowOf(notifications).allNotifications.isEmpty())
    }
}
