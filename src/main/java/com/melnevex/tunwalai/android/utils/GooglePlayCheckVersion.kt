/*
 * Asks the server whether this build needs updating and, on the main thread, reports the answer to
 * a listener and to PDPAManager's hasForceUpdateDeferred, which is completed with true only for a
 * forced update. A forced update opens a blocking dialog; otherwise an optional dialog may appear,
 * at most once a day. Callers set the listener, call checkVersion from the activity, and call
 * onDestroy to dispose the pending request. Both dialogs open the download page in a browser
 * through an ACTION_VIEW intent.
 */
package com.melnevex.tunwalai.android.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.melnevex.lib.chatnovel.utils.SharePrefUtils
import com.melnevex.shared.models.AppVersionInfo
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.interface_class.OnCheckGooglePlayVersion
import com.melnevex.tunwalai.android.manager.PDPAManager

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("InflateParams")
class GooglePlayCheckVersion(val activity: Activity) : KoinComponent {
    private val pdpaManager: PDPAManager by inject()
    /**
     * Optional; when unset, results still reach pdpaManager and the dialogs.
     */
    private var listener: OnCheckGooglePlayVersion? = null
    /**
     * Holds the running check so onDestroy can cancel it; a second checkVersion call overwrites it
     * without disposing the first.
     */
    private var disposable: Disposable? = null

    fun setonCheckGooglePlayVersion(l: OnCheckGooglePlayVersion) {
        listener = l
    }

    fun onResume() {}
    fun onDestroy() {
        disposable?.dispose()
    }

    fun checkVersion(activity: Activity) {
    // The request runs on the io scheduler and results arrive on the main thread, which the
    // dialogs need.
    disposable = checkVersionFromServer()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .doOnDispose { pdpaManager.run { hasForceUpdateDeferred.complete(false) } }
        .subscribe({ data ->
            try {
                if (data.value) {
                    listener?.onCheckVersion(true)
                    pdpaManager.run { hasForceUpdateDeferred.complete(true) }
                    showForceUpdate(data.userMessage)
                } else {
                    listener?.onCheckVersion(false)
                    pdpaManager.run { hasForceUpdateDeferred.complete(false) }
                    // The optional prompt appears only when the server's currentVersion is above
                    // this build, e.g. 50238035 shows it and 50238034 does not; the fallback value
                    // 1 never does.
                    if (50238034 < data.currentVersion) {
                        showSoftUpdate(data.userMessage)
                    }
                }
            } catch (e: Exception) {
                // A failure while showing a dialog still reports no forced update.
                e.printStackTrace()
                listener?.onCheckVersion(false)
                pdpaManager.run { hasForceUpdateDeferred.complete(false) }
            }
        }, {
            listener?.onCheckVersion(false)
            pdpaManager.run { hasForceUpdateDeferred.complete(false) }
        })
}

    private fun showSoftUpdate(message: String?) {
        // The optional update prompt is shown at most once per day
        val lastDate = SharePrefUtils.getLastUpdate(activity)
        // Zero means no prompt has been recorded yet, so the dialog is shown.
        lastDate.takeIf { it != 0L }?.also {
            if (DateUtils.isToday(it)) return
        }
        // The time is saved before the dialog opens, so a prompt dismissed with Later still counts
        // for today.
        SharePrefUtils.setLastUpdate(activity, Calendar.getInstance().timeInMillis)

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null, false)
        val builder = AlertDialog.Builder(activity, R.style.TransparentDialogTheme).apply {
            setView(view)
            // Not cancelable, so only the Later or Update buttons close it.
            setCancelable(false)
        }
        val dialog = builder.create().apply {
            // Clears the window background so only the layout's own drawing shows.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }.also {
            it.show()
        }

        val textViewFullName = view.findViewById<TextView>(R.id.text_view_full_name)
        val buttonLater = view.findViewById<TextView>(R.id.button_later)
        val buttonUpdate = view.findViewById<TextView>(R.id.button_update)

        // A null server message falls back to the default optional-update text.
        textViewFullName!!.text = message
                ?: activity.getString(R.string.text_update_no_force_update_has_new_version)

        buttonLater!!.setOnClickListener {
            dialog.dismiss()
        }

        buttonUpdate!!.setOnClickListener {
            dialog.dismiss()
            navigateToDownloadUrl()
        }
    }

    private fun showForceUpdate(message: String?) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_force, null, false)
        val builder = AlertDialog.Builder(activity, R.style.TransparentDialogTheme).apply {
            setView(view)
            setCancelable(false)
        }
        val dialog = builder.create().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }.also {
            it.show()
        }

        val textViewFullName = view.findViewById<TextView>(R.id.text_view_full_name)
        val buttonUpdate = view.findViewById<TextView>(R.id.button_update)

        textViewFullName!!.text = message
                ?: activity.getString(R.string.text_update_force_update_has_new_version)

        // This button does not dismiss the dialog, and it cannot be cancelled, so it stays open
        // when the user returns.
        buttonUpdate!!.setOnClickListener {
            navigateToDownloadUrl()
        }
    }

    private fun navigateToDownloadUrl() {
        val webPage: Uri = Uri.parse("http://reader-web-dev.example/reader-easy")
        val myIntent = Intent(Intent.ACTION_VIEW, webPage)
        activity.startActivity(myIntent)
    }

    private fun checkVersionFromServer(): Single<AppVersionInfo> {
        // Same build number as the comparison in checkVersion, sent as a string.
        val buildNumber = "50238034"
        return CatalogAPI
            .apiService
            .checkBuildTunwalaiEzy(buildNumber)
            .map { t -> t.data }
            .onErrorResumeNext(Single.just(AppVersionInfo(false, null, 1)))
    }

}
