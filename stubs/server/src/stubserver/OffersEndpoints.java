/*
 * The stand-in backend's messages and offers: the user's distributed messages ("messages") and
 * offers ("offers") in pages, their status changes, one message's detail, and the content that a
 * check-in code hands out ("checkInCodes"), distributed to a signed-in user on first use.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.ApiError;
import static stubserver.StubServer.ok;

final class OffersEndpoints {

    private OffersEndpoints() {
    }

    static void register(StubServer s) {
        // One page of app content: the same page of both lists, counted by the longer one.
        s.route("GET", "/appcontent", true, r -> {
            int page = r.intQuery("page", 1), count = r.intQuery("count", 20);
            List<JsonNode> messages = mine(s.array("messages"), r.user, null);
            List<JsonNode> offers = mine(s.array("offers"), r.user, null);
            ObjectNode reply = Endpoints.object();
            pageOf(reply.putObject("messageList"), "messages", messages, page, count, Math.max(messages.size(), offers.size()));
            pageOf(reply.putObject("offerList"), "offers", offers, page, count, Math.max(messages.size(), offers.size()));
            return ok(reply);
        });

        // One page of offers, only the loyalty (reward) offers or only the others when asked.
        s.route("GET", "/appoffers", true, r -> {
            List<JsonNode> offers = mine(s.array("offers"), r.user, r.query.get("isloyaltyoffer"));
            offers.replaceAll(o -> LoyaltyEndpoints.withEligibility(o, r.user));
            ObjectNode reply = Endpoints.object();
            pageOf(reply.putObject("offerList"), "offers", offers, r.intQuery("page", 1), r.intQuery("count", 20), offers.size());
            return ok(reply);
        });

        s.route("GET", "/distributedmessages/([^/]+)", true,
                r -> ok(owned(s.array("messages"), "distributedMessageId", r.path.group(1), r.user)));

        s.route("POST", "/changedistributedmessagestatus", true, r -> {
            owned(s.array("messages"), "distributedMessageId", r.body.path("distributedMessageId").asText(), r.user)
                    .put("status", r.body.path("status").asText());
            return StubServer.empty();
        });

        s.route("POST", "/changedistributedofferstatus", true, r -> {
            owned(s.array("offers"), "distributedOfferId", r.body.path("distributedOfferId").asText(), r.user)
                    .put("status", r.body.path("status").asText());
            return StubServer.empty();
        });

        // A guest names the app's client; a code whose campaign has ended hands out nothing.
        s.route("POST", "/getactivitybasedcontent", false, r -> {
            if (r.user == null && !s.data.path("appConfigs").has(r.body.path("clientId").asText())) {
                throw new ApiError(401, "unauthorized", "Full authentication is required");
            }
            ObjectNode reply = Endpoints.object();
            ArrayNode messages = reply.putObject("messageList").putArray("messages");
            ArrayNode offers = reply.putObject("offerList").putArray("offers");
            for (JsonNode code : r.body.path("contentTypes").path("check-in")) {
                ObjectNode campaign = StubServer.find(s.array("checkInCodes"), "code", code.asText().toUpperCase());
                if (campaign == null) {
                    throw new ApiError(400, "INVALID_CHECK_IN_CODE", "Unknown check-in code " + code.asText());
                }
                if (campaign.path("endDate").asText().compareTo(LocalDateTime.now().toString()) < 0) continue;
                distribute(s.array("messages"), "messages", "distributedMessageId", "messageId", "dm-", campaign, r.user, messages);
                distribute(s.array("offers"), "offers", "distributedOfferId", "offerId", "do-", campaign, r.user, offers);
            }
            return ok(reply);
        });
    }

    /** The user's items that are not DELETED; loyalty "true"/"false" keeps only those (null: all). */
    private static List<JsonNode> mine(ArrayNode list, ObjectNode user, String loyalty) {
        List<JsonNode> items = new ArrayList<>();
        for (JsonNode n : list) {
            if (n.path("userId").asText().equals(user.path("id").asText()) && !"DELETED".equals(n.path("status").asText())
                    && (loyalty == null || n.path("loyaltyOffer").asBoolean() == Boolean.parseBoolean(loyalty))) {
                items.add(n);
            }
        }
        return items;
    }

    /** Writes page (from 1) of items under field, with the paging of total items. */
    private static void pageOf(ObjectNode into, String field, List<JsonNode> items, int page, int count, int total) {
        ArrayNode out = into.putArray(field);
        for (int i = (page - 1) * count; i < Math.min(items.size(), page * count); i++) out.add(items.get(i));
        ObjectNode paging = into.putObject("paging");
        paging.put("count", count);
        paging.put("currentPage", page);
        paging.put("totalPages", (total + count - 1) / count);
    }

    /** The user's item with that id, unless deleted. */
    private static ObjectNode owned(ArrayNode list, String idField, String id, ObjectNode user) {
        ObjectNode item = StubServer.find(list, idField, id);
        if (item == null || !item.path("userId").asText().equals(user.path("id").asText())
                || "DELETED".equals(item.path("status").asText())) {
            throw new ApiError(404, "NOT_FOUND", "No item " + id);
        }
        return item;
    }

    /**
     * The campaign's content of this kind ("messages" or "offers", named like the list). A user gets
     * each piece once, as a NEW distributed item kept in list; what the user deleted stays away.
     * A guest gets the content as it is.
     */
    private static void distribute(ArrayNode list, String kind, String idField, String contentId, String prefix,
                                   ObjectNode campaign, ObjectNode user, ArrayNode out) {
        for (JsonNode content : campaign.path(kind)) {
            if (user == null) {
                out.add(content);
                continue;
            }
            ObjectNode item = null;
            for (JsonNode n : list) {
                if (n.path("userId").asText().equals(user.path("id").asText())
                        && n.path(contentId).asText().equals(content.path(contentId).asText())) item = (ObjectNode) n;
            }
            if (item == null) {
                item = content.deepCopy();
                item.put(idField, prefix + (list.size() + 1));
                item.put("userId", user.path("id").asText());
                item.put("status", "NEW");
                list.add(item);
            }
            if (!"DELETED".equals(item.path("status").asText())) out.add(item);
        }
    }
}
