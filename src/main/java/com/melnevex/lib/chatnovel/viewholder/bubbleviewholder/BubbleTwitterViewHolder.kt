/*
 * Binds a ContentEvent that carries social-post data to a tweet-style chat bubble. The constructor
 * looks up every post view once and applies the theme. Each bind goes through setInfo, which
 * stores the event in mContentEvent so that the click handlers and getContentEvent read it later.
 * Character data fills in the sender name and avatar, and contentSocial fills in the post image,
 * author avatar, text, counters and date. A tap on the root or the character image goes to
 * listeners the caller passes in, while the typing control posts a ShowExtraMenuEditBubble on the
 * default EventBus.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.customview.RoundedCornerImageView
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble
import com.melnevex.lib.chatnovel.utils.NumberFormatUtils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import org.greenrobot.eventbus.EventBus

internal open class BubbleTwitterViewHolder(
        context: Context,
        itemView: View,
        readerConfig: ReaderConfigV2
) : ChatView(context, itemView, readerConfig) {

    /**
     * The name view is asserted non-null, so a layout without textView_bubbleName throws during
     * construction, while the other views are nullable.
     */
    private var textViewName: TextView = itemView.findViewById<TextView>(R.id.textView_bubbleName)!!
    private var imageProfile: ImageView? = itemView.findViewById(R.id.imageView_bubbleUser)

    private var root: View? = null
    private var imgTwitterImageUser: ImageView? = null
    private var textTwitterUsername: TextView? = null
    private var imgTwitterImageContent: RoundedCornerImageView? = null
    private var textTwitterContent: TextView? = null
    private var textTwitterTotalLike: TextView? = null
    private var textTwitterTotalComment: TextView? = null
    private var textTwitterTotalRetweet: TextView? = null
    private var textTwitterDayPost: TextView? = null

    private var mContentEvent: ContentEvent? = null

    init {
        root = itemView.findViewById(R.id.rootView)

        imgTwitterImageUser = findViewById(R.id.twitter_img_user)
        textTwitterUsername = findViewById(R.id.twitter_username)
        imgTwitterImageContent = findViewById(R.id.twitter_img_content)

        textTwitterContent = findViewById(R.id.textView_twitter_status)

        textTwitterTotalLike = findViewById(R.id.twitter_like_count)
        textTwitterTotalComment = findViewById(R.id.twitter_comment_count)
        textTwitterTotalRetweet = findViewById(R.id.twitter_retweet_count)

        textTwitterDayPost = findViewById(R.id.twitter_day_post)

        invalidateTheme()
    }

    override fun setInfo(bubbleItem: ContentEvent, character: CharacterInfo?, show: Boolean) {
        // Stored first because the typing lambda and the click handlers read mContentEvent rather
        // than the argument, so they act on the event from the latest bind.
        mContentEvent = bubbleItem

        // The post happens only when a character was passed, and mContentEvent is read at click
        // time rather than at bind time.
        setOnClickAddTypingListener {
            character?.let { c -> EventBus.getDefault().post(ShowExtraMenuEditBubble(it, mContentEvent!!, adapterPosition, c, mContentEvent!!.isTyping)) }
        }

        character?.let { data ->
            mContentEvent?.let {
                // A null or empty name leaves the old text in place, which may be from an earlier
                // bind.
                if (!TextUtils.isEmpty(data.name)) textViewName.text = data.name
                textViewName.setTextColor(themeTextName)
                // A null path becomes an empty string, and any other path is trimmed. The avatar
                // is loaded at 45 dp, circle-cropped, and shows avatarPlaceHolder while loading
                // and on error.
                val imagePath = data.displayImagePath?.trim() ?: ""
                ImageLoaderExtension.loadWithMetaSize(context, imagePath, NumberFormatUtils.toDp(context, 45))
                        .apply(RequestOptions.circleCropTransform().centerCrop().circleCrop()
                                .placeholder(avatarPlaceHolder).error(avatarPlaceHolder))
                        .intoImage(imageProfile)
            }
        }

        // Prefer the locally stored image and fall back to the remote one.
        val localImageUrl = mContentEvent?.content!!.contentSocial?.localContentImageUrl
                ?: mContentEvent!!.content.contentSocial?.contentImageUrl
        // A null or empty URL sets the content image to GONE, so it takes no layout space.
        if (!localImageUrl.isNullOrEmpty()) {
            imgTwitterImageContent!!.visibility = View.VISIBLE
            ImageLoaderExtension.loadWithMetaSize(context, localImageUrl)
                    .apply(RequestOptions.centerCropTransform())
                    .intoImage(imgTwitterImageContent)
        } else {
            imgTwitterImageContent!!.visibility = View.GONE
        }

        // Stays empty when neither a local nor a remote user image exists, and the load below
        // still runs with that empty string instead of being skipped.
        var userUrl : String = "";

        val userImageUrl = mContentEvent?.content!!.contentSocial?.localUserImageUrl
                ?: mContentEvent!!.content.contentSocial?.userImageUrl

        if (!userImageUrl.isNullOrEmpty()) {
            userUrl = userImageUrl;
        }
        ImageLoaderExtension.loadWithMetaSize(context, userUrl)
                .apply(RequestOptions.centerCropTransform().circleCrop()
                        .placeholder(avatarPlaceHolder).error(avatarPlaceHolder))
                .intoImage(imgTwitterImageUser)


        // An empty label hides the status text rather than leaving a blank line.
        if (!mContentEvent!!.content.contentSocial.contentLabel.isNullOrEmpty()) {
            textTwitterContent?.text = mContentEvent!!.content.contentSocial.contentLabel
            textTwitterContent?.visibility = View.VISIBLE
        } else {
            textTwitterContent!!.visibility = View.GONE
        }

        // When show is true the add dot is hidden, and when it is false the dot is shown.
        if (show) {
            imgAddDot.visibility = View.GONE
        } else {
            imgAddDot.visibility = View.VISIBLE
        }

        textTwitterUsername?.text = mContentEvent!!.content.contentSocial.username
        // A missing count is treated as 0 before getCoolFormat formats it, and the same applies to
        // comments and retweets.
        textTwitterTotalLike?.text = NumberFormatUtils.getCoolFormat(mContentEvent?.content?.contentSocial?.likeCount
                ?: 0L)
        textTwitterTotalComment?.text = NumberFormatUtils.getCoolFormat(mContentEvent?.content?.contentSocial?.commentCount
                ?: 0L)
        textTwitterTotalRetweet?.text = NumberFormatUtils.getCoolFormat(mContentEvent?.content?.contentSocial?.retweetCount
                ?: 0L)
        textTwitterDayPost?.text = mContentEvent!!.content.contentSocial.postDate
    }

    /**
     * Clears only the character avatar and leaves the post images untouched.
     */
    override fun clearImage() {
        imageProfile?.setImageDrawable(null)
    }

    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {
        // A null listener leaves any earlier root click listener attached.
        if (listener != null) {
            root?.setOnClickListener { listener.onClicked(contentEvent, adapterPosition) }
        }
    }

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {
        // A null sender id is passed as an empty string, and a null listener makes the tap do
        // nothing.
        imageProfile?.setOnClickListener { listener?.onClicked(contentEvent?.senderId?.toString() ?: "", adapterPosition) }
    }

    /**
     * Returns the event from the last setInfo, or null before the first bind.
     */
    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }
}
