/*
 * Lets the user rename or remove one scan-to-pay card passed in through the fragment arguments.
 * Each button checks the input and the connection, shows the shared progress dialog and starts a
 * ScanToPayViewModel call. The two LiveData observers send the result to onCardChanged, which
 * hides the progress. On success it closes the sheet and tells the refresh listener; on failure it
 * shows an error dialog and the sheet stays open.
 */
package com.ce.android.base.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.util.CommonUtils
import com.ce.android.base.app.util.CustomAlertDialog.CustomAlertDialogType
import com.ce.android.base.app.util.CustomProgressDialog
import com.ce.android.base.app.util.ViewModelUtils
import com.ce.android.base.app.util.scantopayinterfaces.RefreshScanToPayListener
import com.dravivia.sdk.data.jackson.payment.CreditCard
import com.dravivia.sdk.data.jackson.scantopay.PaymentInstrument
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.viewmodels.ScanToPayViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet for one scan-to-pay card: rename it or remove it. After a change succeeds the sheet
 * closes and the card list is asked to reload (keeping the shown page after a rename).
 */
class ManageGiftCardBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_PAYMENT_INSTRUMENT = "payment_instrument"

        @JvmStatic
        fun newInstance(paymentInstrument: PaymentInstrument): ManageGiftCardBottomSheet {
            val sheet = ManageGiftCardBottomSheet()
            val bundle = Bundle()
            // The card is read back and cast in onCreate. A sheet made without newInstance has no
            // arguments, so requireArguments throws there.
            bundle.putSerializable(ARG_PAYMENT_INSTRUMENT, paymentInstrument)
            sheet.arguments = bundle
            return sheet
        }
    }

    private val customProgress by lazy { CustomProgressDialog.getInstance() }
    private lateinit var viewModel: ScanToPayViewModel
    private lateinit var paymentInstrument: PaymentInstrument
    private lateinit var nicknameEditText: EditText
    private var refreshScanToPayListener: RefreshScanToPayListener? = null

    fun setRefreshScanToPayListener(refreshScanToPayListener: RefreshScanToPayListener) {
        this.refreshScanToPayListener = refreshScanToPayListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        paymentInstrument = requireArguments().getSerializable(ARG_PAYMENT_INSTRUMENT) as PaymentInstrument
        // The factory supplies the application's network service, which the view model takes as
        // its constructor argument.
        viewModel = ViewModelUtils.viewModel(this, ScanToPayViewModel::class.java, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ScanToPayViewModel(DraviviaAplication.getApplicationNetworkService()) as T
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_manage_gift_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        nicknameEditText = ViewCompat.requireViewById(view, R.id.manageCardNicknameEditText)
        nicknameEditText.setText(paymentInstrument.nickname)
        ViewCompat.requireViewById<View>(view, R.id.manageCardExpiredTextView).visibility =
            if (paymentInstrument.isExpired) View.VISIBLE else View.GONE
        ViewCompat.requireViewById<Button>(view, R.id.manageCardSaveButton).setOnClickListener { saveNickname() }
        ViewCompat.requireViewById<Button>(view, R.id.manageCardRemoveButton).setOnClickListener { removeCard() }

        // Observing with the view's lifecycle drops these observers when the view is destroyed.
        // Only a result that contentIfNotHandled still returns is passed on. A rename reports true
        // for keepShownCard and a removal reports false.
        viewModel.editCreditCardStatusLiveData.observe(viewLifecycleOwner, Observer {
            it.contentIfNotHandled?.let { either -> onCardChanged(either, true) }
        })
        viewModel.deleteCardStatusLiveData.observe(viewLifecycleOwner, Observer {
            it.contentIfNotHandled?.let { either -> onCardChanged(either, false) }
        })
    }

    private fun saveNickname() {
        val nickname = nicknameEditText.text.toString().trim()
        val cardId = paymentInstrument.paymentInstrumentId
        // An empty or spaces-only nickname, or a card without an id, ends here quietly with no
        // request and no message.
        if (nickname.isEmpty() || cardId == null) return
        if (!CommonUtils.isConnectionAvailable(requireContext())) {
            CommonUtils.displayAlertDialog(parentFragmentManager, null, CustomAlertDialogType.NO_INTERNET, null)
            return
        }
        // Only the id and the new nickname are filled in on the request object.
        val creditCard = CreditCard()
        creditCard.paymentInstrumentId = cardId
        creditCard.nickname = nickname
        customProgress.showProgress(requireActivity(), null)
        viewModel.editCard(creditCard)
    }

    private fun removeCard() {
        // A card without an id cannot be removed, and the tap is ignored.
        val cardId = paymentInstrument.paymentInstrumentId ?: return
        // The offline case shows the no-internet dialog before any progress appears, so there is
        // nothing to hide.
        if (!CommonUtils.isConnectionAvailable(requireContext())) {
            CommonUtils.displayAlertDialog(parentFragmentManager, null, CustomAlertDialogType.NO_INTERNET, null)
            return
        }
        customProgress.showProgress(requireActivity(), null)
        viewModel.deleteCard(cardId)
    }

    /**
     * @param keepShownCard true after a rename, so the list comes back on the same card
     */
    private fun onCardChanged(result: Either<Boolean, DraviviaException>, keepShownCard: Boolean) {
        // The progress is hidden first, so every branch below leaves it closed.
        customProgress.hideProgress()
        when (result) {
            is Either.Left -> {
                if (result.value) {
                    // Success closes the sheet before asking the list to reload; if no listener
                    // was set, the list is not reloaded.
                    dismiss()
                    refreshScanToPayListener?.refreshTheList(keepShownCard)
                } else {
                    // A false success value shows the generic error, and the sheet stays open for
                    // another try.
                    CommonUtils.displayAlertDialog(parentFragmentManager, null, CustomAlertDialogType.GENERIC_ERROR, null)
                }
            }
            is Either.Right -> {
                val description = result.value.getErrorDescription(requireContext())
                // An error with no description falls back to the generic error dialog.
                if (description != null) {
                    CommonUtils.displayAlertDialog(parentFragmentManager, null, CustomAlertDialogType.CUSTOM_ERROR, description)
                } else {
                    CommonUtils.displayAlertDialog(parentFragmentManager, null, CustomAlertDialogType.GENERIC_ERROR, null)
                }
            }
        }
    }
}
