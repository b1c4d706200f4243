/*
 * Shows the full license text for one library credit. launch() packs the entity into an Intent
 * extra, and onCreate reads it back through the openSource getter. onCreate then titles the
 * toolbar with the library name and fills the text view from the raw resource named by fileName.
 * Up navigation finishes the activity.
 */
package com.melnevex.tunwalai.android.activity.license

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.tunwalai.android.databinding.ActivityOpenSourceLicenseDetailBinding
import java.io.InputStream
import java.nio.charset.Charset

class OpenSourceLicenseDetailActivity : AppCompatActivity() {
    companion object Companion {
        /**
         * The same key is used by launch() to write the extra and by the openSource getter to read
         * it.
         */
        private const val EXTRA_OPEN_SOURCE = "com.melnevex.tunwalai.android.EXTRA_OPEN_SOURCE"

        @JvmStatic
        fun launch(context: Context, item: OpenSourceEntity) {
            val intent = Intent(context, OpenSourceLicenseDetailActivity::class.java)
                .apply {
                    putExtra(EXTRA_OPEN_SOURCE, item)
                }
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityOpenSourceLicenseDetailBinding.inflate(layoutInflater) }
    /**
     * The getter unparcels the extra again on every access, which happens twice in onCreate. It
     * throws when the activity was started without the extra, for example not through launch().
     */
    private val openSource: OpenSourceEntity
        get() {
            if (!intent.hasExtra(EXTRA_OPEN_SOURCE)) throw Exception("OpenSourceEntity is required.")
            val item: OpenSourceEntity? = intent?.getParcelableExtra(EXTRA_OPEN_SOURCE)
            return item ?: throw Exception("OpenSourceEntity is required.")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lazy, so this first access is what inflates the layout.
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = openSource.libraryName

        binding.textViewOpenSourceDetail.text = readLicenseDescriptionFromFile(openSource.fileName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                finish()
                // This return leaves the function at once with true, bypassing the when
                // expression's value.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Looks up the resource id by name at runtime with getIdentifier. An unknown name yields id 0,
     * openRawResource then throws, and the exception is logged to Crashlytics before the Apache
     * 2.0 text is opened instead.
     */
    private fun readLicenseDescriptionFromFile(fileName: String): String {
        val inputStream: InputStream = try {
            this.resources.openRawResource(this.resources.getIdentifier(fileName, "raw", this.packageName))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Falls back to the Apache 2.0 text when the raw resource is missing.
            this.resources.openRawResource(this.resources.getIdentifier(OpenSourceType.APACHE_2_0.fileName, "raw", this.packageName))
        }
        // Sizes the buffer from available(), reads the stream in a single call and decodes the
        // bytes as UTF-8.
        val size: Int = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        return buffer.toString(Charset.forName("UTF-8"))
    }
}
