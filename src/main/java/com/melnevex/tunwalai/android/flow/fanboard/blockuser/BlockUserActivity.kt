/*
 * Shows the blocked-user list screen: it inflates its view binding, sets the toolbar as the action
 * bar with an up button, and on first creation places a BlockUserListFragment into the fragment
 * container.
 */
package com.melnevex.tunwalai.android.flow.fanboard.blockuser

import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityBlockUserBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class BlockUserActivity : BaseActivity() {
    val binding by lazy { ActivityBlockUserBinding.inflate(layoutInflater) }

    override fun getScreenName(): String = ""

    override fun initView() {
    }

    override fun initValue() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing fragment and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, BlockUserListFragment())
                .commit()
        }
    }

}
