/*
 * Opens the social preview activity for a ContentSocial item. There is one entry method per
 * network, and they differ only in the integer put under the type extra: 2, 3 or 1. The info
 * object travels whole as an Intent extra, so ContentSocial must be Serializable or Parcelable.
 */
package com.melnevex.lib.chatnovel.utils

import android.content.Context
import android.content.Intent

import com.melnevex.lib.chatnovel.activity.PreviewSocialActivity
import com.melnevex.shared.models.services.model.ContentSocial

object PreviewContentUtils {

    fun showFacebook(context: Context, info: ContentSocial) {
        val i = Intent(context, PreviewSocialActivity::class.java)
        i.putExtra("type", 2)
        i.putExtra("info", info)
        context.startActivity(i)
    }

    fun showTwitter(context: Context, info: ContentSocial) {
        val i = Intent(context, PreviewSocialActivity::class.java)
        i.putExtra("type", 3)
        i.putExtra("info", info)
        context.startActivity(i)
    }

    fun showInstagram(context: Context, info: ContentSocial) {
        val i = Intent(context, PreviewSocialActivity::class.java)
        i.putExtra("type", 1)
        i.putExtra("info", info)
        context.startActivity(i)
    }


}
