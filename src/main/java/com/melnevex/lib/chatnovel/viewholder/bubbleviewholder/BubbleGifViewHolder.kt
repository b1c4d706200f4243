/*
 * Binds a chat event that carries an animated GIF, together with the sender's name and circular
 * avatar. setInfo stores the event, wires the add-typing tap to post it on EventBus, binds the
 * character, sets the add-dot visibility and starts a Glide GIF load into the thumbnail. When the
 * load finishes, the drawable is kept, and the shouldAnimate flag decides whether it plays. Later
 * setAnimate calls change that flag and start or stop the stored drawable, so the flag and the
 * drawable are state shared between the load callback and setAnimate.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble
import com.melnevex.lib.chatnovel.utils.Utils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.greenrobot.eventbus.EventBus

@SuppressLint("CheckResult")
class BubbleGifViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) :
    ChatView(context, itemView, readerConfig) {

    //Bind Character Info
    private var textViewName: TextView? = findViewById(R.id.textView_bubbleName)
    private var imageProfile: ImageView? = findViewById(R.id.imageView_bubbleUser)
    /**
     * Stays null until the first GIF load completes, so a setAnimate call made before then only
     * records the flag, and onResourceReady applies it.
     */
    private var gifDrawable: GifDrawable? = null
    /**
     * Read when a load completes, so a value set before loading still takes effect on the new GIF.
     */
    var shouldAnimate = true

    //GifContentView
    private var layoutCoverImage: RelativeLayout? = findViewById(R.id.layout_cover_image)
    private var thumbnailView: ImageView? = findViewById(R.id.thumbnailView)

    /**
     * The last bound event; getContentEvent returns it, and the click listeners read it when
     * tapped, not when bound.
     */
    private var mContentEvent: ContentEvent? = null

    /**
     * Theme setup runs once here at construction, before any setInfo call.
     */
    init {
        invalidateTheme()
    }

    override fun setInfo(info: ContentEvent, characterInfo: CharacterInfo?, hideAddDot: Boolean) {
        mContentEvent = info
        setOnClickAddTypingListener(View.OnClickListener {
            // This reads the event at click time, so a recycled holder posts the most recently
            // bound event. With a null characterInfo it posts nothing.
            val mContentEvent = mContentEvent!!
            // Taken at click time, so it reflects the holder's current position rather than its
            // position at bind.
            val adapterPosition = adapterPosition
            val isTyping = mContentEvent.isTyping
            characterInfo?.let { c -> EventBus.getDefault().post(ShowExtraMenuEditBubble(it, mContentEvent, adapterPosition, c, isTyping)) }
        })

        bindCharacter(characterInfo)

        // Both branches set visibility so a recycled holder never keeps the previous row's add-dot
        // state.
        if (hideAddDot) {
            imgAddDot.visibility = View.GONE
        } else {
            imgAddDot.visibility = View.VISIBLE
        }

        // A local file path takes priority over the remote URL; when both are null, an empty
        // string is loaded.
        val imagePath = if (mContentEvent?.content?.localImagePath != null) {
            mContentEvent?.content?.localImagePath ?: ""
        } else {
            info.content.displayImageUrl ?: ""
        }

        // Deferred with post so the request starts from the view's message queue; waitForLayout
        // below also makes the target wait for a measured size.
        thumbnailView?.post {
            thumbnailView?.let {
                Glide.with(it.context)
                    .asGif()
                    .load(imagePath)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_place_holder)
                            .optionalTransform(
                                RoundedCornersTransformation(
                                    Utils.dpToPx(4F).toInt(),
                                    0,
                                    RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .listener(object : RequestListener<GifDrawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves failure handling to Glide's default target
                            // behaviour.
                            return false
                        }

                        override fun onResourceReady(
                            resource: GifDrawable?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Kept so setAnimate can start or stop this GIF later.
                            gifDrawable = resource
                            // Posted because this listener runs before the target receives the
                            // drawable; posting lets start or stop apply after it is set.
                            it.post{
                                if (shouldAnimate) {
                                    gifDrawable?.start()
                                } else {
                                    gifDrawable?.stop()
                                }
                            }
                            // False lets Glide go on to set the drawable into the view.
                            return false
                        }

                    })
                    .into(it)
                    .waitForLayout()
            }
        }
    }

    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }

    /**
     * A null listener sets nothing, so any earlier click listener on the cover stays.
     */
    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {
        if (listener != null) {
            layoutCoverImage?.setOnClickListener {
                listener.onClicked(getContentEvent(), adapterPosition)
            }
        }
    }

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {
        imageProfile?.setOnClickListener {
            // A null senderId is sent as an empty string, and a null listener makes the tap do
            // nothing.
            listener?.onClicked(getContentEvent()?.senderId?.toString() ?: "", adapterPosition)
        }
    }

    fun setAnimate(animate: Boolean) {
        shouldAnimate = animate
        if (shouldAnimate) {
            gifDrawable?.start()
        } else {
            gifDrawable?.stop()
        }
    }

    /**
     * Only the avatar is cleared; the GIF thumbnail keeps its drawable.
     */
    override fun clearImage() {
        imageProfile?.setImageDrawable(null)
    }

    override fun applyTheme(theme: Theme) {
        super.applyTheme(theme)
        textViewName?.run {
            this.setTextColor(getThemeTextName())
        }
    }

    /**
     * A null info yields an empty name and an empty path, and the path is trimmed before loading;
     * placeholder and error both use the avatar placeholder.
     */
    fun bindCharacter(info: CharacterInfo?) {
        val name = info?.name ?: ""
        val imagePath = info?.displayImagePath ?: ""

        textViewName?.text = name
        imageProfile?.run {
            Glide.with(this@BubbleGifViewHolder.context)
                .load(imagePath.trim())
                .apply(
                    RequestOptions.centerCropTransform().circleCrop()
                        .placeholder(getAvatarPlaceHolder()).error(getAvatarPlaceHolder())
                )
                .into(this)
        }
    }
}
