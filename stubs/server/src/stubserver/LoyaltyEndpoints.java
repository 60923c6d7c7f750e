/*
 * The stand-in backend's loyalty rules, for the routes that answer with them: the tier that the
 * user's points reach ("loyaltyTiers", for loyaltyaccounts in PaymentEndpoints when asked) and
 * the rewards that they reach (for appoffers in OffersEndpoints).
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class LoyaltyEndpoints {

    private LoyaltyEndpoints() {
    }

    /** The tiers are listed from the lowest; the user is in the last one the points reach. */
    static String tier(StubServer s, ObjectNode user) {
        String name = null;
        for (JsonNode tier : s.array("loyaltyTiers")) {
            if (user.path("points").asInt() >= tier.path("minPoints").asInt()) name = tier.path("name").asText();
        }
        return name;
    }

    /** A reward (an offer with a points cost) is eligible while the user has that many points. */
    static JsonNode withEligibility(JsonNode offer, ObjectNode user) {
        if (!offer.has("points")) return offer;
        ObjectNode copy = offer.deepCopy();
        copy.put("eligible", user.path("points").asInt() >= offer.path("points").asInt());
        return copy;
    }
}
