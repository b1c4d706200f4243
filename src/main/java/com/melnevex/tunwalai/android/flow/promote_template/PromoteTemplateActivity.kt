/*
 * Lets the user build a promotional image for a story, render it to a JPEG in the device's
 * Pictures collection, and pass it to a summary screen. Story data from the intent fills a fixed
 * preview layout. Config fragments swapped into one container change view-model state flows, and
 * the collectors started in observe apply those flows to the preview. The main menu fragment is
 * the root: each menu choice pushes one config fragment under "BACKSTACK_CONFIG", and a visible
 * keyboard pushes the custom-message fragment under "CustomMessage". Saving first pops back to the
 * main menu, then draws the preview into a bitmap, stores it, and starts the summary screen; an OK
 * result closes this screen.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.ActivityPromoteTemplateBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.promote_template.MainTemplateConfigFragment.Menu
import com.melnevex.tunwalai.android.flow.promote_template.config.ConfigPromoteTemplateBackgroundFragment
import com.melnevex.tunwalai.android.flow.promote_template.config.ConfigPromoteTemplateBadgeFragment
import com.melnevex.tunwalai.android.flow.promote_template.config.ConfigPromoteTemplateInformationFragment
import com.melnevex.tunwalai.android.flow.promote_template.config.ConfigPromoteTemplateRatioFragment
import com.melnevex.tunwalai.android.flow.promote_template.config.PromoteTemplateCustomMessageConfigFragment
import com.melnevex.tunwalai.android.flow.ranking.category.RankingCategoryViewModel
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.utils.UserStorage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.random.Random
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PromoteTemplateActivity : BaseActivity(), MainTemplateConfigFragment.OnMainTemplateConfigListener,
    ConfigPromoteTemplateInformationFragment.OnInformationConfigListener,
    PromoteTemplateCustomMessageConfigFragment.OnCustomMessageConfig {
    /**
     * Set to false here; this screen shows and hides the keyboard itself through the window insets
     * controller in showKeyboard and onCustomMessageClosed.
     */
    override var autoHideKeyboard = false

    /**
     * The colors are resolved lazily, on first use after the activity has a context, and are
     * internal rather than private so other classes in the module can read them.
     */
    internal val colorWhite by lazy { ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorWhite) }
    internal val colorBlack by lazy { ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorBlack) }
    internal val colorGoldenWriter by lazy {
        ContextCompat.getColor(
            this,
            R.color.colorPromoteTemplateGoldenWriter
        )
    }
    /**
     * This is null when the intent carries no "EXTRA_DATA". In that case initValue leaves the
     * preview unfilled, categories match id 0, and saving uses a random story id.
     */
    private val mData by lazy { intent?.getParcelableExtra<PromoteTemplateModel>("EXTRA_DATA") }
    /**
     * Inflated lazily; the first access is setContentView in onCreate, so every later use gets the
     * same view tree.
     */
    internal val binding by lazy { ActivityPromoteTemplateBinding.inflate(layoutInflater) }
    /**
     * Supplies the category list that initValue uses for the type label and icon. It is built
     * through the AndroidX factory, while promoteTemplateViewModel comes from Koin.
     */
    private val rankingCategoryViewModel by viewModels<RankingCategoryViewModel> { RankingCategoryViewModel.Factory(applicationContext) }
    internal val promoteTemplateViewModel: PromoteTemplateViewModel by viewModel()
    internal val promoteTemplateStatAdapter by lazy { PromoteTemplateStatAdapter() }
    /**
     * Converts dp to pixels with the system density. For example, at density 2.75, padding8 is 22
     * px and padding32 is 88 px. Both are used as custom-message field padding.
     */
    private val padding8 by lazy { (8 * Resources.getSystem().displayMetrics.density).toInt() }
    private val padding32 by lazy { (32 * Resources.getSystem().displayMetrics.density).toInt() }

    override fun getScreenName(): String = "PromoteTemplateActivity"

    /**
     * Only RESULT_OK closes this editor. Any other result returns the user to the preview with its
     * state unchanged.
     */
    private val promoteTemplateSummaryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }

    /**
     * Used only below Android 10. A grant resumes the save, and a denial does nothing.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) saveAndNavigateToPromoteTemplateSummary()
    }

    /**
     * Lazy, so one instance exists; initValue adds it to the stat grid once.
     */
    private val statItemDecoration by lazy { LineItemDecoration(this, 0).apply { setAlpha(1f); setStrokeWidth(1.5f) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Must run before initValue, which reads storyTypeStateFlow.value to choose the grid span
        // and the stat list. A missing or non-StoryType extra falls back to Novel.
        promoteTemplateViewModel.setStoryType(
            (intent?.getSerializableExtra("EXTRA_STORY_TYPE") as? StoryType) ?: StoryType.Novel)

        initView()
        initValue()
        observe()
    }

    override fun initView() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_toolbar)
        binding.toolbar.inflateMenu(R.menu.menu_promote_template)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_reset_template -> {
                    // Shows a confirm sheet; the reset itself happens in ConfirmResetCallback,
                    // which is given this activity.
                    ConfirmOptionBottomSheet.newInstance(
                        getString(R.string.text_promote_template_reset_dialog_title),
                        getString(R.string.text_promote_template_reset_dialog_description),
                        getString(R.string.confirm),
                        getString(com.tapjoy.sdk.R.string.cancel),
                        ConfirmResetCallback(this),
                        null
                    ).show(supportFragmentManager)

                    return@setOnMenuItemClickListener true
                }
                R.id.menu_save -> {
                    // From Android 10 the image goes through a MediaStore insert, so no permission
                    // is checked. Older versions write straight into the public Pictures directory
                    // and need WRITE_EXTERNAL_STORAGE, which is requested if missing;
                    // permissionLauncher then resumes the save.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveAndNavigateToPromoteTemplateSummary()
                    } else {
                        if (ContextCompat.checkSelfPermission(
                                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            saveAndNavigateToPromoteTemplateSummary()
                        } else {
                            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    }
                    return@setOnMenuItemClickListener true
                }
                else -> {
                    return@setOnMenuItemClickListener false
                }
            }
        }

        // Added without a back-stack entry, so it stays the container's root. Popping
        // "BACKSTACK_CONFIG" or "CustomMessage" inclusively brings it back.
        supportFragmentManager.beginTransaction()
            .add(binding.fragmentContainer.id, MainTemplateConfigFragment.newInstance(), "MainTemplateConfigFragment")
            .commit()

        binding.iconEditCustomMessage.setOnClickListener {
            binding.editTextCustomMessage.requestFocus()

            showKeyboard()
        }

        // With edge-to-edge drawing, the listener below must keep content clear of the system bars
        // and keyboard by setting margins.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The keyboard inset replaces the navigation-bar inset while the keyboard is up.
                // For example, a 900 px keyboard over a 48 px bar gives a margin of 900; once the
                // keyboard is hidden, the margin is 48.
                bottomMargin = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    imeInsets.bottom
                } else {
                    systemBarsInsets.bottom
                }
                topMargin = systemBarsInsets.top
            }

            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                // Insets are dispatched many times while the keyboard is open. The tag lookup
                // short-circuits the elvis, so the custom-message fragment is pushed only once.
                supportFragmentManager.findFragmentByTag("PromoteTemplateCustomMessageConfigFragment") ?: supportFragmentManager.beginTransaction()
                    .replace(
                        binding.fragmentContainer.id,
                        PromoteTemplateCustomMessageConfigFragment.newInstance(),
                        "PromoteTemplateCustomMessageConfigFragment"
                    )
                    .addToBackStack("CustomMessage")
                    .commit()
            } else {
                // Keyboard closed: focus leaves the field, and the custom-message fragment is
                // popped only if it is the one on top.
                binding.editTextCustomMessage.clearFocus()

                if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) is PromoteTemplateCustomMessageConfigFragment) {
                    supportFragmentManager.popBackStack("CustomMessage", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }

            insets
        }
    }

    override fun initValue() {
        // All preview text, the cover and the stats are filled only when intent data exists.
        mData?.let { data ->
            Glide.with(this).load(data.imageUrl).apply(RequestOptions().centerCrop()).into(binding.imageViewCover)
            binding.textViewTitle.text = data.title
            binding.textViewOwnersName.text =
                getString(R.string.text_by_formatted, UserStorage.profile?.displayName ?: "-")
            binding.textViewUpdatedAt.text =
                getString(
                    R.string.text_promote_template_updated_date_time_formatted,
                    DateTimeUtils.getDisplayedDateTime(data.lastUpdate)
                )
            binding.textViewIntroduction.text = data.description

            // Ebook shows four stats and other types show five. Matching the span to the list
            // length keeps them on one row.
            val spancount = when (promoteTemplateViewModel.storyTypeStateFlow.value) {
                StoryType.Ebook -> 4
                else -> 5
            }

            binding.recyclerViewStat.layoutManager = GridLayoutManager(this, spancount, GridLayoutManager.VERTICAL, false)
            binding.recyclerViewStat.adapter = promoteTemplateStatAdapter
            binding.recyclerViewStat.addItemDecoration(statItemDecoration)
            promoteTemplateStatAdapter.submitList(
                when (promoteTemplateViewModel.storyTypeStateFlow.value) {
                    StoryType.Ebook -> listOf(
                        StatModel(StatType.PageCount, data.stat.page),
                        StatModel(StatType.ChapterCount, data.stat.chapters),
                        StatModel(StatType.DownloadCount, data.stat.download),
                        StatModel(StatType.ReviewCount, data.stat.review)
                    )
                    else -> listOf(
                        StatModel(StatType.ChapterCount, data.stat.chapters),
                        StatModel(StatType.ViewCount, data.stat.view),
                        StatModel(StatType.LikeCount, data.stat.like),
                        StatModel(StatType.CommentCount, data.stat.comments),
                        StatModel(StatType.FavoriteCount, data.stat.favorite)
                    )
                }
            )
            // Formats with the default locale and one decimal. For example, 4.25 shows as "4.3",
            // or "4,3" in comma-decimal locales.
            binding.textViewRating.text = String.format("%.1f", data.rating)
            binding.ratingBar.rating = data.rating
        }

        // Runs on every category list emission. If no id matches, the category is null, so a null
        // short name goes to the format and the icon load gets no category icon.
        rankingCategoryViewModel.categories.observe(this) {
            val category = it.firstOrNull { category ->
                category.id == (mData?.categoryId ?: 0)
            }
            binding.textViewType.text = getString(
                when (promoteTemplateViewModel.storyTypeStateFlow.value) {
                    StoryType.Ebook -> R.string.text_ebook_category_formatted
                    StoryType.Comic -> R.string.text_comic_category_formatted
                    StoryType.Novel -> R.string.text_novel_category_formatted
                },
                category?.shortName
            )

            Glide.with(this).load(category?.icon ?: "").into(binding.imageViewType)
        }

        // Keeps the field editable only while the information or custom-message fragment is on
        // top. It is marked activated only for the information fragment. The icon visibility is
        // then recomputed for the new top fragment.
        supportFragmentManager.addOnBackStackChangedListener {
            val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)

            val isConfigInfo = fragment is ConfigPromoteTemplateInformationFragment

            val isCustomMessage = fragment is PromoteTemplateCustomMessageConfigFragment

            binding.editTextCustomMessage.isActivated = isConfigInfo
            binding.editTextCustomMessage.isFocusable = isConfigInfo || isCustomMessage
            binding.editTextCustomMessage.isFocusableInTouchMode = isConfigInfo || isCustomMessage

            checkIconVisible(binding.editTextCustomMessage.hasFocus())
        }

        // Focus switches the field between editing and placeholder looks. On focus it uses tight 8
        // dp padding and drops the hint. On blur an empty field gets 32 dp vertical padding and
        // the hint back, while a non-empty field keeps the 8 dp padding.
        binding.editTextCustomMessage.setOnFocusChangeListener { _, hasFocus ->
            checkIconVisible(hasFocus)

            if (hasFocus) {
                binding.editTextCustomMessage.setPadding(padding8, padding8, padding8, padding8)
                binding.editTextCustomMessage.hint = ""

                // An empty field is prefilled with default text that is fully selected, so the
                // first keystroke replaces it. Selection and keyboard are posted to run after the
                // focus change completes.
                if (binding.editTextCustomMessage.text.isNullOrBlank()) {
                    val defaultText = getString(R.string.text_promote_template_default_custom_message)

                    binding.editTextCustomMessage.setText(defaultText)

                    binding.editTextCustomMessage.post {
                        binding.editTextCustomMessage.setSelection(0, defaultText.length)

                        showKeyboard()
                    }
                } else {
                    binding.editTextCustomMessage.post {
                        binding.editTextCustomMessage.setSelection(binding.editTextCustomMessage.text.length)
                    }
                }
            } else {
                if (binding.editTextCustomMessage.text.isNullOrBlank()) {
                    binding.editTextCustomMessage.setPadding(padding8, padding32, padding8, padding32)
                }
                binding.editTextCustomMessage.hint = getString(R.string.text_hint_promote_template_custom_message)
            }
        }

        binding.editTextCustomMessage.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length out of 200. For example, 37 characters display as
                // "37/200", and a null Editable counts as 0.
                binding.textViewCustomMessageCount.text = "${s?.length ?: 0}/200"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Wrapped in checkMainConfigFragment, so the preview is captured only after every config
     * fragment has been popped. The bitmap takes the layout's current size, so the layout must
     * already be measured with a non-zero width and height.
     */
    private fun saveAndNavigateToPromoteTemplateSummary() {
        checkMainConfigFragment {
            val bitmap = Bitmap.createBitmap(
                binding.layoutPromoteTemplate.width, binding.layoutPromoteTemplate.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            binding.layoutPromoteTemplate.draw(canvas)

            // The file name joins the lowercase story type, the id and the current millis. For
            // example, an Ebook with id 42 gives "promote_template_ebook_42_<millis>". The same
            // variant and id strings go to the summary.
            val variant = promoteTemplateViewModel.storyTypeStateFlow.value.name.lowercase()
            val storyId = mData?.id ?: Random.nextInt()
            val now = System.currentTimeMillis()
            // The Uri is null if the MediaStore insert or the file write failed, and it is passed
            // on to the summary screen unchanged.
            val uri = try {
                saveImageFileForUri("promote_template_${variant}_${storyId}_${now}", bitmap)
            } catch (e: IOException) {
                null
            }

            promoteTemplateSummaryLauncher.launch(
                Intent(this, PromoteTemplateSummaryActivity::class.java).apply {
                    putExtra(
                        "EXTRA_DATA",
                        PromoteTemplateSummaryActivity.PromoteTemplateSummaryBundle(
                            uri,
                            mData?.imageUrl,
                            variant,
                            storyId.toString()
                        )
                    )
                }
            )
        }
    }

    /**
     * When a config fragment is on top, it first applies the empty-custom-message rule from
     * onInformationConfigClosed. It then registers a one-shot listener and pops back through the
     * config entry. Any "CustomMessage" entry above it goes too, and the callback fires once the
     * main fragment is shown again. When the main fragment is already on top, the callback runs at
     * once.
     */
    private fun checkMainConfigFragment(callback: () -> Unit) {
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) !is MainTemplateConfigFragment) {
            if (promoteTemplateViewModel.infoTypeStateFlow.value == InfoType.CustomMessage) {
                if (binding.editTextCustomMessage.text.isNullOrBlank()) {
                    promoteTemplateViewModel.setInformationType(InfoType.Nothing)
                }
            }

            supportFragmentManager.addOnBackStackChangedListener(object: FragmentManager.OnBackStackChangedListener {
                private var handled = false

                override fun onBackStackChanged() {
                    if (!handled && supportFragmentManager.findFragmentById(binding.fragmentContainer.id) is MainTemplateConfigFragment) {
                        handled = true
                        callback()

                        // Removes itself once the current dispatch is over, so other listeners in
                        // this dispatch still run and later back-stack changes do not trigger
                        // another save.
                        binding.root.post { supportFragmentManager.removeOnBackStackChangedListener(this) }
                    }
                }
            })

            supportFragmentManager.popBackStack("BACKSTACK_CONFIG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            callback()
        }
    }

    /**
     * Shows the edit icon and counter only when all three hold: the field is unfocused, the
     * information or custom-message fragment is on top, and the info type is CustomMessage.
     * Focusing the field hides both.
     */
    internal fun checkIconVisible(hasFocus: Boolean) {
        val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)

        val isConfigInfo = fragment is ConfigPromoteTemplateInformationFragment

        val isCustomMessage = fragment is PromoteTemplateCustomMessageConfigFragment

        val visible =
            !hasFocus && (isConfigInfo || isCustomMessage) && promoteTemplateViewModel.infoTypeStateFlow.value == InfoType.CustomMessage
        binding.iconEditCustomMessage.isVisible = visible
        binding.textViewCustomMessageCount.isVisible = visible
    }

    /**
     * Picks the storage path by SDK level, using the same Android 10 split as the permission check
     * in initView.
     */
    private fun saveImageFileForUri(filename: String, bitmap: Bitmap?): Uri? {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> saveImageQ(filename, bitmap)
            else -> saveImageLegacy(this, filename, bitmap)
        }
    }

    /**
     * Inserts a row with IS_PENDING 1 so the entry stays hidden while bytes are written, writes a
     * quality-100 JPEG, then sets IS_PENDING back to 0 to publish it. A failed insert returns null
     * without writing. A null output stream still publishes the row.
     */
    private fun saveImageQ(filename: String, bitmap: Bitmap?): Uri? {
        var imageUri: Uri? = null
        @Suppress("DEPRECATION")
        val directory = Environment.DIRECTORY_PICTURES
        val values = ContentValues()
        val newFilename = "$filename.jpg"
        values.apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, newFilename)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            put(MediaStore.Images.Media.RELATIVE_PATH, directory)
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val resolver = contentResolver
        imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        if (imageUri != null) {
            resolver.openOutputStream(imageUri)?.use { out ->
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        }

        // The values are cleared so the update below changes only the pending flag.
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)

        if (imageUri != null) {
            resolver.update(imageUri, values, null, null)
        }

        return imageUri
    }


    /**
     * Replaces any same-named file, writes a quality-100 JPEG, and asks the media scanner to index
     * it. It returns a content Uri through FileProvider, whose authority must match a provider
     * covering this directory or getUriForFile throws. Write failures surface as IOException to
     * the caller.
     */
    private fun saveImageLegacy(context: Context, filename: String, bitmap: Bitmap?): Uri? {
        @Suppress("DEPRECATION")
        val directory = Environment.DIRECTORY_PICTURES
        val file = File(Environment.getExternalStoragePublicDirectory(directory), "$filename.jpg")
        if (file.exists()) {
            file.delete()
        }
        FileOutputStream(file).use { out ->
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
        MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null, null)

        return FileProvider.getUriForFile(context, "com.melnevex.tunwalai.android.dev.ezy.provider", file)
    }

    /**
     * Each flow is collected in its own lifecycleScope coroutine, cancelled when the activity is
     * destroyed. State flows emit their current value first, so the preview gets its initial state
     * at once.
     */
    private fun observe() {
        lifecycleScope.launch {
            promoteTemplateViewModel.backgroundStateFlow.collect(BackgroundCollector(this@PromoteTemplateActivity))
        }

        lifecycleScope.launch {
            promoteTemplateViewModel.infoTypeStateFlow.collect(InfoTypeCollector(this@PromoteTemplateActivity))
        }

        lifecycleScope.launch {
            // Restyles the badge whenever its type or color changes.
            promoteTemplateViewModel.badgeStateFlow.collect(BadgeConfigCollector(this@PromoteTemplateActivity))
        }

        lifecycleScope.launch {
            promoteTemplateViewModel.ratioStateFlow.collect(RatioCollector(this@PromoteTemplateActivity))
        }

        lifecycleScope.launch {
            promoteTemplateViewModel.enabledResetState.collect {
                // The menu was inflated in initView, which runs before observe, so findItem can
                // locate the reset item.
                binding.toolbar.menu.findItem(R.id.menu_reset_template).isEnabled = it
            }
        }

        lifecycleScope.launch {
            // Story type sets the toolbar title.
            promoteTemplateViewModel.storyTypeStateFlow.collect(StoryTypeTitleCollector(this@PromoteTemplateActivity))
        }
    }

    /**
     * Only requests the keyboard. The inset listener reacts to it appearing by pushing the
     * custom-message fragment.
     */
    private fun showKeyboard() {
        val insetsController = WindowCompat.getInsetsController(window, binding.root)
        insetsController.show(WindowInsetsCompat.Type.ime())
    }

    /**
     * Fades from fully transparent at the top to the given color at the bottom.
     */
    internal fun generateFadeBackground(@ColorInt color: Int): Drawable {
        return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.TRANSPARENT, color))
    }

    /**
     * Each config fragment replaces the current one under "BACKSTACK_CONFIG", the name that
     * checkMainConfigFragment pops back through. Other menu values do nothing here.
     */
    override fun onClick(menu: Menu) {
        when (menu) {
            Menu.Ratio -> supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, ConfigPromoteTemplateRatioFragment.newInstance())
                .addToBackStack("BACKSTACK_CONFIG")
                .commit()
            Menu.Background -> supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, ConfigPromoteTemplateBackgroundFragment.newInstance())
                .addToBackStack("BACKSTACK_CONFIG")
                .commit()
            Menu.Information -> supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, ConfigPromoteTemplateInformationFragment.newInstance())
                .addToBackStack("BACKSTACK_CONFIG")
                .commit()
            Menu.PromoteBadge -> supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, ConfigPromoteTemplateBadgeFragment.newInstance())
                .addToBackStack("BACKSTACK_CONFIG")
                .commit()
            else -> Unit
        }
    }

    /**
     * A CustomMessage choice left with a blank field falls back to Nothing when the information
     * config closes.
     */
    override fun onInformationConfigClosed() {
        if (promoteTemplateViewModel.infoTypeStateFlow.value == InfoType.CustomMessage) {
            if (binding.editTextCustomMessage.text.isNullOrBlank()) {
                promoteTemplateViewModel.setInformationType(InfoType.Nothing)
            }
        }
    }

    override fun onCustomMessageClosed() {
        val insetsController = WindowCompat.getInsetsController(window, binding.root)
        // After the keyboard hides, the inset listener clears focus and pops the custom-message
        // fragment.
        insetsController.hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * System back works only while the main fragment is on top. Over a config fragment it is
     * ignored, so those fragments must be closed through their own controls.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)

        if (fragment is MainTemplateConfigFragment) super.onBackPressed()
    }

    companion object {}
}
