/*
 * Base activity that shows one fragment beneath a toolbar. onCreate inflates the shared layout,
 * installs the toolbar as the action bar with the subclass's title and up-button setting, and adds
 * the subclass's fragment under its tag only on first creation.
 */
package com.melnevex.tunwalai.android.common

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.dev.ezy.R

abstract class TunwalaiToolbarActivity : BaseActivity() {

    override fun initView() {
    }

    override fun initValue() {
    }

    /**
     * Lazy, so the lookup runs on first use in onCreate, after setContentView; null if the layout
     * lacks the view.
     */
    val toolbar: Toolbar? by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }

    open fun getDisplayHomeAsUpEnabled(): Boolean {
        return true
    }

    abstract fun getFragment(): Fragment

    abstract fun getToolbarTitle(): String

    open fun getTag(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tunwalai_toolbar)

        setSupportActionBar(toolbar)
        supportActionBar?.title = getToolbarTitle()
        supportActionBar?.setDisplayHomeAsUpEnabled(getDisplayHomeAsUpEnabled())

        // After recreation the fragment manager restores the earlier fragment, so adding again
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.rootFragmentContainer, getFragment(), getTag())
            }.commit()
        }
    }
}
