/*
 * Binds one shelf ebook entry to a grid cell: title, author, exclusive badge, cover, content-type
 * icon and a download indicator. The indicator comes either from an in-flight download record or
 * from what is unpacked under the app's files directory. bind sets the indicator, the cover
 * dimming and data.haveCacheFile. getMode re-reads the same local state at tap time and turns it
 * into a Mode; the item click passes that Mode to the adapter's listener, and the three-dot menu
 * uses it to pick its entries. In edit mode a tap toggles selection, updates the counter and
 * reports the new count through the action sheet listener, while updateProgress changes only the
 * indicator and, at completion, the cover alpha.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.library.writer.novel.ebook.EBookReader
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.activity.ebook.EbookDetailActivityV2
import com.melnevex.tunwalai.android.adapter.LibraryV2UIAdapter
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.databinding.VhMyShelfEbookGridBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.DownloadProgressView
import org.apache.commons.io.FilenameUtils
import utils.EbookUserPref
import java.io.File

class MyShelfEbookGridViewHolder : RecyclerView.ViewHolder {

    val binding : VhMyShelfEbookGridBinding

    /**
     * Passed in at construction; edit-mode taps add to or subtract from its counterSelection, so
     * the running total covers whatever holders were given this same object.
     */
    lateinit var counter: LibraryV2UIAdapter.CounterSelection

    /**
     * Optional; every menu action and selection report goes through a safe call, so with no
     * listener set those taps do nothing except the detail-screen action and the tick toggle.
     */
    private var actionSheetListener: MyShelfEbookAdapter.ActionSheetListener? = null

    constructor(
        binding: VhMyShelfEbookGridBinding,
        c : LibraryV2UIAdapter.CounterSelection
    ) : super(binding.root) {
        this.binding = binding
        counter = c
    }

    fun setActionSheetListener(actionSheetListener: MyShelfEbookAdapter.ActionSheetListener?) {
        this.actionSheetListener = actionSheetListener
    }

    /**
     * Rewires all click listeners on every call, so a recycled holder never keeps the handlers of
     * the item it showed before.
     */
    fun bind(context: Context?, data: MyShelfEbookAdapter.Data, isEditMode: Boolean, listener: MyShelfEbookAdapter.OnItemClickListener?, longClickListener: MyShelfEbookAdapter.OnLongClickItemListener?) {
        val ebookName = data.title ?: ""
        val authorName = data.authorName ?: ""
        binding.textViewEbookName.text = ebookName
        binding.textViewAuthorName.text = authorName
        binding.badgeExclusive.visibility = if (data.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)
        Glide.with(itemView.context).load(data.coverImageUrl ?: "").apply(RequestOptions().error(R.drawable.cover)).into(binding.imageViewCover)


        val id = data.id.toString()

        // With a null context the folder resolves relative to the process working directory, since
        // File(null as File?, id) treats the parent as absent.
        val mokupFolder = File(context?.filesDir, id)
        // getBaseName strips the extension, so for id 12 this is filesDir/12/ebook, the unpacked
        // folder, while the zip itself sits at filesDir/12/ebook.zip.
        val mokupFile = File(mokupFolder, FilenameUtils.getBaseName("ebook.zip"))

        // With no download record, the state comes from disk: no folder or an unreadable toc gives
        // PENDING at alpha 0.5, a toc tag differing from data.tag gives UPDATE at 0.6, and a
        // matching tag gives NORMAL at 1.
        if (data.download == null) {
            if (!mokupFile.exists()) {
                binding.downloadProgressView.setStatus(DownloadProgressView.Status.PENDING)
                binding.imageViewCover.alpha = 0.5f
                data.haveCacheFile = false
            } else {
                val tocFile = File(mokupFile, "toc.json")
                if (tocFile.exists()) {
                    val ebookReader = EBookReader(binding.root.context)
                    val onlineTagData = data.tag
                    val tocData = ebookReader.readToc(tocFile)
                    if (tocData == null) {
                        binding.downloadProgressView.setStatus(DownloadProgressView.Status.PENDING)
                        binding.imageViewCover.alpha = 0.5f
                        data.haveCacheFile = false
                    } else {
                        // Both UPDATE and NORMAL keep haveCacheFile true, because an older local
                        // copy is still readable.
                        if (tocData.tag != onlineTagData) {
                            binding.downloadProgressView.setStatus(DownloadProgressView.Status.UPDATE)
                            binding.imageViewCover.alpha = 0.6f
                            data.haveCacheFile = true
                        } else {
                            binding.downloadProgressView.setStatus(DownloadProgressView.Status.NORMAL)
                            binding.imageViewCover.alpha = 1f
                            data.haveCacheFile = true
                        }
                    }
                } else {
                    // A folder without toc.json shows as PENDING here, matching getMode, which
                    // reports DOWNLOAD for the same files and shows a dialog.
                    binding.downloadProgressView.setStatus(DownloadProgressView.Status.PENDING)
                    binding.imageViewCover.alpha = 0.5f
                    data.haveCacheFile = false
                }
            }

        } else {
            // Only Downloading and Complete are handled; any other status leaves the indicator and
            // alpha as the previous bind set them.
            val downloadData = data.download!!
            when (downloadData.status) {
                is MyShelfEbookAdapter.DownloadStatus.Downloading -> {
                    binding.downloadProgressView.setStatus(DownloadProgressView.Status.DOWNLOADING)
                    binding.downloadProgressView.setProgress(downloadData.progress, true)
                    binding.imageViewCover.alpha = 0.5f
                    data.haveCacheFile = false
                }
                is MyShelfEbookAdapter.DownloadStatus.Complete -> {
                    // Clearing the record makes the next bind fall back to the on-disk check
                    // above.
                    data.download = null

                    // For refresh view
                    binding.downloadProgressView.setStatus(DownloadProgressView.Status.NORMAL)
                    binding.imageViewCover.alpha = 1f
                    data.haveCacheFile = true
                }
            }
        }

        // The menu reads the mode when tapped rather than at bind time, so it reflects files
        // written since the last bind.
        binding.img3DotItem.setOnClickListener {

            val actionList: ArrayList<ActionSheetModel> = ArrayList()
            val mode = getMode(data, mokupFile, isEditMode)
            if (mode == MyShelfEbookAdapter.Mode.HAS_NEW_VERSION) {
                actionList.add(MenuActionUtil().ACTION_EBOOK_UPDATE)
            }else{
                actionList.add(MenuActionUtil().ACTION_EBOOK_DOWNLOAD)
            }
            actionList.add(MenuActionUtil().ACTION_GOTO_EBOOK)


            val bookId = data.id
            // Reads the saved position under the current user id, or an empty id when none is
            // stored; only when a position exists is the history-removal entry offered.
            val lastPosition = EbookUserPref.getLastPosition(itemView.context, UserStorage.getMelnevexId() ?: "", bookId.toString())
            if(lastPosition != null) {
                actionList.add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_HISTORY)
            }

            // When a usable local copy exists (OPEN or HAS_NEW_VERSION), remove replaces download;
            // for HAS_NEW_VERSION the list was built with update, so the remove call there finds
            // nothing to drop.
            if (mode == MyShelfEbookAdapter.Mode.HAS_NEW_VERSION || mode == MyShelfEbookAdapter.Mode.OPEN) {
                actionList.add(MenuActionUtil().ACTION_EBOOK_REMOVE)
                actionList.remove(MenuActionUtil().ACTION_EBOOK_DOWNLOAD)
            }

            ActionSheet(it.context, actionList)
                .setColorData(ContextCompat.getColor(it.context, com.melnevex.shared.models.R.color.colorTextGrayDayNight))
                .setColorTitleCancel(ContextCompat.getColor(it.context, com.melnevex.shared.models.R.color.colorTextRed))
                .setTitle(ebookName)
                .setWriterName(authorName)
                .setImageUrl(data.coverImageUrl ?: "")
                .create(object : ActionSheetCallBack {
                    override fun data(actionData: ActionSheetModel, pos: Int) {

                        // Dispatches on the chosen entry's id; ids with no branch are ignored, and
                        // 46 opens EbookDetailActivityV2 with the id as a Long and the cover URL.
                        when(actionData.id){
                            45 -> actionSheetListener?.removeFromFavorite(pos, data)
                            46 -> {
                                val intent = Intent(itemView.context, EbookDetailActivityV2::class.java)
                                intent.putExtra("id", data.id.toLong())
                                intent.putExtra("thumbnailImage", data.coverImageUrl ?: "")
                                itemView.context.startActivity(intent)
                            }
                            50 -> actionSheetListener?.download(pos, data)
                            51 -> actionSheetListener?.update(pos, data)
                            52 -> actionSheetListener?.review(pos, data)
                            53 -> actionSheetListener?.delete(pos, data)
                        }

                    }
                })

        }

        when {
            isEditMode -> {

                binding.iconTick.visibility = View.VISIBLE

                // The count is adjusted from the state before the flip: an unchecked item adds
                // one, so onSelectItem gets the new total, and only then is isChecked toggled and
                // the tick redrawn.
                itemView.setOnClickListener {
                    if (!data.isChecked) counter.counterSelection += 1
                    else counter.counterSelection -= 1
                    actionSheetListener?.onSelectItem(counter.counterSelection)
                    data.isChecked = !data.isChecked
                    if (data.isChecked) binding.iconTick.setImageResource(R.drawable.icon_tick_brown)
                    else {
                        binding.iconTick.setImageResource(R.drawable.icon_untick_brown)
                    }
                }
                // INVISIBLE rather than GONE keeps the grid cell's layout the same while the
                // indicator and menu are hidden.
                binding.downloadProgressView.visibility = View.INVISIBLE
                binding.img3DotItem.visibility = View.INVISIBLE
            }
            else -> {
                binding.downloadProgressView.visibility = View.VISIBLE
                binding.img3DotItem.visibility = View.VISIBLE
                binding.iconTick.visibility = View.GONE
                itemView.setOnClickListener {
                    // Passes both the unpacked folder and the zip path, for example
                    // filesDir/12/ebook and filesDir/12/ebook.zip, along with the mode computed at
                    // tap time.
                    val folderPath = mokupFile.absolutePath
                    val path = File(mokupFolder, "ebook.zip").absolutePath

                    val mode = getMode(data, mokupFile, isEditMode)

                    listener?.onItemClick(bindingAdapterPosition, mode, folderPath, path, data)
                }
            }
        }

        // Routes tick taps through the item's own click handler, so the tick follows whichever
        // mode bind set up last.
        binding.iconTick.setOnClickListener {
            itemView.performClick()
        }
        // Redrawn from data on every bind, because a recycled holder may still show the previous
        // item's tick.
        if (data.isChecked) binding.iconTick.setImageResource(R.drawable.icon_tick_brown)
        else {
            binding.iconTick.setImageResource(R.drawable.icon_untick_brown)
        }

        // A null content type falls back to the Ebook icon.
        binding.imageViewContentType.setImageResource((data.displayContentType?:DisplayContentType.Ebook).drawableRes)
    }

    /**
     * Checks an active download first, then the unpacked folder and its toc. Edit mode then folds
     * the result: OPEN becomes SELECT, and DOWNLOADING, DOWNLOAD and HAS_NEW_VERSION all become
     * IDLE.
     */
    fun getMode(data: MyShelfEbookAdapter.Data, mokupFile: File, isEditMode: Boolean): MyShelfEbookAdapter.Mode {
        var mode = MyShelfEbookAdapter.Mode.DOWNLOAD

        // Compared with == instead of the is-check used in bind, so this branch is taken only when
        // the status is equal to the Downloading value itself.
        if (data.download?.status == MyShelfEbookAdapter.DownloadStatus.Downloading) {
            mode = MyShelfEbookAdapter.Mode.DOWNLOADING

            return mode
        }else if (mokupFile.exists()) {

            val tocFile = File(mokupFile, "toc.json")
            if (!tocFile.exists()) {

                val context = itemView.context
                // A side effect of computing the mode: each tap on an item whose folder lacks
                // toc.json shows this dialog, from the menu button and from the cell alike.
                AlertDialog.Builder(context).setMessage("Toc not found")
                    .setPositiveButton(com.tapjoy.sdk.R.string.ok) { d, _ ->
                        d?.dismiss()
                    }
                    .create().show()

                mode = MyShelfEbookAdapter.Mode.DOWNLOAD

                return mode
            }

            val onlineTagData = data.tag
            val ebookReader = EBookReader(itemView.context)
            val tocData = ebookReader.readToc(tocFile)
            if (tocData == null) {

                mode = MyShelfEbookAdapter.Mode.DOWNLOAD

            } else {
                // Any tag difference counts as a new version, with no ordering check; a null
                // online tag against a non-null local tag also counts.
                if (tocData.tag != onlineTagData) {
                    mode = MyShelfEbookAdapter.Mode.HAS_NEW_VERSION

                } else {
                    mode = MyShelfEbookAdapter.Mode.OPEN
                }
            }

        }

        // is Edit Enable
        if (isEditMode) {

            if (mode == MyShelfEbookAdapter.Mode.OPEN) {
                mode = MyShelfEbookAdapter.Mode.SELECT

            }else{
                mode = MyShelfEbookAdapter.Mode.IDLE
            }
        }

        return mode
    }

    /**
     * Values at or below 0 and between 1 and 99 set DOWNLOADING. At 100 or more the status is left
     * unchanged, and a listener is registered that sets NORMAL and full cover alpha once the
     * progress animation ends.
     */
    fun updateProgress(progress: Int) {
        if (progress <= 0) binding.downloadProgressView.setStatus(DownloadProgressView.Status.DOWNLOADING)
        else if (progress >= 100) {

            binding.downloadProgressView.setOnProgressAnimationEndListener(object :
                DownloadProgressView.OnProgressAnimationEndListener {
                override fun onAnimationEnd() {
                    binding.downloadProgressView.setStatus(DownloadProgressView.Status.NORMAL)
                    binding.imageViewCover.alpha = 1f
                }
            })
        }
        else binding.downloadProgressView.setStatus(DownloadProgressView.Status.DOWNLOADING)
        // Animation is requested only for positive values, so a reset to 0 jumps straight to
        // empty; for example, 0 calls setProgress(0, false) and 40 calls setProgress(40, true).
        binding.downloadProgressView.setProgress(progress, progress > 0)
    }
    companion object {}
}
