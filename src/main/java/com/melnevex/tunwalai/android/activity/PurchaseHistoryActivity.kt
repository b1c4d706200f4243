/*
 * Shows the user's purchase history as tabbed pages inside a swipeable pager. The view binding is
 * created lazily, then onCreate sets it as the content view before calling initValue, so every
 * view exists when it is wired. initValue connects the back button, the fragment adapter, the tab
 * strip and a page listener that shows the tax invoice link only for one page. Tapping that link
 * hands a web address to another app.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.melnevex.tunwalai.android.adapter.PurchaseHistoryAdapter
import com.melnevex.tunwalai.android.databinding.ActivityPurchaseHistoryBinding
import com.melnevex.tunwalai.android.tracking.GATrackingController

class PurchaseHistoryActivity : BaseActivity() {

      /**
       * Lazy so that inflation waits until layoutInflater is usable, and every later access reuses
       * the same binding.
       */
      private val binding by lazy {
            ActivityPurchaseHistoryBinding.inflate(layoutInflater)
      }

      override fun getScreenName(): String {
            return GATrackingController.SCREEN_NAME.PURCHASE_HISTORY.screenName
      }

      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)
            // initView is not called here, so all setup lives in initValue.
            initValue()
      }

      override fun initView() {
      }

      override fun initValue() {
            binding.apply {
                  imageViewBack.setOnClickListener { finish() }
                  val purchaseHistoryAdapter = PurchaseHistoryAdapter(supportFragmentManager)
                  viewPager.adapter = purchaseHistoryAdapter
                  // The tab strip follows the pager's page count and adapter titles, and tapping a
                  // tab moves the pager.
                  tabLayout.setupWithViewPager(viewPager)
                  // This listener fires only on page changes, so the link's look on the first page
                  // comes from the layout.
                  viewPager.addOnPageChangeListener(object :
                        ViewPager.OnPageChangeListener {

                        override fun onPageScrolled(
                              position: Int,
                              positionOffset: Float,
                              positionOffsetPixels: Int
                        ) {
                        }

                        // Positions start at zero: moving to position 1 shows the link, and moving
                        // to 0 or 2 hides it, with GONE also freeing its space.
                        override fun onPageSelected(position: Int) {
                              // The tax invoice link is only shown on the second tab
                              if (position == 1) {
                                    textViewRequestTaxInvoice.visibility = View.VISIBLE
                              } else {
                                    textViewRequestTaxInvoice.visibility = View.GONE
                              }
                        }

                        override fun onPageScrollStateChanged(state: Int) {}
                  })
                  textViewRequestTaxInvoice.setOnClickListener {

                        // An implicit view intent, so the system picks the app that opens the
                        // address.
                        this@PurchaseHistoryActivity.startActivity(
                              Intent("android.intent.action.VIEW", Uri.parse("http://www.bookstore.example/Ebook/RequestFullTaxInvoice"))
                        )
                  }
            }
      }
}
