/*
 * Opens PreviewSocialActivity to preview a ContentSocial item for one of three social networks.
 * Each method builds the same intent and differs only in the extra_type value: 2 for Facebook, 3
 * for Twitter and 1 for Instagram. The file path and prefix extras are added only when non-null,
 * so the receiver must treat them as optional.
 */
package utils

import activity.PreviewSocialActivity
import android.content.Context
import android.content.Intent
import model.ContentSocial

object PreviewContentUtils {
    fun showFacebook(context: Context, info: ContentSocial, filePath: String?, prefix: String?){
        val intent = Intent(context, PreviewSocialActivity::class.java)
        intent.putExtra("extra_type", 2)
        intent.putExtra("extra_info", info)
        // Omitted rather than stored as null, so getStringExtra on the receiving side returns null
        // in either case.
        filePath?.let {
            intent.putExtra("extra_file_path", it)
        }
        prefix?.let {
            intent.putExtra("extra_prefix", it)
        }
        context.startActivity(intent)
    }
    fun showTwitter(context: Context, info: ContentSocial, filePath: String?, prefix: String?){
        val intent = Intent(context, PreviewSocialActivity::class.java)
        intent.putExtra("extra_type", 3)
        intent.putExtra("extra_info", info)
        filePath?.let {
            intent.putExtra("extra_file_path", it)
        }
        prefix?.let {
            intent.putExtra("extra_prefix", it)
        }
        context.startActivity(intent)
    }
    fun showInstagram(context: Context, info: ContentSocial, filePath: String?, prefix: String?){
        val intent = Intent(context, PreviewSocialActivity::class.java)
        intent.putExtra("extra_type", 1)
        intent.putExtra("extra_info", info)
        filePath?.let {
            intent.putExtra("extra_file_path", it)
        }
        prefix?.let {
            intent.putExtra("extra_prefix", it)
        }
        context.startActivity(intent)
    }
}
