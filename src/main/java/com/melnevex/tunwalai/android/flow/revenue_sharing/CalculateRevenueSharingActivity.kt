/*
 * Hosts the revenue sharing calculator: a toolbar with an up button above a navigation host whose
 * graph is set in code. onCreate inflates the binding and makes it the content view before
 * initView runs, because initView reads the toolbar and the host fragment from that layout.
 */
package com.melnevex.tunwalai.android.flow.revenue_sharing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.ActivityCalculateRevenueSharingBinding

class CalculateRevenueSharingActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras, so the screen needs
         * nothing from the caller.
         */
        fun launch(context: Context) {
            val intent = Intent(context, CalculateRevenueSharingActivity::class.java)
            context.startActivity(intent)
        }
    }
    lateinit var binding: ActivityCalculateRevenueSharingBinding
    override fun getScreenName(): String = "CalculateRevenueSharingActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCalculateRevenueSharingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initValue()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This cast throws if the container does not hold a NavHostFragment, so the layout must
        // declare one under this id.
        val navHostFrag = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        val navController = navHostFrag.navController
         // Loads the calculator graph into the host's controller, which opens that graph's start
         // destination.
         navController.setGraph(R.xml.navigation_revenue_sharing_calculator)
    }

    override fun initValue() {
    }
}
