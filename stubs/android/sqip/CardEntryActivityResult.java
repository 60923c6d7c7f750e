// Stand-in for sqip.CardEntryActivityResult of Square In-App Payments (card entry), which is a
// billing service and is not served here. The outcome of card entry: either card details or
// "cancelled" (then getSuccessValue is null).
package sqip;

public final class CardEntryActivityResult {

    private final CardDetails successValue;

    private CardEntryActivityResult(CardDetails successValue) {
        this.successValue = successValue;
    }

    static CardEntryActivityResult success(CardDetails cardDetails) {
        return new CardEntryActivityResult(cardDetails);
    }

    static CardEntryActivityResult canceled() {
        return new CardEntryActivityResult(null);
    }

    public boolean isSuccess() {
        return successValue != null;
    }

    public CardDetails getSuccessValue() {
        return successValue;
    }
}
