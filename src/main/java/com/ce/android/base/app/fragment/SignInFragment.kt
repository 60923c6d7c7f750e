/*
 * Signs a user in from the typed user name and password. Empty fields show an error on screen.
 * Otherwise, when the last reCAPTCHA config enables it for login, a token is fetched first. The
 * AuthenticationService is then bound and asked to sign in, with this fragment as its listener.
 * Success opens MainActivity and closes this activity, and errors are shown on screen.
 */
package com.ce.android.base.app.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.activity.MainActivity
import com.ce.android.base.app.util.FCMUtil
import com.ce.android.base.app.util.captcha.CaptchaManagerKotlin
import com.ce.android.base.app.util.recaptcha.RecaptchaSensor
import com.ce.sdk.services.oauth.AuthenticationService
import com.ce.sdk.services.oauth.AuthenticationServiceListener
import com.ce.sdk.util.LocalBinder
import com.dravivia.sdk.data.jackson.appconfig.Recaptcha
import com.dravivia.sdk.data.jackson.oauth.AuthenticationResponse
import com.dravivia.sdk.exceptions.DraviviaException

/**
 * The sign-in screen: e-mail (or loyalty id) and password, signed in through the bound
 * AuthenticationService. It follows the app config's reCAPTCHA settings, which decide whether a
 * sign-in needs a reCAPTCHA token first.
 */
class SignInFragment : Fragment(), RecaptchaSensor.RecaptchaObserver, AuthenticationServiceListener {

    /**
     * Set only by onRecaptureChanged; while it is null, sign-in goes ahead without a reCAPTCHA
     * token.
     */
    private var recaptcha: Recaptcha? = null
    /**
     * At most one binding is kept. Each request replaces it, and onDestroy releases it.
     */
    private var connection: ServiceConnection? = null
    /**
     * Kept from the moment of the tap so the success handler stores the name that was actually
     * sent, even if the field has changed since.
     */
    private var userName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DraviviaAplication.getDraviviaAplicationInstance().registerForRecaptureDataObserve(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sign_in, container, false).apply {
            findViewById<View>(R.id.sign_in_button).setOnClickListener { signIn() }
        }

    override fun onDestroy() {
        // Unbinds through the application context because that is the context requestSignIn bound
        // with.
        connection?.let { requireContext().applicationContext.unbindService(it) }
        DraviviaAplication.getDraviviaAplicationInstance().unregisterForRecaptureDataObserve(this)
        super.onDestroy()
    }

    fun attacheRecaptureObserver(sensor: RecaptchaSensor) {
        sensor.attach(this)
    }

    override fun onRecaptureChanged(recaptcha: Recaptcha?) {
        this.recaptcha = recaptcha
    }

    private fun signIn() {
        val view = requireView()
        userName = view.findViewById<EditText>(R.id.sign_in_user).text.toString().trim()
        val password = view.findViewById<EditText>(R.id.sign_in_password).text.toString()
        when {
            userName.isEmpty() -> showMessage(getString(R.string.sign_in_empty_user))
            password.isEmpty() -> showMessage(getString(R.string.sign_in_empty_password))
            else -> {
                // Clears any earlier error before the new attempt.
                showMessage("")
                val config = recaptcha
                if (config != null && CaptchaManagerKotlin.isRecaptureEnableForLogin(config)) {
                    CaptchaManagerKotlin.getCaptchaToken(requireActivity().application, config.keyId) { token ->
                        requestSignIn(password, token)
                    }
                } else {
                    requestSignIn(password, null)
                }
            }
        }
    }

    private fun requestSignIn(password: String, recaptchaToken: String?) {
        val context = requireContext().applicationContext
        // Releases the previous binding so repeated taps do not pile up bound connections.
        connection?.let { context.unbindService(it) }
        connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                @Suppress("UNCHECKED_CAST")
                val service = (binder as LocalBinder<AuthenticationService>).service
                // The listener is set before signIn so the reply of this call reaches the
                // fragment.
                service.setAuthenticationServiceListener(this@SignInFragment)
                service.signIn(userName, password, recaptchaToken)
            }

            // Nothing is cleared here, so the connection stays available to be unbound later.
            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        context.bindService(Intent(context, AuthenticationService::class.java), connection!!, Context.BIND_AUTO_CREATE)
    }

    override fun onAuthenticationServiceSuccess(response: AuthenticationResponse) {
        val context = requireContext()
        DraviviaAplication.getDraviviaAplicationInstance().processAuthenticationSuccess(response)
        // Stores the signed-in name under "username_for_config" in the same preferences file
        // CommonUtils uses.
        context.getSharedPreferences("myPreference", Context.MODE_PRIVATE).edit()
            .putString("username_for_config", userName).apply()
        FCMUtil.register(context)
        startActivity(Intent(context, MainActivity::class.java))
        activity?.finish()
    }

    override fun onAuthenticationServiceError(e: DraviviaException) {
        // Prefers the localized description, then the raw error message, and falls back to an
        // empty message.
        showMessage(e.getErrorDescription(context) ?: e.errorMessage ?: "")
    }

    private fun showMessage(message: String) {
        // Once the view is gone (view is null), the message is silently dropped rather than
        // throwing.
        view?.findViewById<TextView>(R.id.sign_in_message)?.text = message
    }
}
