/*
 * Shows one e-book row of a shelf list: title, author, cover, exclusive badge, content-type icon
 * and a download indicator. The indicator comes from the item's in-flight download record if there
 * is one, or else from the unpacked book folder under the app's files directory. That folder
 * counts as current only when its toc.json exists, is read successfully and carries the same tag
 * as the item. getMode repeats this check at click time to choose the action passed to the item
 * listener and the entries of the three-dot action sheet. updateProgress pushes download progress
 * into an already bound row without rebinding it.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.library.writer.novel.ebook.EBookReader
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.LibraryV2UIAdapter
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.databinding.VhMyShelfEbookListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.DownloadProgressView

import java.io.File
import java.util.ArrayList

import org.apache.commons.io.FilenameUtils

import utils.EbookUserPref

class MyShelfEbookListViewHolder(val binding: VhMyShelfEbookListBinding, c: LibraryV2UIAdapter.CounterSelection) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Receives the action-sheet choices and selection counts; while it is null those taps do
     * nothing.
     */
    var actionSheetListener: MyShelfEbookAdapter.ActionSheetListener? = null
    /**
     * Assigned once in init from the constructor argument. Selection taps change counterSelection
     * on this object, so anything else holding the same object sees the new count.
     */
    lateinit var counter: LibraryV2UIAdapter.CounterSelection

    init {
        counter = c
    }

    /**
     * Must run on every (re)bind, because each view property set here can still hold values from
     * the previous item of a recycled holder.
     */
    fun bind(
        context: Context?,
        data: MyShelfEbookAdapter.Data,
        isSelectMode: Boolean,
        listener: MyShelfEbookAdapter.OnItemClickListener?,
        longClickListener: MyShelfEbookAdapter.OnLongClickItemListener?
    ) {
        val ebookName = data.title ?: ""
        val authorName = data.authorName ?: ""

        binding.textViewEbookName.text = ebookName
        binding.textViewAuthorName.text = authorName
        binding.textViewUpdateDate.text = ""
        // The badge is shown for any exclusiveType other than NoneExclusive, including null.
        binding.badgeExclusive.visibility = if (data.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)

        Glide.with(itemView.context)
            .load(data.coverImageUrl ?: "")
            .apply(RequestOptions().error(R.drawable.cover)).into(binding.imageViewCover)

        // Only the base name is used for the folder, so "ebook.zip" gives "ebook". For id 42 the
        // unpacked book is filesDir/42/ebook and the archive is filesDir/42/ebook.zip.
        val folder = "ebook.zip"
        // With a null context the parent File is null, so the path is the relative path "<id>".
        val directory = File(context?.filesDir, data.id.toString())
        val child = FilenameUtils.getBaseName(folder)
        val bookChild = File(directory, child)
        val download = data.download

        // With no download record, the state comes from disk. A missing folder, missing toc.json
        // or unreadable toc gives PENDING at alpha 0.5. A toc whose tag differs from data.tag
        // gives UPDATE at 0.6, and a matching tag gives NORMAL at 1.0. haveCacheFile is true only
        // in the last two cases.
        if (download == null) {
            if (!bookChild.exists()) {
                binding.downloadProgressView.setStatus(DownloadProgressView.Status.PENDING)
                binding.imageViewCover.alpha = 0.5f
                data.haveCacheFile = false
            } else {
                val jsonFile = File(bookChild, "toc.json")
                if (jsonFile.exists()) {
                    val ebookReader = EBookReader(binding.root.context)
                    val ebookMetadata = ebookReader.readToc(jsonFile)
                    val readerDataTag = data.tag
                    if (ebookMetadata == null) {
                        binding.downloadProgressView.setStatus(DownloadProgressView.Status.PENDING)
                        binding.imageViewCover.alpha = 0.5f
                        data.haveCacheFile = false
                    } else {
                        if (ebookMetadata.tag != readerDataTag) {
                            binding.downloadProgressView.setStatus(DownloadProgressView.Status.UPDATE)
                            binding.imageViewCover.alpha = 0.6f
                            data.haveCacheFile = true
                        } else {
                            binding.downloadProgressView.setStatus(DownloadProgressView.Status.NORMAL)
                            binding.imageViewCover.alpha = 1.0f
                            data.haveCacheFile = true
                        }
                    }
                } else {
                    binding.downloadProgressView.setStatus(DownloadProgressView.Status.PENDING)
                    binding.imageViewCover.alpha = 0.5f
                    data.haveCacheFile = false
                }
            }
        } else {
            // Any status other than Downloading or Complete leaves the indicator, alpha and
            // haveCacheFile unchanged.
            when (download.status) {
                is MyShelfEbookAdapter.DownloadStatus.Downloading -> {
                    binding.downloadProgressView.setStatus(DownloadProgressView.Status.DOWNLOADING)
                    binding.downloadProgressView.setProgress(download.progress, true)
                    binding.imageViewCover.alpha = 0.5f
                    data.haveCacheFile = false
                }
                is MyShelfEbookAdapter.DownloadStatus.Complete -> {
                    // The finished download record is cleared, so later binds take the disk-based
                    // branch above.
                    data.download = null
                    binding.downloadProgressView.setStatus(DownloadProgressView.Status.NORMAL)
                    binding.imageViewCover.alpha = 1.0f
                    data.haveCacheFile = true
                }
                else -> {}
            }
        }

        binding.img3DotItem.setOnClickListener { view ->
            val listAction = ArrayList<ActionSheetModel>()
            // The mode is worked out when the menu is tapped rather than at bind time, so it
            // reflects the files on disk at that moment. getMode can also show a "Toc not found"
            // dialog here.
            val mode = getMode(data, bookChild, isSelectMode)
            when (mode) {
                MyShelfEbookAdapter.Mode.HAS_NEW_VERSION -> listAction.add(MenuActionUtil().ACTION_EBOOK_UPDATE)
                else -> listAction.add(MenuActionUtil().ACTION_EBOOK_DOWNLOAD)
            }
            listAction.add(MenuActionUtil().ACTION_GOTO_EBOOK)

            // The history entry is offered only if a last reading position is stored for this user
            // and book. An absent user id is looked up as an empty string.
            if (EbookUserPref.getLastPosition(itemView.context, UserStorage.getMelnevexId() ?: "", data.id.toString()) != null) {
                listAction.add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_HISTORY)
            }

            when (mode) {
                // For HAS_NEW_VERSION or OPEN, a remove entry is appended and
                // ACTION_EBOOK_DOWNLOAD is passed to remove. In the HAS_NEW_VERSION case the list
                // held the update entry rather than the download entry.
                MyShelfEbookAdapter.Mode.HAS_NEW_VERSION, MyShelfEbookAdapter.Mode.OPEN -> {
                    listAction.add(MenuActionUtil().ACTION_EBOOK_REMOVE)
                    listAction.remove(MenuActionUtil().ACTION_EBOOK_DOWNLOAD)
                }
                else -> {}
            }
            ActionSheet(view.context, listAction)
                .setColorData(ContextCompat.getColor(view.context, com.melnevex.shared.models.R.color.colorTextGrayDayNight))
                .setColorTitleCancel(ContextCompat.getColor(view.context, com.melnevex.shared.models.R.color.colorTextRed))
                .setTitle(ebookName)
                .setWriterName(authorName)
                .setImageUrl(data.coverImageUrl ?: "")
                .create(object : ActionSheetCallBack {
                    // Dispatches on the menu action id of the chosen entry
                    override fun data(actionData: ActionSheetModel, position: Int) {
                        // Ids not matched below are ignored. Every branch except 46 also passes
                        // the sheet position of the chosen entry.
                        when (actionData.id) {
                            45 -> {
                                actionSheetListener?.removeFromFavorite(position, data)
                            }
                            52 -> {
                                actionSheetListener?.review(position, data)
                            }
                            53 -> {
                                actionSheetListener?.delete(position, data)
                            }
                            50 -> {
                                actionSheetListener?.download(position, data)
                            }
                            51 -> {
                                actionSheetListener?.update(position, data)
                            }
                            46 -> {
                                actionSheetListener?.open(data)
                            }
                        }
                    }
                })
        }

        // In select mode the row click toggles selection instead of opening. The progress view and
        // menu become INVISIBLE, keeping their layout space, while the tick is shown.
        if (isSelectMode) {
            binding.iconTick.visibility = View.VISIBLE
            itemView.setOnClickListener {
                if (!data.isChecked)
                    // The counter is adjusted before isChecked flips, so the listener gets the new
                    // total. For example, with 2 selected, tapping an unchecked row reports 3 and
                    // then marks the row checked.
                    counter.counterSelection += 1
                else
                    counter.counterSelection -= 1
                actionSheetListener?.onSelectItem(counter.counterSelection)

                data.isChecked = !data.isChecked

                binding.iconTick.setImageResource(if(data.isChecked) R.drawable.icon_tick_brown else R.drawable.icon_untick_brown)
            }
            binding.downloadProgressView.visibility = View.INVISIBLE
            binding.img3DotItem.visibility = View.INVISIBLE
        } else {
            binding.downloadProgressView.visibility = View.VISIBLE
            binding.img3DotItem.visibility = View.VISIBLE
            binding.iconTick.visibility = View.GONE
            itemView.setOnClickListener {
                // The folder and archive paths are rebuilt from the directory captured at bind
                // time, and the mode is computed fresh at click time.
                val folderPath = bookChild.absolutePath
                val bookPath = File(directory, "ebook.zip").absolutePath
                val action = getMode(data, bookChild, isSelectMode)
                listener?.onItemClick(bindingAdapterPosition, action, folderPath, bookPath, data)
            }
        }

        // Tapping the tick runs the row's click handler, so both targets share one selection or
        // open path.
        binding.iconTick.setOnClickListener {
            itemView.performClick()
        }

        binding.iconTick.setImageResource(if(data.isChecked) R.drawable.icon_tick_brown else R.drawable.icon_untick_brown)

        binding.imageViewContentType.setImageResource(
            data.displayContentType?.drawableRes ?: DisplayContentType.Ebook.drawableRes
        )
    }

    /**
     * Returns DOWNLOADING while a download is running, and DOWNLOAD when the folder is absent,
     * toc.json is missing or the toc cannot be read. Otherwise it returns HAS_NEW_VERSION or OPEN
     * depending on whether the toc tag matches data.tag.
     */
    fun getMode(data: MyShelfEbookAdapter.Data, bookChild: File, isSelectMode: Boolean): MyShelfEbookAdapter.Mode {
        val download = data.download
        // This return and the one after the dialog leave the function early, so DOWNLOADING and
        // the missing-toc DOWNLOAD are returned as they are, even in select mode.
        val action: MyShelfEbookAdapter.Mode = if (download?.status == MyShelfEbookAdapter.DownloadStatus.Downloading) {
            return MyShelfEbookAdapter.Mode.DOWNLOADING
        } else if (bookChild.exists()) {
            val jsonFile = File(bookChild, "toc.json")
            if (!jsonFile.exists()) {
                // A missing toc.json inside an existing folder is reported to the user with a
                // dialog each time this runs.
                AlertDialog.Builder(itemView.context)
                    .setMessage("Toc not found")
                    .setPositiveButton(com.tapjoy.sdk.R.string.ok) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    .create().show()
                return MyShelfEbookAdapter.Mode.DOWNLOAD
            }
            val ebookReader = EBookReader(itemView.context)
            val ebookMetadata = ebookReader.readToc(jsonFile)
            if (ebookMetadata == null) {
                MyShelfEbookAdapter.Mode.DOWNLOAD
            } else {
                val readerDataTag = data.tag
                if (ebookMetadata.tag != readerDataTag) {
                    MyShelfEbookAdapter.Mode.HAS_NEW_VERSION
                } else {
                    MyShelfEbookAdapter.Mode.OPEN
                }
            }
        } else {
            MyShelfEbookAdapter.Mode.DOWNLOAD
        }

        // Select mode turns OPEN into SELECT and every other mode reached here into IDLE. For
        // example, HAS_NEW_VERSION becomes IDLE.
        return if(isSelectMode) {
            if (action == MyShelfEbookAdapter.Mode.OPEN) MyShelfEbookAdapter.Mode.SELECT else MyShelfEbookAdapter.Mode.IDLE
        } else {
            action
        }
    }

    /**
     * Values at or below 0 set DOWNLOADING and jump the bar without animation. Values between 1
     * and 99 set DOWNLOADING and animate. At 100 or more the status stays as it was and an
     * animation-end listener is registered. For example, 100 animates the bar to full, then
     * switches to NORMAL and restores the cover to alpha 1.0. This method does not change
     * data.haveCacheFile.
     */
    fun updateProgress(progress: Int) {
        when {
            progress <= 0 -> {
                binding.downloadProgressView.setStatus(DownloadProgressView.Status.DOWNLOADING)
            }
            progress >= 100 -> {
                binding.downloadProgressView.setOnProgressAnimationEndListener(object :DownloadProgressView.OnProgressAnimationEndListener {
                    override fun onAnimationEnd() {
                        binding.downloadProgressView.setStatus(DownloadProgressView.Status.NORMAL)
                        binding.imageViewCover.alpha = 1.0f
                    }
                })
            }
            else -> {
                binding.downloadProgressView.setStatus(DownloadProgressView.Status.DOWNLOADING)
            }
        }
        binding.downloadProgressView.setProgress(progress, progress > 0)
    }

    companion object {}
}
