package com.melnevex.tunwalai.android.offline

import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.VIPModel
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.fragment.MyShelfComicOfflineFragment
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** A VIP reader opens the offline comic shelf and finds the comic downloaded to the device. */
@RunWith(RobolectricTestRunner::class)
class OfflineComicShelfTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun shelfListsDownloadedComic() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700125", "test-access")).apply {
            setIsNotBan(true)
            setVIPModel(VIPModel(isSuperVip = true))
        }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // As sign-in does, then as DownloadComicDetailsWorker and the chapter worker store a download.
        ContentComicOfflineManager.instant.initOrRefreshUser()
        thread {
            val db = ContentComicOfflineManager.instant.db
            db.libraryDao().insertOne(MetaLibraryComicOfflineInfo(id = "300002", title = "ป่าต้องห้ามออฟไลน์", isComic = true))
            db.libraryDao().updateStoryDownloadDateTime("300002", "2026-12-10T10:00:00")
            db.metaChapterDao().insertOne(DbComicChapterReaderInfo(id = "300021", storyId = "300002", isCompleteDownload = true))
        }.join()

        // The shelf's offline comic page as MyShelfComicFragment adds it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyShelfComicOfflineFragment.newInstance(), "offline").commitNow()

        val root = host.window.decorView
        // The shelf reloads 100 ms after it resumes.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertTrue("downloaded comic listed: ${texts(root)}", waitFor { texts(root).any { it.contains("ป่าต้องห้ามออฟไลน์") } })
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
