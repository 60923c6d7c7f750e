/*
 * Lets the user pick pickup or delivery and a store, then checks whether that store can take the
 * order now. The chosen type lives in the OrderManager singleton and is read again at each step.
 * The store list and store details come from OrderTypeSelectionViewModel. The overrides of the
 * base's success callbacks keep the ASAP ready time in asapMinutes, and
 * onCheckAvailabilityReceived turns the type, the availability and that time into the result text.
 */
package com.ce.android.base.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ce.android.base.app.R;
import com.ce.android.base.app.util.CommonUtils;
import com.ce.android.base.app.util.CustomAlertDialog;
import com.ce.android.base.app.util.OrderManager;
import com.dravivia.sdk.data.jackson.Address;
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityAsapResponse;
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityResponse;
import com.dravivia.sdk.data.jackson.stores.Store;
import com.dravivia.sdk.data.jackson.stores.StoresRequest;
import com.dravivia.sdk.data.jackson.stores.StoresResponse;
import com.dravivia.sdk.exceptions.DraviviaException;
import com.dravivia.sdk.utility.Either;
import com.dravivia.sdk.utility.SingleLiveEvent;
import com.dravivia.sdk.viewmodels.OrderTypeSelectionViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Order ahead: the user takes pickup or delivery (with a postal code) and a store, and the screen
 * shows whether that store takes such an order now and how soon it would be ready. The checks and
 * their error dialogs are OrdersBaseFragment's.
 */
public class OrderAvailabilityFragment extends OrdersBaseFragment {

    /**
     * Replaced by each store list response; list positions index into it in the same order as the
     * titles in the adapter.
     */
    private List<Store> stores = new ArrayList<>();
    private View progress;
    private TextView resultText;
    private View checkButton;
    /** The ready time in minutes that the last check's ASAP call returned; 0 for none. */
    private int asapMinutes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base still gets its onCreateView call, but its view is not used; this screen returns
        // its own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_order_availability, container, false);
        progress = view.findViewById(R.id.order_progress);
        resultText = view.findViewById(R.id.order_result);
        checkButton = view.findViewById(R.id.order_check_button);
        EditText postalCode = view.findViewById(R.id.order_postal_code);

        RadioGroup orderTypes = view.findViewById(R.id.order_type_group);
        // Each change of type is written to OrderManager at once. It shows the postal code field
        // only for delivery and clears the old result, which was for the other type.
        orderTypes.setOnCheckedChangeListener((group, checkedId) -> {
            boolean delivery = checkedId == R.id.order_type_delivery;
            OrderManager.getOrderManagerInstance().setOrderType(delivery ? OrderType.ORDER_TYPE_DELIVERY : OrderType.ORDER_TYPE_PICK_UP);
            postalCode.setVisibility(delivery ? View.VISIBLE : View.GONE);
            resultText.setText(null);
        });
        // The current type is checked after the listener is attached, so a change made here passes
        // through the listener and the postal field is set to match.
        orderTypes.check(OrderManager.getOrderManagerInstance().getOrderType() == OrderType.ORDER_TYPE_DELIVERY
                ? R.id.order_type_delivery : R.id.order_type_pickup);

        checkButton.setOnClickListener(v -> {
            resultText.setText(null);
            Address address = null;
            // Only delivery sends an address, holding just the trimmed postal code; pickup passes
            // null. An empty field still sends an address with an empty code.
            if (OrderManager.getOrderManagerInstance().getOrderType() == OrderType.ORDER_TYPE_DELIVERY) {
                address = new Address();
                address.setPostalCode(postalCode.getText().toString().trim());
            }
            checkOrderAvailability(address, "", OrderManager.getOrderManagerInstance().getOrderID());
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().setTitle(R.string.drawer_menu_order);
        // The base class created the view model in onCreate; the provider hands back that instance.
        OrderTypeSelectionViewModel viewModel = new ViewModelProvider(this).get(OrderTypeSelectionViewModel.class);
        ListView storeList = view.findViewById(R.id.order_store_list);
        // The tapped position picks the store from stores and fetches its details; the result
        // arrives through the location detail observer below.
        storeList.setOnItemClickListener((parent, item, position, id) ->
                viewModel.getLocationDetails(stores.get(position).getStoreId()));

        viewModel.getLocationsLiveData().observe(getViewLifecycleOwner(), event -> {
            StoresResponse response = content(event);
            // A failed call has already shown its dialog inside content. A null response, or one
            // without stores, keeps the previous list and adapter.
            if (response != null && response.getStores() != null) {
                stores = response.getStores();
                List<String> titles = new ArrayList<>();
                for (Store store : stores) {
                    titles.add(store.getTitle());
                }
                storeList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, titles));
            }
        });
        viewModel.getOrderLocationDetailLiveData().observe(getViewLifecycleOwner(), event -> {
            Store store = content(event);
            if (store != null) {
                // The store goes to the base class before its title is read back for the message,
                // and picking a store enables the check button.
                setStore(store);
                resultText.setText(getString(R.string.order_store_selected, getStoreTitle()));
                checkButton.setEnabled(true);
            }
        });
        viewModel.getLocations(new StoresRequest());
    }

    /** The result of a store call, or null after showing its error (or when already handled). */
    private <T> T content(SingleLiveEvent<Either<T, DraviviaException>> event) {
        // For example, a Left holding a store list returns the list, and a Right shows the generic
        // error dialog with its description and returns null. A null from getContentIfNotHandled
        // matches neither type, so it returns null and shows no dialog.
        Either<T, DraviviaException> either = event.getContentIfNotHandled();
        if (either instanceof Either.Right) {
            CommonUtils.displayAlertDialog(getParentFragmentManager(), null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR,
                    ((Either.Right<T, DraviviaException>) either).getValue().getErrorDescription(getActivity()));
        }
        return either instanceof Either.Left ? ((Either.Left<T, DraviviaException>) either).getValue() : null;
    }

    @Override
    public void orderAvailabilityCheckSuccess(OrderAvailabilityResponse response) {
        // Cleared before the base handling runs, so a ready time from an earlier check cannot
        // carry into this one's result.
        asapMinutes = 0;
        super.orderAvailabilityCheckSuccess(response);
    }

    @Override
    public void orderAvailabilityAsapSuccess(OrderAvailabilityAsapResponse response) {
        // A null response counts as no ready time, which later selects the available-now text.
        asapMinutes = response != null ? response.getAsapDuration() : 0;
        super.orderAvailabilityAsapSuccess(response);
    }

    @Override
    protected void onCheckAvailabilityReceived(OrderAvailabilityResponse orderAvailability) {
        if (orderAvailability == null) {
            return;
        }
        boolean delivery = OrderManager.getOrderManagerInstance().getOrderType() == OrderType.ORDER_TYPE_DELIVERY;
        String orderType = getString(delivery ? R.string.order_type_delivery : R.string.order_type_pickup);
        // Only the flag for the chosen type counts. A store that offers pickup but not delivery
        // shows as unavailable when delivery is chosen.
        boolean available = delivery ? orderAvailability.isDeliveryAsapAvailable() : orderAvailability.isPickupAsapAvailable();
        // For example, delivery that is available with asapMinutes 25 gives the text with 25
        // minutes. Available with 0 gives the now text, and not available ignores the minutes.
        if (available && asapMinutes > 0) {
            resultText.setText(getString(R.string.order_available, getStoreTitle(), orderType, asapMinutes));
        } else if (available) {
            resultText.setText(getString(R.string.order_available_now, getStoreTitle(), orderType));
        } else {
            resultText.setText(getString(R.string.order_unavailable, getStoreTitle(), orderType));
        }
    }

    @Override
    protected void onOrderTimeProgressListener(boolean show) {
        // The button is off while the progress shows, which keeps a second check from starting;
        // hiding the progress turns it back on.
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
        checkButton.setEnabled(!show);
    }
}
