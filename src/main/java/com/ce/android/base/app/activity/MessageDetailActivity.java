/*
 * Shows one distributed message and marks it read. loadMessage does one of three things. It shows
 * the check-in result's copy when there is no message id. Otherwise, when online, it asks the view
 * model for the message. When offline, it shows a retry dialog. The detail observer fills the
 * texts and, for a message not yet READ, sends a status update. The status observer then marks the
 * check-in copy READ and sends a local refresh broadcast. Both observers are attached in onCreate
 * before the first load. A recreated activity does not load again.
 */
package com.ce.android.base.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ce.android.base.app.DraviviaAplication;
import com.ce.android.base.app.R;
import com.ce.android.base.app.util.CommonUtils;
import com.ce.android.base.app.util.CustomAlertDialog;
import com.ce.android.base.app.util.TextViewUtils;
import com.ce.android.base.app.util.ViewModelUtils;
import com.dravivia.sdk.data.jackson.message.DistributedMessageResponse;
import com.dravivia.sdk.data.jackson.message.DistributedMessageStatusUpdateRequest;
import com.dravivia.sdk.exceptions.DraviviaException;
import com.dravivia.sdk.utility.Either;
import com.dravivia.sdk.viewmodels.MessageDetailViewModel;

import java.util.Date;
import java.util.List;

/**
 * Loads the distributed message named by "distributed_message_id" and shows it. A message the
 * user has not read yet is then marked READ; once the server confirms, message lists are told to
 * refresh and, when the message came from a check-in result, that result's copy is updated too.
 */
public class MessageDetailActivity extends RootActivity {
    private static final String TAG = MessageDetailActivity.class.getSimpleName();
    /**
     * Action of the local broadcast sent once the server confirms a message as read.
     */
    private static final String ACTION_DETAIL_VIEW_REFRESH = "com.ce.android.base.app.fragment.messages_fragment.action_detail_view_refresh";
    /**
     * Compared ignoring case when checking the status, and sent as written.
     */
    private static final String STATUS_READ = "READ";

    private MessageDetailViewModel viewModel;
    private String distributedMessageId;
    private TextView titleTextView;
    private TextView shortDescriptionTextView;
    private TextView longDescriptionTextView;
    private ProgressBar progressBar;

    /**
     * Retry from the no-internet or error dialog runs the same load again; other buttons do
     * nothing.
     */
    private final CustomAlertDialog.CustomAlertDialogListener customAlertDialogListener = (event, type) -> {
        if (event == CustomAlertDialog.ButtonEvent.RETRY) {
            loadMessage();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        setTitle(R.string.message_detail_title);

        titleTextView = findViewById(R.id.message_detail_title);
        shortDescriptionTextView = findViewById(R.id.message_detail_short_description);
        longDescriptionTextView = findViewById(R.id.message_detail_long_description);
        TextView expirationTextView = findViewById(R.id.message_detail_expiration);
        progressBar = findViewById(R.id.message_detail_progress);
        CommonUtils.setTextViewStyle(this, titleTextView, TextViewUtils.TextViewTypes.TITLE);
        CommonUtils.setTextViewStyle(this, shortDescriptionTextView, TextViewUtils.TextViewTypes.SHORT_DESCRIPTION);
        CommonUtils.setTextViewStyle(this, longDescriptionTextView, TextViewUtils.TextViewTypes.MESSAGE_SHORT_DESCRIPTION);
        CommonUtils.setTextViewStyle(this, expirationTextView, TextViewUtils.TextViewTypes.MESSAGE_RECIVED_TIME);

        Intent intent = getIntent();
        // May be absent for a guest's check-in content; loadMessage then uses the copy in the
        // application's list.
        distributedMessageId = intent.getStringExtra("distributed_message_id");
        // hasExtra is checked because the default 0 would otherwise be shown as the epoch date.
        if (intent.hasExtra("message_expiration_date")) {
            Date expirationDate = new Date(intent.getLongExtra("message_expiration_date", 0L));
            // Formatted with the device's short date format.
            expirationTextView.setText(getString(R.string.expiration_date_text, DateFormat.getDateFormat(this).format(expirationDate)));
            expirationTextView.setVisibility(View.VISIBLE);
        }

        viewModel = ViewModelUtils.viewModel(this, MessageDetailViewModel.class, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new MessageDetailViewModel(DraviviaAplication.getApplicationNetworkService());
            }
        });
        // Both observers are attached before any load, so the first reply has somewhere to go.
        observeMessageDetail();
        observeMessageStatusUpdate();
        // Only the first creation loads; a recreated activity does not request again.
        if (savedInstanceState == null) {
            loadMessage();
        }
    }

    private void loadMessage() {
        // A guest's check-in content has no distributed id to load: it shows as the list holds it.
        DistributedMessageResponse listed = checkInResultMessage();
        // This copy is shown only when there is no id to fetch. Even when a check-in copy exists,
        // a message with an id is loaded from the server.
        if (distributedMessageId == null && listed != null) {
            showMessage(listed);
        } else if (CommonUtils.isConnectionAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            // The progress bar stays up until the detail observer gets either result.
            viewModel.getMessageDetails(distributedMessageId);
        } else {
            CommonUtils.displayAlertDialog(getSupportFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.NO_INTERNET, null);
        }
    }

    private void observeMessageDetail() {
        viewModel.getMessageDetailLiveData().observe(this, result -> {
            progressBar.setVisibility(View.GONE);
            if (result instanceof Either.Left) {
                DistributedMessageResponse message = ((Either.Left<DistributedMessageResponse, DraviviaException>) result).getValue();
                showMessage(message);
                // An already READ message sends no update, so reopening it does not call the
                // server again.
                if (!STATUS_READ.equalsIgnoreCase(message.getStatus())) {
                    viewModel.getMessageStatusUpdate(new DistributedMessageStatusUpdateRequest(distributedMessageId, STATUS_READ));
                }
            } else if (result instanceof Either.Right) {
                DraviviaException error = ((Either.Right<DistributedMessageResponse, DraviviaException>) result).getValue();
                Log.d(TAG, "Message detail loading failed: " + error.getErrorMessage());
                CommonUtils.displayAlertDialog(getSupportFragmentManager(), customAlertDialogListener, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null);
            }
        });
    }

    private void observeMessageStatusUpdate() {
        viewModel.getMessageStatusUpdateLiveData().observe(this, event -> {
            // A null event, or one already handled, gives a null result, which matches neither
            // branch below.
            Either<Boolean, DraviviaException> result = event != null ? event.getContentIfNotHandled() : null;
            // Only a confirmed true counts; a Left holding false does nothing.
            if (result instanceof Either.Left && Boolean.TRUE.equals(((Either.Left<Boolean, DraviviaException>) result).getValue())) {
                markReadInCheckInResult();
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_DETAIL_VIEW_REFRESH));
            } else if (result instanceof Either.Right) {
                // A failed update is only logged; the message stays on screen and is not marked
                // read anywhere.
                Log.d(TAG, "Marking the message read failed: " + ((Either.Right<Boolean, DraviviaException>) result).getValue().getErrorMessage());
            }
        });
    }

    private void showMessage(DistributedMessageResponse message) {
        titleTextView.setText(message.getTitle());
        shortDescriptionTextView.setText(message.getShortDescription());
        longDescriptionTextView.setText(message.getLongDescription());
    }

    /**
     * A message opened from a check-in result also lives in the application's message list, at the
     * row position the result screen passed.
     */
    private void markReadInCheckInResult() {
        DistributedMessageResponse listed = checkInResultMessage();
        // The list entry is changed in place, so anything reading the application's message list
        // sees it as READ.
        if (listed != null) {
            listed.setStatus(STATUS_READ);
        }
    }

    private DistributedMessageResponse checkInResultMessage() {
        Intent intent = getIntent();
        // Without the extra, the position is -1 and fails the range check below.
        int position = intent.getIntExtra("checkin.result.position", -1);
        List<DistributedMessageResponse> messageList = DraviviaAplication.getDraviviaAplicationInstance().getMessageList();
        // All three must hold: the check-in flag, a position of at least 0 and one below the list
        // size. With three messages, position 3 gives null.
        return intent.getBooleanExtra("from_checkin_result", false) && position >= 0 && position < messageList.size()
                ? messageList.get(position) : null;
    }
}
