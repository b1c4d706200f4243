/*
 * Handles a cancel broadcast: whenever a context is given it sends ACTION_CANCEL to
 * DownloadComicService, and only when the isCanceled extra is true does it also cancel all
 * unfinished WorkManager work and prune finished work records.
 */
package com.melnevex.tunwalai.android.offline.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.work.WorkManager

import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.offline.DownloadComicService

class DownloadComicOfflineReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing extra counts as false, so only the service cancel runs.
        val bCanceled = intent?.getBooleanExtra("isCanceled", false) ?: false
        val `in` = Intent(context, DownloadComicService::class.java)
        `in`.action = "ACTION_CANCEL"
        context?.startService(`in`)
        if (bCanceled) {
            WorkManager.getInstance(Contextor.getInstance().context).cancelAllWork()
            WorkManager.getInstance(Contextor.getInstance().context).pruneWork()
        }
    }
}
