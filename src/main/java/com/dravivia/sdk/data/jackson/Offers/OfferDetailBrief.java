/*
 * Jackson bean of one offer as listed in app content, with each field copied straight from the
 * JSON and unknown properties ignored. Dates stay raw strings, so any parsing or expiry comparison
 * happens in the caller. Missing boolean properties read as false, and missing strings or lists
 * read as null.
 */
package com.dravivia.sdk.data.jackson.Offers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One offer of the user's app content (ApiService.getAppContent and getAppOffers). Dates are the
 * server's date-time strings. redemptionEndDateType is "DYNAMIC", "STATIC" or another kind of end
 * date. status is for example "USER_REDEEMED", "SYSTEM_REDEEMED" or "EXPIRED".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferDetailBrief {

    /**
     * The id of this user's handed-out copy; status updates address the offer by this value, not
     * by offerId.
     */
    private String distributedOfferId;
    private String offerId;
    private String title;
    private String shortDescription;
    private String longDescription;
    private String smallImage;
    private String mediumImage;
    private String status;
    private String distributedDate;
    /**
     * A raw server string that is null when the JSON has none, so callers must check it before
     * parsing.
     */
    private String redemptionEndDate;
    private String redemptionEndDateType;
    /**
     * Primitive, so a missing JSON property reads as false rather than null.
     */
    private boolean loyaltyOffer;
    private boolean universalOffer;
    /** A loyalty offer the user can take now (enough points); the others are shown greyed. */
    private boolean eligible;
    private String redeemType;
    /**
     * Null, not empty, when the JSON has no purchaseTypes property.
     */
    private List<String> purchaseTypes;
    private String offerCode;
    private String codeFormat;

    /**
     * No-argument constructor that Jackson needs in order to build the bean before it sets the
     * fields.
     */
    public OfferDetailBrief() {
    }

    public String getDistributedOfferId() {
        return distributedOfferId;
    }

    public void setDistributedOfferId(String distributedOfferId) {
        this.distributedOfferId = distributedOfferId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getMediumImage() {
        return mediumImage;
    }

    public void setMediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDistributedDate() {
        return distributedDate;
    }

    public void setDistributedDate(String distributedDate) {
        this.distributedDate = distributedDate;
    }

    public String getRedemptionEndDate() {
        return redemptionEndDate;
    }

    public void setRedemptionEndDate(String redemptionEndDate) {
        this.redemptionEndDate = redemptionEndDate;
    }

    public String getRedemptionEndDateType() {
        return redemptionEndDateType;
    }

    public void setRedemptionEndDateType(String redemptionEndDateType) {
        this.redemptionEndDateType = redemptionEndDateType;
    }

    public boolean isLoyaltyOffer() {
        return loyaltyOffer;
    }

    public void setLoyaltyOffer(boolean loyaltyOffer) {
        this.loyaltyOffer = loyaltyOffer;
    }

    public boolean isUniversalOffer() {
        return universalOffer;
    }

    public void setUniversalOffer(boolean universalOffer) {
        this.universalOffer = universalOffer;
    }

    public boolean isEligible() {
        return eligible;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public String getRedeemType() {
        return redeemType;
    }

    public void setRedeemType(String redeemType) {
        this.redeemType = redeemType;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show in this object.
     */
    public List<String> getPurchaseTypes() {
        return purchaseTypes;
    }

    public void setPurchaseTypes(List<String> purchaseTypes) {
        this.purchaseTypes = purchaseTypes;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getCodeFormat() {
        return codeFormat;
    }

    public void setCodeFormat(String codeFormat) {
        this.codeFormat = codeFormat;
    }
}
