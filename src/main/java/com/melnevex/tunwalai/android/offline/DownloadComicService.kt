/*
 * Schedules offline downloads of a comic story through WorkManager and reports their progress in
 * notifications. A start intent carrying the chapter lists leads to downloadChapter, which writes
 * chapter rows to the offline database on an IO coroutine. It then enqueues a story-details
 * request followed by one request per chapter still to download, or a single IdleWorker request
 * when none remain. Every request is tagged "offline_comic", so the observer set up in onCreate
 * sees the whole queue, updates the foreground progress notification, and posts a completion
 * notification once all work of a story has finished. The story-to-notification-id map is the
 * state shared between the scheduling coroutine and that observer, while a cancel action instead
 * resets chapters left in the downloading state and clears the current-story preference.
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
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.offline.receiver.DownloadComicOfflineReceiver
import com.melnevex.tunwalai.android.offline.worker.DownloadComicChapterOfflineWorker
import com.melnevex.tunwalai.android.offline.worker.DownloadComicDetailsWorker
import com.melnevex.tunwalai.android.utils.PendingIntentUtil
import java.io.File
import java.io.Serializable
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DownloadComicService : LifecycleService() {
    private val mBinder: IBinder = MyBinder()
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and cancelling it in
     * onDestroy stops every coroutine started in this scope.
     */
    private var supervisorJob = SupervisorJob()
    private var coroutineScope = CoroutineScope(Dispatchers.IO + supervisorJob)
    /**
     * Maps a story id to the notification id used for its completion notification. It is written
     * from the IO coroutine in downloadChapter and read and removed from the main-thread observer,
     * so every access is synchronized on the map; the observer treats a value of 0 as no entry.
     */
    private val hashMapOfUUIDAndStoryId = HashMap<String, Int>()

    /**
     * Builds one chapter download request per chapter, skipping chapters that are locked behind
     * coins and not purchased, and chapters with a null id. Each chapter that passes the coin
     * check gets its statusDownloadContent set to downloading as a side effect, even when its id
     * is null and no request is built for it.
     */
    fun getDownloadChapterWorkRequest(
        storyId: String,
        isNewKeySystem: Boolean,
        listChapterDisplay: List<ChapterModel>
    ): List<OneTimeWorkRequest> {
        val rootDirectory =
            File(Contextor.getInstance().context.filesDir, storyId)
        val listWorkRequest = ArrayList<OneTimeWorkRequest>()
        for (chapterInfo in listChapterDisplay) {
            if (chapterInfo.isCoin && !chapterInfo.isPurchased) {
                continue
            }
            chapterInfo.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADING
            chapterInfo.id?.also { chapterID ->
                val directoryChapter =
                    File(rootDirectory, chapterID)
                // Files from an earlier download of the same chapter are removed, so the new
                // request starts from an empty chapter directory.
                if (directoryChapter.exists()) {
                    directoryChapter.deleteRecursively()
                }
                // These keys are the input read by DownloadComicChapterOfflineWorker;
                // "chapter_hidden" is always false and the content type name is lowercased with
                // the default locale.
                val input = Data.Builder()
                    .putAll(
                        mapOf(
                            "chapter_id" to chapterInfo.id,
                            "story_id" to storyId,
                            "chapter_type" to chapterInfo.contentType.name.lowercase(Locale.getDefault()),
                            "image_cover_chapter_url" to chapterInfo.imageUrl,
                            "chapter_locked" to chapterInfo.isCoin,
                            "chapter_title" to chapterInfo.name,
                            "chapter_update_at" to chapterInfo.update,
                            "chapter_hidden" to false,
                            "chapter_order_index" to chapterInfo.seq,
                            "chapter_page_count" to chapterInfo.chapterPageCount,
                            "chapter_tun_tap_count" to chapterInfo.chapterCharacterCount,
                            "chapter_purchased" to chapterInfo.isPurchased,
                            "early_access_end_date_utc" to chapterInfo.earlyAccessEndDateUtc,
                            "price_flag" to chapterInfo.priceFlag?.name,
                            "is_new_key_system" to isNewKeySystem
                        )
                    ).build()
                // The tags drive the bookkeeping: "offline_comic" puts the request in the queue
                // observed by onCreate, and the "###story_id###" prefixed tag lets the observer
                // recover the story id. The plain story id tag counts the request in the story's
                // total, and the "_chapter" suffixed tag counts it as a chapter in the success
                // tally.
                val workRequest = OneTimeWorkRequest.Builder(
                    DownloadComicChapterOfflineWorker::class.java
                ).setInputData(input).addTag(storyId)
                    .addTag(chapterInfo.id ?: "0")
                    .addTag("offline_comic").addTag("###story_id###$storyId")
                    .addTag("###chapter_id###${chapterInfo.id}")
                    .addTag("${storyId}_chapter").build()
                listWorkRequest.add(workRequest)
            }
        }
        return listWorkRequest
    }

    /**
     * Returns a single-element list so it can be passed to beginWith. The details request carries
     * the story tags but not the "_chapter" tag, so it counts toward the story's finished total
     * without counting as a chapter.
     */
    fun getStoryDetailWorkRequest(
        storyId: String,
        storyUpdateTime: String,
        isNewKeySystem: Boolean,
        exclusiveType: Int
    ): List<OneTimeWorkRequest> {
        val listWorkRequest = ArrayList<OneTimeWorkRequest>()
        var input = Data.Builder()
            .putAll(
                mapOf(
                    "story_id" to storyId,
                    "story_update_at" to storyUpdateTime,
                    "is_new_key_system" to isNewKeySystem,
                    "exclusive_type" to exclusiveType
                )
            ).build()
        var workRequest = OneTimeWorkRequest.Builder(DownloadComicDetailsWorker::class.java)
            .setInputData(input).addTag(storyId).addTag("offline_comic")
            .addTag("###story_id###$storyId")
            .build()
        listWorkRequest.add(workRequest)
        return listWorkRequest
    }

    /**
     * Reads the saved story detail for the cover path and title, then posts a high-priority
     * notification under the given id showing downloaded chapters over total chapters.
     */
    fun sendNotificationDownloadSuccess(
        notificationId: Int,
        storyId: String,
        curChapterProgress: Int,
        maxChapterProgress: Int
    ) {
        val applicationContext = Contextor.getInstance().context
        val prefsComicOfflineContent = PrefsComicOfflineContent()
        val storyInfo = prefsComicOfflineContent.loadStoryDetail(
            applicationContext,
            storyId
        )
        // The count is clamped to the maximum, so 12 of 10 is shown as 10/10.
        val actualProgress =
            if (curChapterProgress > maxChapterProgress) maxChapterProgress else curChapterProgress
        val notificationManager =
            Contextor.getInstance().context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val CHANNEL_ID = "notify_download_complete"
        val name: CharSequence = "Notify Story Complete"
        val mChannel: NotificationChannel
        //Android O require a Notification Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists reuses that channel, so repeating this on
            // every notification does not add channels.
            mChannel = NotificationChannel(
                CHANNEL_ID, name,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(mChannel)
        }
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
        //Set notification information:
        builder.setSmallIcon(R.drawable.ic_launcher_foreground)
            .setLargeIcon(BitmapFactory.decodeFile(storyInfo?.localCoverPath))
            .setContentTitle(applicationContext.getString(R.string.download).toString() + "  " + storyInfo?.subject)
            .setContentText(
                applicationContext.getString(R.string.download_success)
                    .toString() + " " + actualProgress + "/" + maxChapterProgress
            )
            .setStyle(NotificationCompat.BigTextStyle()).priority =
            NotificationCompat.PRIORITY_HIGH
        // Send the notification:
        notificationManager.notify(notificationId, builder.build())
    }

    override fun onCreate() {
        super.onCreate()
        // Observes all work tagged "offline_comic" for the life of the service, with LiveData
        // delivering each change on the main thread. Example: 8 requests with 3 finished sets the
        // foreground progress to 37.5 percent.
        WorkManager.getInstance(this).getWorkInfosByTagLiveData("offline_comic")
            .observe(this) {
                val listFinishedWorkInfo =
                    it.toMutableList().filter { workInfo -> workInfo.state.isFinished }.toList()
                startForegroundNotification(it.size, listFinishedWorkInfo.size)
                // Story completion checks run only while some story is still waiting for its
                // completion notification.
                if (synchronized(hashMapOfUUIDAndStoryId) { hashMapOfUUIDAndStoryId.isNotEmpty() }) {
                    listFinishedWorkInfo.forEach { finishWorkInfo ->
                        val storyTag = finishWorkInfo.tags
                            .firstOrNull { tag -> tag.startsWith("###story_id###") }
                            ?.replace("###story_id###", "") ?: ""
                        // Work without the story prefix tag yields an empty string and is skipped.
                        if (storyTag.isNotEmpty()) {
                            val notificationIdFromStoryId =
                                synchronized(hashMapOfUUIDAndStoryId) { hashMapOfUUIDAndStoryId[storyTag] } ?: 0
                            if (notificationIdFromStoryId != 0) {
                                sendNotificationUpdateAllWorkInStory(
                                    notificationIdFromStoryId,
                                    storyTag
                                )
                            }
                        }
                    }
                }
                // Once every observed request has finished, pruneWork removes the finished records
                // from WorkManager, so the next batch of downloads is counted from zero rather
                // than including old work.
                if (it.size == listFinishedWorkInfo.size) {
                    WorkManager.getInstance(this@DownloadComicService).pruneWork()
                }
            }
    }

    /**
     * Waits on two WorkManager queries with get(), blocking the caller until they return. The
     * story-id tag covers the details request, every chapter request and any IdleWorker request,
     * while the "_chapter" tag covers only chapter and IdleWorker requests. Example: details plus
     * 3 chapters, all finished, with 2 chapters succeeded and 1 failed, gives a notification
     * reading 2/3.
     */
    fun sendNotificationUpdateAllWorkInStory(
        notificationId: Int,
        storyId: String
    ) {
        val futureAllWorkInStory = WorkManager.getInstance(this).getWorkInfosByTag(storyId)
        val futureChapterWorkInStory =
            WorkManager.getInstance(this).getWorkInfosByTag("${storyId}_chapter").get()
        val listAllWorkInStory = futureAllWorkInStory.get().size
        val listAllFinishedWorkInStory =
            futureAllWorkInStory.get().filter { it.state.isFinished }.toList()
        if (listAllWorkInStory == listAllFinishedWorkInStory.size) {
            // The success notification fires only when at least one chapter-tagged work item
            // exists. The story entry is removed from the map only in that case.
            if (futureChapterWorkInStory.size > 0) {
                val listFinishedChapterWorkInStory =
                    futureChapterWorkInStory.filter { it.state == WorkInfo.State.SUCCEEDED }.toList()
                sendNotificationDownloadSuccess(
                    notificationId,
                    storyId,
                    listFinishedChapterWorkInStory.size,
                    futureChapterWorkInStory.size
                )
                synchronized(hashMapOfUUIDAndStoryId) { hashMapOfUUIDAndStoryId.remove(storyId) }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A cancel stops the foreground notification at once. On the IO scope it then sets every
        // chapter of the current story still marked as downloading back to a null status, and only
        // after that clears the current-story preference.
        if (intent?.action == "ACTION_CANCEL") {
            stopForeground(true)
            coroutineScope.launch {
                val storyInfo = OfflineComicSharePref.INSTANCE.loadCurrentStoryDownload(this@DownloadComicService)
                val storyContentIntermediate =
                    ContentComicOfflineManager.getInstant().db.metaChapterDao()
                        .getChapterStatusDownloading(
                            storyInfo?.id ?: ""
                        ).filter {
                            it?.statusDownloadContent == ChapterModel.STATUS_DOWNLOADING
                        }
                storyContentIntermediate.forEach { chapter ->
                    chapter?.also {
                        ContentComicOfflineManager.getInstant().db.metaChapterDao().insertOne(
                            it.apply {
                                this.statusDownloadContent = null
                            })
                    }
                }
                OfflineComicSharePref.INSTANCE.removeStoryDownload(this@DownloadComicService)
            }
        } else {
            // Nothing is scheduled unless there is both a saved current story and a
            // ListChapterDisplay extra under "listChapter"; this includes the null intent the
            // system passes when it restarts a sticky service.
            val storyInfo =
                OfflineComicSharePref.INSTANCE.loadCurrentStoryDownload(Contextor.getInstance().context)
            val listOfChapterDisplay =
                intent?.getSerializableExtra("listChapter")
            if (storyInfo != null && listOfChapterDisplay is ListChapterDisplay) {
                downloadChapter(
                    storyInfo = storyInfo,
                    listOfChapterInfo = listOfChapterDisplay.listChapter,
                    listAllChapter = listOfChapterDisplay.listAllChapter
                )
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, delivering a
        // null intent when no start intents are pending.
        return START_STICKY
    }

    /**
     * allSize is the number of observed requests and index the number finished. Zero requests
     * leaves the notification untouched and equal counts remove it. Any other pair posts progress
     * under the fixed id 442, so each update replaces the previous notification.
     */
    fun startForegroundNotification(allSize: Int, index: Int) {
        if (allSize == 0) {
            return
        } else if (allSize == index) {
            stopForeground(true)
        } else {
            val percent = ((index.toDouble() / allSize) * 100)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundForHigherAndroidOS(
                    442,
                    percent
                )
            } else {
                startForegroundNotificationNormal(442, percent)
            }
        }
    }

    /**
     * NotificationChannel exists only from API 26, hence the version split in
     * startForegroundNotification.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun startForegroundForHigherAndroidOS(notificationId: Int, percent: Double) {
        val cancelIntent = Intent(this, DownloadComicOfflineReceiver::class.java)
        cancelIntent.putExtra("isCanceled", true)

        // Request code 0 with FLAG_UPDATE_CURRENT means both notification variants share one
        // broadcast PendingIntent to DownloadComicOfflineReceiver with "isCanceled" set.
        val cancelDownloadIntent: PendingIntent =
            PendingIntent.getBroadcast(
                this,
                0,
                cancelIntent,
                PendingIntentUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        val notificationChannel = NotificationChannel(
            "offline_comic_downloader",
            "Notify Download Progress",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(notificationChannel)
        // DecimalFormat("0.00") shows two decimals, so 37.5 becomes 37.50, while the progress bar
        // truncates it to 37.
        val formatter: NumberFormat = DecimalFormat("0.00")
        val notification: Notification = NotificationCompat.Builder(this, notificationChannel.id)
            .setContentTitle("Download in progress")
            .setContentText("Progress : ${formatter.format(percent)}%")
            .setProgress(100, percent.toInt(), false)
            .addAction(R.mipmap.ic_close, getString(R.string.cancel), cancelDownloadIntent)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setTicker("Download started")
            .setAutoCancel(true)
            .build()
        startForeground(notificationId, notification)
    }

    /**
     * Used below API 26, where NotificationCompat ignores the channel id passed to the builder.
     */
    fun startForegroundNotificationNormal(
        notificationId: Int,
        percent: Double
    ) {
        val cancelIntent = Intent(this, DownloadComicOfflineReceiver::class.java)
        cancelIntent.putExtra("isCanceled", true)

        val cancelDownloadIntent: PendingIntent =
            PendingIntent.getBroadcast(
                this,
                0,
                cancelIntent,
                PendingIntentUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )

        val formatter: NumberFormat = DecimalFormat("0.00")
        val notification: Notification = NotificationCompat.Builder(this, "offline_comic_downloader")
            .setContentTitle("Download in progress")
            .setContentText("Progress : ${formatter.format(percent)}%")
            .setProgress(100, percent.toInt(), false)
            .addAction(R.mipmap.ic_close, getString(R.string.cancel), cancelDownloadIntent)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setTicker("Download started")
            .build()
        startForeground(notificationId, notification)
    }

    /**
     * MyBinder declares no members, so a bound client gets a connection and nothing to call on it.
     * super.onBind is still called because LifecycleService dispatches a lifecycle event there.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return mBinder
    }

    inner class MyBinder : Binder()

    /**
     * Runs on the IO scope and returns at once. Rows for every chapter of the story are written
     * first, then the selected chapters are written again with the downloading status where it
     * applies. A failure in these writes is printed and scheduling still goes ahead.
     */
    fun downloadChapter(
        storyInfo: StoryDetailModel,
        listOfChapterInfo: List<ChapterModel>,
        listAllChapter: List<ChapterModel>
    ) {
        coroutineScope.launch {
            try {
                ContentComicOfflineManager.getInstant().db.metaChapterDao()
                    .getAllFromStoryId(storyInfo.id)
                val listOfChapterReal = listAllChapter.map {
                    DbComicChapterReaderInfo(
                        storyInfo.id,
                        it
                    )
                }
                ContentComicOfflineManager.getInstant().db.metaChapterDao()
                    .insertAllIgnore(listOfChapterReal)
                val listOfChapterPlusStoryId =
                    listOfChapterInfo.map {
                        DbComicChapterReaderInfo(
                            storyId = storyInfo.id,
                            chapterModel = it
                        ).apply {
                            // A chapter already marked downloaded keeps that status, and a locked
                            // chapter that is not purchased is not marked, matching the coin check
                            // in getDownloadChapterWorkRequest.
                            if (this.statusDownloadContent != ChapterReaderDisplay.STATUS_DOWNLOADED && (!it.isCoin || it.isPurchased)) {
                                this.statusDownloadContent =
                                    ChapterReaderDisplay.STATUS_DOWNLOADING
                            }
                        }
                    }
                ContentComicOfflineManager.getInstant().db.metaChapterDao()
                    .insertAll(listOfChapterPlusStoryId)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // The millisecond clock truncated to Int serves as a per-story notification id, and
            // abs is applied before it is stored; the observer sends nothing for an entry of 0.
            val notificationId = System.currentTimeMillis().toInt()
            synchronized(hashMapOfUUIDAndStoryId) { hashMapOfUUIDAndStoryId[storyInfo.id] = abs(notificationId) }
            // Queries the database once per chapter, keeping a chapter that has no row or has any
            // status other than downloaded.
            val listOfChapterNotComplete = listOfChapterInfo.filter {
                val chapterInfoDb =
                    ContentComicOfflineManager.getInstant().db.metaChapterDao()
                        .loadAllByIds(it.id ?: "")
                // DB chapterInfo != ChapterReaderDisplay.STATUS_DOWNLOADED
                (chapterInfoDb == null) || (chapterInfoDb.statusDownloadContent != ChapterReaderDisplay.STATUS_DOWNLOADED)
            }
            if (listOfChapterNotComplete.isNotEmpty()) {
                val downloadStoryDetail = getStoryDetailWorkRequest(
                    storyInfo.id,
                    storyInfo.update ?: "",
                    storyInfo.isNewKeySystem,
                    storyInfo.exclusiveType.value
                )
                // Chapters with a null seq are given -1 in place, which also changes the caller's
                // ChapterModel objects.
                val downloadChapterList = this@DownloadComicService.getDownloadChapterWorkRequest(
                    storyId = storyInfo.id,
                    isNewKeySystem = storyInfo.isNewKeySystem,
                    listOfChapterNotComplete.map { chapter ->
                        chapter.apply {
                            if (this.seq == null) {
                                this.seq = -1 // Default when seq is null
                            }
                        }
                    }
                )

                // Chapter requests start only after the details request has succeeded; if it fails
                // or is cancelled, WorkManager marks the chapter requests failed or cancelled as
                // well.
                WorkManager.getInstance(this@DownloadComicService).beginWith(downloadStoryDetail)
                    .then(downloadChapterList).enqueue()

            } else {
                // With nothing left to download, an IdleWorker request carrying the same story and
                // "_chapter" tags still lets the observer see the story finish, post the
                // completion notification and drop the map entry.
                val idleWorker = OneTimeWorkRequest.Builder(IdleWorker::class.java)
                    .addTag(storyInfo.id)
                    .addTag("offline_comic")
                    .addTag("###story_id###${storyInfo.id}")
                    .addTag("${storyInfo.id}_chapter")
                    .build()
                WorkManager.getInstance(this@DownloadComicService).beginWith(idleWorker).enqueue()
            }
        }
    }

    override fun onDestroy() {
        // Cancels coroutines still running in the IO scope; work already enqueued in WorkManager
        // is not affected by this.
        supervisorJob.cancel()
        super.onDestroy()
    }

    /**
     * Serializable so the service can receive it as an intent extra. listChapter holds the
     * chapters to download and listAllChapter holds every chapter of the story, used for the
     * database rows.
     */
    class ListChapterDisplay(
        val listChapter: List<ChapterModel>,
        val listAllChapter: List<ChapterModel>
    ) :
        Serializable

    companion object {}

}
