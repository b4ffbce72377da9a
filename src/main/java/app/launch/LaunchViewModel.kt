/*
 * Decides which launch screen to show and steps the user through sign-up. init clears the session
 * and fetches service info, which may set a block reason for an update or maintenance. It then
 * refreshes the terms and, if a token is stored, reloads the user, and finally calls stepLaunch.
 * stepLaunch reads the block reason, the stored user, token and agreed terms, and posts a
 * LaunchStep on stepEvent. Sign-up actions run through runStep, which calls stepLaunch again on
 * success, so each step is re-derived from stored state rather than advanced in a fixed order.
 */
package app.launch

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Term
import ai.telvabex.vito.data.model.TermWithoutContent
import ai.telvabex.vito.data.model.User
import ai.telvabex.vito.data.source.ReachedUnreachableCodeException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.AuthParam
import app.auth.AuthResult
import app.auth.AuthType
import app.auth.combineLatestNotNull
import app.controller.UserController
import app.billing.data.DataRepository
import app.billing.data.UserRepository
import app.data.remote.RemoteDataSource
import app.api.error.AppUpdateRequiredException
import app.api.error.ServiceUnavailableException
import app.api.error.UnauthorizedException
import app.api.error.WithdrawnUserException
import app.auth.logInfo
import app.logging.AppLogger.INSTANCE as AppLogger
import app.local.prefs.AppConfig
import app.local.prefs.LocalUserPrefs
import app.local.prefs.SecureLocalUserPrefs
import c.a.a.repository.AppRepository
import app.sync.SyncManager
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.launch

/**
 * A non-null blockReason makes init skip the network calls and step at once.
 */
class LaunchViewModel(
  blockReason: String?,
  private val appDelegate: AppRepository,
  syncManager: SyncManager,
  private val userRepo: UserRepository,
  private val userController: UserController,
  private val dataRepo: DataRepository,
  private val api: RemoteDataSource
) : ViewModel() {

  companion object {
    /** Re-runs the step logic for callers outside this class (GoBackToUserExtrasAgree). */
    @JvmStatic
    fun stepLaunch2(viewModel: LaunchViewModel) = viewModel.stepLaunch()
  }

  /**
   * stepLaunch never selects USER_EXTRA_FILL.
   */
  enum class LaunchStep {
    NEED_UPDATE,
    AUTH, REAUTH,
    TERM_AGREE, USER_EXTRA_AGREE, USER_EXTRA_FILL,
    INVITE_CODE,
    MIGRATION,
    MAIN,
    UNDER_MAINTENANCE
  }

  /**
   * stepLaunch only recognises "under_maintenance" and "need_update"; any other non-null value
   * still skips init's network work and falls through to the user checks.
   */
  var blockReason = blockReason

  private var serviceTerm: TermWithoutContent? = null
  private var privacyTerm: TermWithoutContent? = null
  private var marketingTerm: TermWithoutContent? = null
  var isAuthInProgress: Boolean = false
  @JvmField val loginTypeEvent = MutableLiveData<AuthType>()
  @JvmField val messageEvent = MutableLiveData<AuthResult>()
  @JvmField val stepEvent = MutableLiveData<LaunchStep>()
  @JvmField val errorMessage = MutableLiveData<String>()
  @JvmField val isNormalUser = MutableLiveData(false)
  @JvmField val unreachableStateFlag = MutableLiveData(false)
  @JvmField val isMigrationChecked = MutableLiveData(false)
  /**
   * The -1 does not survive construction, because init's first call to applyTerms overwrites it.
   */
  private var requiredTermIds = setOf(-1)
  private val isTermsLoaded = MutableLiveData(false)
  private val isInitLoaded = MutableLiveData(false)
  private val isAuthLoaded = MutableLiveData(false)
  val canProceed: LiveData<Boolean> =
    isTermsLoaded.combineLatestNotNull(isInitLoaded).map { (terms, initLoaded) ->
      terms == true && initLoaded == true
    }

  val canShowContent: LiveData<Boolean> =
    isTermsLoaded.combineLatestNotNull(isInitLoaded, isAuthLoaded).map { (terms, initLoaded, authLoaded) ->
      terms == true && initLoaded == true && authLoaded == true
    }
  val reauthRequiredEvent = MutableLiveData<Boolean>()

  init {
    // Applied first so the term fields are set even when the service call fails or is skipped.
    applyTerms(AppConfig.INSTANCE.terms)
    viewModelScope.launch(
      block = {
        if (this@LaunchViewModel.blockReason != null) {
          stepLaunch()
          return@launch
        }
        runCatching { appDelegate.clearSession() }.onFailure { AppLogger.logWarning("runSilently", it) }
        val serviceResult = runCatching { api.getService() }
        serviceResult.exceptionOrNull()?.let { err ->
          when (err) {
            is AppUpdateRequiredException -> {
              this@LaunchViewModel.blockReason = "need_update"
            }

            is ServiceUnavailableException -> {
              this@LaunchViewModel.blockReason = "under_maintenance"
            }
          }
        }
        val serviceInfo = serviceResult.getOrNull()
        if (serviceInfo == null) {
          stepLaunch()
          return@launch
        }
        applyTerms(serviceInfo.terms)
        if (SecureLocalUserPrefs.token == null) {
          stepLaunch()
          return@launch
        }
        runCatching { userRepo.getUserInfo("LaunchViewModel(init)") }.onFailure { error ->
          if (error is UnauthorizedException)
            SecureLocalUserPrefs.user = null
        }
        stepLaunch()
      }
    )
  }

  // Chooses the next screen from the block reason, the stored session and the user's status.
  private fun stepLaunch() {
    var step: LaunchStep? = null
    // Order matters: block reasons win, and a missing user gives AUTH before the token is checked.
    // The terms check applies whatever the status; for example, required {1,2} with agreed [1]
    // gives TERM_AGREE. An empty required set passes containsAll, so then only the status decides.
    when {
      this.blockReason == "under_maintenance" -> step = LaunchStep.UNDER_MAINTENANCE
      this.blockReason == "need_update" -> step = LaunchStep.NEED_UPDATE
      SecureLocalUserPrefs.user == null -> step = LaunchStep.AUTH
      SecureLocalUserPrefs.token == null -> step = LaunchStep.REAUTH
      User.UserStatus.CREATED == SecureLocalUserPrefs.user?.status ||
          !SecureLocalUserPrefs.agreedTermIds.toSet()
            .containsAll(requiredTermIds) -> step = LaunchStep.TERM_AGREE
      User.UserStatus.TERM_AGREED == SecureLocalUserPrefs.user?.status -> step = LaunchStep.USER_EXTRA_AGREE
      User.UserStatus.PROVIDE_DATA == SecureLocalUserPrefs.user?.status -> step = LaunchStep.INVITE_CODE
      User.UserStatus.NORMAL == SecureLocalUserPrefs.user?.status -> {
        isNormalUser.postValue(true)
        step = LaunchStep.MAIN
        // Migration is shown once the initial sync is done but the migration is not yet recorded;
        // finishMigration records it.
        if (LocalUserPrefs.instance.didInitialSync2 && !LocalUserPrefs.instance.didRecordMigration2) {
          step = LaunchStep.MIGRATION
        }
      }
      else -> {
        AppLogger.logError("LaunchViewModel", ReachedUnreachableCodeException("checkAnLaunchNextActivity"))
        unreachableStateFlag.postValue(true)
        step = LaunchStep.MAIN
      }
    }
    step.let {
      AppLogger.logInfo("LaunchViewModel", "stepLaunch() -> $it")
      // postValue lets this run off the main thread; if several values are posted before observers
      // run, only the latest is delivered.
      stepEvent.postValue(it)
    }
  }

  fun authenticate(authParam: AuthParam) {
    // A second call while one is running returns without effect.
    if (isAuthInProgress) return
    viewModelScope.launch(
      block = {
        isAuthInProgress = true
        val authResult = runCatching {
          // The push token update shares the runCatching with auth, so its failure is reported as
          // a login failure.
          userRepo.auth(authParam)
          userController.updatePushToken(null)
        }
        if (authResult.isSuccess) {
          isAuthInProgress = false
          stepLaunch()
        }

        authResult.exceptionOrNull()?.let { error ->
          isAuthInProgress = false
          // Maps withdrawn and maintenance errors to their own texts and everything else to the
          // generic login failure.
          val errorMessage = when (error) {
            is WithdrawnUserException -> App.context.getString(R.string.login_betrayer)
            is ServiceUnavailableException -> App.context.getString(R.string.under_maintenance)
            else -> App.context.getString(R.string.login_fail)
          }
          messageEvent.postValue(AuthResult.Fail(errorMessage))
        }
      }
    )
  }

  fun goBackToAuth() {
    viewModelScope.launch(
      block = {
        dataRepo.clearData()
        reauthRequiredEvent.value = true
        stepLaunch()
      }
    )
  }

  /**
   * Returns null, and sets the common error, when no privacy term is known or the API yields none;
   * setting value requires the main thread.
   */
  suspend fun loadPrivacyTerm(): Term? {
    val result = privacyTerm?.let { api.getTerm(it.id) }
    if (result == null) {
      errorMessage.value = App.context.getString(R.string.common_error_msg)
    }
    return result
  }

  /**
   * Same as loadPrivacyTerm but for the service term.
   */
  suspend fun loadServiceTerm(): Term? {
    val result = serviceTerm?.let { api.getTerm(it.id) }
    if (result == null) {
      errorMessage.value = App.context.getString(R.string.common_error_msg)
    }
    return result
  }

  /**
   * With no stored auth type, or the same one, the type is emitted directly; switching providers
   * first clears local data and flags re-auth, and if that fails no type is emitted.
   */
  fun loginWith(authType: AuthType) {
    viewModelScope.launch(
      block = {
        val currentAuthType = SecureLocalUserPrefs.authType
        if (currentAuthType == AuthType.NONE || currentAuthType == authType) {
          loginTypeEvent.value = authType
          return@launch
        }
        val result = runCatching {
          dataRepo.clearData()
          reauthRequiredEvent.value = true
        }
        if (result.isFailure) {
          return@launch
        }
        loginTypeEvent.value = authType
      }
    )
  }

  /** TERM_AGREE: accepts every required term, and the marketing one when chosen, then re-reads the user. */
  fun agreeTerms(marketing: Boolean) = runStep {
    // Each required id is agreed separately; the marketing term only when chosen and present. The
    // final user fetch refreshes the stored status that stepLaunch reads.
    requiredTermIds.forEach { userRepo.updateAgreementStatus(it, 1) }
    marketingTerm?.takeIf { marketing }?.let { userRepo.updateAgreementStatus(it.id, 1) }
    userRepo.getUserInfo("LaunchViewModel(agreeTerms)")
  }

  /** USER_EXTRA_AGREE declined (provideData false) or USER_EXTRA_FILL done: saves the user's extras. */
  fun saveUserExtras(provideData: Boolean, birth: Int?) = runStep {
    // updateUser's first and third arguments are the request's provide_data and birth.
    userRepo.updateUser(inviteCodeUsed = provideData, appTutorialShownCount = birth)
  }

  /** INVITE_CODE: joins the host of [code], or skips the step when [code] is null. */
  fun applyInviteCode(code: String?) = runStep { userRepo.applyInviteCode(code ?: "", code == null) }

  /** MIGRATION: the records are taken as they are; the next step is MAIN. */
  fun finishMigration() {
    // Set before stepLaunch, which reads it to choose MAIN over MIGRATION.
    LocalUserPrefs.instance.didRecordMigration2 = true
    isMigrationChecked.value = true
    stepLaunch()
  }

  // A sign-up step's request: the next step on success, the common error message on failure.
  private fun runStep(block: suspend () -> Unit) {
    // On failure the step is not re-evaluated, so the screen stays and the action can be retried.
    viewModelScope.launch {
      runCatching { block() }
        .onSuccess { stepLaunch() }
        .onFailure { errorMessage.value = App.context.getString(R.string.common_error_msg) }
    }
  }

  /**
   * find takes the first term of each type; a missing type leaves its field null. For example,
   * service id 1 and privacy id 2 both required, plus optional marketing id 3, give required ids
   * {1,2}.
   */
  private fun applyTerms(terms: List<TermWithoutContent>) {
    serviceTerm = terms.find { it.type == "service" }
    privacyTerm = terms.find { it.type == "privacy" }
    marketingTerm = terms.find { it.type == "marketing" }
    requiredTermIds = terms.filter { it.required }
      .map { it.id }.toSet()
  }

}
