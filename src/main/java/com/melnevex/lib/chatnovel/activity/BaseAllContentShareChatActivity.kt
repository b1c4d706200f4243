/*
 * Shows a chapter's chat content in full screen so the reader can pick bubbles to share, and hands
 * the choice back to the caller as an activity result. Input arrives two ways: intent extras for
 * the story name, writer avatar, background and serialized story and chapter info, and
 * companion-object fields (characters, content events, starting index and count) that the launcher
 * must fill before starting it. onCreate sets the layout and seeds the MentionViewModel with the
 * characters. It then runs initView before initValue, because initValue reads views that initView
 * finds. Selection state lives in ShareBubbleAdapter, and the Save button reads its count and
 * selected index back out.
 */
package com.melnevex.lib.chatnovel.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.adapter.ShareBubbleAdapter
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.lib.chatnovel.mention.MentionViewModel
import com.melnevex.lib.chatnovel.services.model.StoryInfo
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.models.services.model.ContentEvent

open class BaseAllContentShareChatActivity : BaseActivity() {

    private var txtViewStory: TextView? = null
    private var txtViewAuthor: TextView? = null
    private var txtSave: TextView? = null
    private var imgBG: ImageView? = null
    private var imgBack: ImageView? = null
    open var imgIconApp: ImageView? = null
    private var imgWriter: ImageView? = null
    private var mAdapter: ShareBubbleAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var layoutAllContent: View? = null
    private var storyChapterInfo: ChapterReaderDisplay? = null

    /**
     * Built once on first use: the placeholder avatar bitmap wrapped as a circular drawable, shown
     * while the writer image loads.
     */
    private val avatarPlaceholder: Drawable by lazy {
        val image = BitmapFactory.decodeResource(
            resources,
            R.drawable.placeholder_chat_avatar
        )
        val roundDrawable = RoundedBitmapDrawableFactory.create(resources, image)
        roundDrawable.isCircular = true
        roundDrawable
    }

    private val mViewModel: MentionViewModel by lazy {
        run {
            ViewModelProviders.of(this).get(MentionViewModel::class.java)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.activity_all_content_share_chat
        )

        // The view model gets the same shared character list object that the adapter later
        // receives.
        mViewModel.characters.value = listCharecters

        initView()
        initValue()
    }

    override fun initView() {
        layoutAllContent = findViewById(R.id.layout_all_content)
        recyclerView = findViewById(R.id.list_chat_content)
        imgBG = findViewById(R.id.img_bg)
        txtViewStory = findViewById(R.id.textView_story_name)
        txtViewAuthor = findViewById(R.id.textView_author)
        imgWriter = findViewById(R.id.img_writer)
        imgBack = findViewById(R.id.image_view_back)
        txtSave = findViewById(R.id.txt_save)
        recyclerView?.layoutManager = LinearLayoutManager(this)

        imgBack?.setOnClickListener {
            onBackPressed()
        }

        txtSave?.setOnClickListener {
            saveChange()
        }

        imgIconApp = findViewById(R.id.img_iconapp)
    }

    /**
     * Maps the stored theme code to a background colour for the content layout; for example,
     * Theme.SEPIA.code gives colorBgChatSepia, and any code not matched falls back to
     * colorBgChatLight.
     */
    fun setBackgroundColor(readerConfig: ReaderConfigV2) {
        when (readerConfig.theme) {
            Theme.DARK.code -> setDarkMode()
            Theme.SEPIA.code -> setSepiaMode()
            Theme.GRAY.code -> setGrayMode()
            else -> setLightMode()
        }
    }

    private fun setGrayMode() {
        layoutAllContent?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorBgChatGray
            )
        )
    }

    private fun setLightMode() {
        layoutAllContent?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorBgChatLight
            )
        )
    }

    private fun setSepiaMode() {
        layoutAllContent?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorBgChatSepia
            )
        )
    }

    private fun setDarkMode() {
        layoutAllContent?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorReaderBackgroundDark
            )
        )
    }

    override fun initValue() {
        var readerConfig = SharePrefChatUtils.getReaderConfig(this)
        // The loaded config's theme is forced to gray whatever was saved, so the adapter is handed
        // the gray theme.
        readerConfig.theme = Theme.GRAY.code

        val bundle = intent.extras
        val storyInfo: StoryInfo? = bundle?.getSerializable(STORY_INFO) as? StoryInfo
        storyChapterInfo = bundle?.getSerializable(CHAPTER) as? ChapterReaderDisplay
        // A missing story name or writer name shows as "-".
        val storyName = intent.getStringExtra("story_name") ?: "-"
        val author = storyInfo?.writerName ?: "-"
        val writerAvatar = intent.getStringExtra("img_writer")
        ImageLoaderExtension.loadWithMetaSize(
                applicationContext,
                writerAvatar,
                imgWriter!!.measuredWidth
            )
                .apply(
                    RequestOptions.circleCropTransform()
                        .placeholder(avatarPlaceholder)
                ).intoImage(imgWriter)
        txtViewStory?.text = storyName
        txtViewAuthor?.text = author

        val bg: String? = intent.getStringExtra("bg_cover")
        // The bg_cover extra is required here, and a missing value throws.
        ImageLoaderExtension.loadWithMetaSize(this, bg!!).intoImage(imgBG)

        // With no content events no adapter is created, and the list stays empty.
        if (listAllContent.isNotEmpty()) {
            mAdapter = ShareBubbleAdapter(
                listCharecters,
                readerConfig
            )
            // Events of type "end" are dropped, so they are never listed or selectable.
            mAdapter?.contentEventList =
                listAllContent.filter { contentEvent: ContentEvent -> contentEvent.type != "end" }
                    .toMutableList()
            // The starting selection comes from the companion fields: 0 and 3 unless the launcher
            // set other values.
            mAdapter?.setDefaultSelectedIndex(selectedIndex, count)
            mAdapter?.setOnSelectedChangeListener(object :
                ShareBubbleAdapter.OnSelectToShareListener {
                // Called by the adapter when it refuses a selection, and answers with a long
                // toast.
                override fun onSelectFail() {
                    Toast.makeText(
                        this@BaseAllContentShareChatActivity,
                        this@BaseAllContentShareChatActivity.getString(R.string.cannot_select_more_than_five_bubble),
                        Toast.LENGTH_LONG
                    ).show()
                }

                // Each change updates the adapter's selected index and redraws the whole list.
                override fun onSelectChange(index: Int, isSelected: Boolean) {
                    mAdapter?.updateSelectedIndex(index)
                    mAdapter?.notifyDataSetChanged()
                }
            })
            recyclerView?.adapter = mAdapter
            // Scrolls so that the initially selected bubble is on screen.
            recyclerView?.scrollToPosition(mAdapter!!.getSelectedIndex())
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns the adapter's selected count and index under "count" and "select_index" with
     * RESULT_OK, then closes; the back button finishes without these extras.
     */
    private fun saveChange() {
        val returnIntent = Intent()
        returnIntent.putExtra("count", mAdapter?.countSelectedIndex)
        returnIntent.putExtra("select_index", mAdapter?.getSelectedIndex())
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    companion object {
        /**
         * These are static, process-wide inputs: the launcher writes them before starting the
         * activity, and they keep their values across later launches until overwritten.
         */
        var listCharecters: MutableList<CharacterInfo> = mutableListOf()
        var listAllContent: List<ContentEvent> = mutableListOf()
        const val STORY_INFO = "story_info"
        const val CHAPTER = "CHAPTER"
        var charactersHashMap: Map<Long, CharacterInfo?>? = null

        var selectedIndex = 0

        var count = 3
    }
}
