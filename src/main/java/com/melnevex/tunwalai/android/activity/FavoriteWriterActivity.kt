/*
 * Hosts a single writer favorite-story fragment under a back-arrow header; onCreate inflates the
 * binding, sets it as content, then initView wires the back button and installs the fragment.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.ActivityFavoriteBinding
import com.melnevex.tunwalai.android.fragment.WriterFavoriteStoryFragment
import com.melnevex.tunwalai.android.tracking.GATrackingController

class FavoriteWriterActivity : BaseActivity() {

    companion object {
        val IS_WIRTER = "IS_WRITER"
    }

    private var fragment: Fragment? = null
    private lateinit var binding: ActivityFavoriteBinding

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.FAVORITE.screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoriteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun initView() {
        // findViewById with !! throws if the layout lacks the back image id; clicking the image
        // finishes the activity.
        findViewById<View>(R.id.image_view_favorite_back)!!.setOnClickListener { _ -> finish() }
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // Missing intent extras become an empty Bundle, so the fragment always receives non-null
        // arguments.
        fragment = WriterFavoriteStoryFragment.newInstance(intent.extras ?: Bundle())
        if (fragment != null) {
            // replace removes whatever sits in content_main and tags the new fragment
            // "writer_favorite_story".
            ft.replace(R.id.content_main, fragment!!, "writer_favorite_story")
            ft.commit()
        }
    }

    override fun initValue() {

    }
}
