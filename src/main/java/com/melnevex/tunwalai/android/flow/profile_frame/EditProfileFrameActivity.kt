/*
 * Lets the user preview a profile frame and badge on a profile view and then submit the choice.
 * `initView` wires it all together: a two-tab pager switches between frames and badges, and
 * view-model flows push the selected frame and badge images into the preview. The title and
 * description area follows whichever tab is visible. The confirm button calls `submitFrameBadge`,
 * and the update flow then drives a progress dialog, an error toast, or a successful close with
 * `RESULT_OK`.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityEditProfileFrameBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileFrameActivity : BaseActivity() {

    lateinit var binding: ActivityEditProfileFrameBinding
    val loading: CustomProgressDialog by lazy { CustomProgressDialog(this) }

    val viewModel: EditProfileFrameViewModel by viewModel()

    /**
     * Kept so each call to `setTextForSelectedItem` can cancel the collectors the previous call
     * started; otherwise collectors from earlier pages would keep writing into the shared title
     * and description views.
     */
    private var selectedFrameTextJob: Job? = null
    private var selectedBadgeTextJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be inflated before `initView`, because every view access there goes through this
        // lateinit field.
        binding = ActivityEditProfileFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        setDefaultProfileView()
        initViewPager()
        // Called directly so the text area shows frame details from the start, before any page
        // change happens.
        setTextForSelectedItem(0)

        // These two preview collectors live for the activity's whole lifetime and update both
        // frame and badge images, whichever tab is visible.
        lifecycleScope.launch {
            viewModel.selectedFrame.collect {
                binding.profileView.setFrameUrl(it.imageUrl)
            }
        }
        lifecycleScope.launch {
            viewModel.selectedBadge.collect {
                binding.profileView.setBadgeUrl(it.imageUrl)
            }
        }
        binding.buttonConfirmFrame.setOnClickListener {
            // The ID may be null; it is passed through to the view model unchanged.
            viewModel.submitFrameBadge(UserStorage.getMelnevexIdOrNull())
        }
        // Collection is suspended while the activity is below the CREATED state, so dialog and
        // result handling only run while the activity is at least created.
        lifecycleScope.launchWhenCreated {
            viewModel.updateProfileFrameFlow.collect {
                when (it) {
                    is Result.Loading -> {
                        loading.show()
                    }
                    is Result.Error -> {
                        loading.dismiss()
                        toast("Error")
                    }
                    is Result.Success -> {
                        loading.dismiss()
                        // The result must be set before `finish` so the launching screen receives
                        // `RESULT_OK`.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.shouldShowConfirmLayout.collect {
                binding.layoutConfirmFrame.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initValue() {
    }

    override fun getScreenName(): String = "EditProfileFrameActivity"

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the shop item is handled here, and it just shows a toast; every item still
            // falls through to the superclass.
            R.id.menu_profile_frame_shop -> {
                toast("Open Shop")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun setDefaultProfileView() {
        // With no stored profile or no image URL, an empty string is passed to the view.
        val profileImageUrl = UserStorage.profile?.imageUrl ?: ""
        binding.profileView.setImageUrl(profileImageUrl)
    }

    fun initViewPager() {
        binding.viewPager.adapter = EditProfileFramePagerAdapter(this)
        // Position 0 is titled as the frame tab and any other position as the badge tab, matching
        // the 0 and 1 checks in `setTextForSelectedItem`.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            if (position == 0) {
                tab.text = getString(R.string.text_edit_profile_frame_tab_frame)
            } else {
                tab.text = getString(R.string.text_edit_profile_frame_tab_badge)
            }
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each page change restarts both text collectors for the new position.
                setTextForSelectedItem(position)
            }
        })
    }

    fun setTextForSelectedItem(position: Int) {
        selectedFrameTextJob?.cancel()
        // `launchWhenResumed` pauses the collector while the activity is not resumed, so text
        // updates only land while the screen is in the foreground.
        selectedFrameTextJob = lifecycleScope.launchWhenResumed {
            // The position is fixed when this method is called, so each takeWhile test never
            // changes. The collector whose position doesn't match stops at its first emission, and
            // the matching one keeps running until this method is called again on the next page
            // change, which cancels it.
            viewModel.selectedFrame.takeWhile { position == 0 }.collect {
                // Title and description fade out when their text is blank and fade in otherwise,
                // while the container animates its bounds as its content changes size.
                val transition = TransitionSet().apply {
                    val fadeTitle = Fade(if (it.name.isBlank()) Fade.OUT else Fade.IN).apply { addTarget(binding.textViewItemTitle) }
                    addTransition(fadeTitle)
                    val fadeDescription = Fade(if (it.description.isBlank()) Fade.OUT else Fade.IN).apply { addTarget(binding.textViewItemDescription) }
                    addTransition(fadeDescription)
                    val change = ChangeBounds().apply { addTarget(binding.contentContainer) }
                    addTransition(change)
                }
                // This has to run before the visibility and text changes below, because the
                // transition captures the starting state here and animates to the values set next.
                TransitionManager.beginDelayedTransition(binding.root, transition)
                binding.textViewItemTitle.visibility = if (it.name.isBlank()) View.GONE else View.VISIBLE
                binding.textViewItemTitle.text = it.name
                binding.textViewItemDescription.visibility =
                    if (it.description.isBlank()) View.GONE else View.VISIBLE
                binding.textViewItemDescription.text = it.description
            }
        }

        selectedBadgeTextJob?.cancel()
        // Mirrors the frame collector for position 1. For example, with position 1 the frame
        // collector ends at its first frame emission while this one keeps updating the text; with
        // position 0 the roles reverse.
        selectedBadgeTextJob = lifecycleScope.launchWhenResumed {
            viewModel.selectedBadge.takeWhile { position == 1 }.collect {
                val transition = TransitionSet().apply {
                    val fadeTitle = Fade(if (it.name.isBlank()) Fade.OUT else Fade.IN).apply { addTarget(binding.textViewItemTitle) }
                    addTransition(fadeTitle)
                    val fadeDescription = Fade(if (it.description.isBlank()) Fade.OUT else Fade.IN).apply { addTarget(binding.textViewItemDescription) }
                    addTransition(fadeDescription)
                    val change = ChangeBounds().apply { addTarget(binding.contentContainer) }
                    addTransition(change)
                }
                TransitionManager.beginDelayedTransition(binding.root, transition)

                binding.textViewItemTitle.visibility = if (it.name.isBlank()) View.GONE else View.VISIBLE
                binding.textViewItemTitle.text = it.name
                binding.textViewItemDescription.visibility =
                    if (it.description.isBlank()) View.GONE else View.VISIBLE
                binding.textViewItemDescription.text = it.description
            }
        }
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras; callers can launch it for a result to
         * learn whether the update succeeded.
         */
        fun getIntent(activity: Activity): Intent {
            return Intent(activity, EditProfileFrameActivity::class.java)
        }
    }
}
