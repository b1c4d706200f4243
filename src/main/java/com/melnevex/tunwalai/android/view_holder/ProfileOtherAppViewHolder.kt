/*
 * Shows one OtherAppItem with its title and logo. For BEARCAVE, a click probes with getPackageInfo
 * whether the package named by R.string.package_facebook is installed. If it is, the app link
 * opens; if not, the thrown exception is caught and the web link opens instead. Every other item
 * switches to the app whose package name is in its string resource.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Intent
import android.net.Uri

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.ItemProfileOtherAppBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util

class ProfileOtherAppViewHolder(
  private val binding: ItemProfileOtherAppBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(data: OtherAppItem) {
    binding.textView1.text = data.title
    binding.imageView1.setImageResource(data.logoRes)
    itemView.setOnClickListener {
      if (data == OtherAppItem.BEARCAVE) {
        try {
          itemView.context.packageManager.getPackageInfo(itemView.context.getString(R.string.package_facebook), 0)
          val uri = Uri.parse(itemView.context.getString(R.string.contact_bearcave_app_facebook))
          itemView.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
          val uri = Uri.parse(itemView.context.getString(R.string.contact_bearcave_web_facebook))
          itemView.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
      } else {
        // packageName here is a string resource id, resolved to the real package name at click
        // time.
        Util.switchToApp(itemView.context, itemView.context.getString(data.packageName))
      }
    }
  }
}
