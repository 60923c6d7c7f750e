/*
 * Starts a background fetch of the client's app configuration, then either forwards a signed-in
 * user to MainActivity or shows sign-in with guest and environment-picker buttons. The environment
 * button starts DynamicEnvironmentIntentService, and its answer comes back as a local broadcast to
 * environmentsReceiver, which is registered in onCreate and unregistered in onDestroy. Picking an
 * environment writes it to the "myPreference" preferences before the application reloads its
 * environment and restarts. The config fetch runs on the IO dispatcher and hands its result to the
 * application on the main thread; a failure is only logged.
 */
package com.ce.android.base.app.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.fragment.SignInFragment
import com.ce.android.base.app.util.CommonUtilsKt
import com.ce.sdk.core.services.dynamicenvironment.DynamicEnvironmentIntentService
import com.dravivia.sdk.data.jackson.dynamicenvironments.DynamicEnvironmentsResponse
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
        // Launched before the sign-in check and in a scope of its own, so the fetch carries on
        // even when this activity finishes straight away for a signed-in user.
        loadAppConfig()
        // The return skips the fragment, the buttons and the receiver registration, since the
        // activity is already finishing.
        if (CommonUtilsKt.isAuth(this)) {
            openHome()
            return
        }
        // The fragment manager restores the SignInFragment after recreation, so the fragment is
        // added only on a fresh start, and a restored one keeps its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.starter_sign_in_container, SignInFragment()).commit()
        }
        findViewById<android.view.View>(R.id.starter_guest).setOnClickListener { openHome() }
        findViewById<android.view.View>(R.id.starter_environments).setOnClickListener {
            startService(Intent(this, DynamicEnvironmentIntentService::class.java))
        }
        // Only broadcasts with the ACTION_DYNAMIC_ENVIRONMENTS action reach environmentsReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(environmentsReceiver, IntentFilter(ACTION_DYNAMIC_ENVIRONMENTS))
    }

    override fun onDestroy() {
        // Unregistered here so the receiver does not outlive the activity it shows dialogs on.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(environmentsReceiver)
        super.onDestroy()
    }

    /**
     * Lists the environments DynamicEnvironmentIntentService reports; the one chosen becomes the
     * "Other" environment, the app is pointed at it and restarts on it.
     */
    private val environmentsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val environments = intent.getParcelableArrayListExtra<DynamicEnvironmentsResponse>("response")
            if (intent.getBooleanExtra("is_error", false) || environments == null) {
                // "dravivia_message" is preferred, with "exception" as the fallback.
                val reason = intent.getStringExtra("dravivia_message") ?: intent.getStringExtra("exception")
                AlertDialog.Builder(this@StarterActivity).setMessage(getString(R.string.starter_environments_failed, reason)).show()
                return
            }
            // Names are mapped in list order, so the index `which` points into environments
            // directly; tapping the second name stores environments[1].baseUrl. apply updates the
            // in-memory preferences at once, so setUpEnvironment can already read the new values.
            AlertDialog.Builder(this@StarterActivity)
                .setTitle(R.string.starter_environments)
                .setItems(environments.map { it.name }.toTypedArray()) { _, which ->
                    getSharedPreferences("myPreference", MODE_PRIVATE).edit()
                        .putString("app_environment", "Other")
                        .putString("dynamic_environment_base_url", environments[which].baseUrl)
                        .apply()
                    (application as DraviviaAplication).setUpEnvironment()
                    (application as DraviviaAplication).doRestart()
                }
                .show()
        }
    }

    private fun openHome() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the launch screen, so Back from the home does not return here.
        finish()
    }

    private fun loadAppConfig() {
        val application = application as DraviviaAplication
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val appConfig = DraviviaAplication.getApplicationNetworkService().getWebAppConfig(application.clientID)
                // The network call ran on IO; setAppConfigs is called only after switching back to
                // the main thread.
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
        private const val ACTION_DYNAMIC_ENVIRONMENTS = "com.ce.sdk.core.services.oauth.dynamic_enviroment"
    }
}
