/*
 * Runs the login screen, which offers Facebook login, email sign-in and email sign-up, and sends
 * every successful path on to MainActivity. Facebook results come back through onActivityResult,
 * which hands them to the CallbackManager. That triggers onSuccess, which passes the token to
 * LoginViewModel. The view model reports back through events observed in onCreate, which show or
 * hide a loading dialog, open MainActivity or show a toast. Email sign-in and sign-up run as
 * separate activities started for a result, and a finished sign-up chains into sign-in.
 */
package com.melnevex.tunwalai.android.activity.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.login.utils.ClickableSpanImpl
import com.melnevex.tunwalai.android.databinding.ActivityLoginBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.manager.AdsCenterManager
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.Util

class LoginActivity: BaseActivity(), FacebookCallback<LoginResult> {

    companion object {
        /**
         * Request codes that tell onActivityResult which email screen returned. They must differ
         * from each other, since the when branch chooses its action by this code alone.
         */
        private const val SIGNIN_WITH_EMAIL_RC = 4
        private const val SIGNUP_WITH_EMAIL_RC = 5
    }

    private lateinit var binding: ActivityLoginBinding

    /**
     * Created on first use. This must be the same instance that is registered with LoginManager
     * and fed in onActivityResult, or Facebook results never reach onSuccess.
     */
    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    private val viewModel: LoginViewModel by viewModels { LoginViewModel.Factory() }

    private val translucentLoading: TranslucentLoadingDialog by translucentLoadingDialog()

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.LOGIN.screenName


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Clears any earlier Facebook session before the callback is registered, so each visit
        // starts a fresh Facebook login instead of reusing a stored token.
        signOutFacebookIfExists()

        LoginManager.getInstance().registerCallback(callbackManager, this)

        initView()

        initValue()

        viewModel.loadingDialogEvent.observe(this, EventObserver {
            if (it) showLoadingDialog() else dismissLoadingDialog()
        })

        // Ads setup and the af_login event run only on the Facebook path. The email path reaches
        // startMainActivity from onActivityResult without them.
        viewModel.loginSuccessEvent.observe(this, EventObserver {
            AdsCenterManager.initMelnevexAdsCenter(this)
            AppsflyerTrackingController.trackEvent(applicationContext, "af_login", null)
            startMainActivity()
        })

        viewModel.loginFailureEvent.observe(this, EventObserver {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
        })

        viewModel.loginUserBanEvent.observe(this, EventObserver {
            Toast.makeText(this, getString(R.string.text_user_is_ban), Toast.LENGTH_SHORT).show()
        })

    }


    override fun initView() {

    }

    @SuppressLint("SetTextI18n")
    override fun initValue() {

        // Requests only the public_profile and email read permissions. The outcome returns through
        // onActivityResult to the FacebookCallback methods below.
        binding.buttonLoginFacebook.setOnClickListener { LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email")) }

        // An empty string means no email extra is attached.
        binding.buttonLoginSignInEmailButtonText.setOnClickListener { startSignInActivity("") }

        binding.buttonLoginNotSignInButtonText.setOnClickListener { startSignUpActivity() }

        val spannableString = SpannableString("นโยบายการคุ้มครองข้อมูลส่วนบุคคล และ เงื่อนไขการให้บริการ")

        var start: Int
        var end: Int

        // Both phrases are found by indexOf in the same literal, so each must stay an exact
        // substring of it. A missing phrase gives -1, and setSpan then rejects the out-of-range
        // start.
        start = "นโยบายการคุ้มครองข้อมูลส่วนบุคคล และ เงื่อนไขการให้บริการ".indexOf("เงื่อนไขการให้บริการ")
        end = start + "เงื่อนไขการให้บริการ".length

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each link from spreading onto text typed next to it. The
        // two spans do not overlap, because the terms phrase sits after the joining word.
        spannableString.setSpan(ClickableSpanImpl { Util.launchChromeCustomTabIfSupported(this, getString(R.string.link_term_and_condition)) }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        start = "นโยบายการคุ้มครองข้อมูลส่วนบุคคล และ เงื่อนไขการให้บริการ".indexOf("นโยบายการคุ้มครองข้อมูลส่วนบุคคล")
        end = start + "นโยบายการคุ้มครองข้อมูลส่วนบุคคล".length

        spannableString.setSpan(ClickableSpanImpl { Util.launchChromeCustomTabIfSupported(this, getString(R.string.link_privacy_policy)) }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textViewPrivacyPolicy.text = spannableString
        // Without LinkMovementMethod the clickable spans would be drawn but would ignore taps.
        binding.textViewPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()

        binding.txtVersion.text = getString(R.string.version) + ":" + AppConfig.getInstance().appVersion

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded first so that Facebook results reach onSuccess, onCancel or onError. The when
        // below matches only the two email request codes and ignores every other code.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == SIGNIN_WITH_EMAIL_RC && resultCode == Activity.RESULT_OK -> startMainActivity()
            requestCode == SIGNUP_WITH_EMAIL_RC && resultCode == Activity.RESULT_OK -> {
                // A sign-up that returns no email falls back to an empty string, so sign-in opens
                // without a prefilled address.
                val eMail = data?.getStringExtra("com.melnevex.tunwalai.android.EXTRA_EMAIL") ?: ""
                startSignInActivity(eMail)
            }
        }
    }

    override fun onSuccess(result: LoginResult) {
        val appId = getString(R.string.facebook_app_id)
        // The view model's events then drive the loading dialog, the navigation and the failure or
        // ban toasts set up in onCreate.
        viewModel.signInWithFacebook(appId, result.accessToken.token, true)
    }

    override fun onCancel() {
        Log.d("LoginActivity", "Facebook login has cancelled.")
    }

    override fun onError(error: FacebookException) {
        Log.e("LoginActivity", error.localizedMessage, error)
        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show()
    }

    private fun signOutFacebookIfExists() {
        if (AccessToken.getCurrentAccessToken() != null) {
            // Revokes the app's granted permissions on the server asynchronously, then clears the
            // local login without waiting for that request to finish.
            GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions", null, HttpMethod.DELETE).executeAsync()
            LoginManager.getInstance().logOut()
        }
    }

    private fun startMainActivity() {
        // Set on every successful login path before the main screen opens.
        SharePrefUtil.setUseNewNotificationFlag(this, true)
        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the task, the activities above it are cleared, including
        // this one. Otherwise this screen stays beneath it, because finish is never called.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun startSignUpActivity() {
        val intent = Intent(this, SignUpActivity::class.java)
        startActivityForResult(intent, SIGNUP_WITH_EMAIL_RC)
    }

    private fun startSignInActivity(eMail: String) {
        val intent = Intent(this, SignInActivity::class.java)
        // Only a non-empty address is attached, so SignInActivity gets no extra at all when eMail
        // is empty.
        if (!TextUtils.isEmpty(eMail)) {
            intent.putExtra("com.melnevex.tunwalai.android.EXTRA_EMAIL", eMail)
        }
        startActivityForResult(intent, SIGNIN_WITH_EMAIL_RC)
    }

    private fun showLoadingDialog() {
        translucentLoading.show()
    }

    private fun dismissLoadingDialog() {
        translucentLoading.dismiss()
    }
}
