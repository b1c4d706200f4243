/*
 * Shows the coin-use history fragment inside a coin dialog activity: init calls initView, which
 * sets the toolbar title, installs the fragment through changeFragmentMode and makes the
 * background transparent.
 */
package com.melnevex.tunwalai.android.activity

import androidx.fragment.app.Fragment

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.HistoryTransactionFragment
import com.melnevex.tunwalai.android.tracking.GATrackingController

class HistoryTransactionActivity : BaseCoinActivityDialog() {

    companion object {
        private const val MODE_MY_COIN = 1
    }

    private var mCurrentFragment: Fragment? = null
    private var mMyCoinFragment: Fragment? = null

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.COIN_HISTORY.screenName
    }

    override fun init() {
        initView()
    }

    /**
     * Detaches the current fragment, then for MODE_MY_COIN builds the history fragment on first
     * use and reattaches the same instance on later calls; other modes only detach.
     */
    private fun changeFragmentMode(mode: Int) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (mCurrentFragment != null) {
            fragmentTransaction.detach(mCurrentFragment!!)
        }
        if (mode == MODE_MY_COIN) {
            if (mMyCoinFragment == null) {
                mMyCoinFragment = HistoryTransactionFragment.newInstance()
                fragmentTransaction.replace(R.id.container_frame_layout, mMyCoinFragment!!)
            } else {
                fragmentTransaction.attach(mMyCoinFragment!!)
            }
            mCurrentFragment = mMyCoinFragment
        }
        fragmentTransaction.commit()
        // Runs the committed transaction now instead of on a later main-thread pass.
        supportFragmentManager.executePendingTransactions()
    }

    override fun initView() {
        binding.textViewToolbarTitle.setText(R.string.history_use_coin)
        changeFragmentMode(MODE_MY_COIN)
        setBackgroundTransparent()
    }


    override fun initValue() {

    }
}
