/*
 * Holds one process-wide set of SDK settings. initialize builds a new instance from the given
 * values and replaces any earlier one. Every getter, and the clarity setter, first checks that
 * initialize has run and throws IllegalStateException if not. Only the clarity flag can change
 * after creation.
 */
package com.dravivia.sdk

class NewSDKContext private constructor(
    private val baseUrl: String,
    private val clientId: String,
    private val applicationVersion: String,
    private val deviceId: String,
    private val appName: String,
    private var isClarityEnabled: Boolean = false
) {
    companion object {
        /**
         * Stays null until initialize is called, and each later initialize call overwrites it.
         */
        private var instance: NewSDKContext? = null

        fun initialize(
            baseUrl: String,
            clientId: String,
            applicationVersion: String,
            deviceId: String,
            appName: String
        ) {
            // No clarity argument is passed, so the flag starts false, and a value set earlier
            // through setClarityEnabled is lost.
            instance = NewSDKContext(baseUrl, clientId, applicationVersion, deviceId,appName)
        }

        fun getBaseUrl(): String {
            checkInitialized()
            return instance!!.baseUrl
        }

        fun getClientId(): String {
            checkInitialized()
            return instance!!.clientId
        }

        fun getApplicationVersion(): String {
            checkInitialized()
            return instance!!.applicationVersion
        }

        fun getDeviceID(): String {
            checkInitialized()
            return instance!!.deviceId
        }
        fun getAppName(): String {
            checkInitialized()
            return instance!!.appName
        }

        fun isClarityEnabled(): Boolean {
            checkInitialized()
            return instance!!.isClarityEnabled
        }

        fun setClarityEnabled(enabled: Boolean) {
            checkInitialized()
            instance!!.isClarityEnabled = enabled
        }

        /**
         * Runs before each !! below, so a missing instance raises the state error instead of a
         * NullPointerException.
         */
        private fun checkInitialized() {
            if (instance == null) {
                throw IllegalStateException("NewSDKContext must be initialized before use")
            }
        }
    }
}
