/*
 * Shows the app shutdown screen by inflating its layout and making the grab layout visible.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.View
import com.melnevex.tunwalai.android.databinding.ActivityAppShutdownBinding

class AppShutdownActivity : BaseActivity() {

    private lateinit var binding: ActivityAppShutdownBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppShutdownBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView is called only after inflation, because it reads the binding; initValue is not
        // called here.
        initView()
    }

    override fun initView() {
        binding.layoutGrab.layoutTunGrab.visibility = View.VISIBLE
    }

    override fun initValue() {
    }

    override fun getScreenName(): String {
        // Returns a fixed screen name.
        return "AppShutdownActivity"
    }
}
