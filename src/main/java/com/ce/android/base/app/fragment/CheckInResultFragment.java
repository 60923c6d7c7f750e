/*
 * Submits one check-in code to the content service through a view model and shows the messages and
 * offers it returns in a list whose rows can be swiped to delete or tapped to open a detail,
 * survey or offer screen. onCreate builds the view model and registers a local broadcast receiver;
 * onCreateView reads the arguments, sets the title, inflates the layout and attaches three
 * LiveData observers; onResume rebuilds the adapter from lists kept on the application object and
 * sends the request while a code is still pending. Observers route each Either result to a success
 * or error handler, which store lists on the application object and rebuild the adapter. Three
 * in-progress flags record which operation is pending so the alert dialog's retry button can
 * repeat it.
 */
package com.ce.android.base.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ce.android.base.app.DraviviaAplication;
import com.ce.android.base.app.R;
import com.ce.android.base.app.activity.FragmentHostActivity;
import com.ce.android.base.app.activity.MessageDetailActivity;
import com.ce.android.base.app.activity.OfferDetailActivity;
import com.ce.android.base.app.activity.SurveyPageActivity;
import com.ce.android.base.app.adapters.CheckInResultArrayAdaptor;
import com.ce.android.base.app.util.CommonUtils;
import com.ce.android.base.app.util.CustomAlertDialog;
import com.ce.android.base.app.util.HeapEvents;
import com.ce.android.base.app.util.LocationUtil;
import com.ce.android.base.app.util.SegmentEvents;
import com.ce.android.base.app.util.TextViewUtils;
import com.ce.android.base.app.util.ViewModelUtils;
import com.ce.android.base.app.util.swipe.interfaces.SwipeToDeleteListener;
import com.dravivia.sdk.data.jackson.Offers.DistributedOfferResponse;
import com.dravivia.sdk.data.jackson.Offers.DistributedOfferStatusUpdateRequest;
import com.dravivia.sdk.data.jackson.appcontent.ActivityBasedContentRequest;
import com.dravivia.sdk.data.jackson.appcontent.ActivityBasedContentResponse;
import com.dravivia.sdk.data.jackson.message.DistributedMessageResponse;
import com.dravivia.sdk.data.jackson.message.DistributedMessageStatusUpdateRequest;
import com.dravivia.sdk.exceptions.DraviviaException;
import com.dravivia.sdk.utility.Either;
import com.dravivia.sdk.viewmodels.CheckInResultViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both list callbacks itself, so the adapter's swipe listener and the ListView's click
 * listener both point back at this fragment.
 */
public class CheckInResultFragment extends BaseFragment implements SwipeToDeleteListener,AdapterView.OnItemClickListener {
    private static final String TAG = CheckInResultFragment.class.getSimpleName();
    private DraviviaAplication appContext;
    private ListView resultView;
    private TextView noResultNotificationTextView;
    private CheckInResultArrayAdaptor adapter;
    private LinearLayout progressView;

    /**
     * Code sent to the service; null means nothing is pending, so onResume only redisplays stored
     * lists instead of requesting again.
     */
    private String checkInCode = null;
    /**
     * Read from the "is_coming_from_checkout" argument; it changes the title, drops messages from
     * the result and lets a single offer open its detail directly.
     */
    private boolean isComingFromCheckoutPage = false;
    /**
     * Captured in onResume and used as the adapter context when the list is rebuilt after a
     * response or delete.
     */
    Activity thisActivity;
    /**
     * Each flag is set when its operation starts, even if offline, and read by the retry handler
     * below; the check-in flag is cleared only by the success handler.
     */
    private boolean isCheckInListInProgress = false;
    private boolean isMessageDeleteInProgress = false;
    private boolean isOfferDeleteInProgress = false;
    /**
     * Kept so a retry can resend the same delete; cleared after a successful status update.
     */
    private String messageIDToBeDeleted = null;
    private String offerIDToBeDeleted = null;
    public static final String BROADCAST_ACTION_PROMO_CODE_ACTIONS = "com.ce.android.base.app.fragment.CheckInResultFragment.promo_code_actions";

    /**
     * Values of the tapped survey message, stored here so openSurveyActivity can place them in its
     * intent.
     */
    private String selectedSurveyID = null;
    private String selectedShortDescription = null;
    private String selectedLongDescription = null;
    private String selectedMessageTitle = null;
    private String selectedMessageId = null;
    private String selectedMessageStatus = null;
    private String selectedItemRedemptionDate  = null;
    /**
     * Retry is ignored for CUSTOM_ERROR dialogs; for the others the flags are tested in order
     * check-in, message delete, offer delete, so if several are set only the check-in is repeated.
     */
    private final CustomAlertDialog.CustomAlertDialogListener customAlertDialogListener = (event, type) -> {
        if (type != CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR) {
            if (event == CustomAlertDialog.ButtonEvent.RETRY) {
                if (isCheckInListInProgress) {
                    // Uses the field, which still holds the code because only a successful
                    // response clears it.
                    checkIn(checkInCode);
                }else if(isMessageDeleteInProgress){
                    if (messageIDToBeDeleted != null) {
                        deleteMessage(messageIDToBeDeleted);
                    }
                }else if(isOfferDeleteInProgress){
                    if (offerIDToBeDeleted != null) {
                        deleteOffer(offerIDToBeDeleted);
                    }
                }
            }
        }
    };

    /**
     * -1 means no row recorded; the message value is a row index and the offer value is an index
     * into the offer list alone.
     */
    private int messagePositionToDelete = -1;
    private int offerPositionToDelete = -1;

    private CheckInResultViewModel viewModel;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The factory ignores the requested class and always builds a CheckInResultViewModel on
        // the application's network service, so it only fits this view model.
        viewModel = ViewModelUtils.viewModel(this, CheckInResultViewModel.class, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new CheckInResultViewModel(DraviviaAplication.getApplicationNetworkService());
            }
        });

        // Registered for the fragment's whole life, not the view's, until onDestroy. Any local
        // broadcast with this action finishes the host activity.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(promoCodeActionsBroadcastReceiver,
                    new IntentFilter(BROADCAST_ACTION_PROMO_CODE_ACTIONS));
    }
    /**
     * Any local broadcast with the promo-code action finishes the host activity; the null check
     * covers a broadcast that arrives while the fragment is detached.
     */
    private BroadcastReceiver promoCodeActionsBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction().equalsIgnoreCase(BROADCAST_ACTION_PROMO_CODE_ACTIONS)) {
                    if(getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments at all, no alert is shown and checkInCode stays null.
        final Bundle bundleArgument = getArguments();
        if (bundleArgument != null) {
            if(bundleArgument.containsKey("is_coming_from_checkout")) {
                isComingFromCheckoutPage = bundleArgument.getBoolean("is_coming_from_checkout", false);
            }

            if (bundleArgument.containsKey("checkInCode")) {
                checkInCode = bundleArgument.getString("checkInCode");
            } else {
                // The alert only informs; the fragment keeps loading with checkInCode null, so
                // onResume makes no request.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Invalid data found");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        }

        // A FragmentHostActivity gets the title through its own setter, any other activity through
        // its platform action bar if it has one.
        if(getActivity() != null) {
            if (getActivity() instanceof FragmentHostActivity) {
                if (isComingFromCheckoutPage) {
                    ((FragmentHostActivity) getActivity()).setActionBarTitle(CommonUtils.getFormattedText(getString(R.string.content_promo_offers)));
                } else {
                    ((FragmentHostActivity) getActivity()).setActionBarTitle(CommonUtils.getFormattedText(getString(R.string.content)));
                }
            } else if (getActivity().getActionBar() != null) {
                if (isComingFromCheckoutPage) {
                    // Passes the resource id directly, while the other branches pass formatted
                    // text.
                    getActivity().getActionBar().setTitle(R.string.content_promo_offers);
                } else {
                    getActivity().getActionBar().setTitle(CommonUtils.getFormattedText(getString(R.string.content)));
                }
            }
        }

        View view = inflater.inflate(R.layout.check_in_result_card, container, false);

        noResultNotificationTextView = view.findViewById(R.id.noResultNotification);
        // Applies the shared label style to the empty-result message before it is ever shown.
        CommonUtils.setTextViewStyle(getActivity().getApplicationContext(), noResultNotificationTextView, TextViewUtils.TextViewTypes.LABELS);

        resultView = view.findViewById(R.id.CheckInResultList);
        progressView = view.findViewById(R.id.loading_layout);

        // Observers are bound to the view lifecycle, so they detach when the view is destroyed and
        // are attached again with each new view.
        observeActivityBasedContent();
        observeOfferStatusUpdate();
        observeMessageStatusUpdate();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is rebuilt from the application's stored lists on every resume, so a
        // returning screen shows the last result before any new request finishes.
        appContext = DraviviaAplication.getDraviviaAplicationInstance();
        thisActivity = getActivity();
        adapter = new CheckInResultArrayAdaptor(appContext.getApplicationContext(), appContext.getMessageList(), appContext.getOfferList());
        adapter.setSwipeToDeleteListener(this);
        resultView.setAdapter(adapter);
        resultView.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
        // A successful response sets checkInCode to null, so later resumes do not resend the
        // request.
        if (checkInCode != null) {
            checkIn(checkInCode);
        } else {
            stopProgressDialog();
            if ((appContext.getOfferList().size() == 0)
                    && (appContext.getMessageList().size() == 0)) {
            }
        }
    }

    @Override
    public void onPause() {
        // Stops the location updates LocationUtil may run while this screen is in front; checkIn
        // only reads the last known fix.
        LocationUtil.getInstance().stopLocationUpdates();
        super.onPause();
    }

    /**
     * Builds a content request whose types map has one key, "check-in", mapped to a one-element
     * list holding the code.
     */
    private void checkIn(final String checkInCode) {
        if (CommonUtils.isConnectionAvailable(getActivity())) {
            final List<String> checkInCodes = new ArrayList<>();
            checkInCodes.add(checkInCode);
            final HashMap<String, ArrayList<String>> contentTypes = new HashMap<>();
            // The cast succeeds because checkInCodes was created as an ArrayList.
            contentTypes.put("check-in", (ArrayList<String>) checkInCodes);
            Location currentLocation = LocationUtil.getInstance().getLastKnownLocation();
            // With no last known fix, the application's default location supplies the coordinates.
            if (currentLocation == null) {
                currentLocation = DraviviaAplication.getDraviviaAplicationInstance().getDefaultLocation();
            }
            boolean isAuthorizedCall = true;
            // No authentication session means a guest call, which needs the client id set on the
            // request.
            if (DraviviaAplication.getDraviviaAplicationInstance().getAuthenticationSession() == null) {
                isAuthorizedCall = false;
            }
            ActivityBasedContentRequest request = new ActivityBasedContentRequest(DraviviaAplication.getDraviviaAplicationInstance().getLanguageCode(), String.valueOf(currentLocation.getLatitude()), String.valueOf(currentLocation.getLongitude()), CommonUtils
                    .getCurrentDateTime(), contentTypes);
            if (!isAuthorizedCall) {
                request.setClientId(DraviviaAplication.getDraviviaAplicationInstance().getClientID());
            }
            // The result comes back through observeActivityBasedContent, not as a return value.
            viewModel.getActivityBasedContent(isAuthorizedCall, request);

            showProgressDialog(getString(R.string.prog_title_chk_promo_code));
        } else {
            CommonUtils.displayAlertDialog(getFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.NO_INTERNET, null);
        }
        // Set even when offline, so the retry on the NO_INTERNET dialog calls checkIn again.
        isCheckInListInProgress = true;
    }

    /**
     * Function to set the status value of Progress Dialog.
     * @param statusMessage
     *  status message text
     */
    private void showProgressDialog(String statusMessage) {
        showCustomProgressDialog(statusMessage);
    }

    /**
     * Function to stop activity progress dialog.
     */
    private void stopProgressDialog() {
        closeCustomProgressDialog();
    }

    /**
     * Guests and signed-in users get different empty-result texts.
     */
    private void showErrorNotification() {
        if (DraviviaAplication.getDraviviaAplicationInstance().getAuthenticationSession() == null) {
            noResultNotificationTextView.setText(getString(R.string.no_check_in_result_message_guest));
        } else
            noResultNotificationTextView.setText(getString(R.string.no_check_in_result_message));
        noResultNotificationTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate, matching the fragment's whole lifetime.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(promoCodeActionsBroadcastReceiver);
        // appContext is set only in onResume, so it can be null here; clearing the shared lists
        // means the next instance does not display this result.
        if (appContext != null) {
            appContext.setMessageList(null);
            appContext.setOfferList(null);
        }
        super.onDestroy();
    }

    /**
     * Sends analytics, stores the returned lists on the application object, rebuilds the adapter
     * and, when opened from checkout with one offer, jumps straight to that offer.
     */
    public void onActivityBasedContentServiceSuccess(@NotNull ActivityBasedContentResponse data) {
        // Runs before checkInCode is cleared below, so both events still receive the submitted
        // code.
        if (DraviviaAplication.getDraviviaAplicationInstance().getBrand().isSegmentEventsTrackEnabled()) {
            callSegmentEvent();
        }

        if (DraviviaAplication.getDraviviaAplicationInstance().getBrand().isHeapAnalyticsEnabled()) {
            callHeapEvent();
        }

        stopProgressDialog();
        // Taken when at least one of the two lists is non-null and non-empty; otherwise the
        // empty-result notice is shown.
        if (((data.getMessageList() != null) && (data.getMessageList().getMessages() != null) && (data.getMessageList().getMessages().size() != 0))
                || ((data.getOfferList() != null) && (data.getOfferList().getOffers() != null) && (data.getOfferList().getOffers().size() != 0))) {
            List<DistributedMessageResponse> messageList = (data.getMessageList() != null && data.getMessageList().getMessages() != null) ? data.getMessageList().getMessages() : null;
            List<DistributedOfferResponse> offerList = (data.getOfferList() != null && data.getOfferList().getOffers() != null) ? data.getOfferList().getOffers() : null;
            // clear() empties the response's own message list, so from checkout only offers are
            // stored and shown.
            if(isComingFromCheckoutPage){
                if(messageList!=null){
                    messageList.clear();
                }
            }
            appContext.setMessageList(messageList);
            appContext.setOfferList(offerList);
            // The new adapter replaces the one built in onResume, so rows and positions now follow
            // this response.
            adapter = new CheckInResultArrayAdaptor(thisActivity, messageList, offerList);
            adapter.setSwipeToDeleteListener(this);
            resultView.setAdapter(adapter);
            resultView.setOnItemClickListener(this);
            progressView.setVisibility(View.GONE);
            noResultNotificationTextView.setVisibility(View.GONE);
            // Clearing the code stops onResume from sending the request again when the screen
            // comes back.
            this.checkInCode = null;
            //If CheckIn Result has one Offer
            if(isComingFromCheckoutPage && offerList!=null && offerList.size()==1 && (messageList== null|| messageList.isEmpty())){
                // Reads the first offer from the list just stored on the application object.
                DistributedOfferResponse distributedOfferResponse = appContext.getOfferList().get(0);
                // Status is replaced by "EXPIRED" when the adapter reports the offer expired, and
                // written back onto the offer itself.
                String offerStatus = adapter.isOfferExpired(distributedOfferResponse) ? "EXPIRED" : distributedOfferResponse.getStatus();
                distributedOfferResponse.setStatus(offerStatus);
                final Intent offerDetailIntent = new Intent(getActivity(), OfferDetailActivity.class);
                offerDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                offerDetailIntent.putExtra("OfferID", distributedOfferResponse.getOfferId());
                offerDetailIntent.putExtra("is_coming_from_checkout",isComingFromCheckoutPage);
                offerDetailIntent.putExtra("distributed_offer_id", distributedOfferResponse.getDistributedOfferId());
                offerDetailIntent.putExtra("is_saved_offer", false);
                offerDetailIntent.putExtra("is_expired_offer",false);
                offerDetailIntent.putExtra("from_checkin_result",true);
                offerDetailIntent.putExtra("offer_status", offerStatus);
                // The only offer sits at offer index 0.
                offerDetailIntent.putExtra("checkin.result.position",0);
                offerDetailIntent.putExtra("offer_selected_content", CommonUtils.getSelectedOffer(distributedOfferResponse, null, null));
                getActivity().startActivity(offerDetailIntent);
                // Finishes the host so the result list is not left behind the offer detail.
                getActivity().finish();
            }

        } else {
            // The list is hidden on this path, and the success path does not make it visible
            // again.
            showErrorNotification();
            resultView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            Log.d(TAG, "No offers or messages for your checkin code");
        }
        // Cleared only here, so after a service error the retry handler still repeats the
        // check-in.
        isCheckInListInProgress = false;
    }

    private void callSegmentEvent(){
        SegmentEvents.getInstance().callPromoCodeApply(getContext(), checkInCode);
    }

    private void callHeapEvent(){
        HeapEvents.getInstance().callPromoCodeApply(checkInCode);
    }


    /**
     * Hides the progress, shows the empty-result notice, then either asks for sign-in on a token
     * error or offers a retryable generic error dialog.
     */
    public void onActivityBasedContentServiceError(@Nullable DraviviaException error) {
        stopProgressDialog();
        showErrorNotification();
        Log.d(TAG, "Check in result loading failed");
        progressView.setVisibility(View.GONE);
        // Matches "invalid_token" or "unauthorized" ignoring case; only then is the sign-in screen
        // requested, and only if a status listener is set.
        if (error.getErrorMessage().equalsIgnoreCase("invalid_token") || error.getErrorMessage().equalsIgnoreCase("unauthorized")) {
            if (null != baseFragmentStatusListener) {
                baseFragmentStatusListener.requestLoadFragment(BaseFragment.LinkType.SIGN_IN);
            }
        } else {
            CommonUtils.displayAlertDialog(getFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null);
        }
    }

    @Override
    public void onSwipeToDeleteItemClicked(Object adapter, int position) {
        Object objectData = this.adapter.getItem(position);
        if (objectData != null && objectData instanceof DistributedMessageResponse) {
            DistributedMessageResponse messageData = (DistributedMessageResponse) objectData;
            // Messages come first in the adapter, so the row position is also the message index.
            messagePositionToDelete = position;
            deleteMessage(messageData.getDistributedMessageId());
        } else if (objectData != null && objectData instanceof DistributedOfferResponse) {
            DistributedOfferResponse offerData = (DistributedOfferResponse) objectData;
            // Offers follow the messages, so subtracting the message count gives the offer index;
            // with 2 messages, row 3 is offer 1.
            offerPositionToDelete = position - this.adapter.getMessageCount();
            deleteOffer(offerData.getDistributedOfferId());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Surveys open SurveyPageActivity for a result, other messages open MessageDetailActivity,
        // and offers open OfferDetailActivity.
        Log.v(TAG,"ItemClicked at position:"+position);
        Object objectData = adapter.getItem(position);
        if (objectData != null && objectData instanceof DistributedMessageResponse) {
            DistributedMessageResponse messageData = (DistributedMessageResponse) objectData;
            // The type is compared ignoring case, so "survey" also opens the survey screen.
            if(messageData.getMessageType().equalsIgnoreCase("SURVEY")){
                selectedSurveyID = messageData.getSurveyId();
                selectedShortDescription = messageData.getShortDescription();
                selectedLongDescription = messageData.getLongDescription();
                selectedMessageTitle = messageData.getTitle();
                selectedMessageId = messageData.getDistributedMessageId();
                selectedMessageStatus = messageData.getStatus();
                selectedItemRedemptionDate = messageData.getDistributedEndDate();

                openSurveyActivity(selectedShortDescription, selectedLongDescription);
            }else {
                final Intent messageDetailIntent = new Intent(getActivity(), MessageDetailActivity.class);
                messageDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                messageDetailIntent.putExtra("MessageID", messageData.getMessageId());
                messageDetailIntent.putExtra("distributed_message_id", messageData.getDistributedMessageId());
                if (messageData.getDistributedEndDate() != null) {
                    // The end date is parsed without a time zone and sent as milliseconds since
                    // the epoch.
                    messageDetailIntent.putExtra("message_expiration_date", CommonUtils.getDateNoTimeZone(messageData.getDistributedEndDate()).getTime());
                }
                messageDetailIntent.putExtra("from_checkin_result",true);
                messageDetailIntent.putExtra("checkin.result.position",position);
                getActivity().startActivity(messageDetailIntent);
            }
        } else if (objectData != null && objectData instanceof DistributedOfferResponse) {
            DistributedOfferResponse offerData = (DistributedOfferResponse) objectData;
            // Same row-to-offer-index mapping as in onSwipeToDeleteItemClicked.
            int offerPos = position - adapter.getMessageCount();
            // As with the direct jump, the computed status is written onto the offer so the list
            // and the detail screen agree.
            String offerStatus = adapter.isOfferExpired(offerData) ? "EXPIRED" : offerData.getStatus();
            offerData.setStatus(offerStatus);
            final Intent offerDetailIntent = new Intent(getActivity(), OfferDetailActivity.class);
            offerDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            offerDetailIntent.putExtra("OfferID", offerData.getOfferId());
            offerDetailIntent.putExtra("is_coming_from_checkout",isComingFromCheckoutPage);
            offerDetailIntent.putExtra("distributed_offer_id", offerData.getDistributedOfferId());
            offerDetailIntent.putExtra("is_saved_offer", false);
            offerDetailIntent.putExtra("is_expired_offer",false);
            offerDetailIntent.putExtra("from_checkin_result",true);
            offerDetailIntent.putExtra("offer_status", offerStatus);
            offerDetailIntent.putExtra("checkin.result.position",offerPos);
            offerDetailIntent.putExtra("offer_selected_content", CommonUtils.getSelectedOffer(offerData, null, null));
            getActivity().startActivity(offerDetailIntent);
        }
    }

    /**
     * Stores the id for retry and asks the service to set this distributed offer's status to
     * "DELETED"; the reply arrives in observeOfferStatusUpdate.
     */
    private void deleteOffer(String distributedOfferID) {
        offerIDToBeDeleted = distributedOfferID;
        if (CommonUtils.isConnectionAvailable(getActivity())) {
            DistributedOfferStatusUpdateRequest request = new DistributedOfferStatusUpdateRequest(distributedOfferID, "DELETED");
            viewModel.updateDistributedOfferStatus(request);
            showProgressDialog(getString(R.string.prog_title_delete_offer));
        } else {
            CommonUtils.displayAlertDialog(getFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.NO_INTERNET, null);
        }
        // Set even when offline, so the retry on the NO_INTERNET dialog resends this delete.
        isOfferDeleteInProgress = true;
    }

    /**
     * Same flow as deleteOffer for a distributed message, with the reply arriving in
     * observeMessageStatusUpdate.
     */
    private void deleteMessage(String distributedMessageID) {
        messageIDToBeDeleted = distributedMessageID;
        if (CommonUtils.isConnectionAvailable(getActivity())) {
            DistributedMessageStatusUpdateRequest request = new DistributedMessageStatusUpdateRequest(distributedMessageID, "DELETED");
            viewModel.getMessageStatusUpdate(request);
            showProgressDialog(getString(R.string.prog_title_delete_msg));
        } else {
            CommonUtils.displayAlertDialog(getFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.NO_INTERNET, null);
        }

        isMessageDeleteInProgress = true;
    }

    /**
     * Rebuilds the adapter from the application's current lists after a delete or a completed
     * survey; either list may be null, which the log counts as 0.
     */
    private void loadContentList(){
        List<DistributedMessageResponse> messageList = appContext.getMessageList();
        List<DistributedOfferResponse> offerList = appContext.getOfferList();
        Log.d(TAG, "Messages : [" + (messageList != null ? messageList.size() : 0) + "] and Offers [" + (offerList != null ? offerList.size() : 0) + "] "
                + " available for your check-in code");
        adapter = new CheckInResultArrayAdaptor(thisActivity, messageList, offerList);
        adapter.setSwipeToDeleteListener(this);
        resultView.setAdapter(adapter);
        resultView.setOnItemClickListener(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Each time the view is torn down, a local "refresh_request" broadcast is sent for any
        // receiver registered for that action.
        Intent intent = new Intent().setAction("refresh_request");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Both descriptions come in as parameters; the other extras come from the selected fields set
     * in onItemClick.
     */
    private void openSurveyActivity(String selectedShortDescription, String selectedLongDescription) {
        Intent surveyPageActivityIntent = new Intent(getActivity(), SurveyPageActivity.class);
        surveyPageActivityIntent.putExtra("survey_short_description",selectedShortDescription);
        surveyPageActivityIntent.putExtra("survey_long_description",selectedLongDescription);
        surveyPageActivityIntent.putExtra("survey_id",selectedSurveyID);
        surveyPageActivityIntent.putExtra("survey_title",selectedMessageTitle);
        surveyPageActivityIntent.putExtra("message_id",selectedMessageId);
        surveyPageActivityIntent.putExtra("message_status",selectedMessageStatus);
        if (selectedItemRedemptionDate != null) {
            surveyPageActivityIntent.putExtra("message_expiration_date", CommonUtils.getDateNoTimeZone(selectedItemRedemptionDate).getTime());
        }
        // Request code 1024 is the value onActivityResult checks.
        startActivityForResult(surveyPageActivityIntent, 1024);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to the survey request with a survey id changes the list.
        if(requestCode ==1024){
            if(resultCode == Activity.RESULT_OK){
                String surveyCompletedID = data.getStringExtra("survey_id");
                if(surveyCompletedID!=null){
                    List<DistributedMessageResponse> messageList = appContext.getMessageList();
                    // Removes every message whose survey id matches, ignoring case; i-- rechecks
                    // the index that the next element shifts into, so in [A, B, B] with B, both Bs
                    // go.
                    for (int i = 0; i < messageList.size(); i++) {
                        if(surveyCompletedID.equalsIgnoreCase(messageList.get(i).getSurveyId())){
                            messageList.remove(i--);
                        }
                    }
                    loadContentList();
                }
            }
        }
    }


    private void observeActivityBasedContent() {
        // Left holds the response and Right the error; this LiveData is not wrapped in an event,
        // so a new observer receives its last value and a recreated view runs the handler again.
        viewModel.getActivityBasedContentLiveData().observe(getViewLifecycleOwner(), activityBasedContent -> {
            if (activityBasedContent instanceof Either.Left) {
                ActivityBasedContentResponse activityBasedContentResponse = ((Either.Left<ActivityBasedContentResponse, DraviviaException>) activityBasedContent).getValue();
                onActivityBasedContentServiceSuccess(activityBasedContentResponse);
            } else if (activityBasedContent instanceof Either.Right) {
                DraviviaException activityBasedContentError = ((Either.Right<ActivityBasedContentResponse,DraviviaException>) activityBasedContent).getValue();
                onActivityBasedContentServiceError(activityBasedContentError);
            }
        });
    }

    private void observeOfferStatusUpdate() {
        // The content is taken through getContentIfNotHandled, and a null return is skipped, as is
        // a null event.
        viewModel.getOfferStatusUpdateLiveData().observe(getViewLifecycleOwner(), event -> {
            if (event != null) {
                Either<Boolean, DraviviaException> data = event.getContentIfNotHandled();
                if (data != null && data instanceof Either.Left) {
                    onDistributedOfferUpdateStatusSuccess(((Either.Left<Boolean, DraviviaException>) data).getValue());
                } else if (data != null && data instanceof Either.Right) {
                    onDistributedOfferUpdateStatusError(((Either.Right<Boolean, DraviviaException>) data).getValue());
                }
            }
        });
    }

    private void observeMessageStatusUpdate() {
        // Same unwrapping as observeOfferStatusUpdate, routed to the message handlers.
        viewModel.getMessageStatusUpdateLiveData().observe(getViewLifecycleOwner(), event -> {
            if (event != null) {
                Either<Boolean, DraviviaException> data = event.getContentIfNotHandled();
                if (data != null && data instanceof Either.Left) {
                    onDistributedMessageUpdateStatusSuccess(((Either.Left<Boolean, DraviviaException>) data).getValue());
                } else if (data != null && data instanceof Either.Right) {
                    onDistributedMessageUpdateStatusError(((Either.Right<Boolean, DraviviaException>) data).getValue());
                }
            }
        });
    }

    /**
     * The toast depends on updateStatus, but the stored row is removed whenever a position was
     * recorded, whatever its value.
     */
    public void onDistributedOfferUpdateStatusSuccess(@NotNull Boolean updateStatus) {
        stopProgressDialog();
        if (updateStatus) {
            Log.v(TAG, "Offer deleted successfully. OfferID::" + offerIDToBeDeleted);
            Toast.makeText(DraviviaAplication.getContext(),
                    getString(R.string.toast_offer_deleted_successfully_message),
                    Toast.LENGTH_SHORT).show();
        }
        if (offerPositionToDelete >= 0) {
            List<DistributedOfferResponse> offerList = appContext.getOfferList();
            // offerPositionToDelete is an index into the offer list alone, set when the row was
            // swiped.
            offerList.remove(offerPositionToDelete);
            appContext.setOfferList(offerList);
        }
        loadContentList();
        isOfferDeleteInProgress = false;
        offerIDToBeDeleted = null;
        // Once both lists are empty, the empty-result notice is shown over the now-empty list.
        if ((appContext.getOfferList().size() == 0)
                && (appContext.getMessageList().size() == 0)) {
            showErrorNotification();
        }
    }

    /**
     * The offer flag and id stay set, so the dialog's retry calls deleteOffer with the same id.
     */
    public void onDistributedOfferUpdateStatusError(@Nullable DraviviaException error) {
        stopProgressDialog();
        Log.v(TAG, "Offer Update to DELETE failed. " + "\nException Occurred:: " + error.getErrorMessage());
        CommonUtils.displayAlertDialog(getFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null);
    }

    /**
     * Mirrors the offer handler: toast on true, removal by the recorded row index, adapter
     * rebuild, then flag and id cleared.
     */
    public void onDistributedMessageUpdateStatusSuccess(@NotNull Boolean updateStatus) {
        stopProgressDialog();
        if (updateStatus) {
            Log.v(TAG, "Message deleted successfully. MessageID::" + messageIDToBeDeleted);
            Toast.makeText(DraviviaAplication.getContext(),
                    getString(R.string.toast_message_deleted_successfully_message),
                    Toast.LENGTH_SHORT).show();
        }
        if (messagePositionToDelete >= 0) {
            List<DistributedMessageResponse> messageList = appContext.getMessageList();
            messageList.remove(messagePositionToDelete);
            appContext.setMessageList(messageList);
        }
        loadContentList();
        isMessageDeleteInProgress = false;
        messageIDToBeDeleted = null;
        if ((appContext.getOfferList().size() == 0)
                && (appContext.getMessageList().size() == 0)) {
            showErrorNotification();
        }

    }

    /**
     * The message flag and id stay set, so the dialog's retry resends the same message delete.
     */
    public void onDistributedMessageUpdateStatusError(@Nullable DraviviaException error) {
        stopProgressDialog();
        Log.v(TAG, "Message Update to DELETE failed. " + "\nException Occurred:: " + error.getErrorMessage());
        CommonUtils.displayAlertDialog(getFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null);
    }
}
