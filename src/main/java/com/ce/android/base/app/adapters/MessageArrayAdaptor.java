package com.ce.android.base.app.adapters;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Holds the row model shared by the message and offer lists: AppContentArrayItem and the kind of
 * content it carries.
 */
public class MessageArrayAdaptor {

    /**
     * Whether a row came from a distributed message or from an offer.
     */
    public enum AppContentItemType {
        MESSAGE,
        OFFER
    }

    /**
     * One message or offer as the lists show it. It travels to the detail screens as a
     * Serializable extra. The natural order puts the most recently updated item first; items
     * without an updated date go last.
     */
    public static class AppContentArrayItem implements Serializable, Comparable<AppContentArrayItem> {
        private static final long serialVersionUID = 1L;

        public String distributedItemID;
        public String itemID;
        public String itemTitle;
        public String shortDescription;
        public String longDescription;
        public String itemMediumImage;
        public String itemSmallImage;
        public String itemStatus;
        public AppContentItemType itemType;
        public Date itemRedemptionDate;
        public String redemptionEndDateType;
        public Date itemUpdatedDate;
        public boolean universalOffer;
        public String redeemType;
        public List<String> purchaseTypes;
        public String offerId;
        public String offerCode;
        public String codeFormat;
        public boolean isLoyaltyOffer;
        public boolean eligible;

        public AppContentArrayItem() {
        }

        @Override
        public int compareTo(AppContentArrayItem other) {
            if (itemUpdatedDate == null) {
                return other.itemUpdatedDate == null ? 0 : 1;
            }
            if (other.itemUpdatedDate == null) {
                return -1;
            }
            return other.itemUpdatedDate.compareTo(itemUpdatedDate);
        }
    }
}
