/*
 * Downloads an image from a URL on an AsyncTask background thread, decodes it into a Bitmap and
 * passes it straight to the handler. Failures are only printed.
 */
package com.melnevex.tunwalai.android.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import java.net.URLConnection

class doAsync(val handler: (Bitmap) -> Unit) : AsyncTask<String, Void, Void>() {
    override fun doInBackground(vararg params: String): Void? {
        return try {
            // Only the first string passed to execute is used as the URL; with no arguments,
            // first() throws and is caught below.
            val result =
                (FirebasePerfUrlConnection.instrument(URL(params.first()).openConnection()) as URLConnection).inputStream.use { BitmapFactory.decodeStream(it) }
            // Runs on the background thread, not in onPostExecute, so the handler must move any UI
            // work to the main thread itself.
            handler(result)
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    override fun onPreExecute() {
        super.onPreExecute()
    }
}
