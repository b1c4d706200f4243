/*
 * Collects a username, email and password, checks them on the device, then asks LoginViewModel to
 * register the account. onCreate inflates the binding before initValue runs, because every click
 * listener reads views through it. Pressing the sign-up button validates the fields one by one
 * and, if all pass, calls doSignUp. Results come back through two observed view-model events. The
 * loading flag shows or hides the progress dialog. The register result either finishes the
 * activity with RESULT_OK and the entered email, or shows a snackbar.
 */
package com.melnevex.tunwalai.android.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.appsflyer.AFInAppEventType
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.getTextString
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.login.utils.ClickableSpanImpl
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.ActivitySignUpBinding
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.Util

class SignUpActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView and initValue run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySignUpBinding
    /**
     * The viewModels delegate creates the view model lazily on first access, scoped to this
     * activity, and builds it through LoginViewModel.Factory.
     */
    private val viewModel by viewModels<LoginViewModel> {
        LoginViewModel.Factory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()

        // The event carries a Boolean: true shows the progress dialog and false dismisses it.
        viewModel.loadingDialogEvent.observe(this, EventObserver {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        })

        viewModel.registerResultEvent.observe(this, EventObserver { result ->
            result.onSuccess {
                // The email is read from the field when the result arrives, not taken from the
                // value that was sent to registerAccount.
                backToLoginWithResultOk(binding.editTextSignUpEmail.getTextString())
            }.onFailure {
                // Only a TunwalaiErrorException can supply server text. Any other failure, or a
                // null errorMessage, falls back to the generic sign-up failure text with a fixed
                // code suffix.
                val message = if (it is TunwalaiErrorException) {
                    it.errorInfo?.errorMessage
                } else {
                    null
                }
                showSignUpFailureMessage(message ?: "${getString(R.string.sign_up_fail)} (code 505)")
            }
        })
    }

    /**
     * Dismisses any progress dialog still showing so it does not outlive this screen.
     */
    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.SIGNUP.screenName
    }

    /**
     * Left empty; all view wiring happens in initValue.
     */
    override fun initView() {

    }

    override fun initValue() {
        // Checks run top to bottom and return at the first failing field, so only that field gets
        // an error. Each passing field clears its old error. For example, a filled username and a
        // blank email mark only the email field, and the later fields are left untouched.
        binding.buttonSignUp.setOnClickListener {
            val username = binding.editTextSignUpUsername.text.toString()
            if (username.isEmpty()) {
                binding.editTextSignUpUsername.error = getString(R.string.inquiry_error_username)
                return@setOnClickListener
            } else {
                binding.editTextSignUpUsername.error = null
            }

            val email = binding.editTextSignUpEmail.text.toString()
            // The email must be non-empty and must also pass Util.isEmailValid.
            if (email.isEmpty() || !Util.isEmailValid(email)) {
                binding.editTextSignUpEmail.error = getString(R.string.inquiry_error_email)
                return@setOnClickListener
            } else {
                binding.editTextSignUpEmail.error = null
            }

            val emailConfirm = binding.editTextSignUpEmailConfirm.text.toString()
            if (emailConfirm.isEmpty() || email != emailConfirm) {
                binding.editTextSignUpEmailConfirm.error = getString(R.string.inquiry_error_email)
                return@setOnClickListener
            } else {
                binding.editTextSignUpEmailConfirm.error = null
            }

            val password = binding.editTextSignUpPassword.text.toString()
            if (password.isEmpty()) {
                binding.editTextSignUpPassword.error = getString(R.string.inquiry_error_password)
                return@setOnClickListener
            } else {
                binding.editTextSignUpPassword.error = null
            }

            val passwordConfirm = binding.editTextSignUpConfirmPassword.text.toString()
            // A mismatch is reported on the confirm field, not on the password field.
            if (password.isEmpty() || password != passwordConfirm) {
                binding.editTextSignUpConfirmPassword.error = getString(R.string.inquiry_error_password)
                return@setOnClickListener
            } else {
                binding.editTextSignUpConfirmPassword.error = null
            }

            // The terms checkbox is checked last, so this dialog appears only once every text
            // field is valid.
            if (!binding.checkBoxTermAndCondition.isChecked) {
                AlertDialog.Builder(this)
                        .setMessage("กรุณายอมรับเงื่อนไขการใช้งาน")
                        .setPositiveButton("ตกลง") { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                        .create()
                        .show()
                return@setOnClickListener
            }

            doSignUp(username, email, password)
        }

        // The icon's selected state tracks visibility: selected means the password is shown as
        // plain text. Swapping transformationMethod moves the cursor, so the selection is put back
        // at the end.
        binding.iconTogglePassword.setOnClickListener {
            if (binding.iconTogglePassword.isSelected) {
                binding.iconTogglePassword.isSelected = false
                binding.editTextSignUpPassword.transformationMethod = PasswordTransformationMethod()
                // Move cursor to last character
                binding.editTextSignUpPassword.setSelection(binding.editTextSignUpPassword.length())
            } else {
                binding.iconTogglePassword.isSelected = true
                binding.editTextSignUpPassword.transformationMethod = null
                // Move cursor to last character
                binding.editTextSignUpPassword.setSelection(binding.editTextSignUpPassword.length())
            }
        }

        // Same toggle for the confirm field, with its own independent selected state.
        binding.iconToggleConfirmPassword.setOnClickListener {
            if (binding.iconToggleConfirmPassword.isSelected) {
                binding.iconToggleConfirmPassword.isSelected = false
                binding.editTextSignUpConfirmPassword.transformationMethod = PasswordTransformationMethod()
                // Move cursor to last character
                binding.editTextSignUpConfirmPassword.setSelection(binding.editTextSignUpConfirmPassword.length())
            } else {
                binding.iconToggleConfirmPassword.isSelected = true
                binding.editTextSignUpConfirmPassword.transformationMethod = null
                // Move cursor to last character
                binding.editTextSignUpConfirmPassword.setSelection(binding.editTextSignUpConfirmPassword.length())
            }
        }

        // Focuses the username field and opens the keyboard as soon as the screen is set up.
        binding.editTextSignUpUsername.requestFocus()
        Util.showKeyboard(this, binding.editTextSignUpUsername)

        setupTextSpan()
    }

    private fun setupTextSpan() {
        val sourceString = "ยอมรับเงื่อนไข นโยบายความเป็นส่วนตัว และ เงื่อนไขการให้บริการ"
        val spannableString = SpannableString(sourceString)

        // Each span range comes from indexOf on the same literal inside sourceString, so both
        // phrases must stay exact substrings of that text for the offsets to be valid.
        val termStartIndex = sourceString.indexOf("เงื่อนไขการให้บริการ")
        val termEndIndex = termStartIndex + "เงื่อนไขการให้บริการ".length
        spannableString.setSpan(ClickableSpanImpl {
            Util.launchChromeCustomTabIfSupported(this, getString(R.string.link_term_and_condition))
        }, termStartIndex, termEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val policyStartIndex = sourceString.indexOf("นโยบายความเป็นส่วนตัว")
        val policyEndIndex = policyStartIndex + "นโยบายความเป็นส่วนตัว".length
        spannableString.setSpan(ClickableSpanImpl {
            Util.launchChromeCustomTabIfSupported(this, getString(R.string.link_privacy_policy))
        }, policyStartIndex, policyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvTextTermCondition.setText(spannableString)
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the phrases
        // would not respond.
        binding.tvTextTermCondition.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun doSignUp(username: String, email: String, password: String) {
        Util.hideKeyboard(this)
        // Note the argument order here is email, username, password, unlike this method's own
        // parameters.
        viewModel.registerAccount(email, username, password)
    }

    private fun backToLoginWithResultOk(email: String) {
        // Logs a completed-registration event with no parameters before returning the result.
        AppsflyerTrackingController.trackEvent(applicationContext, AFInAppEventType.COMPLETE_REGISTRATION, mapOf())
        val intent = Intent()
        // The caller reads the registered email back from this extra.
        intent.putExtra("com.melnevex.tunwalai.android.EXTRA_EMAIL", email)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The default text applies only when no message is passed. The anchor view root_content must
     * exist, because the !! throws if it is absent.
     */
    private fun showSignUpFailureMessage(message: String = getString(R.string.sign_up_fail)) {
        Snackbar.make(findViewById<android.view.View>(R.id.root_content)!!, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun showLoadingDialog() {
        ProgressLoadingDialog.show(supportFragmentManager)
    }

    private fun dismissLoadingDialog() {
        ProgressLoadingDialog.dismiss(supportFragmentManager)
    }
}
