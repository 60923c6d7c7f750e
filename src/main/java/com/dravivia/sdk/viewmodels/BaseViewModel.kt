package com.dravivia.sdk.viewmodels

import androidx.lifecycle.ViewModel

/**
 * Common parent of the SDK's view models that run their requests in viewModelScope.
 */
abstract class BaseViewModel : ViewModel()
