/*
 * Lists every library credit in a vertical list with dividers between rows. The adapter loads the
 * items itself, so this activity only decides what a tap does. LINK entries open their address
 * through ACTION_VIEW, and every other entry opens the detail screen with the tapped entity.
 */
package com.melnevex.tunwalai.android.activity.license

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import com.melnevex.tunwalai.android.databinding.ActivityOpenSourceLicenseListBinding

class OpenSourceLicenseListActivity : AppCompatActivity() {
    companion object Companion {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, OpenSourceLicenseListActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityOpenSourceLicenseListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The lambda receives the tapped entity as it and is passed to the adapter, which forwards
        // it to each row.
        binding.recyclerViewOpenSourceLicenseList.adapter = OpenSourceLicenseListAdapter {
            if (it.type == OpenSourceType.LINK) {
                try {
                    // For LINK entries fileName is the address to open. Any failure here, such as
                    // no installed app handling ACTION_VIEW, is swallowed, so the tap simply does
                    // nothing.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.fileName))
                    startActivity(intent)
                } catch (e: Exception) {
                }
            } else {
                OpenSourceLicenseDetailActivity.launch(this, it)
            }
        }
        // A vertical DividerItemDecoration draws a line between consecutive rows.
        binding.recyclerViewOpenSourceLicenseList.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
