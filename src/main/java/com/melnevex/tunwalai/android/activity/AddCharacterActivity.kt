/*
 * Hosts an AddCharacterFragment for the story whose id comes in as an intent extra. The fragment
 * is added once, on first creation, and the fragment decides whether back navigation may leave the
 * screen.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.lib.chatnovel.activity.BaseActivity
import com.melnevex.lib.chatnovel.databinding.ActivityAddCharacterBinding
import com.melnevex.tunwalai.android.fragment.AddCharacterFragment

class AddCharacterActivity : BaseActivity() {

    companion object {
        const val KEY_STORY_ID = "story_id"
    }

    private val storyId: String by lazy {
        // A missing extra or null intent gives an empty id, which is still passed to the fragment.
        intent?.getStringExtra(KEY_STORY_ID) ?: ""
    }

    private lateinit var binding: ActivityAddCharacterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCharacterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState != null) return
        val instance = AddCharacterFragment.newInstance(storyId)
        // The commit runs synchronously, so findFragmentById in onBackPressed can find the
        // fragment right away.
        supportFragmentManager.beginTransaction().add(binding.layoutContrainer.id, instance, "addCharacter").commitNowAllowingStateLoss()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(binding.layoutContrainer.id)
        // Only leave when the fragment is present and allows it
        if (fragment is AddCharacterFragment && fragment.canBackPress()) {
            super.onBackPressed()
        }
    }
}
