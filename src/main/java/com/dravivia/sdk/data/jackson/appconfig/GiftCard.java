package com.dravivia.sdk.data.jackson.appconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The gift card section of the app config. isActive, purchaseWithGiftCard and reloadGiftCard
 * switch gift card payment and reload on; minAmount and maxAmount bound a top-up or purchase in
 * dollars (text such as "5", read with toDouble); defaultMerchant and defaultLocation are the pool
 * account that gift card payments go to. JSON keys: isActive, purchaseWithGiftCard,
 * reloadGiftCard, minAmount, maxAmount, defaultMerchant, defaultLocation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftCard {

    private boolean isActive;
    private boolean purchaseWithGiftCard;
    private boolean reloadGiftCard;
    private String minAmount;
    private String maxAmount;
    private String defaultMerchant;
    private String defaultLocation;

    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isPurchaseWithGiftCard() {
        return purchaseWithGiftCard;
    }

    public void setPurchaseWithGiftCard(boolean purchaseWithGiftCard) {
        this.purchaseWithGiftCard = purchaseWithGiftCard;
    }

    public boolean isReloadGiftCard() {
        return reloadGiftCard;
    }

    public void setReloadGiftCard(boolean reloadGiftCard) {
        this.reloadGiftCard = reloadGiftCard;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getDefaultMerchant() {
        return defaultMerchant;
    }

    public void setDefaultMerchant(String defaultMerchant) {
        this.defaultMerchant = defaultMerchant;
    }

    public String getDefaultLocation() {
        return defaultLocation;
    }

    public void setDefaultLocation(String defaultLocation) {
        this.defaultLocation = defaultLocation;
    }
}
