package com.alnero.meater_app.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.alnero.meater_app.R
import com.alnero.meater_app.app.App
import com.alnero.meater_app.cloud.responses.MeaterCloudAccountResponse
import com.alnero.meater_app.model.MEATERCloudAccount
import databinding.ActivitySignInBinding
import globals.AppState
import interfaces.CloudAccountCallback
import interfaces.CloudAccountPresenter
import interfaces.DialogAction
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import presenters.CloudAccountPresenterImpl
import retrofit2.Response
import ui.HeaderBar
import ui.InfoDialog
import utils.ConnectivityHelper
import utils.Utils
import viewmodels.AccountViewModel
import viewmodels.CloudViewModel

class SignInActivity : BaseActivity(), CloudAccountCallback, HeaderBar.Listener {
    private var isWebViewOpening = false
    private lateinit var binding: ActivitySignInBinding
    private var presenter: CloudAccountPresenter? = null
    private var errors = ArrayList<String>()
    private var toolbar: HeaderBar? = null
    private var passwordVisible = false
    private var blockBack = false

    private val viewModel: AccountViewModel by viewModel()

    private val cloudViewModel: CloudViewModel by lazy {
        getViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_sign_in,
            )
        presenter = CloudAccountPresenterImpl(this)

        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            val email: CharSequence = bundle?.getString("email") ?: ""
            binding.emailInput.setText(email)
            if (email.isNotEmpty()) {
                binding.emailInput.setInputType(InputType.TYPE_NULL)
            }
        }

        binding.passwordToggle.setOnClickListener { v -> togglePasswordVisibility(v) }
        val header = HeaderBar(this, supportFragmentManager, HeaderBar.Screen.SIGN_IN_ACTIVITY)
        toolbar = header
        header.setListener(this)
        header.getActionButton().text = getString(R.string.menu_text_login)
        setHeading()
        if (!Utils.isSocialLoginAvailable()) {
            binding.socialButtons.visibility = View.GONE
            binding.orDivider.visibility = View.GONE
        }
    }

    private fun togglePasswordVisibility(v: View?) {
        if (passwordVisible) {
            passwordVisible = false
            binding.passwordToggle.setImageResource(R.drawable.ic_password_hidden)
        } else {
            passwordVisible = true
            binding.passwordToggle.setImageResource(R.drawable.ic_password_visible)
        }

        binding.passwordInput.setPasswordVisibility(passwordVisible, binding.passwordInput.text.toString())
    }

    private val signInLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result -> this.handleSignInResult(result) }

    private fun handleSignInResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            this.setResult(RESULT_OK, Intent())
            finish()
        }
    }

    private fun sendLoginRequest() {
        val meaterCloudAccountResponse = MeaterCloudAccountResponse()
        meaterCloudAccountResponse.setEmail(binding.emailInput.text.toString().trim())
        meaterCloudAccountResponse.setPassword(binding.passwordInput.text.toString())
        val userAgent: String =
            String.format(Locale.US, "MEATER-Android-v%s", App.getVersionName())
        meaterCloudAccountResponse.setClientVersion(userAgent)
        this.presenter!!.login(meaterCloudAccountResponse)
    }

    @SuppressLint("RestrictedApi")
    fun setHeading() {
        val htmlText1 = getString(R.string.sign_in_screen_title)
        val htmlText2 = getString(R.string.sign_in_screen_label_1)
        val htmlText3 = getString(R.string.sign_in_screen_label_1b)
        buildMessage(htmlText1, htmlText2, htmlText3, binding.screenHeading)
    }

    private fun buildMessage(
        htmlText1: String?,
        htmlText2: String?,
        htmlText3: String?,
        targetTextView: TextView,
    ) {
        val ssb = SpannableStringBuilder()
        val text =
            """
            $htmlText1

            """.trimIndent()
        val token1 =
            """
            $htmlText2

            """.trimIndent()
        val token2 =
            """
            $htmlText3

            """.trimIndent()
        // Line breaks are doubled and the inserted blank lines get a small text size
        val s1 = SpannableString(text.replace("\n".toRegex(), "\n\n"))
        val p: Pattern = Pattern.compile("\n\n")
        var m: Matcher = p.matcher(s1)
        while (m.find()) {
            s1.setSpan(AbsoluteSizeSpan(9, true), m.start() + 1, m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        s1.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(s1)

        val s2 = SpannableString(token1.replace("\n".toRegex(), "\n\n"))
        m = p.matcher(s2)
        while (m.find()) {
            s2.setSpan(AbsoluteSizeSpan(9, true), m.start() + 1, m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        ssb.append(s2)
        ssb.append(token2)
        targetTextView.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    fun onForgotPasswordClick(view: View?) {
        pendingAction = Step.ForgotPassword
        val meaterCloudAccountResponse = MeaterCloudAccountResponse()
        meaterCloudAccountResponse.setEmail(binding.emailInput.text.toString().trim())
        this.presenter!!.forgotPassword(meaterCloudAccountResponse)
    }

    private fun showForgotPasswordDialog() {
        val message = getString(R.string.sign_in_screen_forget_password_sent_text)
        val positiveButtonTitle = getString(R.string.ok_label)
        val action = DialogAction { }
        InfoDialog
            .create(
                this,
                getString(R.string.check_your_email_title),
                message,
                false,
                InfoDialog.Button(positiveButtonTitle, action),
            ).show()
    }

    override fun onMenuButtonClick() {
    }

    override fun onActionButtonClick() {
        Utils.hideKeyboard(this, binding.passwordInput)
        errors = ArrayList()
        if (binding.passwordInput.text.length == 0) {
            binding.passwordBackground.background =
                Utils.getDrawable(this, R.drawable.invalid_field_background)
            errors.add(getString(R.string.enter_password_text))
            binding.errorList.showErrors(this, errors)
            binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
        } else {
            binding.errorList.showErrors(this, errors)
            binding.passwordBackground.background =
                Utils.getDrawable(this, R.drawable.normal_edit_item_bg)
            if (ConnectivityHelper.isNetworkAvailable()) {
                if (pendingAction == Step.None) {
                    pendingAction = Step.Login
                    binding.progress.visibility = View.VISIBLE
                    Handler().postDelayed({ sendLoginRequest() }, 1000)
                }
            } else {
                errors.add(getString(R.string.unable_to_connect_internet_alert_text))
                binding.errorList.showErrors(this, errors)
                binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
            }
        }
        binding.scrollView.scrollTo(0, 0)
    }

    override fun onStop() {
        super.onStop()
        binding.progress.visibility = View.GONE
    }

    private var pendingAction: Step = Step.None

    enum class Step {
        Login, ForgotPassword,
        TermConditionCheck,
        None,
    }

    override fun onCloudFailure() {
        binding.progress.visibility = View.GONE
        val message = getString(R.string.cloud_unavailable)
        this.showError(message)
        pendingAction = Step.None
    }

    private fun showError(message: String) {
        errors = ArrayList()
        errors.add(message)
        binding.errorList.showErrors(this, errors)
        binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
    }


    override fun onCloudResponse(
        res: Response<MeaterCloudAccountResponse>?,
        request: MeaterCloudAccountResponse?,
    ) {
        binding.progress.visibility = View.GONE
        if (res == null) return

        if (res.isSuccessful) {
            cloudViewModel.onCloudSuccess()
            AppState.cloudConnectionFailed = false
            if (pendingAction == Step.ForgotPassword) {
                showForgotPasswordDialog()
            } else {
                if (pendingAction == Step.Login) {
                    val email = request!!.getEmail()
                    val password = request.getPassword()
                    MeaterCloudAccountResponse.updatePreference(
                        res.body()!!.accountName,
                        email,
                        password,
                        res.body()!!.accessToken,
                        MEATERCloudAccount.AccountType.EmailAndPassword,
                    )
                    val tmAccept = MeaterCloudAccountResponse()
                    tmAccept.setEmail(email)
                    tmAccept.setPassword(password)
                    pendingAction = Step.TermConditionCheck
                    presenter!!.checkTermsAndConditions(tmAccept)
                    viewModel.onLoggedIn()
                } else {
                    //handle after TM
                    val termsAndConditionsState = res.body()!!.termsAndConditionsState
                    if (termsAndConditionsState != null) {
                        if (termsAndConditionsState.equals("accepted", ignoreCase = true)) {
                            if (!App.getSettings().isOnboardingComplete()) {
                                toolbar?.let {
                                    it.getDoneButton().visibility = View.VISIBLE
                                    it.getActionButton().visibility = View.GONE
                                }
                                binding.termsView.visibility = View.VISIBLE
                                blockBack = true
                            } else {
                                this@SignInActivity.setResult(RESULT_OK, Intent())
                                finish()
                            }
                        } else {
                            val intent = Intent(this, GoogleFaceBookRegistrationActivity::class.java)
                            intent.putExtra("tm_screen", true)
                            signInLauncher.launch(intent)
                        }
                        pendingAction = Step.None
                    }
                }
            }
        } else {
            val errorResponse = MeaterCloudAccountResponse.parseError(res)
            var errorMessage = errorResponse.message
            if (errorResponse.code == 1) {
                errorMessage = Utils.joinStrings(
                    this,
                    "\n",
                    R.string.no_user_exist_combination_msg_from_server,
                    R.string.no_user_exist_combination_msg_from_server2,
                )
            }
            if (errorMessage.isEmpty()) {
                val message = getString(R.string.cloud_unavailable)
                this.showError(message)
            } else this.showError(errorMessage)
        }

        pendingAction = Step.None
    }

    fun onShareYourCookClick(v: View?) {
        openWebView("Sharing your Cooks", "file:///android_asset/cook-sharing-help.html")
    }

    fun onCustomerSupportClick(v: View?) {
        openWebView("Enhanced Custom support", "file:///android_asset/cloud-customer-support.html")
    }

    fun onAmazonAlexaClick(v: View?) {
        openWebView("Using Amazon Alexa with MEATER", "file:///android_asset/alexa-help.html")
    }

    fun onInfiniteRangeClick(v: View?) {
        openWebView("Using MEATER Cloud", "file:///android_asset/meater-cloud-help.html")
    }

    private fun openWebView(titleText: String, urlString: String) {
        if (this.isWebViewOpening) {
            return  // Prevent multiple clicks
        }
        isWebViewOpening = true
        val _webViewIntent = Intent(this, WebViewActivity::class.java)
        _webViewIntent.putExtra("title", titleText)
        _webViewIntent.putExtra("url", urlString)
        startActivity(_webViewIntent)
    }

    override fun onResume() {
        super.onResume()
        isWebViewOpening = false
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val params = binding.scrollView.layoutParams as ConstraintLayout.LayoutParams
        super.onConfigurationChanged(newConfig)
        if (2 == newConfig.orientation) {  //if current orientation is landscape
            params.T =
                Utils.dpToPx(600)
        } else {  //if current orientation is portrait
            params.T = Utils.dpToPx(
                newConfig.screenWidthDp,
            )
        }
        binding.scrollView.requestLayout()
    }

    override fun onBackButtonClick() {}

    override fun onBackPressed() {
        if (blockBack) return
        super.onBackPressed()
    }
}
