/*
 * Renders a short window of chat events as bubble views on a card, then turns that card into a
 * bitmap for sharing. The caller fills the companion's listAllContent, listCharecters and
 * indexSelected before launch. onCreate reads the story extras and binds views, then
 * generateListToShare picks the events around indexSelected, builds the sender map and calls
 * initValue. initValue inflates one view holder per event through getItemViewType and
 * onCreateViewHolder. When the picker started with SELECT_TO_SHARE returns, onActivityResult
 * rebuilds the window from the returned index and count, and the share button draws the share
 * layout into a bitmap for onShareClicked.
 */
package com.melnevex.lib.chatnovel.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.lib.chatnovel.mention.MentionViewModel
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCancelCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleFacebookRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleFacebookleftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleGifViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleJoystagramRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleJoystagramleftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleMissCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleNarrativeViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleStickerLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleStickerRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextRightHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTwitterViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleYoutubeLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleYoutubeRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

/**
 * Subclasses supply the share action and the picker launch through the two empty open hooks;
 * everything else here prepares and lays out the bubbles.
 */
open class BaseShareChatActivity : BaseActivity() {
    private var layoutAllContent: LinearLayout? = null
    private var layoutCover: ConstraintLayout? = null
    private var layoutAddBubble: LinearLayout? = null
    private var txtViewStory: TextView? = null
    private var txtViewAuther: TextView? = null
    /**
     * Set to the cover layout's measured height in the first layout pass after each initValue
     * call.
     */
    private var heightDefault: Int = 0
    private var line: View? = null
    private var imgBgDefault: ImageView? = null
    private var imageViewBack: ImageView? = null
    private var txtEditShareContent: TextView? = null
    private var btnShare: Button? = null
    private var layoutBottom: RelativeLayout? = null
    private var layoutForShare: LinearLayout? = null
    private var imgBackground: ImageView? = null
    private var imgWriter: ImageView? = null
    private var imgWriterUrl: String? = null
    private var imgIconApp: ImageView? = null
    private var storyId: String? = null
    private var writerId: Int = 0
    private var chapterId: String? = null
    private var storyName: String? = null
    private var auther: String? = null
    private var backgroundCover: String? = null
    /**
     * Number of events the picker window should span; starts at 3 and is replaced by the count
     * returned in onActivityResult.
     */
    private var mCount: Int = 3

    open fun getMCount() = mCount
    open fun setMCount(count: Int) {
        mCount = count
    }

    open fun getStoryName(): String? {
        return storyName
    }

    open fun setStoryName(storyName: String?) {
        this.storyName = storyName
    }

    open fun getBackgroundCover(): String? {
        return backgroundCover
    }

    open fun setBackgroundCover(backgroundCover: String?) {
        this.backgroundCover = backgroundCover
    }

    open fun getImgWriter(): ImageView? {
        return imgWriter
    }

    open fun setImgWriter(imgWriter: ImageView?) {
        this.imgWriter = imgWriter
    }

    open fun getImgWriterUrl(): String? {
        return imgWriterUrl
    }

    open fun setImgWriterUrl(imgWriterUrl: String?) {
        this.imgWriterUrl = imgWriterUrl
    }

    /**
     * Returns the events currently rendered, in the reversed order the window builders store them.
     */
    fun getListContentEvent(): List<ContentEvent> {
        return listContentEvent
    }

    fun setListContentEvent(listContentEvent: List<ContentEvent>) {
        this.listContentEvent = listContentEvent
    }

    /**
     * Built on first use from the stored reader config, with the returned config's theme set to
     * GRAY, so every bubble holder created here gets gray styling whatever theme the reader chose.
     */
    private val mReaderTheme: ReaderConfigV2 by lazy {
        SharePrefChatUtils.getReaderConfig(this).apply {
            theme = Theme.GRAY.code
        }
    }

    open fun getImgIconApp(): ImageView? {
        return imgIconApp
    }

    open fun setImgIconApp(imgIconApp: ImageView?) {
        this.imgIconApp = imgIconApp
    }

    /**
     * Static state shared with the launching screen and the picker; values from a previous share
     * stay here until something overwrites them.
     */
    companion object {
        /**
         * The whole chapter's events; indexSelected and the picker result are indexes into this
         * list.
         */
        var listAllContent: List<ContentEvent> = mutableListOf()
        var listCharecters: MutableList<CharacterInfo> = mutableListOf()
        /**
         * Sender id to character, rebuilt from listCharecters on each successful window build;
         * initValue and isAlignRight dereference it with !!, so a window build must have set it
         * before either runs.
         */
        var charactersHashMap: Map<Long, CharacterInfo>? = null
            private set
        /**
         * Index of the event the share is centred on; generateListToShare decrements it by one
         * each time it renders.
         */
        var indexSelected: Int = 0
        /**
         * Request code that onActivityResult expects back from the picker.
         */
        const val SELECT_TO_SHARE = 872

        /**
         * Intent extra keys; onCreate reads the story, writer, chapter, name, author and cover
         * keys, and the picker result carries the selected index and count.
         */
        const val EXTRA_STORY_ID = "story_id"
        const val EXTRA_WRITER_ID = "writer_id"
        const val EXTRA_CHAPTER_ID = "chapter_id"
        const val EXTRA_STORY_NAME = "story_name"
        const val EXTRA_AUTHER = "auther"
        const val EXTRA_BACKGROND_COVER = "bg_cover"
        const val EXTRA_LIST_BUBBLE = "listbubble"
        const val EXTRA_SELECTED_INDEX = "select_index"
        const val EXTRA_IMG_WRITER = "img_writer"
        const val EXTRA_COUNT = "count"
    }

    /**
     * Events chosen for the card, already reversed; initValue renders from this list.
     */
    private var listContentEvent: List<ContentEvent> = mutableListOf()
    /**
     * Scoped to this activity; supplies the character lookups used by getDefaultFromCharacter.
     */
    private val mViewModel: MentionViewModel by lazy {
        ViewModelProviders.of(this).get(MentionViewModel::class.java)
    }

    /**
     * Order matters: views must be bound before generateListToShare, because that ends in
     * initValue, which adds bubbles to layoutAddBubble and sets the header texts.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_bubble)
        intent.let {
            storyId = it.getStringExtra(EXTRA_STORY_ID)
            writerId = it.getIntExtra(EXTRA_WRITER_ID, 0)
            chapterId = it.getStringExtra(EXTRA_CHAPTER_ID)
            setStoryName(it.getStringExtra(EXTRA_STORY_NAME))
            auther = it.getStringExtra(EXTRA_AUTHER)
            // A missing cover extra becomes an empty string rather than null.
            setBackgroundCover(it.getStringExtra(EXTRA_BACKGROND_COVER) ?: "")
        }
        // Publishes the shared character list to the view model so getCharacterById can find
        // senders.
        mViewModel.characters.value = listCharecters
        initView()
        // Builds the first window from the static indexSelected and whatever getMCount returns.
        generateListToShare(indexSelected, getMCount())
    }

    /**
     * Binds the share screen views by id; the writer image and app icon go through their setters
     * so subclasses can reach them.
     */
    override fun initView() {
        layoutAllContent = findViewById(R.id.layout_all_content)
        layoutCover = findViewById(R.id.layout_cover)
        layoutAddBubble = findViewById(R.id.layout_add_bubble)
        txtViewStory = findViewById(R.id.textView_story_name)
        txtViewAuther = findViewById(R.id.textView_author)
        imageViewBack = findViewById(R.id.image_view_back)
        btnShare = findViewById(R.id.btn_share)
        setImgWriter(findViewById(R.id.img_writer))
        line = findViewById(R.id.line)
        imgBgDefault = findViewById(R.id.img_bg_default)
        layoutBottom = findViewById(R.id.layout_bottom)
        txtEditShareContent = findViewById(R.id.txt_edit_share_content)
        layoutForShare = findViewById(R.id.layout_image_for_share)
        imgBackground = findViewById(R.id.img_background_share)
        setImgIconApp(findViewById(R.id.img_iconapp))

        // Tapping the edit text hands off to the subclass hook that opens the picker.
        txtEditShareContent?.setOnClickListener {
            openAllContentShareChatActivity()
        }
        // The share button snapshots layoutForShare, so the bitmap shows exactly what is laid out
        // there at tap time.
        btnShare?.setOnClickListener {
            layoutForShare?.let {
                onShareClicked(loadBitmapFromView(it))
            }

        }
    }

    /**
     * Draws the view at its current measured size into a new ARGB_8888 bitmap; the view must
     * already be measured, since Bitmap.createBitmap throws when width or height is zero.
     */
    private fun loadBitmapFromView(v: View): Bitmap {
        val b = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.draw(c)
        return b
    }

 /**
  * Default does nothing; a subclass receives the rendered card here.
  */
 open fun onShareClicked(bitmap: Bitmap) {}
 /**
  * Default does nothing; a subclass opens the event picker, whose result comes back under
  * SELECT_TO_SHARE.
  */
 open fun openAllContentShareChatActivity() {}


    /**
     * Picks the layoutAllContent background colour from the config's theme code; any code other
     * than dark, sepia or gray falls back to the light colour.
     */
    fun setBackgroundColor(readerConfig: ReaderConfigV2) {
        when {
            readerConfig.theme == Theme.DARK.code -> setDarkMode()
            readerConfig.theme == Theme.SEPIA.code -> setSepiaMode()
            readerConfig.theme == Theme.GRAY.code -> setGrayMode()
            else -> setLightMode()
        }
    }

    private fun setGrayMode() {
        layoutAllContent?.setBackgroundColor(ContextCompat.getColor(this@BaseShareChatActivity, R.color.colorBgChatGray))
    }

    private fun setLightMode() {
        layoutAllContent?.setBackgroundColor(ContextCompat.getColor(this@BaseShareChatActivity, R.color.colorBgChatLight))
    }

    private fun setSepiaMode() {
        layoutAllContent?.setBackgroundColor(ContextCompat.getColor(this@BaseShareChatActivity, R.color.colorBgChatSepia))
    }

    private fun setDarkMode() {
        layoutAllContent?.setBackgroundColor(ContextCompat.getColor(this@BaseShareChatActivity, R.color.colorReaderBackgroundDark))
    }

    /**
     * Renders listContentEvent into layoutAddBubble and sets the header texts; callers clear
     * layoutAddBubble first, since this only adds views.
     */
    override fun initValue() {
        imageViewBack?.setOnClickListener { finish() }
        txtViewStory?.text = getStoryName()
        txtViewAuther?.text = auther

        // Each event is copied into a fresh ContentEvent whose isTyping is forced false, so
        // bubbles render as finished messages without touching the flag on the shared events.
        val copyList = mutableListOf<ContentEvent>()
        listContentEvent.forEach {
            val temp = ContentEvent()
            temp.copy(it)
            temp.isTyping = false
            copyList.add(temp)
        }

        copyList.forEach {
            val view = onCreateViewHolder(getItemViewType(it))
            // The sender lookup goes through the !! map, so this throws if no window build has set
            // charactersHashMap; a sender absent from the map passes null as the character.
            view.setInfo(it, charactersHashMap!![it.senderId], true)

            // Both GIF types are built as BubbleGifViewHolder in onCreateViewHolder, so the cast
            // holds; animation is turned off so the card is a still image.
            if (getItemViewType(it) == BubbleType.GIF_LEFT.type || getItemViewType(it) == BubbleType.GIF_RIGHT.type) {
                (view as BubbleGifViewHolder).setAnimate(false)
            }
            // Inserting at index 0 undoes the earlier reverse. A window A, B, C is stored as C, B,
            // A; adding C, then B before it, then A before that leaves the layout showing A, B, C
            // from top to bottom.
            layoutAddBubble?.addView(view, 0)
        }


        // Waits for layout so the cover's measured size is known before the background image is
        // loaded.
        layoutAddBubble?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val width = layoutCover?.measuredWidth ?: 0
                val height = layoutCover?.measuredHeight ?: 0
                // Removes itself on the first call so the image load and divider resize run once
                // per initValue; each later initValue registers a fresh listener.
                layoutAddBubble?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                heightDefault = height
                // Loads the cover image sized to the cover layout's width, which is 0 when
                // layoutCover is null.
                ImageLoaderExtension.loadWithMetaSize(
                    this@BaseShareChatActivity,
                    getBackgroundCover(),
                    width
                ).intoImage(
                    imgBackground
                )
                // Forces the divider to full width and 1 pixel high.
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    1
                )
                line?.layoutParams = params

            }
        })


    }

    /**
     * Unknown type codes map to CHAPTER_END instead of null.
     */
    fun getBubbleType(type: Int): BubbleType {
        return BubbleType.fromType(type) ?: BubbleType.CHAPTER_END
    }

    /**
     * Inflates the layout for the bubble type and wraps it in its holder, every holder sharing the
     * gray mReaderTheme. Called, missed-call and cancelled-call types share the image-with-text
     * layouts per side, and both Twitter sides use one holder class. Any type without a branch,
     * CHAPTER_END included, is shown with the left text bubble.
     */
    fun onCreateViewHolder(viewType: Int): ChatView {
        return when (getBubbleType(viewType)) {
            BubbleType.NARRATIVE -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_narrative_chat, null, false)
                BubbleNarrativeViewHolder(this, view, mReaderTheme)
            }
            BubbleType.MESSAGE_LEFT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_text_chat_left, null, false)
                BubbleTextLeftViewHolder(this, view, mReaderTheme)
            }
            BubbleType.MESSAGE_RIGHT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_text_chat_right, null, false)
                BubbleTextRightHolder(this, view, mReaderTheme)
            }
            BubbleType.IMAGE_LEFT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_image_chat_left, null, false)
                BubbleImageLeftViewHolder(this, view, mReaderTheme)
            }
            BubbleType.IMAGE_RIGHT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_image_chat_right, null, false)
                BubbleImageRightViewHolder(this, view, mReaderTheme)
            }

            BubbleType.STICKER_LEFT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_sticker_chat_left, null, false)
                BubbleStickerLeftViewHolder(this, view, mReaderTheme)
            }
            BubbleType.STICKER_RIGHT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_sticker_chat_right, null, false)
                BubbleStickerRightViewHolder(this, view, mReaderTheme)
            }
            BubbleType.JOYSTAGRAM_LEFT -> {
                val view =
                    LayoutInflater.from(this).inflate(
                        R.layout.bubble_joystagram_chat_left,
                        null,
                        false
                    )
                BubbleJoystagramleftViewHolder(this, view, mReaderTheme)
            }
            BubbleType.JOYSTAGRAM_RIGHT -> {
                val view =
                    LayoutInflater.from(this).inflate(
                        R.layout.bubble_joystagram_chat_right,
                        null,
                        false
                    )
                BubbleJoystagramRightViewHolder(this, view, mReaderTheme)
            }
            BubbleType.FACEBOOK_LEFT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_facebook_chat_left, null, false)
                BubbleFacebookleftViewHolder(this, view, mReaderTheme)
            }
            BubbleType.FACEBOOK_RIGHT -> {
                val view =
                    LayoutInflater.from(this).inflate(
                        R.layout.bubble_facebook_chat_right,
                        null,
                        false
                    )
                BubbleFacebookRightViewHolder(this, view, mReaderTheme)
            }
            BubbleType.TWITTER_LEFT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_twitter_chat_left, null, false)
                BubbleTwitterViewHolder(this, view, mReaderTheme)
            }
            BubbleType.TWITTER_RIGHT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_twitter_chat_right, null, false)
                BubbleTwitterViewHolder(this, view, mReaderTheme)
            }
            BubbleType.YOUTUBE_LEFT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_youtube_left, null, false)
                BubbleYoutubeLeftViewHolder(this, view, mReaderTheme)
            }
            BubbleType.YOUTUBE_RIGHT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_youtube_right, null, false)
                BubbleYoutubeRightViewHolder(this, view, mReaderTheme)
            }
            BubbleType.GIF_LEFT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_gif_left, null, false)
                BubbleGifViewHolder(this, view, mReaderTheme)
            }
            BubbleType.GIF_RIGHT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_gif_right, null, false)
                BubbleGifViewHolder(this, view, mReaderTheme)
            }
            BubbleType.CALLED_LEFT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_image_with_text_chat_left, null, false)
                BubbleCalledViewHolder(this, view, mReaderTheme)
            }
            BubbleType.CALLED_RIGHT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_image_with_text_chat_right, null, false)
                BubbleCalledViewHolder(this, view, mReaderTheme)
            }
            BubbleType.MISS_CALLED_LEFT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_image_with_text_chat_left, null, false)
                BubbleMissCalledViewHolder(this, view, mReaderTheme)
            }
            BubbleType.MISS_CALLED_RIGHT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_image_with_text_chat_right, null, false)
                BubbleMissCalledViewHolder(this, view, mReaderTheme)
            }
            BubbleType.CANCEL_CALLED_LEFT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_image_with_text_chat_left, null, false)
                BubbleCancelCalledViewHolder(this, view, mReaderTheme)
            }
            BubbleType.CANCEL_CALLED_RIGHT -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_image_with_text_chat_right, null, false)
                BubbleCancelCalledViewHolder(this, view, mReaderTheme)
            }
            else -> {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.bubble_text_chat_left, null, false)
                BubbleTextLeftViewHolder(this, view, mReaderTheme)
            }
        }
    }


    /**
     * Maps an event to a BubbleType code. Narratives map directly and end events map to
     * CHAPTER_END; messages pick a side from isAlignRight, then a type from the content type.
     */
    fun getItemViewType(baseBubble: ContentEvent): Int {
        if (baseBubble.type == "narrative") {
            return BubbleType.NARRATIVE.type
        } else if (baseBubble.type == "message") {
            if (isAlignRight(baseBubble)) {
                // Stickers are checked before the content-type switch; a "text" message with a
                // non-empty displayImageUrl becomes an image bubble, otherwise a plain text
                // bubble.
                if (baseBubble.content.type == "sticker") {
                    return BubbleType.STICKER_RIGHT.type
                } else {
                    val content = baseBubble.content
                    // A content type not listed here falls out of the when and reaches the final
                    // return of 0.
                    when (content.type) {
                        "social/facebook" -> return BubbleType.FACEBOOK_RIGHT.type
                        "cancelcalled" -> return BubbleType.CANCEL_CALLED_RIGHT.type
                        "called" -> return BubbleType.CALLED_RIGHT.type
                        "social/youtube" -> return BubbleType.YOUTUBE_RIGHT.type
                        "social/twitter" -> return BubbleType.TWITTER_RIGHT.type
                        "misscalled" -> return BubbleType.MISS_CALLED_RIGHT.type
                        "gif" -> return BubbleType.GIF_RIGHT.type
                        "text" -> return if (!TextUtils.isEmpty(content.displayImageUrl)) BubbleType.IMAGE_RIGHT.type else BubbleType.MESSAGE_RIGHT.type
                        "social/instagram" -> return BubbleType.JOYSTAGRAM_RIGHT.type
                    }

                }
            } else {
                if (baseBubble.content.type == "sticker") {
                    return BubbleType.STICKER_LEFT.type
                } else {
                    val content = baseBubble.content
                    when (content.type) {
                        "social/facebook" -> return BubbleType.FACEBOOK_LEFT.type
                        "cancelcalled" -> return BubbleType.CANCEL_CALLED_LEFT.type
                        "called" -> return BubbleType.CALLED_LEFT.type
                        "social/youtube" -> return BubbleType.YOUTUBE_LEFT.type
                        "social/twitter" -> return BubbleType.TWITTER_LEFT.type
                        "misscalled" -> return BubbleType.MISS_CALLED_LEFT.type
                        "gif" -> return BubbleType.GIF_LEFT.type
                        "text" -> return if (!TextUtils.isEmpty(content.displayImageUrl)) BubbleType.IMAGE_LEFT.type else BubbleType.MESSAGE_LEFT.type
                        "social/instagram" -> return BubbleType.JOYSTAGRAM_LEFT.type
                    }


                }
            }

        } else if (baseBubble.type == "end") {
            return BubbleType.CHAPTER_END.type
        }

        // Returned for unknown event types and unlisted message content types; getBubbleType then
        // decides how 0 is shown.
        return 0
    }

    /**
     * Decides the bubble side. An explicit "right" or "left" wins; a blank alignment uses the
     * character map and gives left when the sender is absent; any other value asks the view model
     * and defaults to right. So alignment "center" from an unknown sender is right, while a blank
     * alignment from the same sender is left.
     */
    fun isAlignRight(contentEvent: ContentEvent): Boolean {
        return if (contentEvent.alignment.isNullOrBlank()) {
            charactersHashMap!![contentEvent.senderId]?.let {
                it.align == "right"
            } ?: false
        } else {
            if (contentEvent.alignment != "right" && contentEvent.alignment != "left") {
                getDefaultFromCharacter(contentEvent) == "right"
            } else contentEvent.alignment == "right"
        }
    }

    /**
     * Looks the sender up by its id as a string; a missing character and a null align both give
     * "right".
     */
    fun getDefaultFromCharacter(contentEvent: ContentEvent): String {
        val item = mViewModel.getCharacterById("${contentEvent.senderId}")
        return item?.align ?: "right"
    }

    /**
     * Builds a window of at most three events, selectedIndex - 1 to selectedIndex + 1, clipped to
     * the list bounds; count only chooses the branch. With 10 events and count 3, index 4 gives 7
     * < 10, so the window is 3..5 with banners dropped. Index 8 gives 11 >= 10 and is not the last
     * index, so 7..9 is taken with banners kept. Index 9 is the last index, so the banner-dropping
     * branch takes 8..9.
     */
    private fun generateListToShare(selectedIndex: Int,count: Int) {
        val listLastMessage: MutableList<ContentEvent> = mutableListOf()
        val isLastIndex = if (selectedIndex == listAllContent.size - 1) true else false
        if (selectedIndex + count >= listAllContent.size && !isLastIndex) {
            for (i in selectedIndex - 1..selectedIndex + 1) {
                if (i in 0 until listAllContent.size) listLastMessage.add(listAllContent[i])
            }
        } else {
            for (i in selectedIndex - 1..selectedIndex + 1) {
                if (i in 0 until  listAllContent.size) {
                    if (listAllContent[i].content.type == null) {
                        listLastMessage.add(listAllContent[i])
                    }
                    // Together with the null check above, this keeps every event except those
                    // whose content type is "banner".
                    if (listAllContent[i].content.type != null && listAllContent[i].content.type != "banner") {
                        listLastMessage.add(listAllContent[i])
                    }
                }
            }
        }
        // An empty window returns before clearing, so the previous bubbles and map stay in place.
        if (listLastMessage.isNullOrEmpty()) return
        var isExitEnd = false
        listLastMessage.forEach {
            //Message ที่เป็น Banner จะไม่นับ และไม่ Block ว่ามีไหม
            if (it.content.type != "banner") {
                if (it.type == "end") {
                    isExitEnd = true
                    return@forEach
                }
            }
        }

        // If the window holds a non-banner end event, the window slides back by one. This repeats
        // until no end event remains or the window falls wholly below index 0 and comes back
        // empty.
        if (isExitEnd) {
            generateListToShare(selectedIndex - 1,count)
            return
        }
        // Stored reversed; initValue's insert-at-0 restores reading order.
        listLastMessage.reverse()
        listContentEvent = listLastMessage

        // Rebuilt on each successful build; a later character with the same senderId replaces an
        // earlier one.
        var map = HashMap<Long, CharacterInfo>()
        listCharecters.forEach {
            map[it.senderId] = it
        }
        charactersHashMap = map
        // Only the call that finally renders reaches this, so the shared index drops by one per
        // build however many times the window slid back.
        indexSelected--
        layoutAddBubble?.removeAllViewsInLayout()
        initValue()
    }

    /**
     * Builds the window the picker chose: count events starting at selectedIndex, clipped to the
     * list, so index 5 with count 3 takes 5..7. Banners are dropped unless the window runs past
     * the end and selectedIndex is not the last index. A count below 1 collects nothing and
     * returns.
     */
    private fun generateListToShareFromSelectedCollection(selectedIndex: Int, count: Int) {
        val total = count - 1
        val listLastMessage: MutableList<ContentEvent> = mutableListOf()
        val isLastIndex = if (selectedIndex == listAllContent.size - 1) true else false
        if (selectedIndex + total >= listAllContent.size && !isLastIndex) {
            if (selectedIndex <= selectedIndex + total) {
                for (i in selectedIndex..selectedIndex + total) {
                    if (i >= 0 && i < listAllContent.size) listLastMessage.add(listAllContent[i])
                }
            }
        } else {
            if (selectedIndex <= selectedIndex + total) {
                for (i in selectedIndex..selectedIndex + total) {
                    if (i >= 0 && i < listAllContent.size) {
                        if (listAllContent[i].content.type == null) {
                            listLastMessage.add(listAllContent[i])
                        }
                        if (listAllContent[i].content.type != null && listAllContent[i].content.type != "banner") {
                            listLastMessage.add(listAllContent[i])
                        }
                    }

                }
            }
        }
        if (listLastMessage.isNullOrEmpty()) return
        var isExitEnd = false
        listLastMessage.forEach {
            //Message ที่เป็น Banner จะไม่นับ และไม่ Block ว่ามีไหม
            if (it.content.type != "banner") {
                if (it.type == "end") {
                    isExitEnd = true
                    return@forEach
                }
            }
        }
        // On an end event this falls back to the three-event window around the previous index
        // rather than shifting its own range; that path also decrements indexSelected.
        if (isExitEnd) {
            generateListToShare(selectedIndex - 1, total)
            return
        }
        listLastMessage.reverse()
        listContentEvent = listLastMessage

        var map = HashMap<Long, CharacterInfo>()
        listCharecters.forEach {
            map[it.senderId] = it
        }
        // Unlike generateListToShare, this leaves indexSelected alone; onActivityResult sets it
        // afterwards.
        charactersHashMap = map
        layoutAddBubble?.removeAllViewsInLayout()
        initValue()
    }


    /**
     * Only SELECT_TO_SHARE results are handled; a cancelled pick re-renders the current events
     * unchanged.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_TO_SHARE) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing data or extras default to index 0 and a count of 2.
                val selectedIndex = data?.getIntExtra(EXTRA_SELECTED_INDEX, 0) ?: 0
                val count = data?.getIntExtra(EXTRA_COUNT, 2) ?: 2
                generateListToShareFromSelectedCollection(selectedIndex, count)
                // Set after the rebuild, so it overrides any decrement made by the fallback path
                // inside the rebuild.
                indexSelected = selectedIndex
                setMCount(count)
            } else {
                // Clears first because initValue only appends views.
                layoutAddBubble?.removeAllViewsInLayout()
                initValue()
            }
        }
    }

}
