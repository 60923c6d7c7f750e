package com.ce.android.base.app.util

import androidx.lifecycle.LifecycleOwner
import com.ce.android.base.app.DraviviaAplication
import com.dravivia.sdk.repositories.common.UserOperationsRepository
import com.dravivia.sdk.utility.Either
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Fetches the signed-in user's details (UserOperationsRepository.getUserDetails) into the app's
 * cache under "user_details_cache", where the rewards and loyalty cards and the contact e-mail
 * read them. The cache is emptied when the session ends.
 */
object UserDetailsCache {

    @JvmStatic
    fun fetch(owner: LifecycleOwner) {
        val repository = UserOperationsRepository(DraviviaAplication.getApplicationNetworkService())
        repository.userDetailLiveData.observe(owner) { result ->
            if (result is Either.Left) {
                DraviviaAplication.getDraviviaAplicationInstance().simpleCacheManager.put("user_details_cache", result.value)
            }
        }
        // Main scope: the repository sets its LiveData directly, which needs the main thread.
        MainScope().launch { repository.getUserDetails() }
    }
}
