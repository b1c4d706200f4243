/*
 * Hosts one description fragment, built from the resource id and the origin type in the launching
 * intent. It reports the screen under the pinto description name for tracking. Back presses go
 * through the fragment in the container, so an add-character step can keep the user on the screen.
 */
package com.melnevex.tunwalai.android.activity.crossalepinto

import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPintoDescBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.AddCharacterFragment
import com.melnevex.tunwalai.android.fragment.crossalepinto.PintoDescFragment
import com.melnevex.tunwalai.android.tracking.GATrackingController

class PintoDescActivity : BaseActivity() {
    private lateinit var binding: ActivityPintoDescBinding
    /**
     * STORY and EBOOK are the int values expected under NAV_FROM; RES_ID carries the resource id
     * as a string.
     */
    companion object {
        const val STORY = 0
        const val EBOOK = 1
        const val RES_ID = "resId"
        const val NAV_FROM = "navfrom"
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.PINTO_DESC.screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPintoDescBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun initView() {
        // A missing id becomes an empty string and a missing origin falls back to STORY, so the
        // fragment is always created.
        val resId = intent.getStringExtra(RES_ID) ?: ""
        val from = intent.getIntExtra(NAV_FROM, STORY)

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                PintoDescFragment.newInstance(resId, from),
                "PintoDescFragment"
            ).commit()
    }

    override fun initValue() {

    }

    /**
     * Back is held only when the container holds an AddCharacterFragment whose
     * canBackPress refuses it. With any other fragment, or none, back works as usual.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        when (fragment) {
            is AddCharacterFragment -> {
                if (fragment.canBackPress()) {
                    super.onBackPressed()
                }
            }
            else -> super.onBackPressed()
        }
    }
}
