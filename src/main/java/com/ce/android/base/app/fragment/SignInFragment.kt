package com.ce.android.base.app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.util.recaptcha.RecaptchaSensor
import com.dravivia.sdk.data.jackson.appconfig.Recaptcha

/**
 * The sign-in screen. It follows the app config's reCAPTCHA settings, which decide whether a
 * sign-in needs a reCAPTCHA token.
 */
class SignInFragment : Fragment(), RecaptchaSensor.RecaptchaObserver {

    private var recaptcha: Recaptcha? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DraviviaAplication.getDraviviaAplicationInstance().registerForRecaptureDataObserve(this)
    }

    override fun onDestroy() {
        DraviviaAplication.getDraviviaAplicationInstance().unregisterForRecaptureDataObserve(this)
        super.onDestroy()
    }

    fun attacheRecaptureObserver(sensor: RecaptchaSensor) {
        sensor.attach(this)
    }

    override fun onRecaptureChanged(recaptcha: Recaptcha?) {
        this.recaptcha = recaptcha
    }
}
