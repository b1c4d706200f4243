package com.melnevex.tunwalai.android.payment

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.google.android.material.tabs.TabLayout
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TopUpStoreActivity
import com.melnevex.tunwalai.android.fragment.TopUpStoreVipFragment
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
import java.io.File

/**
 * Job 49: a signed-in non-VIP user opens the VIP tab of the top-up store. The billing stand-in never
 * opens the store, so no VIP package can be bought and the user stays non-VIP.
 */
@RunWith(RobolectricTestRunner::class)
class VipStoreGateTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun vipStoreOffersNothingWithoutBilling() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        val user = UserInfoModel(AuthorizeModel("500149", "test-access")).apply {
            setIsNotBan(true); setIsActivate(true); setVIPModel(VIPModel(isSuperVip = false))
        }
        Util.saveUserInfo(app, user)

        // As ActivityNavigate.onOpenPaymentTopUpStoreActivity opens the store; the user taps the VIP tab.
        val store = Robolectric.buildActivity(TopUpStoreActivity::class.java).setup().get()
        assertTrue("tabs shown", waitFor { store.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 3 })
        store.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(2)!!.select()

        var vip: TopUpStoreVipFragment? = null
        assertTrue("VIP store open", waitFor { vip = find(store.supportFragmentManager); vip?.isResumed == true })
        val status = vip!!.requireView().findViewById<TextView>(R.id.textView_vip)!!
        assertTrue("status shown", waitFor { status.text.toString() == "-" })
        // Give the store every chance to answer; the stand-in stays closed, so nothing is offered.
        waitFor { false }
        val tiers = vip!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(0, tiers.adapter?.itemCount ?: 0)
        assertEquals("-", status.text.toString())
        assertTrue(BackendStandIn.requests().none { it.path.contains("/vip/submit") })
    }

    private fun find(fm: FragmentManager): TopUpStoreVipFragment? =
        fm.fragments.firstNotNullOfOrNull { f: Fragment -> f as? TopUpStoreVipFragment ?: find(f.childFragmentManager) }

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
