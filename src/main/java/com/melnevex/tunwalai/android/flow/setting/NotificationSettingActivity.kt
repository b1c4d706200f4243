/*
 * Hosts the notification settings navigation graph under a toolbar that shows the settings title.
 * setupView inflates the binding and sets up the action bar, and initialize adds a NavHostFragment
 * built from the intent extras.
 */
package com.melnevex.tunwalai.android.flow.setting

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.melnevex.tunwalai.android.base.BaseActivity
import com.melnevex.tunwalai.android.databinding.PartialCustomBackNavContainerBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class NotificationSettingActivity : BaseActivity() {

    companion object {}

    override val screenName = "NotificationSetting"

    lateinit var binding: PartialCustomBackNavContainerBinding
    // Built on first use, once the activity has its intent, so the extras reach the fragment.
    private val notificationSettingFragment by lazy {
        NavHostFragment.create(R.xml.navigation_notification_setting, intent?.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and only assigned in setupView. Reading it here after super.onCreate
        // therefore needs setupView to have run already, or the read throws.
        setContentView(binding.root)
    }

    override fun setupView() {
        binding = PartialCustomBackNavContainerBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.text_notification_setting_title)
    }

    override fun initialize() {
        // The lazy fragment is created here, passing the intent extras as arguments to the graph's
        // start destination, and placed into rootFragmentContainer.
        supportFragmentManager.beginTransaction()
            .add(R.id.rootFragmentContainer, notificationSettingFragment)
            .commit()
    }

    override fun bindListener() {
    }

    override val layoutResId = R.layout.partial_custom_back_nav_container
}
