/*
 * The stand-in backend's Scan to Pay and payment endpoints (see StubServer): the point balance, the
 * add-card init order, the user's saved cards, the scan-to-pay QR tokens and tip, the next-visit
 * order offer, and gift-card top-ups and purchases. All state is on the signed-in user's object:
 * `paymentInstruments` (cards; a gift card's balance is extendedAttributes.GIFTCARDBALANCE),
 * `gratuity` (the tip in thousandths), `orderOffers`, `nextVisitOffer`, `giftCardOrders`,
 * `paymentIntents` (prepared Stripe payments); issued QR tokens and init-order sessions are kept
 * in the top-level `scanToPayTokens` and `paymentSessions` arrays.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.UUID;

import static stubserver.Endpoints.object;
import static stubserver.StubServer.ApiError;
import static stubserver.StubServer.empty;
import static stubserver.StubServer.find;
import static stubserver.StubServer.ok;

final class PaymentEndpoints {

    private static final String GIFT_CARD = "Gift Card";

    private PaymentEndpoints() {
    }

    static void register(StubServer s) {
        s.route("GET", "/loyaltyaccounts", true, r -> {
            ObjectNode reply = object();
            reply.put("confirmedPoints", r.user.path("points").asInt());
            reply.put("externalId", r.user.path("loyaltyId").asText());
            if ("true".equals(r.query.get("includeloyaltytier"))) reply.put("loyaltyTier", LoyaltyEndpoints.tier(s, r.user));
            return ok(reply);
        });

        // Opens a payment session at the pool merchant; its attributes are the provider's
        // (data.json paymentProvider), with {session} standing for the new session's id.
        s.route("POST", "/orders/payment/initorder", true, r -> {
            if (!s.data.path("appConfigs").has(r.body.path("attributes").path("CLIENT_ID").asText())
                    || r.body.path("merchantId").asText().isEmpty()) {
                throw new ApiError(400, "INVALID_PAYMENT_REQUEST", "Unknown client or merchant");
            }
            String session = id("ps-");
            ObjectNode record = s.array("paymentSessions").addObject().put("sessionId", session)
                    .put("userId", r.user.path("id").asText())
                    .put("merchantId", r.body.path("merchantId").asText())
                    .put("locationId", r.body.path("locationId").asText());
            ObjectNode attributes = record.putObject("attributes");
            s.data.path("paymentProvider").fields().forEachRemaining(
                    e -> attributes.put(e.getKey(), e.getValue().asText().replace("{session}", session)));
            return ok(object().set("attributes", attributes));
        });

        s.route("GET", "/paymentinstruments", true, r -> ok(object().set("paymentInstruments", cards(r.user))));

        s.route("POST", "/paymentinstruments", true, r -> {
            if (r.body.path("paymentToken").asText().isEmpty()) {
                throw new ApiError(400, "INVALID_CARD", "The card could not be verified.");
            }
            ObjectNode card = cards(r.user).addObject().put("paymentInstrumentId", id("pi-"));
            for (String field : new String[]{"cardType", "cardNumber", "expirationMonth", "expirationYear", "postalCode", "nickname"}) {
                if (r.body.has(field)) card.set(field, r.body.get(field));
            }
            String number = card.path("cardNumber").asText();
            card.put("lastFourDigits", number.substring(Math.max(0, number.length() - 4)))
                    .put("paymentType", "Credit Card").put("isDefault", defaultCard(r.user, false) == null)
                    .putObject("extendedAttributes");
            return ok(card);
        });

        s.route("PUT", "/paymentinstruments/([^/]+)", true, r -> {
            ObjectNode card = card(r.user, r.path.group(1));
            for (String field : new String[]{"nickname", "expirationMonth", "expirationYear", "postalCode"}) {
                if (r.body.has(field)) card.set(field, r.body.get(field));
            }
            return ok(card);
        });

        s.route("DELETE", "/paymentinstruments/([^/]+)", true, r -> {
            cards(r.user).remove(index(cards(r.user), card(r.user, r.path.group(1))));
            return empty();
        });

        // New tokens for every card, each carrying the tip; the user's earlier tokens stop working.
        s.route("GET", "/scantopay/generateTokens", true, r -> {
            String userId = r.user.path("id").asText();
            int tip = r.intQuery("tipAmount", r.user.path("gratuity").asInt());
            ArrayNode tokens = s.array("scanToPayTokens");
            for (Iterator<JsonNode> it = tokens.elements(); it.hasNext(); ) {
                if (it.next().path("userId").asText().equals(userId)) it.remove();
            }
            ArrayNode list = object().putArray("paymentInstruments");
            for (JsonNode card : cards(r.user)) {
                String token = id("stp-");
                tokens.addObject().put("token", token).put("userId", userId).put("tipAmount", tip)
                        .put("paymentInstrumentId", card.path("paymentInstrumentId").asText());
                list.add(((ObjectNode) card.deepCopy()).put("paymentToken", token));
            }
            return ok(object().set("paymentInstruments", list));
        });

        s.route("PUT", "/scantopay/updateGratuity", true, r -> {
            int tip = r.body.path("tipAmount").asInt(-1);
            if (tip < 0) throw new ApiError(400, "INVALID_TIP", "The tip amount is not valid.");
            r.user.put("gratuity", tip);
            return empty();
        });

        s.route("POST", "/orderoffers", true, r -> {
            ObjectNode reply = object();
            reply.set("applicableOffers", r.user.withArray("orderOffers"));
            reply.putArray("itemRequiredOffers");
            return ok(reply);
        });

        s.route("POST", "/orderoffers/applyofferonnextvisit", true, r -> {
            String offerId = r.body.path("distributedOfferId").asText();
            if (find(r.user.withArray("orderOffers"), "distributedOfferId", offerId) == null) {
                throw new ApiError(404, "OFFER_NOT_FOUND", "This offer is no longer available.");
            }
            r.user.put("nextVisitOffer", offerId);
            return ok(object().put("distributedOfferId", offerId));
        });

        s.route("GET", "/orderoffers/disablenextvisitoffers", true, r -> {
            r.user.remove("nextVisitOffer");
            return empty();
        });

        s.route("POST", "/giftcard/add-value", true, r -> {
            ObjectNode card = card(r.user, r.body.path("cardIdentifier").asText());
            BigDecimal amount = charge(r);
            ObjectNode extended = card.with("extendedAttributes");
            extended.put("GIFTCARDBALANCE", new BigDecimal(extended.path("GIFTCARDBALANCE").asText("0"))
                    .add(amount).setScale(2).toPlainString());
            return ok(object().put("cardIdentifier", card.path("paymentInstrumentId").asText()));
        });

        s.route("POST", "/purchase/ecard", true, r -> {
            BigDecimal amount = charge(r);
            String number = String.valueOf(6006490000000000L + (long) (Math.random() * 1e9));
            ObjectNode card = cards(r.user).addObject().put("paymentInstrumentId", id("gc-"))
                    .put("cardType", GIFT_CARD).put("paymentType", GIFT_CARD).put("cardNumber", number)
                    .put("isDefault", defaultCard(r.user, true) == null).put("expirationMonth", 0).put("expirationYear", 0);
            card.putObject("extendedAttributes").put("GIFTCARDBALANCE", amount.setScale(2).toPlainString());
            return ok(object().put("cardIdentifier", card.path("paymentInstrumentId").asText()));
        });

        // A gift card bought to send to someone: the order is kept with what the app sent.
        s.route("POST", "/giftcard/purchase", true, r -> {
            ObjectNode order = r.user.withArray("giftCardOrders").addObject().put("orderId", id("go-"));
            if (r.body != null) order.setAll((ObjectNode) r.body);
            return ok(order);
        });

        // A Stripe payment for a gift card to send: a payment intent is prepared for the request's
        // card and amount and kept on the user; the app pays it with the provider, never here.
        s.route("POST", "/giftcard/purchase/payment/prepare", true, r -> {
            JsonNode body = r.body == null ? object() : r.body;
            String cardId = body.path("paymentInstrumentId").asText("");
            if (!cardId.isEmpty()) card(r.user, cardId);
            BigDecimal amount = body.path("amount").decimalValue().setScale(2, RoundingMode.HALF_UP);
            if (amount.signum() < 0) throw new ApiError(400, "INVALID_AMOUNT", "The amount is not valid.");
            String intent = id("pi_");
            ObjectNode prepared = r.user.withArray("paymentIntents").addObject().put("paymentIntentId", intent)
                    .put("clientSecret", intent + "_secret_" + UUID.randomUUID().toString().substring(0, 8))
                    .put("paymentInstrumentId", cardId).put("amount", amount.toPlainString())
                    .put("status", "requires_confirmation");
            return ok(prepared);
        });
    }

    /** Checks a gift-card payment: a positive amount, paid with one of the user's own cards that is not a gift card. */
    private static BigDecimal charge(StubServer.Request r) {
        BigDecimal amount = r.body.path("amount").decimalValue().setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() <= 0) throw new ApiError(400, "INVALID_AMOUNT", "The amount is not valid.");
        if (GIFT_CARD.equals(card(r.user, r.body.path("paymentInstrumentId").asText()).path("cardType").asText())) {
            throw new ApiError(400, "INVALID_PAYMENT_INSTRUMENT", "A gift card cannot pay for a gift card.");
        }
        return amount;
    }

    private static ArrayNode cards(ObjectNode user) {
        return user.withArray("paymentInstruments");
    }

    private static ObjectNode card(ObjectNode user, String id) {
        ObjectNode card = find(cards(user), "paymentInstrumentId", id);
        if (card == null) throw new ApiError(404, "CARD_NOT_FOUND", "This card was not found.");
        return card;
    }

    private static JsonNode defaultCard(ObjectNode user, boolean giftCard) {
        for (JsonNode c : cards(user)) {
            if (c.path("isDefault").asBoolean() && GIFT_CARD.equals(c.path("cardType").asText()) == giftCard) return c;
        }
        return null;
    }

    private static int index(ArrayNode list, JsonNode item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) return i;
        }
        return -1;
    }

    private static String id(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }
}
