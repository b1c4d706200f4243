/*
 * Shows a quote's message, story name and author over a background image, and shares a JPEG
 * snapshot of that view. A horizontal list lets the user swap the background for a preset
 * drawable, the story image loaded by Glide, or a photo picked and cropped through PickCropImage.
 * The quote is read once from the arguments in onCreate, which must run before onViewCreated
 * touches it. The story URL is re-read from the arguments on each use. The toolbar share action
 * renders the quote view into a bitmap, writes it to the cache directory and sends it through an
 * ACTION_SEND chooser via a ShareQuoteFileProvider URI.
 */
package com.melnevex.tunwalai.android.activity.qoute

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.melnevex.tunwalai.android.activity.qoute.adapter.QuoteBackgroundActionListener
import com.melnevex.tunwalai.android.activity.qoute.adapter.QuoteBackgroundListAdapter
import com.melnevex.tunwalai.android.activity.qoute.data.Quote
import com.melnevex.tunwalai.android.databinding.FragmentShareQuoteBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.ShareQuoteFileProvider
import com.melnevex.lib.chatnovel.activity.PickCropImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ShareQuoteFragment : Fragment(R.layout.fragment_share_quote) {

    companion object {

        /**
         * Argument keys written by newInstance and read back in onCreate and mStoryImageUrl.
         */
        private const val KEY_QUOTE = "com.melnevex.tunwalai.android.KEY_QUOTE"
        private const val KEY_IMAGE_URL = "com.melnevex.tunwalai.android.KEY_IMAGE_URL"

        @JvmStatic
        fun newInstance(quote: Quote, storyImageUrl: String) = ShareQuoteFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_QUOTE, quote)
                putString(KEY_IMAGE_URL, storyImageUrl)
            }
        }
    }

    private val binding by FragmentViewBindingDelegate(FragmentShareQuoteBinding::bind)

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var quote: Quote

    private val mStoryImageUrl: String
        get() = arguments?.getString(KEY_IMAGE_URL) ?: ""

    /**
     * Registered as a property initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires. On success the cropped image is center-cropped into the
     * background.
     */
    private var cropImage = registerForActivityResult(PickCropImage()) {
        if (it.isSuccessful) {
            val uriContent = it.uriContent
            Glide.with(this)
                .load(uriContent)
                .apply(
                    RequestOptions()
                        .centerCrop()
                )
                .into(binding.imageViewQuoteContentBackground)
        } else {
            // A failed result with a null error returns without any message.
            val exception = it.error ?: return@registerForActivityResult
            Toast.makeText(requireContext(), exception.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)
        quote = arguments?.getParcelable(KEY_QUOTE)
            ?: throw IllegalStateException("Quote is required.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every adapter action replaces the same background ImageView, so the last choice wins.
        binding.recyclerViewQuoteBackgroundList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter =
                QuoteBackgroundListAdapter { quoteBackgroundActionListener: QuoteBackgroundActionListener ->
                    when (quoteBackgroundActionListener) {
                        is QuoteBackgroundActionListener.OnPickPhoto -> {
                            // Open photo picker
                            pickPhoto()
                        }
                        is QuoteBackgroundActionListener.OnBackgroundSelected -> {
                            // Set selected background
                            binding.imageViewQuoteContentBackground.setImageResource(
                                quoteBackgroundActionListener.backgroundRes
                            )
                        }
                        is QuoteBackgroundActionListener.OnStoryPhotoSelected -> {
                            // Set selected image from story
                            Glide.with(this@ShareQuoteFragment)
                                .load(quoteBackgroundActionListener.imageUrl)
                                .apply(
                                    RequestOptions()
                                        .error(R.drawable.ic_place_holder)
                                )
                                .into(binding.imageViewQuoteContentBackground)
                        }
                    }
                }.apply {
                    setStoryPhoto(mStoryImageUrl)
                }
        }

        // Starts with the story image as the background, showing the placeholder drawable if the
        // load fails.
        Glide.with(this)
            .load(mStoryImageUrl)
            .apply(
                RequestOptions()
                    .error(R.drawable.ic_place_holder)
            )
            .into(binding.imageViewQuoteContentBackground)

        binding.textViewShareQuoteMessage.apply {
            text = quote.quoteMessage
        }

        binding.textViewShareQuoteFromStoryAndChapter.apply {
            // The story name fills the placeholder in the share_quote_from_story format string.
            text = getString(R.string.share_quote_from_story, quote.storyName)
        }

        binding.textViewShareQuoteFromAuthor.apply {
            text = getString(R.string.share_quote_by, quote.author)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_quote_share, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true consumes the share click so it is not passed on.
            R.id.action_share -> {
                shareImage()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    private fun pickPhoto() {
        // Crop is a rectangle locked to a 1:1 aspect ratio with guidelines shown.
        cropImage.launch(
            options {
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setAspectRatio(1, 1)
                setGuidelines(CropImageView.Guidelines.ON)
            }
        )
    }

    private fun shareImage() {
        val contentView = binding.quoteContent
        // Sized from the last measured dimensions; a view measured at zero width or height makes
        // createBitmap throw IllegalArgumentException.
        val bitmap =
            Bitmap.createBitmap(
                binding.quoteContent.measuredWidth,
                binding.quoteContent.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        // Lays the view out at the origin so draw paints it into the bitmap's top-left corner.
        contentView.layout(
            0,
            0,
            binding.quoteContent.measuredWidth,
            binding.quoteContent.measuredHeight
        )
        contentView.draw(canvas)

        // The ISO local date-time stamp includes fractions of a second when nonzero, so quick
        // repeated shares get distinct file names.
        val file = File(
            requireContext().cacheDir,
            "quote_" + LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) + ".jpg"
        )
        val fos = FileOutputStream(file)
        val bytes = ByteArrayOutputStream()
        // Quality 100 JPEG is built in memory, then written in one call; use closes the file
        // stream even if the write fails.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        fos.use { it.write(bytes.toByteArray()) }

        // A content URI from the provider lets the receiving app read a file in this app's private
        // cache.
        val uri = ShareQuoteFileProvider.getUriForFile(requireContext(), file)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/*"
        startActivity(Intent.createChooser(intent, getString(R.string.share_quote_to)))
    }
}
