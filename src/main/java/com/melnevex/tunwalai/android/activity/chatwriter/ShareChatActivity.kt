/*
 * Shows a chat share screen that adds the app logo with rounded corners and the writer's avatar,
 * cropped to a circle, on top of the base screen's setup. Sharing hands the bitmap from the base
 * class to ShareUtils after setting up the file provider. Opening the full-content view forwards
 * the story, chapter, cover, story name and avatar URL as intent extras. Before that activity
 * starts for a result, the base class's shared character and content state is copied into its
 * static fields.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import android.content.Intent
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.activity.BaseAllContentShareChatActivity
import com.melnevex.lib.chatnovel.activity.BaseShareChatActivity
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.shared.utils.SharedUtilFileProvider
import com.melnevex.tunwalai.android.dev.ezy.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ShareChatActivity : BaseShareChatActivity() {

    companion object {
        const val STORY_INFO = "story_info"
        const val CHAPTER = "CHAPTER"
    }

    /**
     * Each image is bound only when its getter returns a view; a null view skips that load.
     */
    override fun initValue() {
        super.initValue()

        // Bind the icon app
        getImgIconApp()?.let {
            Glide.with(this)
                .load(R.drawable.application_logo)
                .apply(
                    RequestOptions().optionalTransform(
                        RoundedCornersTransformation(
                            12,
                            1
                        )
                    )
                )
                .into(it)
        }

        // Set writer icon
        setImgWriterUrl(intent?.getStringExtra("img_writer"))
        // The URL is stored before loading, so getImgWriterUrl returns the extra both here and
        // later when the full-content view is opened.
        getImgWriter()?.let {
            Glide.with(this)
                .load(getImgWriterUrl())
                .apply(RequestOptions().placeholder(R.drawable.avatar_place_holder).circleCrop())
                .into(it)
        }
    }

    override fun onShareClicked(bitmap: Bitmap) {
        // Nothing else sets the file provider's authority, which shareImage reads.
        SharedUtilFileProvider.init(this)
        ShareUtils.shareImage(this, bitmap)
    }

    override fun openAllContentShareChatActivity() {

        // Story and chapter are read as Serializable and passed on as they are, without casting to
        // a concrete type.
        val storyInfo = intent.getSerializableExtra(STORY_INFO)
        val chapterModel = intent.getSerializableExtra(CHAPTER)

        val intent = Intent(this, AllContentShareChatActivity::class.java)
        intent.putExtra("bg_cover", getBackgroundCover())
        intent.putExtra(STORY_INFO, storyInfo)
        intent.putExtra(CHAPTER, chapterModel)
        intent.putExtra("story_name", getStoryName())
        intent.putExtra("img_writer", getImgWriterUrl())

        // The full-content activity gets the lists and the selection through these static fields
        // rather than the intent, so they must be set before startActivityForResult. They point at
        // the same objects, so the lists are shared, not copied.
        BaseAllContentShareChatActivity.charactersHashMap = BaseShareChatActivity.charactersHashMap
        BaseAllContentShareChatActivity.listAllContent = BaseShareChatActivity.listAllContent
        BaseAllContentShareChatActivity.listCharecters = BaseShareChatActivity.listCharecters
        BaseAllContentShareChatActivity.selectedIndex = BaseShareChatActivity.indexSelected
        BaseAllContentShareChatActivity.count = getMCount()

        startActivityForResult(
            intent,
            872
        )
    }
}
