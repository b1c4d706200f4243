/*
 * Base activity that fixes a startup sequence for subclasses. attachBaseContext wraps the incoming
 * context in one whose night mode follows NightModeUtils. onCreate then checks that a layout is
 * set, applies the fade transition, inflates the layout and logs the screen to analytics and
 * Crashlytics. It then calls bindListener, setupView and, only on a fresh start, initialize.
 * Subclasses supply screenName, layoutResId and those three hooks.
 */
package com.melnevex.tunwalai.android.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.exception.NotSetLayoutResIdException
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.NightModeUtils

abstract class BaseActivity : AppCompatActivity() {

    abstract val screenName: String

    @get:LayoutRes
    abstract val layoutResId: Int

    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            super.attachBaseContext(setupTheme(it))
        } ?: run { super.attachBaseContext(newBase) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A zero layoutResId means no layout was set, so creation stops with
        // NotSetLayoutResIdException before any view work.
        if (layoutResId == 0) throw NotSetLayoutResIdException()
        setFadeInFadeOutTransition()
        setContentView(layoutResId)
        trackScreen()
        bindListener()
        setupView()
        // After recreation savedInstanceState is non-null and initialize is skipped, so one-time
        // setup runs only on first creation.
        if (savedInstanceState == null) {
            initialize()
        }
    }

    /**
     * Sets the app-wide default night mode. Returns a context built from a copy of the
     * configuration, leaving the incoming context's configuration unchanged.
     */
    fun setupTheme(context: Context): Context {
        val currentNightMode: Int
        if (NightModeUtils.isNightMode) {
            currentNightMode = Configuration.UI_MODE_NIGHT_YES
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            currentNightMode = Configuration.UI_MODE_NIGHT_NO
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        val configuration = Configuration(context.resources.configuration)
        configuration.uiMode = currentNightMode
        return context.createConfigurationContext(configuration)
    }

    abstract fun bindListener()

    abstract fun setupView()

    abstract fun initialize()

    fun trackScreen() {
        GATrackingController.instant.tagScreenAnalytic(this, screenName)
        FirebaseCrashlytics.getInstance().log("Screen : ${screenName}")
    }

    fun setFadeInFadeOutTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (android.R.id.home == menuItem.getItemId()) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun finish() {
        // The task root finishes without overriding the transition with the fade.
        if (!isTaskRoot) setFadeInFadeOutTransition()
        super.finish()
    }
}
