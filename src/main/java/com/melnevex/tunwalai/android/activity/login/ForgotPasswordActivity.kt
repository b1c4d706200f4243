/*
 * Screen that takes an email and asks the login view model for a password reset. A button click
 * checks the field and calls resetPassword. The view model then answers through two observed
 * events: one shows or hides a progress dialog, and one delivers the reset result. Any result that
 * arrives as a success closes the screen once its alert is dismissed, while a failure leaves the
 * screen open.
 */
package com.melnevex.tunwalai.android.activity.login

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.getTextString
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityForgotPasswordBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog

class ForgotPasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityForgotPasswordBinding

    private val viewModel: LoginViewModel by viewModels {
        LoginViewModel.Factory()
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.FORGET_PASSWORD.screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.buttonResetPassword.setText(R.string.btn_reset_password)

        binding.buttonResetPassword.setOnClickListener {
            // A null or empty email stops here with a toast, so resetPassword never runs without
            // input.
            if (binding.editTextEmail.getTextString().isNullOrEmpty()) {
                Toast.makeText(this@ForgotPasswordActivity, R.string.please_enter_email, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            viewModel.resetPassword(binding.editTextEmail.getTextString())
        }

        viewModel.loadingDialogEvent.observe(this, EventObserver { show ->
            if (show) {
                ProgressLoadingDialog.show(supportFragmentManager)
            } else {
                ProgressLoadingDialog.dismiss(supportFragmentManager)
            }
        })

        viewModel.resetPasswordEvent.observe(this, EventObserver { result ->
            result.onSuccess {
                val isSuccess = it.data.isSuccess
                // When isSuccess is true, the localized result text is shown. Otherwise the
                // server's userMessage is shown, or a hard-coded fallback if that is null. Both
                // cases pass true, so the screen finishes after the dialog closes.
                val userMessage = if (isSuccess) getString(R.string.result_forgot_password) else it.data.userMessage ?: "ไม่สามารถ Reset Password ได้ กรุณาลองใหม่อีกครั้ง"
                showAlertDialog(userMessage, true)
            }
            result.onFailure {
                // For a failure, the message comes from a TunwalaiErrorException's errorInfo when
                // there is one, and from the default ErrorInfo otherwise.
                showAlertDialog(((it as? TunwalaiErrorException))?.errorInfo?.errorMessage ?: ErrorInfo.createDefaultError().errorMessage)
            }
        })
    }

    override fun initView() {}

    override fun initValue() {}

    private fun showAlertDialog(alertMessage: String, finishCurActivity: Boolean = false) {
        AlertDialog.Builder(this)
            .setMessage(alertMessage)
            .setPositiveButton(com.tapjoy.sdk.R.string.ok, null)
            .setOnDismissListener {
                if (finishCurActivity) finish()
            }
            .show()
    }
}
