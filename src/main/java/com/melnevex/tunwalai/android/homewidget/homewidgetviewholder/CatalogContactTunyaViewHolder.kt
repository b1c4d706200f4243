/*
 * Binds a row of three contact icons whose click handlers each open a social channel and ignore
 * the widget model. Each handler builds a view intent for the app link and asks the package
 * manager whether something can handle it. If so, that intent is started. Otherwise Facebook and
 * Twitter start a view intent for their web address, and Line opens its store page by package
 * name.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.content.Intent
import android.net.Uri
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhContactTunyaBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.isAppInstalled
import com.melnevex.tunwalai.android.utils.Util

class CatalogContactTunyaViewHolder(val binding: VhContactTunyaBinding) :
    CatalogWidgetViewHolder(binding.root) {

    override fun bind(model: CategoryWidgetModel) {
        // The link is read from string resources at click time, so nothing from the model is used.
        binding.iconFacebook.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(itemView.context.getString(R.string.contact_tunwalai_app_facebook))
            }
            // The app link opens only when isAppInstalled reports a handler for it, which avoids
            // starting an intent that nothing handles.
            if (intent.isAppInstalled(itemView.context.packageManager)) {
                itemView.context.startActivity(intent)
            } else {
                val webIntent: Intent =
                    Intent(Intent.ACTION_VIEW).apply {
                        data =
                            Uri.parse(itemView.context.getString(R.string.contact_tunwalai_web_facebook))
                    }
                itemView.context.startActivity(webIntent)
            }
        }

        binding.iconLine.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(itemView.context.getString(R.string.contact_tunwalai_app_line))
            }
            if (intent.isAppInstalled(itemView.context.packageManager)) {
                itemView.context.startActivity(intent)
            } else {
                // Unlike the other two icons, Line has no web fallback and sends the user to the
                // store listing for the package named in resources.
                Util.openAppInStore(
                    itemView.context,
                    itemView.context.getString(R.string.package_line)
                )
            }
        }

        binding.iconTwitter.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(itemView.context.getString(R.string.contact_tunwalai_app_twitter))
            }
            if (intent.isAppInstalled(itemView.context.packageManager)) {
                itemView.context.startActivity(intent)
            } else {
            // The browser link is used only when the app link has no handler.
            val webIntent: Intent =
                Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse(itemView.context.getString(R.string.contact_tunwalai_web_twitter))
                }
                itemView.context.startActivity(webIntent)
            }
        }
    }


}
