/*
 * Runs the email and password sign-in screen against the cloud account service through an
 * IAccountPresenter that reports back via the MEATERCloudRequestCallBack methods. A submit passes
 * the checks in onActionButtonClick, which sets pendingAction to Login and posts sendLoginRequest
 * after a delay. The shared callback onMEATERAccountResponse branches on pendingAction.
 * Forgot-password shows a dialog. Login saves the account and then asks for the terms status. A
 * terms reply either shows the cloud benefits panel, returns RESULT_OK or opens the terms screen.
 * blockBack links the back key, the menu label and the benefits panel.
 */
package com.alnero.meater_app.activities

import android.annotation.SuppressLint
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.res.Configuration
import android.databinding.BaseObservable
import android.databinding.DataBindingUtil
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.alnero.meater_app.BuildConfig
import com.alnero.meater_app.R
import com.alnero.meater_app.app.MeaterApp
import com.alnero.meater_app.data.IAccountPresenter
import com.alnero.meater_app.data.MEATERCloudRequestCallBack
import com.alnero.meater_app.databinding.ActivitySignInBinding
import com.alnero.meater_app.meaterLink.MEATERCloudAccount
import com.alnero.meater_app.meaterPlatform.BaseTrackerActivity
import com.alnero.meater_app.network.MeaterCloudAccountResponse
import com.alnero.meater_app.repository.MeaterAccountRepository
import com.alnero.meater_app.utils.Utils
import com.alnero.meater_app.viewmodel.CloudResponseViewModel
import com.alnero.meater_app.views.DialogSingleton
import com.alnero.meater_app.views.MeaterSingleton
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import model.CookShare
import retrofit2.Response

class SignInActivity : BaseTrackerActivity(), MEATERCloudRequestCallBack {
    /**
     * Set when a help page is launched so repeated taps start only one WebViewActivity; onResume
     * clears it when this screen is shown again.
     */
    private var isWebViewOpening = false
    private lateinit var binding: ActivitySignInBinding
    /**
     * Created in onCreate and dereferenced with !! by every request method, so no request may be
     * sent before onCreate.
     */
    private var presenter: IAccountPresenter? = null
    /**
     * Each validation pass assigns a new list rather than clearing the old one, and the whole list
     * is handed to alertView.
     */
    private var errors = ArrayList<String>()
    private var passwordVisible = false
    /**
     * True once the cloud benefits panel is shown; it makes back a no-op and turns the menu button
     * into Done, which returns RESULT_OK.
     */
    private var blockBack = false

    /**
     * Resolved lazily, so the ViewModel is first obtained when a login succeeds.
     */
    private val viewModel: CloudResponseViewModel by lazy {
        ViewModelProviders.of(this).get(CloudResponseViewModel::class.java)
    }

    /**
     * The layout's model variable; the layout binds nothing from it.
     */
    class SignInActivityModel : BaseObservable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_sign_in,
            )
        binding.model = SignInActivityModel()
        presenter = MeaterAccountRepository(this)

        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            // Missing extras or a missing "email" key give an empty string; a prefilled non-empty
            // email is locked with TYPE_NULL so it can't be edited.
            val email: CharSequence = bundle?.getString("email") ?: ""
            binding.emailField.setText(email)
            if (email.isNotEmpty()) {
                binding.emailField.setInputType(InputType.TYPE_NULL)
            }
        }

        binding.checkBox1.setOnCheckedChangeListener { _, isChecked -> togglePasswordVisibility(isChecked) }
        setTitle(R.string.title_sign_in_activity)
        setHeading()
    }

    /**
     * The action bar's text button: "Log in" sends the form; once signed in with the cloud's
     * benefits shown, "Done" closes the screen.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_forgot_password, menu)
        val actionView = layoutInflater.inflate(R.layout.action_bar_menu_layout, null)
        menu.findItem(R.id.action_forgot_password).setActionView(actionView)
        val action = actionView.findViewById<View>(R.id.actionbar_menu) as TextView
        // invalidateOptionsMenu after blockBack changes makes this run again, so the label always
        // follows the current blockBack value.
        action.text = getString(if (blockBack) R.string.menu_text_done else R.string.menu_text_login)
        action.setOnClickListener {
            if (blockBack) {
                this.setResult(RESULT_OK, Intent())
                finish()
            } else {
                onActionButtonClick()
            }
        }
        return true
    }

    private fun togglePasswordVisibility(visible: Boolean) {
        passwordVisible = visible
        // The current text is passed along so the field can redraw it under the new visibility.
        binding.passwordField.setShowPassword(passwordVisible, binding.passwordField.text.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK from a child screen, whatever its requestCode, ends this screen with
        // RESULT_OK; the terms screen started with TERMS_REQUEST is the child used here.
        if (resultCode == RESULT_OK) {
            this.setResult(RESULT_OK, Intent())
            finish()
        }
    }

    private fun sendLoginRequest() {
        val meaterCloudAccountResponse = MeaterCloudAccountResponse()
        // Only the email is trimmed; the password is sent exactly as typed, spaces included.
        meaterCloudAccountResponse.setEmail(binding.emailField.text.toString().trim())
        meaterCloudAccountResponse.setPassword(binding.passwordField.text.toString())
        // Locale.US keeps the formatting independent of the device locale; the version name is
        // appended after the "v".
        val userAgent: String =
            String.format(Locale.US, "MEATER-Android-v%s", BuildConfig.VERSION_NAME)
        meaterCloudAccountResponse.setClientVersion(userAgent)
        this.presenter!!.doLoginRequest(meaterCloudAccountResponse)
    }

    @SuppressLint("RestrictedApi")
    fun setHeading() {
        val heading = getString(R.string.sign_in_screen_title)
        val label = getString(R.string.sign_in_screen_label_1)
        val detail = getString(R.string.sign_in_screen_label_1b)
        buildMessage(heading, label, detail, binding.screenHeading)
    }

    private fun buildMessage(
        heading: String?,
        label: String?,
        detail: String?,
        targetTextView: TextView,
    ) {
        // Builds a bold heading, a label and a plain detail line, each followed by a blank line
        // rendered at a small 9dp size.
        val ssb = SpannableStringBuilder()
        // trimIndent drops the raw string's first and last blank lines, so a heading "Welcome"
        // becomes "Welcome\n".
        val headingText =
            """
            $heading

            """.trimIndent()
        val labelText =
            """
            $label

            """.trimIndent()
        val detailText =
            """
            $detail

            """.trimIndent()
        // Line breaks are doubled and the inserted blank lines get a small text size
        val s1 = SpannableString(headingText.replace("\n".toRegex(), "\n\n"))
        val p: Pattern = Pattern.compile("\n\n")
        var m: Matcher = p.matcher(s1)
        while (m.find()) {
            s1.setSpan(AbsoluteSizeSpan(9, true), m.start() + 1, m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The bold range uses the length before doubling; for "Welcome\n" it covers 0..8, the text
        // and its first newline.
        s1.setSpan(StyleSpan(Typeface.BOLD), 0, headingText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(s1)

        val s2 = SpannableString(labelText.replace("\n".toRegex(), "\n\n"))
        m = p.matcher(s2)
        while (m.find()) {
            s2.setSpan(AbsoluteSizeSpan(9, true), m.start() + 1, m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        ssb.append(s2)
        // The detail is appended with its single trailing newline and no spans.
        ssb.append(detailText)
        targetTextView.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    fun onForgotPasswordClick(view: View?) {
        // Set before the request so the shared response callback knows to show the email-sent
        // dialog.
        pendingAction = Step.ForgotPassword
        val meaterCloudAccountResponse = MeaterCloudAccountResponse()
        meaterCloudAccountResponse.setEmail(binding.emailField.text.toString().trim())
        this.presenter!!.doForgotPasswordRequest(meaterCloudAccountResponse)
    }

    private fun showForgotPasswordDialog() {
        val message = getString(R.string.sign_in_screen_forget_password_sent_text)
        val positiveButtonTitle = getString(R.string.ok_label)
        val action = object : DialogSingleton.DialogClick {
            override fun onYesButton() {}

            override fun onNoButton() {}
        }
        DialogSingleton.show(
            this,
            getString(R.string.check_your_email_title),
            message,
            positiveButtonTitle,
            action,
        )
    }

    fun onActionButtonClick() {
        Utils.hideIM(this, binding.passwordField)
        errors = ArrayList()
        // Only the password's emptiness is checked here; the email field is not examined before
        // sending.
        if (binding.passwordField.length() == 0) {
            binding.passwordContainer.background =
                Utils.getDrawable(this, R.drawable.invalid_field_background)
            errors.add(getString(R.string.enter_password_text))
            binding.alertView.setErrors(this, errors)
            binding.signInScroll.fullScroll(ScrollView.FOCUS_UP)
        } else {
            binding.alertView.setErrors(this, errors)
            binding.passwordContainer.background =
                Utils.getDrawable(this, R.drawable.normal_edit_item_bg)
            if (Utils.checkDataConnection(MeaterApp.getAppContext())) {
                // While any request is pending, further taps are ignored, including taps during
                // the one-second delay below.
                if (pendingAction == Step.None) {
                    pendingAction = Step.Login
                    binding.mProgressBar.visibility = View.VISIBLE
                    // The progress bar appears at once, but the request goes out one second later
                    // on the main thread.
                    Handler().postDelayed({ sendLoginRequest() }, 1000)
                }
            } else {
                errors.add(getString(R.string.unable_to_connect_internet_alert_text))
                binding.alertView.setErrors(this, errors)
                binding.signInScroll.fullScroll(ScrollView.FOCUS_UP)
            }
        }
        // Runs on every branch so the alert area at the top is in view.
        binding.signInScroll.scrollTo(0, 0)
    }

    override fun onStop() {
        super.onStop()
        // Also hidden by each response callback, so a reply arriving after onStop leaves it
        // hidden.
        binding.mProgressBar.visibility = View.GONE
    }

    private var pendingAction: Step = Step.None

    /**
     * Records which reply onMEATERAccountResponse is waiting for; None means no request is
     * pending.
     */
    enum class Step {
        Login, ForgotPassword,
        TermConditionCheck,
        None,
    }

    override fun onMEATERCloudRequestFailed() {
        binding.mProgressBar.visibility = View.GONE
        val message = getString(R.string.cloud_unavailable)
        this.showError(message)
        // Reset so the user can tap Log in again after a failure.
        pendingAction = Step.None
    }

    private fun showError(message: String) {
        errors = ArrayList()
        errors.add(message)
        binding.alertView.setErrors(this, errors)
        binding.signInScroll.fullScroll(ScrollView.FOCUS_UP)
    }

    override fun onCookIdResponse(response: Response<CookShare>?, cookShare: CookShare?) {
    }

    override fun onMEATERAccountResponse(
        res: Response<MeaterCloudAccountResponse>?,
        request: MeaterCloudAccountResponse?,
    ) {
        binding.mProgressBar.visibility = View.GONE
        // A null response only hides the progress bar and leaves pendingAction as it was.
        if (res == null) return

        if (res.isSuccessful) {
            MeaterSingleton.cloudConnectionFailed = false
            if (pendingAction == Step.ForgotPassword) {
                showForgotPasswordDialog()
            } else {
                if (pendingAction == Step.Login) {
                    // The email and password come from the request object the presenter echoes
                    // back, not from the form fields.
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
                    // The unconditional reset to None at the end of this method follows right
                    // after, so the terms reply reaches the else branch, which handles every step
                    // other than ForgotPassword and Login.
                    pendingAction = Step.TermConditionCheck
                    presenter!!.doCheckUpdateTermsConditionRequest(tmAccept)
                    viewModel.onLoggedIn()
                } else {
                    //handle after TM
                    val termsAndConditionsState = res.body()!!.termsAndConditionsState
                    // With a null terms state nothing happens beyond hiding the progress bar.
                    if (termsAndConditionsState != null) {
                        if (termsAndConditionsState.equals("accepted", ignoreCase = true)) {
                            // If the quick-start account screen has not been visited, the benefits
                            // panel is shown and Done mode begins; otherwise the screen closes
                            // with RESULT_OK.
                            if (!MeaterApp.getUserPref().isQSGAccountScreenVisited()) {
                                binding.unlockCloudViewsContainer.visibility = View.VISIBLE
                                blockBack = true
                                invalidateOptionsMenu()
                            } else {
                                this@SignInActivity.setResult(RESULT_OK, Intent())
                                finish()
                            }
                        } else {
                            // Terms not accepted: the registration screen opens in terms-only
                            // mode, and its RESULT_OK closes this screen through onActivityResult.
                            val intent = Intent(this, GoogleFaceBookRegistrationActivity::class.java)
                            intent.putExtra("tm_screen", true)
                            startActivityForResult(intent, TERMS_REQUEST)
                        }
                        pendingAction = Step.None
                    }
                }
            }
        } else {
            val errorResponse = MeaterCloudAccountResponse.parseError(res)
            var errorMessage = errorResponse.message
            // Error code 1 replaces the server's text with two local strings joined by a newline.
            if (errorResponse.code == 1) {
                errorMessage = Utils.getStrings(
                    this,
                    "\n",
                    R.string.no_user_exist_combination_msg_from_server,
                    R.string.no_user_exist_combination_msg_from_server2,
                )
            }
            // An empty server message falls back to the generic cloud-unavailable text.
            if (errorMessage.isEmpty()) {
                val message = getString(R.string.cloud_unavailable)
                this.showError(message)
            } else this.showError(errorMessage)
        }

        // Runs after every non-null response, freeing the screen for a new request.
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

    /**
     * Opens a bundled asset page in WebViewActivity with the given title; a second call is dropped
     * until onResume clears isWebViewOpening.
     */
    private fun openWebView(titleText: String, urlString: String) {
        if (this.isWebViewOpening) {
            return  // Prevent multiple clicks
        }
        isWebViewOpening = true
        val webViewIntent = Intent(this, WebViewActivity::class.java)
        webViewIntent.putExtra("title", titleText)
        webViewIntent.putExtra("url", urlString)
        startActivity(webViewIntent)
    }

    override fun onResume() {
        super.onResume()
        isWebViewOpening = false
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val params = binding.signInScroll.layoutParams as ConstraintLayout.LayoutParams
        super.onConfigurationChanged(newConfig)
        // Landscape caps the scroll view at 600dp so the form stays narrow; portrait caps it at
        // the current screen width, which in effect lets it fill the width.
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {  //if current orientation is landscape
            params.matchConstraintMaxWidth =
                Utils.dpToPx(600)
        } else {  //if current orientation is portrait
            params.matchConstraintMaxWidth = Utils.dpToPx(
                newConfig.screenWidthDp,
            )
        }
        binding.signInScroll.requestLayout()
    }

    override fun onBackPressed() {
        // Once the benefits panel is showing, the user can leave only through the Done button.
        if (blockBack) return
        super.onBackPressed()
    }

    companion object {
        /**
         * Request code for the terms screen; onActivityResult reacts to resultCode alone.
         */
        private const val TERMS_REQUEST = 1
    }
}
