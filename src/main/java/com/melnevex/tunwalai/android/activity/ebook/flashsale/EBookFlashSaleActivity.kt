/*
 * Shows the e-book promotion fragment below a toolbar with an up button, and closes itself once
 * the shared view model's bottom navigation stream emits a value or fails. The fragment is added
 * only on a fresh start, so after recreation the one the fragment manager restores stays the only
 * copy. The subscription is kept in the inherited compositeDisposable, and both its success and
 * error paths call finish().
 */
package com.melnevex.tunwalai.android.activity.ebook.flashsale

import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.ActivityEbookFlashsaleBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.EBookPromotionFragment
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import io.reactivex.functions.Consumer
import org.koin.androidx.viewmodel.ext.android.viewModel

class EBookFlashSaleActivity : BaseActivity() {
    private val viewModel: MainActivityViewModel by viewModel()

    override fun getScreenName(): String {
        return "EBookFlashSale"
    }

    /**
     * Inflated on first access, which happens in onCreate when the root is set as the content
     * view, so the toolbar below is read from the same inflated layout.
     */
    private val binding: ActivityEbookFlashsaleBinding by lazy {
        ActivityEbookFlashsaleBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initValue() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar);
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A non-null bundle means the fragment manager has already restored the fragment, and
        // adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainer,
                    EBookPromotionFragment.newInstance()
                )
                .commit()
        }
        // Leave this screen as soon as a bottom navigation tab is picked (or the stream fails)
        compositeDisposable.add(
            viewModel.bottomNavigationSubject
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(Consumer {
                    finish()
                }, Consumer {
                    finish()
                })
        )

    }

}
