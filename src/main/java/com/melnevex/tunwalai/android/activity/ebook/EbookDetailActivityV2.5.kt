package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.view.View
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.bumptech.glide.Glide
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEBookZipFile
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.EbookContenV2WarningAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.offline.UnzipEbookWorker
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import java.io.File
import org.apache.commons.io.FilenameUtils

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity() {

    private lateinit var binding: ActivityEbookDetailV4Binding

    private var shouldOpenReader = false

    private var ebookDetail: EBookDetailInfo? = null

    private lateinit var title: String

    private var categoryString: String? = ""

    private var isWishlist: Boolean = false

    private var ebookPriceInfo: EBookPriceInfo? = null

    private var contentAdapter: EbookContenV2WarningAdapter? = null

    private fun performButtonClick() {
        // Purchased takes precedence over canPurchase. If price info is null or both flags are
        // false, the click does nothing.
        if (ebookPriceInfo?.isPurchased == true) {
            readEbook()
            return
        }
        if (ebookPriceInfo?.canPurchase == true) {
            val confirmOptionBottomSheet = ConfirmOptionBottomSheet.newInstance(
                headerLabel = getString(com.melnevex.tunwalai.android.dev.ezy.R.string.action_ebook_buy),
                title = getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_confirm_buy_ebook, ebookDetail?.title ?: ""),
                positiveLabel = getString(com.melnevex.tunwalai.android.dev.ezy.R.string.confirm),
                negativeLabel = getString(com.tapjoy.sdk.R.string.cancel),
                positiveListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        purchaseEBook()
                    }
                }
            )
            confirmOptionBottomSheet.show(supportFragmentManager, "ConfirmOptionBottomSheet")
        }
    }

    private fun readEbook() {
        val fileNamePath = ebookDetail?.id?.toString() ?: "ebook"
        val rootPath = File(filesDir, fileNamePath)
        // FilenameUtils.getBaseName strips the extension, so this is filesDir/<id>/ebook and not
        // the zip itself. Its existence is what lets the reader open without another download.
        // With no id, the folder is named "ebook".
        val filePath = File(rootPath, FilenameUtils.getBaseName("ebook.zip"))
        if (filePath.exists()) {
            openEbookReaderActivity(
                id = ebookDetail?.id.toString(),
                filePath = filePath.absolutePath,
                title = ebookDetail?.title ?: "",
                coverUrl = ebookDetail?.coverImageUrl ?: "",
                authorId = ebookDetail?.authorId?.toString() ?: "",
                groupId = ebookDetail?.groupId,
                storyId = ebookDetail?.storyId?.toString() ?: "",
                exclusiveType = ebookDetail?.exclusiveType ?: ExclusiveType.NoneExclusive
            )
        } else {
            EbookWriterAPI.getInstance().getEBookZipFile(
                UserStorage.getMelnevexId()?.toInt() ?: 0, ebookDetail?.id ?: 0L, object : IRequestListener<BaseEBookZipFile> {
                    override fun onComplete(result: BaseEBookZipFile) {
                        shouldOpenReader = true
                        // The zip goes beside the path checked above: filesDir/<id>/ebook.zip next
                        // to filesDir/<id>/ebook.
                        val downloadPath = File(rootPath, "ebook.zip").absolutePath
                        val downloadWorker = OneTimeWorkRequest.Builder(DownloadEbookWorker::class.java)
                            .setInputData(
                                workDataOf(
                                    "input_url" to result.data,
                                    "input_download_path" to downloadPath
                                )
                            )
                            .addTag(getEbookId().toString())
                            .addTag("tag_download_ebook")
                            .build()
                        // No input data is set here because WorkManager passes the download
                        // worker's output data to the next request in the chain as its input.
                        val unzipWorker = OneTimeWorkRequest.Builder(UnzipEbookWorker::class.java)
                            .addTag(getEbookId().toString())
                            .addTag("tag_download_ebook")
                            .addTag("tag_unzip_ebook")
                            .build()
                        // Download the zip first, then unzip it once the download has finished
                        val workgroup =
                            WorkManager.getInstance(this@EbookDetailActivityV2)
                                .beginWith(downloadWorker)
                                .then(unzipWorker)

                        workgroup.enqueue()
                        translucentLoading.show()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        DialogUtil.showErrorMessage(this@EbookDetailActivityV2, errorInfo)
                    }
                })
        }
    }

    internal fun openEbookReaderActivity(
        id: String,
        filePath: String,
        title: String,
        coverUrl: String,
        authorId: String,
        groupId: Int?,
        storyId: String,
        exclusiveType: ExclusiveType
    ) {
        ActivityNavigate.getInstance()
            .onOpenEbookReaderActivity(
                activity = this,
                filePath = filePath,
                bookId = id,
                title = title,
                coverUrl = coverUrl,
                authorId = authorId,
                groupId = groupId,
                isOnOpenPdf = true,
                storyId = storyId,
                exclusiveType = exclusiveType
            )
    }

    private fun callServiceIsInWishlist() {
        EbookWriterAPI.getInstance().getIsInWishlist(
            UserStorage.getMelnevexId()?.toInt() ?: 0,
            getEbookId().toInt(), object : IRequestListener<CoreBooleanModel> {
                // The icon is enabled only here, after a successful check. On error it is left
                // untouched.
                override fun onComplete(result: CoreBooleanModel) {
                    isWishlist = result.data.isSuccess
                    checkWishlistStatus()
                }

                override fun onError(errorInfo: ErrorInfo) {

                }

            })
    }

    /**
     * The view is re-enabled on every redraw, whether the flag came from the server or from a
     * rollback.
     */
    private fun checkWishlistStatus() {
        binding.iconAddWishList.isEnabled = true
        Glide.with(this)
            .load(if (isWishlist) com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_wishlist_ebook_activate else com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_wishlist_ebook)
            .into(binding.iconAddWishList)
    }

    /**
     * Success changes no wishlist state here and only sends tracking. Failure resets the flag to
     * not-in-wishlist and redraws the icon.
     */
    private fun addToWishlist(userId: Int) {
        EbookWriterAPI.getInstance().addWishlist(
            userId,
            ebookDetail?.id?.toInt() ?: 0,
            object : IRequestListener<CoreBooleanModel> {
                override fun onComplete(result: CoreBooleanModel) {
                    trackAmplitudeAddEbookToWishlist()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    isWishlist = false
                    checkWishlistStatus()
                }

            })
    }

    private fun trackAmplitudeAddEbookToWishlist() {
        AmplitudeTrackingController.trackEvent(
            eventName = "add_ebook_to_wishlist",
            eventData = AmplitudeTrackingController.AmplitudeAddEbookToWishList(
                ebookId = getEbookId().toString(),
                ebookAuthorId = ebookDetail?.authorId?.toString() ?: "",
                ebookContentType = ebookDetail?.contentType ?: "novel",
                ebookCat = ebookDetail?.groupId ?: 0,
                placement = "model segment",
                eventSource = getEventSource(),
                adboardId = ebookDetail?.storyId?.toString()?.takeIf { it != "0" } ?: ""
            ).toJSONObject()
        )
    }

    /**
     * This mirrors addToWishlist. Failure resets the flag to in-wishlist and redraws the icon, and
     * success does nothing.
     */
    private fun removeFromWishlist(userId: Int) {
        EbookWriterAPI.getInstance().removeWishlist(userId, ebookDetail?.id?.toInt() ?: 0,
            object : IRequestListener<CoreBooleanModel> {
                override fun onComplete(result: CoreBooleanModel) {

                }

                override fun onError(errorInfo: ErrorInfo) {
                    isWishlist = true
                    checkWishlistStatus()
                }

            })
    }

    internal fun openCategory() {
        // Navigation only happens once the detail is loaded and a category name is known.
        // Otherwise the call is silently ignored.
        if (ebookDetail != null && !categoryString.isNullOrEmpty()) {
            ActivityNavigate.getInstance().onOpenCatFilterEbookActivity(
                act = this,
                categoriesId = ebookDetail?.groupId ?: 0,
                categoriesName = categoryString ?: "ทุกหมวด",
            )
        }
    }

    private fun bindContentWarning(info: EBookDetailInfo?) {
        val warningWords = info?.warningWords?.toMutableList() ?: mutableListOf<String>()
        // A null info or an empty warning list both hide the container. The adapter is still
        // rebuilt, with an empty list in that case.
        getContentWarningContainter().visibility = if (warningWords.size > 0) View.VISIBLE else View.GONE
        contentAdapter = EbookContenV2WarningAdapter(warningWords)
    }

    companion object {
    }

}
