/*
 * Shows a bottom-sheet dialog of selectable actions, with an optional story header above the list.
 * The fluent setters write header values into the shared ActionSheetData object, and each create
 * variant reads them back when it builds its sheet. Every create variant inflates the same layout,
 * binds the header views, hides some of them, attaches the one lazily built adapter to the list,
 * then shows the dialog. A tapped row closes the dialog before the caller's ActionSheetCallBack
 * receives that row's model and position.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.voicesdk.widget.actionsheet.callback.ActionSheetRecyclerViewListener

/**
 * Holds the context used for inflating and image loading, and the list of rows the sheet displays.
 */
class ActionSheet(val context: Context, val data: List<ActionSheetModel>) {

    /**
     * These views are bound only inside the create variants, so reading them or calling setData or
     * setMyStoryData before a create call throws UninitializedPropertyAccessException.
     */
    lateinit var txtStoryTitle: TextView
    lateinit var txtWriterName: TextView
    lateinit var imageCover: ImageView
    lateinit var txtLatestChapter: TextView
    lateinit var txtLatestUpdate: TextView
    lateinit var myRecyclerView: RecyclerView
    /**
     * Holds the most recently shown dialog, which the row listener dismisses on a tap.
     */
    var bottomDialog: BottomSheetDialog? = null
    /**
     * The setters return this lazily built second instance with the same context and data; chained
     * calls still reach the same header values because those live in the shared object.
     */
    val actionSheet: ActionSheet by lazy {
        return@lazy ActionSheet(context, data)
    }
    /**
     * Built once per instance from data, so every create call on the same instance reuses one
     * adapter and its rows.
     */
    val adapter: ActionSheetRecyclerViewAdapter by lazy {
        return@lazy ActionSheetRecyclerViewAdapter(data)
    }

    // Display state shared by every sheet instance
    object ActionSheetData {
        var title: String = ""
        var writerName: String = ""
        var imageUrl: String = ""
        var titleCancel: String = ""
        var colorIcon: Int = Color.parseColor("#B1B1B1")
        var colorData: Int = Color.parseColor("#5EA1D6")
        var colorIconCancel: Int = Color.parseColor("#f5403c")
        var colorCancel: Int = Color.parseColor("#FF1515")
        var colorSelect: Int = Color.parseColor("#FAFF1E1E")
        var latestChapter: String = ""
        var latestUpdate: String = ""
    }

    /**
     * Each setter only stores its value; nothing on screen changes until a create variant runs and
     * reads ActionSheetData.
     */
    fun setColorTitleCancel(color: Int): ActionSheet {
        ActionSheetData.colorCancel = color
        return actionSheet
    }

    fun setColorData(color: Int): ActionSheet {
        ActionSheetData.colorData = color
        return actionSheet
    }

    fun setTitle(title: String): ActionSheet {
        ActionSheetData.title = title
        return actionSheet
    }

    fun setWriterName(writerName: String): ActionSheet {
        ActionSheetData.writerName = writerName
        return actionSheet
    }

    fun setImageUrl(imageUrl: String): ActionSheet {
        ActionSheetData.imageUrl = imageUrl
        return actionSheet
    }

    fun setLatestChapter(chapter: String): ActionSheet {
        ActionSheetData.latestChapter = chapter
        return actionSheet
    }

    fun setLatestUpdate(update: String): ActionSheet {
        ActionSheetData.latestUpdate = update
        return actionSheet
    }

    /**
     * Shows the sheet with title, writer name and cover taken from ActionSheetData, and hides the
     * latest-chapter and latest-update lines.
     */
    fun create(
        actionSheetCallBack: ActionSheetCallBack,
        imageUrl: String = "",
        storyTitle: String = "",
        writerName: String = "",
        countLike: Int = 0
    ) {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_action_sheet, null)

        // The non-null assertions make a layout missing any of these ids fail here with an
        // exception.
        txtStoryTitle = contentView.findViewById<TextView>(R.id.txt_story_title)!!
        txtWriterName = contentView.findViewById<TextView>(R.id.txt_writer_name)!!
        imageCover = contentView.findViewById<ImageView>(R.id.img_cover)!!
        txtLatestChapter = contentView.findViewById<TextView>(R.id.txt_latest_chapter)!!
        txtLatestUpdate = contentView.findViewById<TextView>(R.id.txt_latest_update)!!
        txtLatestChapter.visibility = View.GONE
        txtLatestUpdate.visibility = View.GONE
        // Runs only after the views above are bound, because setData writes into them.
        setData()

        myRecyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerviewOption)!!
        myRecyclerView.layoutManager = LinearLayoutManager(myRecyclerView.context)
        myRecyclerView.adapter = myRecyclerView.adapter
        // Attaching the adapter to the freshly inflated list and then notifying makes it render
        // the current contents of data.
        myRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        // The dialog is created and shown in one step; each call makes a new dialog and overwrites
        // the stored reference.
        bottomDialog =
            BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
                .apply {
                    setContentView(contentView)
                    show()
                }
        // The listener is registered on the shared adapter, so a later create call replaces the
        // callback that earlier sheets would trigger.
        adapter.setActionSheetListener(object : ActionSheetRecyclerViewListener {
            override fun onclick(
                action: ActionSheetModel,
                position: Int
            ) {
                // Dismisses first, so the callback runs after the sheet has begun closing and can
                // open another sheet or screen.
                bottomDialog?.dismiss()
                actionSheetCallBack.data(action, position)
            }

        })
    }

    /**
     * Copies title and writer name from ActionSheetData into the bound views and loads the cover
     * image.
     */
    fun setData() {
        txtStoryTitle.text = ActionSheetData.title
        txtWriterName.text = ActionSheetData.writerName

        // Glide center-crops the image to the view's bounds and then rounds its corners with a
        // 16-pixel radius.
        Glide.with(context)
            .load(ActionSheetData.imageUrl)
            .transform(CenterCrop(), RoundedCorners(16))
            .into(imageCover)

    }


    /**
     * Shows only the action list: every header view is hidden.
     */
    fun createNoHeader(actionSheetCallBack: ActionSheetCallBack) {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_action_sheet, null)

        txtStoryTitle = contentView.findViewById<TextView>(R.id.txt_story_title)!!
        txtWriterName = contentView.findViewById<TextView>(R.id.txt_writer_name)!!
        imageCover = contentView.findViewById<ImageView>(R.id.img_cover)!!
        txtLatestChapter = contentView.findViewById<TextView>(R.id.txt_latest_chapter)!!
        txtLatestUpdate = contentView.findViewById<TextView>(R.id.txt_latest_update)!!
        txtStoryTitle.visibility = View.GONE
        txtWriterName.visibility = View.GONE
        imageCover.visibility = View.GONE
        txtLatestChapter.visibility = View.GONE
        txtLatestUpdate.visibility = View.GONE
        // The header text and cover are still set, but on views that stay hidden.
        setData()
        myRecyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerviewOption)!!
        myRecyclerView.layoutManager = LinearLayoutManager(myRecyclerView.context)
        myRecyclerView.adapter = myRecyclerView.adapter
        myRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        bottomDialog =
            BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
                .apply {
                    setContentView(contentView)
                    show()
                }
        adapter.setActionSheetListener(object : ActionSheetRecyclerViewListener {
            override fun onclick(
                action: ActionSheetModel,
                position: Int
            ) {
                bottomDialog?.dismiss()
                actionSheetCallBack.data(action, position)
            }

        })
    }


    /**
     * Shows a header with title, cover, latest chapter and latest update, but without the writer
     * name.
     */
    fun createMyStory(
        actionSheetCallBack: ActionSheetCallBack,
        imageUrl: String = "",
        storyTitle: String = "",
        writerName: String = "",
        countLike: Int = 0
    ) {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_action_sheet, null)
        txtStoryTitle = contentView.findViewById<TextView>(R.id.txt_story_title)!!
        txtWriterName = contentView.findViewById<TextView>(R.id.txt_writer_name)!!
        txtLatestChapter = contentView.findViewById<TextView>(R.id.txt_latest_chapter)!!
        txtLatestUpdate = contentView.findViewById<TextView>(R.id.txt_latest_update)!!
        imageCover = contentView.findViewById<ImageView>(R.id.img_cover)!!
        txtWriterName.visibility = View.GONE
        txtLatestChapter.visibility = View.VISIBLE
        txtLatestUpdate.visibility = View.VISIBLE
        // Fills the views before the blank check below, which may then hide the chapter line.
        setMyStoryData()
        // isBlank treats both "" and whitespace such as "  " as missing, so the chapter line is
        // hidden; the update line stays visible even when its text is empty.
        if (ActionSheetData.latestChapter.isBlank()) {
            txtLatestChapter.visibility = View.GONE
        }

        myRecyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerviewOption)!!
        myRecyclerView.layoutManager = LinearLayoutManager(myRecyclerView.context)
        myRecyclerView.adapter = myRecyclerView.adapter
        myRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        bottomDialog =
            BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
                .apply {
                    setContentView(contentView)
                    show()
                }
        adapter.setActionSheetListener(object : ActionSheetRecyclerViewListener {
            override fun onclick(
                action: ActionSheetModel,
                position: Int
            ) {
                bottomDialog?.dismiss()
                actionSheetCallBack.data(action, position)
            }

        })
    }

    /**
     * Builds the same header-less sheet as createNoHeader, with the same dismiss-then-callback
     * handling of taps.
     */
    fun createNoHeaderCancel(actionSheetCallBack: ActionSheetCallBack) {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_action_sheet, null)
        txtStoryTitle = contentView.findViewById<TextView>(R.id.txt_story_title)!!
        txtWriterName = contentView.findViewById<TextView>(R.id.txt_writer_name)!!
        imageCover = contentView.findViewById<ImageView>(R.id.img_cover)!!
        txtLatestChapter = contentView.findViewById<TextView>(R.id.txt_latest_chapter)!!
        txtLatestUpdate = contentView.findViewById<TextView>(R.id.txt_latest_update)!!
        txtStoryTitle.visibility = View.GONE
        txtWriterName.visibility = View.GONE
        imageCover.visibility = View.GONE
        txtLatestChapter.visibility = View.GONE
        txtLatestUpdate.visibility = View.GONE
        setData()
        myRecyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerviewOption)!!
        myRecyclerView.layoutManager = LinearLayoutManager(myRecyclerView.context)
        myRecyclerView.adapter = myRecyclerView.adapter
        myRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        bottomDialog =
            BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
                .apply {
                    setContentView(contentView)
                    show()
                }

        adapter.setActionSheetListener(object : ActionSheetRecyclerViewListener {
            override fun onclick(
                action: ActionSheetModel,
                position: Int
            ) {
                bottomDialog?.dismiss()
                actionSheetCallBack.data(action, position)
            }

        })
    }


    /**
     * Fills the header used by createMyStory; it leaves the writer name view untouched, since that
     * variant hides it.
     */
    fun setMyStoryData() {
        txtStoryTitle.text = ActionSheetData.title
        txtLatestChapter.text = ActionSheetData.latestChapter
        txtLatestUpdate.text = ActionSheetData.latestUpdate
        Glide.with(context)
            .load(ActionSheetData.imageUrl)
            .transform(CenterCrop(), RoundedCorners(16))
            .into(imageCover)
    }
}
