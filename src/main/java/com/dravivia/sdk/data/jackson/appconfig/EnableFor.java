package com.dravivia.sdk.data.jackson.appconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The flows of Recaptcha.enableFor that need a reCAPTCHA token. A flag left out of the JSON is
 * false. JSON keys: login, createAccount, payment, addGiftCard.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnableFor {

    private boolean login;
    private boolean createAccount;
    private boolean payment;
    private boolean addGiftCard;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isCreateAccount() {
        return createAccount;
    }

    public void setCreateAccount(boolean createAccount) {
        this.createAccount = createAccount;
    }

    public boolean isPayment() {
        return payment;
    }

    public void setPayment(boolean payment) {
        this.payment = payment;
    }

    public boolean isAddGiftCard() {
        return addGiftCard;
    }

    public void setAddGiftCard(boolean addGiftCard) {
        this.addGiftCard = addGiftCard;
    }
}
