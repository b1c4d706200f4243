/*
 * Turns a request to save a story's chapters for offline reading into chained WorkManager jobs,
 * and reports their progress through notifications. onStartCommand reads the current story from
 * OfflineSharePref and a chapter list from the intent, then hands them to downloadChapter. For
 * ACTION_CANCEL it instead clears the downloading status of that story's chapters in the database.
 * downloadChapter writes chapter rows, records a notification id for the story on the main thread,
 * and enqueues a story-details job followed by chapter jobs. An observer on all "offline"-tagged
 * work drives the foreground progress notification, posts each story's completion notification,
 * and prunes finished work.
 */
package com.melnevex.tunwalai.android.offline

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.offline.receiver.DownloadOfflineReceiver
import com.melnevex.tunwalai.android.offline.worker.DownloadChapterOfflineWorker
import com.melnevex.tunwalai.android.offline.worker.DownloadStoryDetailsWorker
import com.melnevex.tunwalai.android.utils.PendingIntentUtil
import java.io.File
import java.io.Serializable
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Every job enqueued here carries the story id, "offline" and "###story_id###<id>" tags. Chapter
 * jobs and the idle job also carry "<id>_chapter", which is what the completion counts are built
 * from.
 */
class DownloadService : LifecycleService() {

    /**
     * Returned from onBind; MyBinder adds nothing to Binder, so binding only gives clients a
     * handle.
     */
    private val mBinder: IBinder = MyBinder()

    /**
     * A SupervisorJob lets one failed launch end without cancelling its siblings; onDestroy
     * cancels it, which stops every coroutine started in coroutineScope.
     */
    private var supervisorJob = SupervisorJob()
    /**
     * Database and WorkManager calls from onStartCommand run here on the IO dispatcher rather than
     * on the main thread.
     */
    private var coroutineScope = CoroutineScope(Dispatchers.IO + supervisorJob)

    // Story id -> id of the "download complete" notification for that story
    private val hashMapOfUUIDAndStoryId = HashMap<String, Int>()

    override fun onCreate() {
        super.onCreate()
        // Observed with the service as lifecycle owner, so the callback runs on the main thread
        // and stops when the service is destroyed. The map is only touched on that thread.
        WorkManager.getInstance(this).getWorkInfosByTagLiveData("offline")
            .observe(this, Observer {
                // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so failed jobs also
                // count toward progress.
                val allListWorkerInStory = it.filter {
                    it.state.isFinished
                }
                // Progress is over all offline work of all stories, e.g. 10 jobs with 4 finished
                // shows 40%.
                startForegroundNotification(it.size, allListWorkerInStory.size)

                // The map holds only stories still waiting for a completion notification, so the
                // scan is skipped when none are pending.
                if (hashMapOfUUIDAndStoryId.size > 0)
                    allListWorkerInStory.forEach { uuid ->
                        val identityStoryId = uuid.tags.firstOrNull { tag -> tag.startsWith("###story_id###") }
                            ?.replace("###story_id###", "") ?: ""
                        if (identityStoryId.isNotEmpty()) {
                            // 0 stands for "no entry", so finished works of stories already
                            // notified or never registered are ignored.
                            val notificationId = hashMapOfUUIDAndStoryId[identityStoryId] ?: 0
                            if (notificationId != 0)
                                sendNotificationUpdateAllWorkInStory(notificationId, identityStoryId)
                        }
                    }

                // Once every offline work is finished, pruneWork drops the finished records. The
                // next emission then has size 0, which startForegroundNotification ignores.
                if (it.size == allListWorkerInStory.size)
                    WorkManager.getInstance(this).pruneWork()
            })
    }

    private fun sendNotificationUpdateAllWorkInStory(notificationId: Int, identityStoryId: String) {
        // getWorkInfosByTag returns a future; each get() below waits for its result on the calling
        // thread.
        val allListWorkerInStory = WorkManager.getInstance(this).getWorkInfosByTag(identityStoryId)
        val allLoadChapterListWorker = WorkManager.getInstance(this).getWorkInfosByTag("${identityStoryId}_chapter").get()
        // A story counts as finished only when every work tagged with its id is finished and at
        // least one chapter-tagged work exists. The chapter-tagged works give the
        // "downloaded/total" counts.
        val isLoadChapterSuccess = allListWorkerInStory.get().size == allListWorkerInStory.get()
            .filter { it.state.isFinished }.size && allLoadChapterListWorker.size > 0
        if (isLoadChapterSuccess) {
            sendNotificationDownloadSuccess(
                notificationId,
                identityStoryId,
                allLoadChapterListWorker.filter { it.state == WorkInfo.State.SUCCEEDED }.size,
                allLoadChapterListWorker.size
            )
            // Removing the entry stops later observer emissions from posting the same completion
            // notification again.
            hashMapOfUUIDAndStoryId.remove(identityStoryId)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Cancelling removes the foreground notification. It then resets only rows still marked
        // STATUS_DOWNLOADING to a null status, so chapters already downloaded keep theirs.
        if (intent?.action == "ACTION_CANCEL") {
            stopForeground(true)

            coroutineScope.launch {
                // If no story is saved, the query runs with an empty id.
                val storyDetail = OfflineSharePref.INSTANCE.loadCurrentStoryDownload(this@DownloadService)
                val listOfChapterDownloading = ContentOfflineManager.instant.db.metaChapterDao()
                    .getChapterStatusDownloading(storyDetail?.id ?: "")
                    .filter {
                        it?.statusDownloadContent == ChapterModel.STATUS_DOWNLOADING
                    }
                listOfChapterDownloading.forEach {
                    it?.let {
                        val dao = ContentOfflineManager.instant.db.metaChapterDao()
                        it.statusDownloadContent = null
                        dao.insertOne(it)
                    }
                }
                // The saved current story is cleared last, after the chapter rows are reset.
                OfflineSharePref.INSTANCE.removeStoryDownload(this@DownloadService)
            }

        } else {
            // Both a saved story and a ListChapterDisplay under "listChapter" are required;
            // otherwise nothing is enqueued. With START_STICKY the system may restart the service
            // with a null intent, which falls through here and does nothing.
            val storyDetail = OfflineSharePref.INSTANCE.loadCurrentStoryDownload(Contextor.instance.context)
            val listOfData = (intent?.getSerializableExtra("listChapter") as? ListChapterDisplay)
            if (storyDetail != null && listOfData != null)
                downloadChapter(storyDetail, listOfData.listChapter, listOfData.listAllChapter)
        }
        return START_STICKY
    }

    private fun startForegroundNotification(totalSize: Int, totalFinished: Int) {
        // A size of 0 leaves the notification as it is. When all jobs are finished, the foreground
        // state ends and its notification is removed.
        if (totalSize != 0) {
            if (totalSize == totalFinished)
                stopForeground(true)
            else {
                val progress = (totalFinished.toDouble() / totalSize.toDouble()) * 100
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    // The fixed id 442 makes each update replace the same progress notification
                    // instead of adding a new one.
                    startForegroundForHigherAndroidOS(442, progress)
                else
                    startForegroundNotificationNormal(442, progress)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun startForegroundForHigherAndroidOS(notifyId: Int, downloadProgress: Double) {
        // The cancel button broadcasts to DownloadOfflineReceiver with isCanceled=true. Request
        // code 0 with FLAG_UPDATE_CURRENT keeps a single pending intent that is reused on every
        // update.
        val action = Intent(this, DownloadOfflineReceiver::class.java).apply {
            putExtra("isCanceled", true)
        }
        val actionPendingIntent: PendingIntent =
            PendingIntent.getBroadcast(this, 0, action, PendingIntentUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT))

        // The channel is created on every update; re-creating an existing channel id does not add
        // a second channel.
        val channel = NotificationChannel(
            "offline_downloader",
            "Notify Download Progress",
            NotificationManager.IMPORTANCE_DEFAULT
        )

        val notificationManager = (this.getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        // The text keeps two decimals while the bar truncates, e.g. 33.333 shows "33.33%" with the
        // bar at 33.
        val df = DecimalFormat("0.00")
        val notification: Notification = NotificationCompat.Builder(this, channel.id)
            .setContentTitle("Download in progress")
            .setContentText("Progress : " + df.format(downloadProgress) + "%")
            .setProgress(100, downloadProgress.toInt(), false)
            .addAction(R.mipmap.ic_close, this.getString(R.string.cancel), actionPendingIntent)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setTicker("Download started")
            .setAutoCancel(true).build()
        startForeground(notifyId, notification)
    }

    /**
     * Used before Android O, where notification channels do not exist, so no channel is created
     * and the channel id passed to the builder is unused by the platform.
     */
    private fun startForegroundNotificationNormal(notifyId: Int, downloadProgress: Double) {
        val action = Intent(this, DownloadOfflineReceiver::class.java).apply {
            putExtra("isCanceled", true)
        }
        val actionPendingIntent: PendingIntent =
            PendingIntent.getBroadcast(this, 0, action, PendingIntentUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT))

        val df = DecimalFormat("0.00")
        val notification: Notification = NotificationCompat.Builder(this, "offline_downloader")
            .setContentTitle("Download in progress")
            .setContentText("Progress : " + df.format(downloadProgress) + "%")
            .setProgress(100, downloadProgress.toInt(), false)
            .addAction(R.mipmap.ic_close, this.getString(R.string.cancel), actionPendingIntent)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setTicker("Download started").build()
        startForeground(notifyId, notification)
    }

    override fun onBind(intent: Intent): IBinder? {
        // LifecycleService needs super.onBind to dispatch its lifecycle events.
        super.onBind(intent)
        return mBinder
    }

    /**
     * listOfChapterInfo holds the chapters chosen for download; listAllChapter holds every chapter
     * of the story, used to create its database rows.
     */
    private fun downloadChapter(
        storyDetail: StoryDetailModel,
        listOfChapterInfo: List<ChapterModel>,
        listAllChapter: List<ChapterModel>
    ) {
        coroutineScope.launch {
            try {
                ContentOfflineManager.instant.db.metaChapterDao().getAllFromStoryId(storyDetail.id)
                // Rows for every chapter are written first. The chosen chapters are written
                // afterwards with insertAll, so their status set below is what ends up stored.
                ContentOfflineManager.instant.db.metaChapterDao().insertAllIgnore(
                    listAllChapter.map {
                        DbChapterReaderInfo(storyDetail.id, it)
                    }
                )

                ContentOfflineManager.instant.db.metaChapterDao().insertAll(
                    listOfChapterInfo.map {
                        val dbChapterInfo = DbChapterReaderInfo(storyDetail.id, it)
                        // A chapter is marked downloading only if it is not already downloaded and
                        // is free or purchased; e.g. an unpurchased coin chapter keeps its stored
                        // status.
                        if (dbChapterInfo.statusDownloadContent != ChapterReaderDisplay.STATUS_DOWNLOADED &&
                            (!it.isCoin || it.isPurchased)
                        )
                            dbChapterInfo.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADING
                        dbChapterInfo
                    }
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // The Long time is cut to Int and made non-negative, giving a per-request id for the
            // completion notification.
            val notificationId = abs(System.currentTimeMillis().toInt())
            // Posted to the main looper so the map is written on the same thread the observer
            // reads it on.
            Handler(Looper.getMainLooper()).post { hashMapOfUUIDAndStoryId[storyDetail.id] = notificationId }

            // Each chosen chapter is read back from the database; those already STATUS_DOWNLOADED
            // are left out of the work.
            val listChapterNotDownload = listOfChapterInfo.filter {
                ContentOfflineManager.instant.db.metaChapterDao().loadAllByIds(it.id ?: "")
                    ?.statusDownloadContent != ChapterReaderDisplay.STATUS_DOWNLOADED
            }
            if (listChapterNotDownload.isNotEmpty()) {
                val downloadStoryDetailsWorkRequest = getStoryDetailWorkRequest(
                    storyDetail.id,
                    storyDetail.update ?: "",
                    storyDetail.isNewKeySystem,
                    storyDetail.exclusiveType.value
                )

                val downloadChapterWorkRequest = getDownloadChapterWorkRequest(
                    storyDetail.id,
                    storyDetail.isNewKeySystem,
                    listChapterNotDownload.map {
                        // A missing seq becomes -1 on the model itself, so "chapter_order_index"
                        // always carries a number.
                        if (it.seq == null) it.seq = -1
                        it
                    }
                )

                // Chapter jobs start only after the story-details job; in WorkManager, if that job
                // fails, the dependent chapter jobs are marked failed too.
                WorkManager.getInstance(this@DownloadService)
                    .beginWith(downloadStoryDetailsWorkRequest)
                    .then(downloadChapterWorkRequest)
                    .enqueue()
            } else {
                // With nothing left to download, a single IdleWorker carries the same tags as a
                // chapter job. The observer then still sees a finished "_chapter" work and can
                // post the completion notification with a total of 1.
                val idleWorkRequest = OneTimeWorkRequest.Builder(IdleWorker::class.java)
                    .addTag(storyDetail.id)
                    .addTag("offline")
                    .addTag("###story_id###${storyDetail.id}")
                    .addTag("${storyDetail.id}_chapter")
                    .build()

                WorkManager.getInstance(this@DownloadService)
                    .beginWith(idleWorkRequest)
                    .enqueue()
            }
        }
    }

    private fun getDownloadChapterWorkRequest(
        storyId: String,
        isNewKeySystem: Boolean,
        listChapter: List<ChapterModel>
    ): MutableList<OneTimeWorkRequest> {
        val contextor = Contextor.instance.context
        val listWorkRequest = mutableListOf<OneTimeWorkRequest>()
        val root = File(contextor.filesDir, storyId)
        listChapter.forEach {
            // Unpurchased coin chapters get no job. A chapter with a null id is skipped by the
            // return@forEach below.
            if (!it.isCoin || it.isPurchased) {
                // This sets the status on the model object only; the database row is not written
                // here.
                it.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADING

                val fileChapter = File(root, it.id ?: return@forEach)
                if (fileChapter.exists())
                    // Any existing folder at filesDir/<storyId>/<chapterId> is deleted so the
                    // worker starts from an empty chapter folder.
                    fileChapter.deleteRecursively()

                val changePageDataBuilder =
                    workDataOf(
                        "chapter_id" to it.id,
                        "story_id" to storyId,
                        "chapter_type" to it.contentType.name.lowercase(Locale.getDefault()),
                        "image_cover_chapter_url" to it.imageUrl,
                        "chapter_locked" to it.isCoin,
                        "chapter_title" to it.name,
                        "chapter_update_at" to it.update,
                        "chapter_hidden" to false,
                        "chapter_order_index" to it.seq,
                        "chapter_page_count" to it.chapterPageCount,
                        "chapter_tun_tap_count" to it.chapterCharacterCount,
                        "chapter_purchased" to it.isPurchased,
                        "early_access_end_date_utc" to it.earlyAccessEndDateUtc,
                        "price_flag" to if (it.priceFlag != null) it.priceFlag?.name else null,
                        "is_new_key_system" to isNewKeySystem
                    )

                val changePageRequests = OneTimeWorkRequest.Builder(DownloadChapterOfflineWorker::class.java)
                    .setInputData(changePageDataBuilder)
                    .addTag(storyId)
                    .addTag(it.id ?: "0")
                    .addTag("offline")
                    .addTag("###story_id###$storyId")
                    .addTag("###chapter_id###${it.id}")
                    .addTag("${storyId}_chapter")
                    .build()
                listWorkRequest.add(changePageRequests)
            }

        }
        return listWorkRequest
    }

    private fun getStoryDetailWorkRequest(
        storyId: String,
        update: String,
        isNewKeySystem: Boolean,
        exclusiveType: Int
    ): MutableList<OneTimeWorkRequest> {
        // Returned as a list so it can be passed straight to beginWith. It lacks the "_chapter"
        // tag, so it counts toward the story's finish check but not the chapter totals.
        val listWorkRequest = mutableListOf<OneTimeWorkRequest>()

        val updateStoryDataBuilder = workDataOf(
            "story_id" to storyId,
            "story_update_at" to update,
            "is_new_key_system" to isNewKeySystem,
            "exclusive_type" to exclusiveType
        )

        val changeStoryRequests = OneTimeWorkRequest.Builder(DownloadStoryDetailsWorker::class.java)
            .setInputData(updateStoryDataBuilder)
            .addTag(storyId)
            .addTag("offline")
            .addTag("###story_id###$storyId")
            .build()
        listWorkRequest.add(changeStoryRequests)
        return listWorkRequest
    }

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy, so no coroutine launched here outlives
        // the service.
        supervisorJob.cancel()
        super.onDestroy()
    }

    /**
     * Holds no members; it exists only to be returned from onBind.
     */
    inner class MyBinder : Binder()

    private fun sendNotificationDownloadSuccess(
        notificationIdInDownloaderService: Int,
        storyId: String,
        downloadedChapter: Int,
        totalChapter: Int
    ) {
        val context = Contextor.instance.context
        /**
         * The stored story detail supplies the cover path and the subject shown in the
         * notification.
         */
        val storyDetail = PrefsOfflineContent().loadStoryDetail(context, storyId)
        /**
         * The shown count never exceeds the total, e.g. 12 succeeded out of 10 is shown as 10/10.
         */
        val actual = if (downloadedChapter > totalChapter) totalChapter else downloadedChapter
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        /**
         * The completion channel is created with high importance on Android O and later, so
         * completion alerts stand out more than progress updates.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "notify_download_complete",
                "Notify Story Complete",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        val notificationBuilder = NotificationCompat.Builder(context, "notify_download_complete")
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setLargeIcon(BitmapFactory.decodeFile(storyDetail?.localCoverPath))
            .setContentTitle(context.getString(R.string.download) + "  " + storyDetail?.subject)
            .setContentText(
                context.getString(R.string.download_success) + " " + actual + "/" + totalChapter
            )
            .setStyle(NotificationCompat.BigTextStyle())
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        /**
         * Posting under the story's own id, not 442, gives each story a completion notification
         * that stays after the foreground notification is removed.
         */
        notificationManager.notify(notificationIdInDownloaderService, notificationBuilder.build())
    }

    companion object {}

    /**
     * Serializable so it can travel in the start intent under "listChapter": listChapter becomes
     * the chapters to download and listAllChapter the rows to create.
     */
    class ListChapterDisplay(val listChapter: List<ChapterModel>, val listAllChapter: List<ChapterModel>) :
        Serializable
}
