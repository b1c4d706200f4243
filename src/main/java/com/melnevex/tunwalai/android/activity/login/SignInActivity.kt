/*
 * Runs the email sign-in screen: it checks the email and password typed in, hands valid pairs to
 * LoginViewModel and responds to the events it sends back. onCreate inflates the binding before
 * initView and initValue, which wire up the sign-in button, the password visibility toggle, the
 * previously used email suggestions and the clickable policy text. The view model's loading,
 * success, failure and ban events drive the loading dialog, a Snackbar for errors, or a RESULT_OK
 * finish that returns to the caller.
 */
package com.melnevex.tunwalai.android.activity.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.login.utils.ClickableSpanImpl
import com.melnevex.tunwalai.android.databinding.ActivitySignInBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.manager.AdsCenterManager
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.SystemSharePrefs
import com.melnevex.tunwalai.android.utils.Util

class SignInActivity : BaseActivity() {
    private lateinit var binding: ActivitySignInBinding

    /**
     * Created lazily on first access through LoginViewModel.Factory and scoped to this activity,
     * so it survives configuration changes.
     */
    private val viewModel: LoginViewModel by viewModels {
        LoginViewModel.Factory()
    }

    override fun initView() {
    }

    @SuppressLint("SetTextI18n")
    override fun initValue() {
        // Passing null removes any long-click listener from the logo.
        binding.imageViewLogo.setOnLongClickListener(null)

        // Privacy-policy + T&C
        setupTextSpan()

        // Sign In
        binding.buttonSignIn.setOnClickListener {
            val email = binding.editTextSignInEmail.text.toString()
            val password = binding.editTextSignInPassword.text.toString()

            // Checks run in order and only the first failure is shown. A blank or badly formed
            // email stops the check before the password is read, so an empty password is only
            // flagged once the email passes.
            when {
                TextUtils.isEmpty(email) || !Util.isEmailValid(email) -> {
                    binding.editTextSignInEmail.error = getString(R.string.inquiry_error_email)
                }
                TextUtils.isEmpty(password) -> {
                    binding.editTextSignInEmail.error = null
                    binding.editTextSignInPassword.error =
                        getString(R.string.inquiry_error_password)
                }
                else -> {
                    binding.editTextSignInEmail.error = null
                    binding.editTextSignInPassword.error = null

                    // Both error markers are cleared before the request, so stale errors do not
                    // stay visible during sign-in.
                    signIn(email, password)
                }
            }
        }

        // An email passed in through EXTRA_EMAIL is filled in and focus jumps to the password
        // field. Otherwise the email field gets focus and the keyboard.
        if (!TextUtils.isEmpty(emailTxt)) {
            binding.editTextSignInEmail.setText(emailTxt)
            binding.editTextSignInPassword.requestFocus()
            Util.showKeyboard(this, binding.editTextSignInPassword)
        } else {
            binding.editTextSignInEmail.requestFocus()
            Util.showKeyboard(this, binding.editTextSignInEmail)
        }
        // Suggest previously used e-mails
        val listEmail = SystemSharePrefs.getListEmail(this)
        // Builds a one-line dropdown of stored emails as suggestions for the email field.
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_dropdown_item_1line,
            listEmail.toTypedArray()
        )
        binding.editTextSignInEmail.setAdapter(adapter)

        // Toggle Password
        binding.iconTogglePassword.setOnClickListener {
            // The view's selected state records whether the password is visible. Selected means
            // plain text; unselected means masked.
            if (it.isSelected) {
                // To hide password
                it.isSelected = false
                binding.editTextSignInPassword.transformationMethod = PasswordTransformationMethod()
                // Moves the cursor back to the end of the text after the transformation method
                // changes.
                binding.editTextSignInPassword.setSelection(binding.editTextSignInPassword.length())
            } else {
                // To show password
                it.isSelected = true
                binding.editTextSignInPassword.transformationMethod = null
                binding.editTextSignInPassword.setSelection(binding.editTextSignInPassword.length())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // binding is lateinit and is assigned just above. initValue reads it, so moving these
        // calls before the inflate would throw.
        initView()
        initValue()

        // A true event shows the translucent loading dialog and a false event dismisses it.
        viewModel.loadingDialogEvent.observe(this, EventObserver {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        })

        // On success, the user's offline content and the ads centre are refreshed and an af_login
        // event is tracked. The screen then closes.
        viewModel.loginSuccessEvent.observe(this, EventObserver {
            ContentOfflineManager.getInstant().initOrRefreshUser()
            AdsCenterManager.initMelnevexAdsCenter(this)
            AppsflyerTrackingController.trackEvent(applicationContext, "af_login", null)
            startMainActivity()
        })

        viewModel.loginFailureEvent.observe(this, EventObserver {
            // A failure whose Throwable has no message shows nothing to the user.
            it.message?.let { it1 -> showErrorSignIn(it1) }
        })

        viewModel.loginUserBanEvent.observe(this, EventObserver {
            showErrorSignIn(getString(R.string.text_user_is_ban))
        })
    }

    override fun onDestroy() {
        // Dismisses the dialog before the activity is torn down so it is not left attached to a
        // destroyed window.
        dismissLoadingDialog()
        super.onDestroy()
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.SIGNIN.screenName
    }

    private fun setupTextSpan() {
        val text = "นโยบายการคุ้มครองข้อมูลส่วนบุคคล และ เงื่อนไขการให้บริการ"
        val spannable = SpannableString(text)

        val clickTNC = ClickableSpanImpl {
            Util.launchChromeCustomTabIfSupported(
                this,
                getString(R.string.link_term_and_condition)
            )
        }
        // The span covers the terms phrase inside the text, from its first index to that index
        // plus the phrase length. Tapping it opens R.string.link_term_and_condition.
        val startIndex = text.indexOf("เงื่อนไขการให้บริการ")
        spannable.setSpan(clickTNC, startIndex, startIndex + "เงื่อนไขการให้บริการ".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val clickLink = ClickableSpanImpl {
            Util.launchChromeCustomTabIfSupported(
                this,
                getString(R.string.link_privacy_policy)
            )
        }
        // Same approach for the privacy-policy phrase, which opens R.string.link_privacy_policy.
        val startIndexLink = text.indexOf("นโยบายการคุ้มครองข้อมูลส่วนบุคคล")
        spannable.setSpan(clickLink, startIndexLink, startIndexLink + "นโยบายการคุ้มครองข้อมูลส่วนบุคคล".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textViewPrivacyPolicy.text = spannable
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        binding.textViewPrivacyPolicy.movementMethod = LinkMovementMethod()

        binding.txtForgotPassword.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
    }

    private fun signIn(email: String, password: String) {
        // Hide keyboard
        Util.hideKeyboard(this)

        viewModel.signInWithEmailAndPassword(email, password)
    }

    private fun startMainActivity() {
        // Does not start a new activity. It reports RESULT_OK and closes, leaving navigation to
        // whoever launched this screen.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showErrorSignIn(text: String) {
        val snackbar =
            Snackbar.make(findViewById<android.view.View>(R.id.root_content)!!, text, Snackbar.LENGTH_SHORT)
        snackbar.setTextColor(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTextWhite))
        snackbar.show()
    }

    private val emailTxt: String
        get() = intent?.getStringExtra(EXTRA_EMAIL) ?: ""

    /**
     * Delegated property, so showLoadingDialog and dismissLoadingDialog act on the same dialog
     * instance.
     */
    private val translucentLoading by translucentLoadingDialog()

    private fun showLoadingDialog() {
        translucentLoading.show()
    }

    private fun dismissLoadingDialog() {
        translucentLoading.dismiss()
    }

    companion object {
        const val EXTRA_EMAIL = "com.melnevex.tunwalai.android.EXTRA_EMAIL"
    }
}
