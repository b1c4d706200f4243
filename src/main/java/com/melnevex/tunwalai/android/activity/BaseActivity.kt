/*
 * Base class for the app's activities. Before the activity's context is set it forces the
 * configuration's night mode; it fades transitions on create and finish, logs the screen name to
 * analytics and Crashlytics on start, and hides the keyboard on touches outside a focused
 * EditText. On create it registers an app-private receiver for purchase-status broadcasts, which
 * refreshes balance and VIP state on success or shows an error message on failure; onDestroy
 * unregisters it and clears compositeDisposable. On each resume, once billing setup finishes,
 * purchased items are serialized to JSON and queued for either the coin claim worker or the ebook
 * claim worker.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.Purchase
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import com.melnevex.tunwalai.android.in_app.ClaimInAppEbookWorker
import com.melnevex.tunwalai.android.in_app.ClaimInAppWorker
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.NightModeUtils

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

abstract class BaseActivity : AppCompatActivity() {

    private var mTracker: Tracker? = null

    /**
     * Exposed as a plain field for Java callers; onDestroy clears it rather than disposing it.
     */
    @JvmField
    val compositeDisposable = CompositeDisposable()

    private val tunwalaiBilling: TunwalaiBilling by inject()

    /**
     * Resolved lazily through Koin with a single false parameter; the purchase receiver first
     * touches it on a successful purchase.
     */
    private val balanceViewModel: BalanceViewModel by viewModel { parametersOf(false) }

    private val vipViewModel: VIPViewModel by viewModel()

    /**
     * Subclasses can override this to false to stop dispatchTouchEvent from hiding the keyboard.
     */
    open var autoHideKeyboard: Boolean = true

    /**
     * An empty name makes onStart skip both screen tracking and Crashlytics logging.
     */
    abstract fun getScreenName(): String

    private val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    private val _onPurchaseSuccessLiveEvent = MutableLiveData<Purchase>()
    private val onPurchaseSuccessLiveEvent: LiveData<Purchase>
        get() = _onPurchaseSuccessLiveEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        // RECEIVER_NOT_EXPORTED lets only broadcasts from inside the app reach the receiver; it
        // stays registered until the matching unregister in onDestroy.
        ContextCompat.registerReceiver(this, inappStatusReceiver, IntentFilter().apply {
            addAction("ACTION_PURCHASE_STATUS")
        }, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onResume() {
        super.onResume()
        // Once billing is ready, hand any unclaimed purchases to the claim workers
        tunwalaiBilling.setOnSetupFinished {
            // The launched work belongs to this activity's lifecycle, and setOnSetupFinished is
            // called again on every resume.
            lifecycleScope.launch {
                val claimPurchaseInfoList = tunwalaiBilling.getClaimPurchaseInfo()
                // A null list does nothing and non-Purchased entries are skipped; type "coin" goes
                // to ClaimInAppWorker and every other type goes to the ebook worker.
                claimPurchaseInfoList?.forEach {
                    val purchaseStatus = it.purchaseStatus
                    if (purchaseStatus is PurchaseStatus.Purchased) {
                        val purchaseJson = Gson().toJson(purchaseStatus.purchase)
                        if (it.type == "coin") {
                            ClaimInAppWorker.enqueuePurchase(this@BaseActivity, purchaseJson)
                        } else {
                            ClaimInAppEbookWorker.enqueuePurchase(this@BaseActivity, purchaseJson)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The billing helper gets first chance at the result, and only results it returns false
        // for reach the default handling.
        if (!tunwalaiBilling.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun finish() {
        super.finish()
        // The fade is applied only when this activity is not the root of its task.
        if (!isTaskRoot) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    abstract fun initView()

    abstract fun initValue()

    @SuppressLint("VisibleForTests")
    private fun tagScreenAnalytic() {
        val tracker = getTracker()
        tracker.setScreenName(getScreenName())
        tracker.send(HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, "TUNWALAI_222")
                .build())
    }

    @SuppressLint("VisibleForTests")
    @Synchronized
    private fun getTracker(): Tracker {
        // Created once on first call; @Synchronized keeps concurrent callers from each building a
        // tracker.
        if (mTracker == null) {
            val analytics = GoogleAnalytics.getInstance(this)
            mTracker = analytics.newTracker(R.xml.global_tracker)
        }
        return mTracker!!
    }

    override fun onStart() {
        super.onStart()
        val screenName = getScreenName()
        if (screenName.isEmpty())
            return
        GATrackingController.getInstant().tagScreenAnalytic(this, screenName)
        FirebaseCrashlytics.getInstance().log("Screen : $screenName")
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(setupTheme(newBase))
    }

    // Forces the configuration's night mode to match the app's own night mode setting
    private fun setupTheme(context: Context): Context {
        val resources = context.resources
        var uiMode = 0
        if (NightModeUtils.isNightMode) {
            // The default night mode is process-wide state, so it is reset on every attach to
            // match NightModeUtils.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            uiMode = Configuration.UI_MODE_NIGHT_YES
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            uiMode = Configuration.UI_MODE_NIGHT_NO
        }
        // Copying the configuration leaves the base context's own configuration object unchanged.
        val configuration = Configuration(resources.configuration)
        configuration.uiMode = uiMode
        return context.createConfigurationContext(configuration)
    }

    // Hides the keyboard when the user touches outside the focused EditText
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val view = currentFocus

        // Only up and move events on a focused EditText are checked, and EditTexts whose class
        // lies under android.webkit are excluded.
        if (autoHideKeyboard && view != null &&
                (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) &&
                view is EditText && !view.javaClass.name.startsWith("android.webkit.")) {
            val scrcoords = IntArray(2)
            view.getLocationOnScreen(scrcoords)
            // Converts screen coordinates into the view's parent coordinates. Example: view at
            // screen x 100 with left 40, touch at raw x 90 gives x = 30, which is less than left,
            // so the keyboard is hidden.
            val x = event.rawX + view.left - scrcoords[0]
            val y = event.rawY + view.top - scrcoords[1]

            if (x < view.left || x > view.right || y < view.top || y > view.bottom) {
                hideKeyboard(this)
                view.clearFocus()
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home arrow simply finishes this activity, which also applies the fade
            // from finish.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterReceiver(inappStatusReceiver)
        compositeDisposable.clear()
    }

    private val inappStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra or a value that is not an InAppStatus gives null, which matches
            // neither branch, so the broadcast is ignored.
            val purchaseStatus = intent?.getSerializableExtra("EXTRA_PURCHASE_STATUS") as? InAppStatus
            when (intent?.action) {
                "ACTION_PURCHASE_STATUS" -> {
                    if (purchaseStatus == InAppStatus.Success) {
                        balanceViewModel.refreshBalance()
                        vipViewModel.refreshVIP()
                    } else if (purchaseStatus == InAppStatus.Failed) {
                        val errorMsg = intent?.getStringExtra("EXTRA_PURCHASE_EXCEPTION")
                        Toast.makeText(this@BaseActivity, errorMsg, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    companion object {
        const val ACTION_PURCHASE_DIALOG_CLOSED = "ACTION_PURCHASE_DIALOG_CLOSED"

        fun hideKeyboard(activity: Activity?) {
            // A null activity returns without doing anything.
            activity ?: return
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The decor view's application window token is used, so the keyboard is hidden no
            // matter which view has focus; flags are 0.
            imm.hideSoftInputFromWindow(activity.window.decorView.applicationWindowToken, 0)
        }
    }

}
