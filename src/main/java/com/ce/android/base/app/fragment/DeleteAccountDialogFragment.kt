package com.ce.android.base.app.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.util.CommonUtils
import com.ce.android.base.app.util.CustomAlertDialog.CustomAlertDialogType
import com.ce.android.base.app.util.CustomProgressDialog
import com.ce.android.base.app.util.ViewModelUtils
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.viewmodels.DeleteAccountViewModel

/**
 * The home's account item: asks the user to confirm, then deletes the account through
 * DeleteAccountViewModel. On success the login is cleared and the app goes back to
 * StarterActivity (the logout broadcast); an error is shown with its message.
 */
class DeleteAccountDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_account_title)
            .setMessage(R.string.delete_account_message)
            .setNegativeButton(R.string.delete_account_cancel, null)
            .setPositiveButton(R.string.delete_account_confirm) { _, _ -> deleteAccount(requireActivity()) }
            .create()

    /** The view model and its observer belong to the activity: this dialog closes when the button is tapped. */
    private fun deleteAccount(activity: FragmentActivity) {
        val viewModel = ViewModelUtils.viewModel(activity, DeleteAccountViewModel::class.java, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = DeleteAccountViewModel(DraviviaAplication.getApplicationNetworkService()) as T
        })
        val progress = CustomProgressDialog.getInstance()
        progress.showProgress(activity, null)
        viewModel.deleteAccountStatusLiveData.observe(activity) { event ->
            val result = event.contentIfNotHandled ?: return@observe
            progress.hideProgress()
            if (result is Either.Right) {
                CommonUtils.displayAlertDialog(activity.supportFragmentManager, null, CustomAlertDialogType.CUSTOM_ERROR,
                    result.value.getErrorDescription(activity))
            } else {
                CommonUtils.clearLoginCredentials(activity, true)
                activity.finish()
            }
        }
        viewModel.deleteAccount()
    }
}
