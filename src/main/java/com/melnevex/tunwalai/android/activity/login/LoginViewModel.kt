/*
 * Drives the login screen's four account actions: email sign-in, Facebook sign-in, registration
 * and password reset. Each public method runs its use case on the IO scheduler and delivers the
 * result on the main scheduler. Every request shows a loading event, hides it when the call
 * finishes, then posts the outcome as a one-shot Event on a LiveData. Subscriptions are added to
 * the shared compositeDisposable as they start.
 */
package com.melnevex.tunwalai.android.activity.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.authorization.AuthenticationRequest
import com.melnevex.shared.models.authorization.FacebookAuthentocationRequest
import com.melnevex.shared.models.authorization.RegisterAccountRequest
import com.melnevex.tunwalai.android.activity.login.domain.RegisterAccountUseCase
import com.melnevex.tunwalai.android.activity.login.domain.ResetPasswordUseCase
import com.melnevex.tunwalai.android.activity.login.domain.SignInWithEmailPasswordUseCase
import com.melnevex.tunwalai.android.activity.login.domain.SignInWithFacebookUseCase
import com.melnevex.tunwalai.android.activity.login.domain.SignInWithFacebookUseCaseParams
import com.melnevex.tunwalai.android.common.RxViewModel
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.utils.Event
import com.melnevex.tunwalai.android.utils.injector.ViewModelInjector
import kotlin.Result

/**
 * The four use cases are reached only through their execute calls; the Factory obtains the whole
 * view model from ViewModelInjector.
 */
class LoginViewModel(
    private val signInWithEmailPassword: SignInWithEmailPasswordUseCase,
    private val signInWithFacebook: SignInWithFacebookUseCase,
    private val registerAccount: RegisterAccountUseCase,
    private val resetPassword: ResetPasswordUseCase
) : RxViewModel() {

    /**
     * Both login methods, registerAccount and resetPassword post true here when their call
     * subscribes and false in the completion callback, before the outcome event.
     */
    private val _loadingDialogEvent = MutableLiveData<Event<Boolean>>()
    val loadingDialogEvent: LiveData<Event<Boolean>> = _loadingDialogEvent

    private val _loginSuccessEvent = MutableLiveData<Event<Unit>>()
    val loginSuccessEvent: LiveData<Event<Unit>> = _loginSuccessEvent

    private val _loginFailureEvent = MutableLiveData<Event<Throwable>>()
    val loginFailureEvent: LiveData<Event<Throwable>> = _loginFailureEvent

    /**
     * Receives the returned user info when sign-in succeeds but isNotBan() is false, so a banned
     * account never reaches loginSuccessEvent.
     */
    private val _loginUserBanEvent = MutableLiveData<Event<UserInfoModel>>()
    val loginUserBanEvent: LiveData<Event<UserInfoModel>> = _loginUserBanEvent

    /**
     * Success carries only Unit, so observers learn whether registration worked but not what the
     * server returned.
     */
    private val _registerResultEvent = MutableLiveData<Event<Result<Unit>>>()
    val registerResultEvent: LiveData<Event<Result<Unit>>> = _registerResultEvent

    /**
     * Holds the use case's Result as is, whether it succeeded or failed.
     */
    private val _resetPasswordResult = MutableLiveData<Event<Result<ApiResult<BooleanModel>>>>()
    val resetPasswordEvent: LiveData<Event<Result<ApiResult<BooleanModel>>>> = _resetPasswordResult

    /**
     * A success result goes to loginSuccessEvent or loginUserBanEvent depending on isNotBan(), and
     * any failure goes to loginFailureEvent with its throwable.
     */
    fun signInWithEmailAndPassword(email: String, password: String) {
        signInWithEmailPassword.execute(AuthenticationRequest(email, password))
            .subscribeOn(ioScheduler())
            .observeOn(mainScheduler())
            .doOnSubscribe {
                _loadingDialogEvent.postValue(Event(true))
                // Adding the disposable at subscribe time keeps a running request in the view
                // model's composite disposable alongside any other request in flight.
                compositeDisposable.add(it)
            }
            .subscribe(ResultSingleObserver(completion = {
                _loadingDialogEvent.postValue(Event(false))
                it.onSuccess { result -> if (result.isNotBan()) _loginSuccessEvent.postValue(Event(Unit)) else _loginUserBanEvent.postValue(Event(result)) }
                it.onFailure { throwable -> _loginFailureEvent.postValue(Event(throwable)) }
            }))
    }

    /**
     * Results are routed the same way as email sign-in. isSaveData defaults to true and is passed
     * to the use case unchanged.
     */
    fun signInWithFacebook(facebookId: String, accessToken: String, isSaveData: Boolean = true) {
        // FacebookAuthentocationRequest takes the access token first and the Facebook id second,
        // the reverse of this method's parameter order.
        signInWithFacebook.execute(
            SignInWithFacebookUseCaseParams(
                FacebookAuthentocationRequest(accessToken, facebookId),
                isSaveData
            )
        )
            .subscribeOn(ioScheduler())
            .observeOn(mainScheduler())
            .doOnSubscribe {
                _loadingDialogEvent.postValue(Event(true))
                compositeDisposable.add(it)
            }
            .subscribe(ResultSingleObserver(completion = {
                _loadingDialogEvent.postValue(Event(false))
                it.onSuccess { result -> if (result.isNotBan()) _loginSuccessEvent.postValue(Event(Unit)) else _loginUserBanEvent.postValue(Event(result)) }
                it.onFailure { throwable -> _loginFailureEvent.postValue(Event(throwable)) }
            }))
    }

    /**
     * Login events are not touched here: both success and failure are reported only through
     * registerResultEvent.
     */
    fun registerAccount(email: String, userName: String, password: String) {
        registerAccount.execute(RegisterAccountRequest(email, userName, password))
            .subscribeOn(ioScheduler())
            .observeOn(mainScheduler())
            .doOnSubscribe {
                _loadingDialogEvent.postValue(Event(true))
                compositeDisposable.add(it)
            }
            .subscribe(ResultSingleObserver(completion = {
                _loadingDialogEvent.postValue(Event(false))
                it.onSuccess { result ->
                    result.data
                    // Any successful result becomes Result.success(Unit), whatever result.data
                    // holds.
                    _registerResultEvent.postValue(
                        Event(
                            Result.success(Unit)
                        )
                    )
                }
                it.onFailure { throwable ->
                    _registerResultEvent.postValue(
                        Event(
                            Result.failure(
                                throwable
                            )
                        )
                    )
                }
            }))
    }

    /**
     * The completion Result is forwarded unchanged, so observers must unwrap both the Kotlin
     * Result and the ApiResult inside it.
     */
    fun resetPassword(email: String) {
        resetPassword.execute(email)
            .subscribeOn(ioScheduler())
            .observeOn(mainScheduler())
            .doOnSubscribe {
                _loadingDialogEvent.postValue(Event(true))
                compositeDisposable.add(it)
            }
            .subscribe(ResultSingleObserver(completion = {
                _loadingDialogEvent.postValue(Event(false))
                _resetPasswordResult.postValue(Event(it))
            }))
    }

    /**
     * Builds LoginViewModel for ViewModelProvider without passing the use cases through the
     * constructor by hand.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The comparison is exact class equality, so a subclass of LoginViewModel also falls
            // through to the exception.
            return if (modelClass == LoginViewModel::class.java) {
                ViewModelInjector.provideLoginViewModel() as T
            } else {
                throw IllegalArgumentException("This factory should be initialize with LoginViewModel.class only.")
            }
        }
    }
}
