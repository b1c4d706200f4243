/*
 * Shows a writer report screen: a back arrow that closes the activity, and a tab strip bound to a
 * pager whose pages come from WriterReportAllTypeAdapter. onCreate sets the inflated layout as
 * content and then calls initValue, which wires all the listeners and the pager. The lazy view
 * fields all read from the lazy binding, so the first access to any of them inflates the layout.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.melnevex.tunwalai.android.adapter.WriterReportAllTypeAdapter
import com.melnevex.tunwalai.android.databinding.ActivityWriterReportV2Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.view.TunwalaiTabLayout
import it.sephiroth.android.library.tooltip.Tooltip

class WriterReportV2Activity : BaseActivity() {

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.WRITER_REPORT.screenName

    private val navigationBack: ImageView by lazy { binding.imageViewBack }
    private val mTabLayout: TunwalaiTabLayout by lazy { binding.tabLayoutWriterLayoutMain }
    private val mViewPager: ViewPager by lazy { binding.viewPagerWriterLayoutMain }
    private val adapterPager: WriterReportAllTypeAdapter by lazy {
        WriterReportAllTypeAdapter(supportFragmentManager)
    }
    private val infoButton: AppCompatImageView by lazy { binding.imageViewInfo }
    /**
     * Inflated once on first access; setContentView in onCreate uses this same instance, so the
     * view fields point at views that are on screen.
     */
    private val binding: ActivityWriterReportV2Binding by lazy {
        ActivityWriterReportV2Binding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Only initValue is called here; initView is empty, so all setup lives in initValue.
        initValue()
    }

    override fun initView() {

    }

    override fun initValue() {
        navigationBack.setOnClickListener{
            finish()
        }
        // The adapter must be set before setupWithViewPager so the tab layout can build one tab
        // per adapter page.
        mViewPager.adapter = adapterPager
        mTabLayout.setupWithViewPager(mViewPager)
        infoButton.setOnClickListener {
            val loyaltyTooltip = Tooltip.make(
                this,
                Tooltip.Builder()
                    .withStyleId(R.style.ToolTipViewStyleCustom)
                    .text(resources.getString(R.string.writer_report_hint_1) + "\n" + resources.getString(R.string.writer_report_hint_2))
                    .anchor(infoButton, Tooltip.Gravity.BOTTOM)
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 10000)
            )
            loyaltyTooltip.show()
        }
        // The info button is hidden right after its listener is attached, so the tooltip only
        // shows if the button is made visible later.
        infoButton.visibility = View.GONE
    }
}
