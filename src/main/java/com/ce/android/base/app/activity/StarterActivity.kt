package com.ce.android.base.app.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.fragment.SignInFragment
import com.ce.android.base.app.util.CommonUtilsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The launch screen: loads the client's app configuration from the server and hands it to the
 * application, which keeps it (and sets up reCAPTCHA from it). A signed-in user goes on to the
 * home; otherwise it shows the sign-in screen, or the home as a guest.
 */
class StarterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starter)
        loadAppConfig()
        if (CommonUtilsKt.isAuth(this)) {
            openHome()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.starter_sign_in_container, SignInFragment()).commit()
        }
        findViewById<android.view.View>(R.id.starter_guest).setOnClickListener { openHome() }
    }

    private fun openHome() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun loadAppConfig() {
        val application = application as DraviviaAplication
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val appConfig = DraviviaAplication.getApplicationNetworkService().getWebAppConfig(application.clientID)
                withContext(Dispatchers.Main) {
                    application.setAppConfigs(appConfig)
                }
            } catch (e: Exception) {
                // The last saved configuration (if any) stays in use
                Log.d(TAG, "Loading the app configuration failed: " + e.message)
            }
        }
    }

    companion object {
        private const val TAG = "StarterActivity"
    }
}
