// Stand-in for sqip.CardDetails of Square In-App Payments (card entry), which is a billing service
// and is not served here. What card entry hands back on success: a one-time nonce that stands for
// the card, and the card's non-sensitive facts.
package sqip;

import java.io.Serializable;

public final class CardDetails implements Serializable {

    private final String nonce;
    private final Card card;

    public CardDetails(String nonce, Card card) {
        this.nonce = nonce;
        this.card = card;
    }

    public String getNonce() {
        return nonce;
    }

    public Card getCard() {
        return card;
    }
}
