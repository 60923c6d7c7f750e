package com.ce.android.base.app.activity

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The launch screen: loads the client's app configuration from the server and hands it to the
 * application, which keeps it (and sets up reCAPTCHA from it).
 */
class StarterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = getString(R.string.app_name)
            gravity = Gravity.CENTER
        })
        loadAppConfig()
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
