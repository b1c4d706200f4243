/*
 * Manages a comic chapter's image list while it is being edited. Picked images are copied into
 * app-private storage, downscaled and given their EXIF orientation, then published through a
 * StateFlow. Errors and loading changes go out on shared flows. Chapter create, edit, fetch and
 * delete calls go straight to use cases, while the local draft is saved and removed through the
 * comic DAO. Removed images are gathered in a separate list, either from callers or from the
 * stored draft.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.comic.CreateComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.DeleteComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.shared.models.writer.comic.EditComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.GetComicChapterRequestModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.CreateComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.EditComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.GetComicChapterUseCase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@SuppressLint("StaticFieldLeak")
class EditComicChapterViewModel(
    private val context: Context,
    private val createComicChapterUseCase: CreateComicChapterUseCase,
    private val editComicChapterUseCase: EditComicChapterUseCase,
    private val getComicChapterUseCase: GetComicChapterUseCase,
    private val deleteComicChapterUseCase: DeleteComicChapterUseCase,
    private val deleteComicLocalImageUseCase: DeleteComicLocalImageUseCase,
    comicDatabase: ComicDatabase,
) : ViewModel() {

    private val comicDao = comicDatabase.comicDao()
    /**
     * Source of image ids. Each batch resets it to the highest id already in the list, so ids 1, 2
     * and 5 lead to new ids 6, 7 and so on.
     */
    private val counter = AtomicLong(0)

    internal var comicStatus: PublishStatus? = null

    /**
     * The list is only ever replaced, never changed in place, because addImageUris relies on
     * compareAndSet spotting a new value, and StateFlow compares values with equals.
     */
    private val _comicImagesStateFlow = MutableStateFlow<List<EditComicChapterImageModel>>(mutableListOf())
    val comicImagesStateFlow: StateFlow<List<EditComicChapterImageModel>>
        get() = _comicImagesStateFlow

    /**
     * A MutableSharedFlow with no replay drops anything emitted while no collector is subscribed,
     * so the UI must be collecting before an error or loading change happens.
     */
    private val _errorSharedFlow = MutableSharedFlow<String>()
    val errorSharedFlow: SharedFlow<String>
        get() = _errorSharedFlow

    private val _loadingSharedFlow = MutableSharedFlow<Boolean>()
    val loadingSharedFlow: SharedFlow<Boolean>
        get() = _loadingSharedFlow

    /**
     * Only ever appended to, never cleared here, and entries are not de-duplicated.
     */
    private val _deletedList = mutableListOf<EditComicChapterImageModel>()
    val deletedList: List<EditComicChapterImageModel>
        get() = _deletedList

    fun getComicChapter(melnevexId: String, chapterId: String, forceRefresh: Boolean) = getComicChapterUseCase(
        parameters = GetComicChapterRequestModel(
            melnevexId,
            chapterId,
            forceRefresh,
        )
    )

    fun addImageUris(chapterId: String, list: List<Uri>): Boolean {
        // The limit is checked against the number of picked URIs, before any copy can fail. For
        // example, 98 existing plus 3 picked is 101 and is rejected, while 97 plus 3 is allowed.
        if (comicImagesStateFlow.value.size + list.size > ALLOWED_COUNT) {
            viewModelScope.launch {
                _errorSharedFlow.emit(context.getString(R.string.text_edit_comic_chapter_exceed_maximum_files))
            }
            return false
        }

        // The copying runs after this method has already returned true, so true only means the
        // batch was accepted, not that every image was copied.
        viewModelScope.launch {
            _loadingSharedFlow.emit(true)
            // Rebuild and retry until the list is swapped without a concurrent change
            while (true) {
                val oldValue = comicImagesStateFlow.value
                val currentImageValueList = oldValue.toMutableList()
                counter.set(oldValue.maxOfOrNull { it.id } ?: 0L)
                // An image whose copy throws IOException, including one that cannot be decoded, is
                // silently left out of the batch.
                val mapped = list.mapNotNull {
                    val copiedUri = try {
                        copyInternalStorageAndGetURI(context, it, chapterId)
                    } catch (e: IOException) {
                        null
                    } ?: return@mapNotNull null
                    EditComicChapterImageModel(
                        uri = copiedUri,
                        id = counter.incrementAndGet(),
                        imageUrl = null,
                    )
                }
                currentImageValueList.addAll(mapped)
                // If setImageList or another batch replaced the list during copying, the swap
                // fails, and the loop re-reads the list and copies the whole batch again.
                if (_comicImagesStateFlow.compareAndSet(
                        expect = oldValue,
                        update = currentImageValueList
                    )
                ) {
                    break
                }
            }
            _loadingSharedFlow.emit(false)
        }

        return true
    }

    /**
     * Runs on the IO dispatcher. It returns a FileProvider URI for a new JPEG, or throws
     * IOException if the source cannot be decoded.
     */
    suspend fun copyInternalStorageAndGetURI(
        context: Context,
        uri: Uri,
        storyId: String,
    ): Uri {
        return withContext(Dispatchers.IO) {
            val options = BitmapFactory.Options()
            // This first pass reads only the dimensions and allocates no pixels, so the
            // subsampling factor can be chosen before the full decode.
            options.inJustDecodeBounds = true
            val contentResolver = context.contentResolver
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }

            var inSample = 1
            if (options.outWidth > MAX_IMAGE_SIZE) {
                // A width of 4500 gives ceil(2.25) = 3. The decoded width may still be above the
                // cap, which the scaling step below handles.
                inSample = ceil(options.outWidth * 1.0 / MAX_IMAGE_SIZE).toInt()
            }
            val options2 = BitmapFactory.Options()
            options2.inSampleSize = inSample
            var inputStream: InputStream? =
                context.contentResolver.openInputStream(uri)
            var bitMap = BitmapFactory.decodeStream(inputStream, null, options2)
            inputStream?.close()
            if (bitMap == null) throw IOException("Unable to decode image")

            // A 3000 x 1000 bitmap gives min(0.667, 50.0) = 0.667 and is scaled to 2000 x 667. The
            // guard below keeps small images from being enlarged, since their factor would be
            // above 1.
            val factor = minOf(
                MAX_IMAGE_SIZE.toFloat() / bitMap.width,
                MAX_IMAGE_HEIGHT_SIZE.toFloat() / bitMap.height
            )
            if (bitMap.width > MAX_IMAGE_SIZE || bitMap.height > MAX_IMAGE_HEIGHT_SIZE) {
                bitMap = Bitmap.createScaledBitmap(
                    bitMap,
                    (bitMap.width * factor).roundToInt(),
                    (bitMap.height * factor).roundToInt(),
                    false
                )
            }

            // Save exif orientation degree
            inputStream = contentResolver.openInputStream(uri)
            // The orientation is read from the original stream because the decoded bitmap carries
            // no EXIF data. It is then copied onto the new file so viewers rotate it the same way.
            val exif = inputStream!!.use { ExifInterface(it) }
            val exifOrientation =
                exif.getAttribute(ExifInterface.TAG_ORIENTATION)
            // Files are laid out as filesDir/comic/<storyId>/<uuid>.jpg. Each mkdir creates only
            // one level, so the parent folder is made first.
            val directory = File(context.filesDir, "comic")
            if (!directory.exists()) {
                directory.mkdir()
            }

            val comicLocalImageDir = File(directory, storyId)
            if (!comicLocalImageDir.exists()) {
                comicLocalImageDir.mkdir()
            }
            // A random name means picking the same image twice gives two separate files.
            val internalStorage = File(
                comicLocalImageDir,
                UUID.randomUUID().toString() + ".jpg"
            )
            val fos = FileOutputStream(internalStorage)
            bitMap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)

            val newExif =
                ExifInterface(internalStorage)
            newExif.setAttribute(
                ExifInterface.TAG_ORIENTATION,
                exifOrientation
            )
            newExif.saveAttributes()

            fos.flush()
            fos.close()

            // FileProvider.getUriForFile needs this authority to match a declared provider whose
            // paths cover the comic folder.
            FileProvider.getUriForFile(
                context,
                "com.melnevex.tunwalai.android.dev.ezy.provider",
                internalStorage
            )
        }

    }

    fun createComicChapter(requestModel: CreateComicChapterRequestModel) = createComicChapterUseCase(requestModel)

    fun editComicChapter(requestModel: EditComicChapterRequestModel) = editComicChapterUseCase(parameters = requestModel)

    fun deleteComicChapter(requestModel: DeleteComicChapterRequestModel) = deleteComicChapterUseCase(parameters = requestModel)

    fun setComicStatus(comicStatus: PublishStatus?) {
        this.comicStatus = comicStatus
    }

    /**
     * Returns the status's numeric value, or null when no status is set.
     */
    fun getComicStatus(): Int? = comicStatus?.value

    /**
     * Passing null clears the list. Any call here also makes an in-flight addImageUris batch
     * retry.
     */
    fun setImageList(list: List<EditComicChapterImageModel>?) {
        _comicImagesStateFlow.update { list?.toMutableList() ?: mutableListOf() }
    }

    suspend fun saveComicChapterData(chapterEntity: ComicChapterEntity) {
        return withContext(Dispatchers.IO) {
            comicDao.insertComicChapterData(chapterEntity)
        }
    }

    /**
     * Any exception from either step becomes Result.Error. If the row is deleted but the image
     * deletion fails, the row stays deleted.
     */
    suspend fun deleteComicDraft(chapterId: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                comicDao.deleteComicChapter(chapterId)
                deleteComicLocalImageUseCase.deleteLocalImage(chapterId)
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Null is ignored, and a non-null list is appended to the existing entries.
     */
    fun addDeletedList(list: List<EditComicChapterImageModel>?) {
        list?.let { _deletedList += it }
    }

    /**
     * Runs in the background without waiting for it to finish, so deletedList read right after
     * this call may not contain the draft's entries yet. Each call appends again, so calling it
     * twice adds the same entries twice.
     */
    fun getDeletedList(chapterId: String) {
        viewModelScope.launch {
            val images = withContext(Dispatchers.IO) { comicDao.getComicChapter(chapterId) }
            _deletedList += images.deletedList.map {
                EditComicChapterImageModel(
                    id = it.id,
                    uri = it.uriString?.let(Uri::parse),
                    imageUrl = it.imageUrl,
                )
            }
        }
    }
}

/**
 * Height cap in pixels for copied images.
 */
private const val MAX_IMAGE_HEIGHT_SIZE = 50000
/**
 * Width cap in pixels, used both for subsampling and for the final scaling.
 */
private const val MAX_IMAGE_SIZE = 2000
/**
 * Maximum number of images one chapter can hold.
 */
private const val ALLOWED_COUNT = 100
