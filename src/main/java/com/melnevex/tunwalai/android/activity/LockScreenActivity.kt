/*
 * Hosts a PIN screen in a mode chosen by the launching intent. LOCK shows PinScreenFragment and
 * finishes with RESULT_OK once the fragment reports a correct password. SETUP shows a toolbar with
 * a back button, hosts PinSetupScreenFragment and finishes when setup completes. The activity is
 * the delegate for both fragments.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.melnevex.tunwalai.android.activity.pin.PinFragment
import com.melnevex.tunwalai.android.activity.pin.PinScreenFragment
import com.melnevex.tunwalai.android.activity.pin.PinSetupScreenFragment
import com.melnevex.tunwalai.android.databinding.ActivityLockScreenBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.GATrackingController

class LockScreenActivity : BaseActivity(), PinScreenFragment.Delegate, PinSetupScreenFragment.Delegate {

    private val binding by lazy { ActivityLockScreenBinding.inflate(layoutInflater) }

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.LOCK_SCREEN.screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The mode extra is required, and launching without it crashes the activity.
        if (!intent.hasExtra(EXTRA_KEY_MODE))
            throw IllegalStateException("No EXTRA_KEY_MODE intent found.")

        // The cast fails if the extra holds anything other than a Mode.
        val fragment: PinFragment = when (intent.getSerializableExtra(EXTRA_KEY_MODE) as Mode) {
            Mode.LOCK -> PinScreenFragment()
            Mode.SETUP -> {
                setupToolbar()
                PinSetupScreenFragment()
            }
        }

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy. In that case the fragment built above is simply dropped.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragmentContainer, fragment)
                    .commit()
        }
    }

    override fun onPasswordCorrected() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * No result is set here, so the caller receives RESULT_CANCELED.
     */
    override fun onSetupCompleted() {
        finish()
    }

    private fun setupToolbar() {
        binding.toolbar.visibility = View.VISIBLE
        binding.imageViewBack.setOnClickListener { finish() }
    }

    override fun initView() = Unit
    override fun initValue() = Unit

    enum class Mode {
        LOCK, SETUP
    }

    companion object {
        const val EXTRA_KEY_MODE = "LockScreenActivity.EXTRA_KEY_MODE"
    }
}
