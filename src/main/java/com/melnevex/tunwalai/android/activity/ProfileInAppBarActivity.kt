/*
 * Hosts a single profile screen and works out which profile to show when the activity is first
 * created. It uses the id that the subclass supplies. Failing that, it asks
 * ProfileActivityViewModel to resolve the member id from the intent into a numeric id. Either path
 * ends in initialFragment, which puts a ProfileFragment into flMainContainer. When no id can be
 * found, a bottom-sheet error is shown, and confirming it closes the activity. The binding is set
 * in onCreate before any of these paths run, because they all read it.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityProfileInAppBarBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.profile.ProfileActivityViewModel
import com.melnevex.tunwalai.android.flow.profile.ProfileFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows one ProfileFragment in flMainContainer. Its id comes from getProfileMelnevexId(), or is
 * looked up from EXTRA_MEMBER_ID when that returns null.
 */
abstract class ProfileInAppBarActivity : BaseActivity() {

    companion object {
        /**
         * Intent key that is read only when getProfileMelnevexId returns null; its value is the
         * member id sent to getCatalogProfile.
         */
        const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"
    }

    /**
     * Assigned in onCreate before any fragment work; initialFragment reads flMainContainer from
     * it, so it must not be called before onCreate.
     */
    private lateinit var binding: ActivityProfileInAppBarBinding
    private val profileViewModel: ProfileActivityViewModel by viewModel()

    override fun initView() {

    }

    override fun initValue() {
    }

    /**
     * A non-null value skips the network lookup entirely; null falls back to EXTRA_MEMBER_ID.
     */
    abstract fun getProfileMelnevexId(): String?

    override fun getScreenName(): String {
        return "ProfileActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProfileInAppBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This runs while the container holds no fragment. After recreation the fragment manager
        // restores an added fragment itself, so the lookup and the replace run again only when none was added.
        if (supportFragmentManager.findFragmentById(binding.flMainContainer.id) == null) {
            val profileMelnevexId = getProfileMelnevexId()
            if (profileMelnevexId != null) {
                initialFragment(profileMelnevexId)
            } else {
                val mIntent = intent
                if (mIntent != null) {
                    val memberId = mIntent.getStringExtra(EXTRA_MEMBER_ID)
                    if (memberId != null) {
                        // Collection is tied to lifecycleScope, so it stops when the activity is
                        // destroyed. Every Success emission calls initialFragment again, and every
                        // Error shows another dialog; Loading is ignored.
                        lifecycleScope.launch {
                            profileViewModel.getCatalogProfile(memberId).collect { result ->
                                when (result) {
                                    is Result.Success -> initialFragment(result.data.melnevexNumericId.toString())
                                    is Result.Error -> showErrorUserDialog()
                                    Result.Loading -> Unit
                                }
                            }
                        }
                    } else {
                        showErrorUserDialog()
                    }
                } else {
                    showErrorUserDialog()
                }
            }
        }
    }

    /**
     * Confirming the dialog finishes the activity, so an unknown or unresolvable member ends the
     * screen rather than leaving an empty container.
     */
    private fun showErrorUserDialog() {
        val alertBottomSheet = ErrorBottomSheetDialogFragment.newInstance(null, "ไม่พบผู้ใช้นี้")
        alertBottomSheet.setOnButtonConfirmClickListener(object : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
            override fun onClick() {
                alertBottomSheet.dismiss()
                finish()
            }
        })
        alertBottomSheet.show(supportFragmentManager)
    }

    /**
     * Uses replace, so a later call swaps out any fragment already in the container instead of
     * stacking a second one.
     */
    private fun initialFragment(profileMelnevexId: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val profileFragment: ProfileFragment = ProfileFragment.newInstance(profileMelnevexId)
        fragmentTransaction.replace(binding.flMainContainer.id, profileFragment)
        // commit throws IllegalStateException once state has been saved, for example when a result
        // arrives after onSaveInstanceState. The catch repeats the replace on a new transaction
        // with commitAllowingStateLoss, and that change may not survive a restore.
        try {
            fragmentTransaction.commit()
        } catch (e: Exception) {
            supportFragmentManager.beginTransaction()
                .replace(binding.flMainContainer.id, profileFragment)
                .commitAllowingStateLoss()
        }
    }
}
