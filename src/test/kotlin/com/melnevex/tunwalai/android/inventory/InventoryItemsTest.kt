package com.melnevex.tunwalai.android.inventory

import android.view.View
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.InventoryActivity
import com.melnevex.tunwalai.android.dev.ezy.R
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

/** Job 56: a signed-in user opens the inventory and sees the items and count the backend holds. */
@RunWith(RobolectricTestRunner::class)
class InventoryItemsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsItemsAndCountFromBackend() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("500123", "test-access")).apply { setIsNotBan(true) })

        // As ActivityNavigate.onOpenInventoryActivity opens it (menu, inbox gift, activities page).
        val activity = Robolectric.buildActivity(InventoryActivity::class.java).setup().get()
        val root = activity.window.decorView
        val count = app.getString(R.string.text_inventory_item_count, 1, 50)

        val shown = waitFor { texts(root).containsAll(listOf("กุญแจทอง", "X 3", count)) }
        assertTrue("items and count shown", shown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_empty_list)!!.visibility)
        val request = BackendStandIn.requests().single { it.path.endsWith("/inventory/items") }
        assertTrue(request.path, request.path.contains("/user/500123/"))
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
