// Stand-in for sqip.Card of Square In-App Payments (card entry), which is a billing service and is
// not served here. The non-sensitive facts about a card the buyer entered.
package sqip;

import java.io.Serializable;

public final class Card implements Serializable {

    public enum Brand {
        OTHER_BRAND, VISA, MASTERCARD, AMERICAN_EXPRESS, DISCOVER, DISCOVER_DINERS, JCB, CHINA_UNIONPAY
    }

    private final Brand brand;
    private final String lastFourDigits;
    private final int expirationMonth;
    private final int expirationYear;
    private final String postalCode;

    public Card(Brand brand, String lastFourDigits, int expirationMonth, int expirationYear,
            String postalCode) {
        this.brand = brand;
        this.lastFourDigits = lastFourDigits;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.postalCode = postalCode;
    }

    public Brand getBrand() {
        return brand;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
