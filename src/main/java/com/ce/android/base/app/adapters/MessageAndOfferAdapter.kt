/*
 * Shows a list of message and offer items in a RecyclerView and passes a tapped item to the
 * caller's callback. Each ViewHolder wraps an inflated view binding and sets its click listener
 * once, in its init block. bind delegates to bindViews, which fills the title, time span,
 * description and image, then picks one of three looks: expired offer, ineligible offer when
 * shouldOnlyLoadLoyalty is set, or normal with an optional NEW label. Holders are recycled, so
 * each branch sets the label visibility, overlay visibility and all three text colors again, so
 * that state from a previous row does not carry over.
 */
package com.ce.android.base.app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ce.android.base.app.R
import com.ce.android.base.app.databinding.MessageAndOffersItemViewBinding
import com.ce.android.base.app.util.CommonUtils
import com.ce.android.base.app.util.TextViewUtils

class MessageAndOfferAdapter(
    private val data : List<MessageArrayAdaptor.AppContentArrayItem>,
    private val shouldOnlyLoadLoyalty: Boolean,
    private val onItemClick: (MessageArrayAdaptor.AppContentArrayItem) -> Unit
) :
    RecyclerView.Adapter<MessageAndOfferAdapter.ViewHolder>() {

    inner class ViewHolder(val view: MessageAndOffersItemViewBinding): RecyclerView.ViewHolder(view.root){

        init {
            // The listener is attached once per holder, not on every bind. It reads layoutPosition
            // when tapped, so it gets the item the holder shows now, even after recycling.
            view.root.setOnClickListener {
                // expired or ineligible items are not clickable
                if(view.imageLayoutExpired.visibility != View.VISIBLE){
                    onItemClick(data[layoutPosition])
                }
            }
        }

        fun bind(item: MessageArrayAdaptor.AppContentArrayItem) {
            val context: Context = view.root.context
            // The adapter's own bindViews does all the view work, so the holder keeps no other
            // state.
            bindViews(context, item, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(MessageAndOffersItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private fun bindViews(
        context: Context,
        item: MessageArrayAdaptor.AppContentArrayItem,
        mViewBinder: MessageAndOffersItemViewBinding
    ) {

        CommonUtils.setTextViewStyle(context, mViewBinder.messageTitle, TextViewUtils.TextViewTypes.GROUP_ITEM_TITLE)
        // The caps setting is read again on every bind, not cached.
        mViewBinder.messageTitle.isAllCaps = CommonUtils.isUpperCaseTitlesEnabled()

        mViewBinder.messageTitle.text = item.itemTitle
        CommonUtils.setTextViewStyle(
            context,
            mViewBinder.messageReceivedTimeSpanLbl,
            TextViewUtils.TextViewTypes.MESSAGE_RECIVED_TIME
        )
        // The time label comes from the item's updated date, not from when it was received.
        mViewBinder.messageReceivedTimeSpanLbl.text = CommonUtils.getTimeSpan(item.itemUpdatedDate)

        // The label gets its base style here, before any branch. The branches below then set its
        // text, background and text color.
        CommonUtils.setTextViewStyle(context, mViewBinder.txtNewLabel, TextViewUtils.TextViewTypes.BUTTON)
        // The description is hidden when it is null or empty. It is styled only when it is
        // non-null. For example, a short description of "" hides the view.
        if (item.shortDescription != null) {
            CommonUtils.setTextViewStyle(
                context,
                mViewBinder.messageShortDescription,
                TextViewUtils.TextViewTypes.MESSAGE_SHORT_DESCRIPTION
            )

            if (item.shortDescription != null && item.shortDescription!="") {
                mViewBinder.messageShortDescription.visibility = View.VISIBLE
                mViewBinder.messageShortDescription.text = item.shortDescription
            } else {
                mViewBinder.messageShortDescription.visibility = View.GONE
            }
        } else {
            mViewBinder.messageShortDescription.visibility = View.GONE
        }

        // The small image loads into messageImage, with progressOffer passed in as the progress
        // view.
        CommonUtils.setGifImageView(context,item.itemSmallImage,mViewBinder.messageImage,mViewBinder.progressOffer)

        // The status match ignores case, so "expired" or "Expired" also counts. This check runs
        // first, so an expired offer shows as expired even when it is ineligible in loyalty mode.
        if(item.itemType == MessageArrayAdaptor.AppContentItemType.OFFER && item.itemStatus.equals("EXPIRED",true)) {

            mViewBinder.txtNewLabel.visibility = View.VISIBLE
            mViewBinder.txtNewLabel.text = context.resources.getString(R.string.expire_label_expired_text)
            mViewBinder.txtNewLabel.setBackgroundColor(context.resources.getColor(R.color.message_expire_btn_color))
            mViewBinder.txtNewLabel.setTextColor(Color.WHITE)

            mViewBinder.imageLayoutExpired.visibility = View.VISIBLE

            mViewBinder.messageTitle.setTextColor(context.resources.getColor(R.color.loyalty_message_item_title_text_color_disable))
            mViewBinder.messageReceivedTimeSpanLbl.setTextColor(context.resources.getColor(R.color.loyalty_message_item_text_color_disable))
            mViewBinder.messageShortDescription.setTextColor(context.resources.getColor(R.color.loyalty_message_item_info_text_color_disable))

        }else if(item.itemType == MessageArrayAdaptor.AppContentItemType.OFFER && shouldOnlyLoadLoyalty){

            // Eligibility is checked only for offers that are not expired and only when
            // shouldOnlyLoadLoyalty is true. Outside this mode, an ineligible offer uses the
            // normal look.
            if(!item.eligible) {
                mViewBinder.txtNewLabel.visibility = View.VISIBLE
                mViewBinder.txtNewLabel.text =
                    context.resources.getString(R.string.eligible_label_eligible_text)
                mViewBinder.txtNewLabel.setBackgroundColor(context.resources.getColor(R.color.eligible_label_btn_color))
                mViewBinder.txtNewLabel.setTextColor(Color.WHITE)

                // A visible overlay makes the holder's click listener ignore taps on this row.
                mViewBinder.imageLayoutExpired.visibility = View.VISIBLE

                mViewBinder.messageTitle.setTextColor(context.resources.getColor(R.color.loyalty_message_item_title_text_color_disable))
                mViewBinder.messageReceivedTimeSpanLbl.setTextColor(context.resources.getColor(R.color.loyalty_message_item_text_color_disable))
                mViewBinder.messageShortDescription.setTextColor(context.resources.getColor(R.color.loyalty_message_item_info_text_color_disable))
            }else {
                //applying new label
                if (item.itemStatus.equals("NEW", ignoreCase = true)) {
                    mViewBinder.txtNewLabel.visibility = View.VISIBLE
                    mViewBinder.txtNewLabel.text = context.resources.getString(R.string.offer_new)
                    mViewBinder.txtNewLabel.setBackgroundColor(context.resources.getColor(R.color.home_offers_list_new_button_color))
                    mViewBinder.txtNewLabel.setTextColor(context.resources.getColor(R.color.home_offers_list_new_button_text_color))
                } else {
                    // The label is hidden for any status other than NEW, because a recycled holder
                    // may still show a label from an earlier row.
                    mViewBinder.txtNewLabel.visibility = View.GONE
                }

                // Hiding the overlay makes the row clickable again, even if this holder showed an
                // expired or ineligible item before.
                mViewBinder.imageLayoutExpired.visibility = View.GONE

                mViewBinder.messageTitle.setTextColor(context.resources.getColor(R.color.offer_title_text_color))
                mViewBinder.messageReceivedTimeSpanLbl.setTextColor(context.resources.getColor(R.color.offer_date_text_color))
                mViewBinder.messageShortDescription.setTextColor(context.resources.getColor(R.color.offer_title_text_color_description))
            }
        } else {

            //applying new label
            if (item.itemStatus.equals("NEW", ignoreCase = true)) {
                // Non-offer items, and offers outside loyalty mode that are not expired, get the
                // NEW label by the same case-insensitive status match.
                mViewBinder.txtNewLabel.visibility = View.VISIBLE
                mViewBinder.txtNewLabel.text = context.resources.getString(R.string.offer_new)
                mViewBinder.txtNewLabel.setBackgroundColor(context.resources.getColor(R.color.home_offers_list_new_button_color))
                mViewBinder.txtNewLabel.setTextColor(context.resources.getColor(R.color.home_offers_list_new_button_text_color))
            }else{
                mViewBinder.txtNewLabel.visibility = View.GONE
            }

            // The overlay is hidden for every item that reaches this branch, so it stays clickable
            // whatever its eligibility.
            mViewBinder.imageLayoutExpired.visibility = View.GONE

            // The normal colors are set again because a recycled holder may still have the
            // disabled colors of an expired or ineligible row.
            mViewBinder.messageTitle.setTextColor(context.resources.getColor(R.color.offer_title_text_color))
            mViewBinder.messageReceivedTimeSpanLbl.setTextColor(context.resources.getColor(R.color.offer_date_text_color))
            mViewBinder.messageShortDescription.setTextColor(context.resources.getColor(R.color.offer_title_text_color_description))
        }
    }
}
