/*
 * Checks whether the chosen store can take an order and, when ASAP ordering is offered for the
 * current order type, also fetches the ASAP duration. checkOrderAvailability records the address
 * and asks the shared view model. Results come back through live data observed from onCreateView
 * and are split by Either Left or Right into success and error handlers. Success can chain into
 * the ASAP request, and the availability result reaches subclasses through
 * onCheckAvailabilityReceived. Errors show alert dialogs whose listener can retry the check, and
 * closing progress or handling a dialog click sends a local broadcast to refresh the orders tab
 * selector.
 */
package com.ce.android.base.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ce.android.base.app.DraviviaAplication;
import com.ce.android.base.app.activity.EasyCodeActivity;
import com.ce.android.base.app.util.CommonUtils;
import com.ce.android.base.app.util.CustomAlertDialog;
import com.ce.android.base.app.util.OrderManager;
import com.ce.android.base.app.util.ViewModelUtils;
import com.dravivia.sdk.data.jackson.Address;
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityAsapRequest;
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityAsapResponse;
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityRequest;
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityResponse;
import com.dravivia.sdk.data.jackson.stores.Store;
import com.dravivia.sdk.exceptions.DraviviaException;
import com.dravivia.sdk.utility.Either;
import com.dravivia.sdk.viewmodels.OrderTypeSelectionViewModel;

public abstract class OrdersBaseFragment extends BaseFragment {

    private static final String TAG = "OrdersBaseFragment";

    /**
     * Closed from orderAvailabilityCheckError for any non-null error code other than
     * ORDER_PROCESSING_CONFIG_NOT_FOUND, so a caller-supplied bottom sheet goes away on most
     * failures.
     */
    interface CloseAddressBottomSheetListener {
        void close();
    }

    /**
     * Last non-null availability response, stored before any ASAP request so the ASAP handlers can
     * pass it on; it is null until a check succeeds, so subclasses can receive null from the ASAP
     * fallback paths.
     */
    protected OrderAvailabilityResponse response = null;
    private OrderTypeSelectionViewModel viewModel;

    /**
     * Action of the local broadcast sent by sendBroadcast.
     */
    private static final String BROADCAST_ACTION_REFRESH_ORDERS_TAB_SELECTOR="broadcast_action_refresh_orders_tab_selector";

    private CloseAddressBottomSheetListener closeAddressBottomSheetListener;

    void setCloseAddressBottomSheetListener(CloseAddressBottomSheetListener closeAddressBottomSheetListener) {
        this.closeAddressBottomSheetListener = closeAddressBottomSheetListener;
    }

    /**
     * toString returns the key, so ORDER_TYPE_PICK_UP prints as "PICKUP"; that string goes into
     * the ASAP request and is compared case-insensitively with the ASAP response's order type.
     */
    public enum OrderType {
        ORDER_TYPE_DELIVERY("DELIVERY"),
        ORDER_TYPE_PICK_UP("PICKUP");

        String key;

        OrderType(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    /**
     * Remembered from the latest checkOrderAvailability call so a dialog retry and the ASAP
     * request reuse the same address.
     */
    private Address address = null;
    private Store store = null;

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory builds the view model from the application's network service and database;
        // the cast is unchecked because it returns that class whatever modelClass is asked for.
        viewModel = ViewModelUtils.viewModel(this, OrderTypeSelectionViewModel.class, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
                return (T) new OrderTypeSelectionViewModel(
                        DraviviaAplication.getApplicationNetworkService(),
                        DraviviaAplication.getDataBase()
                );
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Both observers are bound to the view lifecycle, so they are registered again each time
        // the view is recreated and stop when it is destroyed.
        observeOrderAvailability();
        observeOrderAvailabilityAsap();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void observeOrderAvailability() {
        viewModel.getOrderAvailabilityLiveData().observe(getViewLifecycleOwner(), event -> {
            if (event != null) {
                // The event yields its content only once; when the result is neither Left nor
                // Right, for example null, nothing is dispatched.
                Either<OrderAvailabilityResponse, DraviviaException> either = event.getContentIfNotHandled();
                if (either instanceof Either.Left) {
                    orderAvailabilityCheckSuccess(((Either.Left<OrderAvailabilityResponse, ?>) either).getValue());
                } else if (either instanceof Either.Right) {
                    orderAvailabilityCheckError(((Either.Right<?, DraviviaException>) either).getValue());
                }
            }
        });
    }

    private void observeOrderAvailabilityAsap() {
        viewModel.getOrderAvailabilityAsapLiveData().observe(getViewLifecycleOwner(), event -> {
            if (event != null) {
                Either<OrderAvailabilityAsapResponse, DraviviaException> either = event.getContentIfNotHandled();
                if (either instanceof Either.Left) {
                    orderAvailabilityAsapSuccess(((Either.Left<OrderAvailabilityAsapResponse, ?>) either).getValue());
                } else if (either instanceof Either.Right) {
                    orderAvailabilityAsapError(((Either.Right<?, DraviviaException>) either).getValue());
                }
            }
        });
    }

    /**
     * The address is stored even when no request goes out; with no store, or with external
     * ordering enabled, the method returns silently without a dialog or callback.
     */
    protected void checkOrderAvailability(Address address, String presetOrderID, String orderId) {
        this.address = address;
        if (getStore() != null && !getStore().isExternalOrderingEnabled()) {

            if (CommonUtils.isConnectionAvailable(getActivity())) {
                if (store != null) {
                    String selectedLanguageCode = DraviviaAplication.getDraviviaAplicationInstance().getLanguageCode();

                    OrderAvailabilityRequest orderAvailabilityRequest = new OrderAvailabilityRequest();
                    orderAvailabilityRequest.setPresetOrderId(presetOrderID);
                    orderAvailabilityRequest.setOrderId(orderId);
                    orderAvailabilityRequest.setAddress(address);
                    // No day is chosen here, so the request asks for availability without a
                    // selected day.
                    orderAvailabilityRequest.setSelectedDay(null);

                    viewModel.checkOrderAvailability(
                            store.getStoreId(),
                            selectedLanguageCode,
                            orderAvailabilityRequest
                    );
                    // Tells the subclass a request is in flight; each completing path later calls
                    // this with false.
                    onOrderTimeProgressListener(true);
                } else {
                    CommonUtils.displayAlertDialog(getFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null);
                }
            } else {
                // The NO_INTERNET dialog uses customAlertDialogListener, so its RETRY button runs
                // the check again.
                CommonUtils.displayAlertDialog(getFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.NO_INTERNET, null);
            }
        }
    }


    /**
     * Used only for order preparation errors: on OK in easy order mode it returns to
     * EasyCodeActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the current activity; otherwise
     * the click has no effect.
     */
    private final CustomAlertDialog.CustomAlertDialogListener orderPrepErrorAlertDialogListener = new CustomAlertDialog.CustomAlertDialogListener() {
        @Override
        public void onCustomAlertDialogClicked(CustomAlertDialog.ButtonEvent buttonEvent, CustomAlertDialog.CustomAlertDialogType customAlertDialogType) {
            switch (customAlertDialogType) {
                case CUSTOM_ERROR:
                    switch (buttonEvent) {
                        case OK:
                            if (OrderManager.getOrderManagerInstance().isEasyOrder()) {
                                Intent intent = new Intent(getActivity(), EasyCodeActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                getActivity().finish();
                            }
                            break;
                    }

                default:
                    break;
            }
        }
    };

    /**
     * For CUSTOM_ERROR dialogs a click only sends the refresh broadcast; for other dialog types
     * RETRY rebuilds the identifiers from OrderManager and repeats the availability check.
     */
    private CustomAlertDialog.CustomAlertDialogListener customAlertDialogListener = new CustomAlertDialog.CustomAlertDialogListener() {

        @Override
        public void onCustomAlertDialogClicked(CustomAlertDialog.ButtonEvent buttonEvent, CustomAlertDialog.CustomAlertDialogType customAlertDialogType) {
            switch (customAlertDialogType) {
                case CUSTOM_ERROR:
                    break;
                default:
                    switch (buttonEvent) {
                        case RETRY:
                            Log.v(TAG, "Custom Alert Dialog retry clicked.");
                            // Without an easy order the preset id stays an empty string rather
                            // than null, while orderId stays null when OrderManager holds no order
                            // id.
                            String presetOrderConfigID = "";
                            String orderId = null;
                            if (OrderManager.getOrderManagerInstance().isEasyOrder()) {
                                presetOrderConfigID = OrderManager.getOrderManagerInstance().getPresetOrderConfig().getPresetOrderConfigId();
                            }

                            if (OrderManager.getOrderManagerInstance().hasOrderID()) {
                                orderId = OrderManager.getOrderManagerInstance().getOrderID();
                            }

                            checkOrderAvailability(address, presetOrderConfigID, orderId);
                            // Together with the broadcast after the switch, a RETRY click sends
                            // two refresh broadcasts.
                            sendBroadcast();
                            break;
                        case DISMISS:
                            Log.v(TAG, "Custom Alert Dialog dismissed.");
                            break;
                        default:
                            break;
                    }
                    break;
            }
            sendBroadcast();
        }
    };


    /**
     * Uses the stored store and address plus the order type from OrderManager; when offline or
     * without a store it does not report an error but finishes at once with the stored
     * availability response.
     */
    protected void checkOrderAvailabilityAsap() {
        if (CommonUtils.isConnectionAvailable(getActivity())) {
            if (store != null) {
                String orderID = null;

                if (OrderManager.getOrderManagerInstance().hasOrderID()) {
                    orderID = OrderManager.getOrderManagerInstance().getOrderID();
                }

                OrderAvailabilityAsapRequest data = new OrderAvailabilityAsapRequest();
                data.setOrderId(orderID);
                data.setAddress(address);
                data.setOrderType(OrderManager.getOrderManagerInstance().getOrderType().toString());

                viewModel.checkOrderAvailabilityAsap(
                        store.getStoreId(),
                        data
                );
            } else {
                stopProgressDialogBaseFrag();
                onOrderTimeProgressListener(false);
                onCheckAvailabilityReceived(response);
            }
        } else {
            stopProgressDialogBaseFrag();
            onOrderTimeProgressListener(false);
            onCheckAvailabilityReceived(response);
        }
    }

    /**
     * Because && binds tighter than ||, the test reads as pickup with pickup ASAP, or delivery
     * with delivery ASAP; for example a delivery order whose response has delivery ASAP false
     * skips the ASAP request and hands the response straight to the subclass.
     */
    public void orderAvailabilityCheckSuccess(OrderAvailabilityResponse response) {
        if (response != null) {
            this.response = response;
            // Fetch the ASAP duration only when ASAP is available for the current order type
            if (OrderManager.getOrderManagerInstance().getOrderType() == OrderType.ORDER_TYPE_PICK_UP && response.isPickupAsapAvailable()
                    || OrderManager.getOrderManagerInstance().getOrderType() == OrderType.ORDER_TYPE_DELIVERY && response.isDeliveryAsapAvailable()) {
                // Progress stays shown here; the ASAP success or error handler closes it and
                // delivers the stored response.
                checkOrderAvailabilityAsap();
            } else {
                stopProgressDialogBaseFrag();
                onOrderTimeProgressListener(false);
                onCheckAvailabilityReceived(response);
            }

        } else {
            // A null response ends with a GENERIC_ERROR dialog whose RETRY repeats the check;
            // onCheckAvailabilityReceived is not called on this path.
            stopProgressDialogBaseFrag();
            onOrderTimeProgressListener(false);
            CommonUtils.displayAlertDialog(getFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null);
        }
    }

    /**
     * Branch order matters: a preparation error wins first, then three specific codes show the
     * server description only when it is non-empty; for example ORDER_PROCESSING_CONFIG_NOT_FOUND
     * with an empty description falls to the generic dialog, which offers retry.
     */
    public void orderAvailabilityCheckError(DraviviaException draviviaException) {
        stopProgressDialogBaseFrag();
        onOrderTimeProgressListener(false);
        Log.d(TAG, "Error occurred while retrieving order: " + draviviaException.getErrorMessage());
        String errorMessage = draviviaException.getErrorDescription(getActivity());
        String draviviaErrorMessageCode = draviviaException.getErrorMessage();

        if (CommonUtils.isOrderPreparationError(draviviaException)) {
            CommonUtils.displayAlertDialog(getFragmentManager(), orderPrepErrorAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR, errorMessage);
        } else if (draviviaErrorMessageCode != null && draviviaErrorMessageCode.equalsIgnoreCase("DELIVERY_CONNECTOR_VALIDATION_FAILED_SPECIFIC") &&
                errorMessage != null && !errorMessage.isEmpty()) {
            CommonUtils.displayAlertDialog(getFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR, errorMessage);
        } else if (draviviaErrorMessageCode != null && draviviaErrorMessageCode.equalsIgnoreCase("DELIVERY_CONNECTOR_VALIDATION_FAILED_GENERIC") &&
                errorMessage != null && !errorMessage.isEmpty()) {
            CommonUtils.displayAlertDialog(getFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR, errorMessage);
        } else if (draviviaErrorMessageCode != null && draviviaErrorMessageCode.equalsIgnoreCase("ORDER_PROCESSING_CONFIG_NOT_FOUND") &&
                errorMessage != null && !errorMessage.isEmpty()) {
            CommonUtils.displayAlertDialog(getFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR, errorMessage);
        } else {
            CommonUtils.displayAlertDialog(getFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null);
        }
        // A null error code leaves the bottom sheet open, as does
        // ORDER_PROCESSING_CONFIG_NOT_FOUND.
        if (closeAddressBottomSheetListener != null && draviviaErrorMessageCode != null && !draviviaErrorMessageCode.equalsIgnoreCase("ORDER_PROCESSING_CONFIG_NOT_FOUND")) {
            closeAddressBottomSheetListener.close();
        }

    }

    /**
     * The duration is saved only when positive; an order type equal to "DELIVERY" ignoring case
     * updates the delivery duration and any other value updates the pickup duration. The subclass
     * always receives the earlier availability response, not this ASAP response.
     */
    public void orderAvailabilityAsapSuccess(OrderAvailabilityAsapResponse response) {
        if (response != null) {
            if (response.getAsapDuration() > 0) {
                if (response.getOrderType().equalsIgnoreCase(OrderType.ORDER_TYPE_DELIVERY.toString())) {
                    DraviviaAplication.getDraviviaAplicationInstance().setAsapDeliveryDuration(response.getAsapDuration());
                } else {
                    DraviviaAplication.getDraviviaAplicationInstance().setAsapPickUpDuration(response.getAsapDuration());
                }
            }

        }
        stopProgressDialogBaseFrag();
        onOrderTimeProgressListener(false);
        onCheckAvailabilityReceived(this.response);
    }

    /**
     * An ASAP failure is not shown to the user; the flow finishes with the availability response
     * already held.
     */
    public void orderAvailabilityAsapError(DraviviaException draviviaException) {
        stopProgressDialogBaseFrag();
        onOrderTimeProgressListener(false);
        onCheckAvailabilityReceived(response);
    }

    /**
     * Prefers the first display info entry's title when that list is non-empty, otherwise the
     * store's own title; returns null without a store.
     */
    public String getStoreTitle() {
        if (store == null) {
            return null;
        }

        if (store.getDisplayInfo() != null && !store.getDisplayInfo().isEmpty()) {
            return store.getDisplayInfo().get(0).getTitle();
        } else {
            return store.getTitle();
        }
    }

    /**
     * Only the first display info entry is consulted; a null or empty small image there gives null
     * rather than a fallback.
     */
    public String getStoreImage() {
        if (store == null) {
            return null;
        }

        if (store.getDisplayInfo() != null && store.getDisplayInfo().size() > 0 && store.getDisplayInfo().get(0) != null && store.getDisplayInfo().get(0).getSmallImage() != null && !store.getDisplayInfo().get(0).getSmallImage().equals("")) {
            return CommonUtils.generateImageUri(store.getDisplayInfo().get(0).getSmallImage());
        }
        return null;
    }


    /**
     * Receives the stored availability response, which may be null when the ASAP path ends before
     * any successful check.
     */
    protected abstract void onCheckAvailabilityReceived(OrderAvailabilityResponse orderAvailability);

    /**
     * Called with true after an availability request is issued and with false when a flow finishes
     * or fails.
     */
    protected abstract void onOrderTimeProgressListener(boolean show);

    public void showProgressDialogBaseFrag(String progressDialogTitle) {
        showCustomProgressDialog(progressDialogTitle);
    }

    /**
     * Closing progress also broadcasts, so most completion paths trigger a tab selector refresh.
     */
    public void stopProgressDialogBaseFrag() {
        closeCustomProgressDialog();
        sendBroadcast();
    }

    /**
     * Uses the local broadcast manager, so only receivers registered in this app for this action
     * get the refresh.
     */
    protected void sendBroadcast() {
        LocalBroadcastManager.getInstance(getActivity())
                .sendBroadcast(new Intent().setAction(BROADCAST_ACTION_REFRESH_ORDERS_TAB_SELECTOR));
    }
}
