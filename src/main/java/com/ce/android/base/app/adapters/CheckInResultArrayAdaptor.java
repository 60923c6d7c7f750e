/*
 * A ListView adapter that lays two lists end to end on one index: positions below
 * getMessageCount() are messages, and later ones are offers shifted down by that count. For
 * example, with 2 messages and 3 offers, getCount is 5 and position 3 is offer 1. Rows are
 * inflated once, and their views are cached in a ViewHolder stored as the row's tag. A message is
 * labelled only when NEW; an offer is labelled Expired in the expired colour before NEW is
 * considered. The delete button passes the adapter and the row's position to the listener.
 */
package com.ce.android.base.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ce.android.base.app.R;
import com.ce.android.base.app.util.CommonUtils;
import com.ce.android.base.app.util.TextViewUtils;
import com.ce.android.base.app.util.swipe.interfaces.SwipeToDeleteListener;
import com.dravivia.sdk.data.jackson.Offers.DistributedOfferResponse;
import com.dravivia.sdk.data.jackson.message.DistributedMessageResponse;

import java.util.List;

/**
 * Rows of a check-in result: every message first, then every offer. Either list may be null. Each
 * row has a delete button that hands the row to the SwipeToDeleteListener.
 */
public class CheckInResultArrayAdaptor extends BaseAdapter {

    private final Context context;
    private final List<DistributedMessageResponse> messageList;
    private final List<DistributedOfferResponse> offerList;
    /**
     * Optional; while it is null, delete taps do nothing.
     */
    private SwipeToDeleteListener swipeToDeleteListener;

    public CheckInResultArrayAdaptor(Context context, List<DistributedMessageResponse> messageList, List<DistributedOfferResponse> offerList) {
        this.context = context;
        this.messageList = messageList;
        this.offerList = offerList;
    }

    public void setSwipeToDeleteListener(SwipeToDeleteListener swipeToDeleteListener) {
        this.swipeToDeleteListener = swipeToDeleteListener;
    }

    /**
     * Public so callers can tell where offer positions begin.
     */
    public int getMessageCount() {
        return messageList != null ? messageList.size() : 0;
    }

    private int getOfferCount() {
        return offerList != null ? offerList.size() : 0;
    }

    @Override
    public int getCount() {
        // A null list counts as zero, so with both lists null the list is empty.
        return getMessageCount() + getOfferCount();
    }

    /**
     * A DistributedMessageResponse for the first getMessageCount() rows, a DistributedOfferResponse
     * after them.
     */
    @Override
    public Object getItem(int position) {
        // Message positions map straight through; offer positions subtract the message count, so
        // with 2 messages, position 2 is offer 0.
        if (position < getMessageCount()) {
            return messageList.get(position);
        }
        return offerList.get(position - getMessageCount());
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever an earlier row is removed.
        return position;
    }

    /**
     * An offer counts as expired when the server says so or when its redemption end date has
     * passed.
     */
    public boolean isOfferExpired(DistributedOfferResponse offer) {
        // Calling equalsIgnoreCase on the constant makes a null status count as not expired
        // instead of throwing.
        return "EXPIRED".equalsIgnoreCase(offer.getStatus())
                || CommonUtils.isOfferOrMessageExpire(offer.getRedemptionEndDate());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Styles are applied only when a row is inflated; recycled rows keep them.
            convertView = LayoutInflater.from(context).inflate(R.layout.check_in_result_row, parent, false);
            holder = new ViewHolder(convertView);
            CommonUtils.setTextViewStyle(context, holder.title, TextViewUtils.TextViewTypes.GROUP_ITEM_TITLE);
            CommonUtils.setTextViewStyle(context, holder.description, TextViewUtils.TextViewTypes.MESSAGE_SHORT_DESCRIPTION);
            CommonUtils.setTextViewStyle(context, holder.label, TextViewUtils.TextViewTypes.BUTTON);
            CommonUtils.setTextViewStyle(context, holder.deleteButton, TextViewUtils.TextViewTypes.BUTTON);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Object item = getItem(position);
        // A null label means the label view is hidden; the colour defaults to the NEW colour and
        // changes only for expired offers.
        String label = null;
        int labelColor = R.color.home_offers_list_new_button_color;
        if (item instanceof DistributedMessageResponse) {
            DistributedMessageResponse message = (DistributedMessageResponse) item;
            holder.title.setText(message.getTitle());
            holder.description.setText(message.getShortDescription());
            if ("NEW".equalsIgnoreCase(message.getStatus())) {
                label = context.getString(R.string.offer_new);
            }
        } else {
            DistributedOfferResponse offer = (DistributedOfferResponse) item;
            holder.title.setText(offer.getTitle());
            holder.description.setText(offer.getShortDescription());
            // Expiry is checked first, so an offer that is both NEW and expired shows Expired.
            if (isOfferExpired(offer)) {
                label = context.getString(R.string.expire_label_expired_text);
                labelColor = R.color.message_expire_btn_color;
            } else if ("NEW".equalsIgnoreCase(offer.getStatus())) {
                label = context.getString(R.string.offer_new);
            }
        }
        // Set on every bind, because a recycled row still carries the previous row's visibility.
        holder.description.setVisibility(CommonUtils.isStringEmpty(holder.description.getText().toString()) ? View.GONE : View.VISIBLE);
        if (label != null) {
            holder.label.setText(label);
            holder.label.setBackgroundColor(ContextCompat.getColor(context, labelColor));
            holder.label.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly so a recycled row does not keep an old label.
            holder.label.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so the captured position always matches the row
        // now shown.
        holder.deleteButton.setOnClickListener(v -> {
            if (swipeToDeleteListener != null) {
                swipeToDeleteListener.onSwipeToDeleteItemClicked(CheckInResultArrayAdaptor.this, position);
            }
        });
        return convertView;
    }

    /**
     * Caches the four view lookups so getView does not repeat findViewById for recycled rows.
     */
    private static class ViewHolder {
        final TextView title;
        final TextView description;
        final TextView label;
        final Button deleteButton;

        ViewHolder(View view) {
            title = view.findViewById(R.id.check_in_result_title);
            description = view.findViewById(R.id.check_in_result_description);
            label = view.findViewById(R.id.check_in_result_label);
            deleteButton = view.findViewById(R.id.check_in_result_delete);
        }
    }
}
