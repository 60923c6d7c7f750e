/*
 * The stand-in backend's stores and order availability (see StubServer): the store list and a
 * store's detail, and whether a store takes an ASAP pickup or delivery order now and how soon it
 * would be ready, from the seeded stores' opening hours (in the store's time zone), order types,
 * preparation minutes and delivery postal codes.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.ApiError;
import static stubserver.StubServer.ok;

final class OrderEndpoints {

    /** The order types the ordering system knows; a store set up with none of them cannot take orders. */
    private static final List<String> ORDER_TYPES = List.of("PICKUP", "DELIVERY");

    private OrderEndpoints() {
    }

    static void register(StubServer s) {
        s.route("GET", "/locations", false, r -> {
            List<JsonNode> stores = new ArrayList<>();
            s.array("stores").forEach(stores::add);
            Comparator<JsonNode> order = Comparator.comparing(n -> n.path(r.query.getOrDefault("sortby", "title")).asText());
            stores.sort("DESC".equalsIgnoreCase(r.query.get("sortdirection")) ? order.reversed() : order);
            ObjectNode reply = Endpoints.object();
            ArrayNode list = reply.putArray("stores");
            stores.forEach(n -> list.addObject().put("storeId", n.path("storeId").asText()).put("title", n.path("title").asText()));
            return ok(reply);
        });

        s.route("GET", "/locationsdetail/([^/]+)", false, r -> ok(store(s, r.path.group(1))));

        s.route("POST", "/locations/([^/]+)/orderavailability", false, r -> {
            ObjectNode store = store(s, r.path.group(1));
            List<String> types = orderTypes(store);
            checkOpen(store);
            JsonNode address = r.body.path("address");
            if (types.contains("DELIVERY") && address.isObject()) {
                String postalCode = address.path("postalCode").asText("");
                if (postalCode.isEmpty()) {
                    throw new ApiError(400, "DELIVERY_CONNECTOR_VALIDATION_FAILED_GENERIC",
                            "The delivery service could not check this address. Please add its postal code.");
                }
                if (!StubServer.JSON.convertValue(store.path("deliveryPostalCodes"), List.class).contains(postalCode)) {
                    throw new ApiError(400, "DELIVERY_CONNECTOR_VALIDATION_FAILED_SPECIFIC",
                            store.path("title").asText() + " does not deliver to " + postalCode + ".");
                }
            }
            ObjectNode reply = Endpoints.object();
            reply.put("pickupAsapAvailable", types.contains("PICKUP"));
            reply.put("deliveryAsapAvailable", types.contains("DELIVERY"));
            return ok(reply);
        });

        s.route("POST", "/locations/([^/]+)/orderavailability/asap", false, r -> {
            ObjectNode store = store(s, r.path.group(1));
            String type = r.body.path("orderType").asText();
            if (!orderTypes(store).contains(type)) {
                throw new ApiError(400, "ORDER_PROCESSING_CONFIG_NOT_FOUND",
                        store.path("title").asText() + " has no " + type + " ordering set up.");
            }
            checkOpen(store);
            ObjectNode reply = Endpoints.object();
            reply.put("asapDuration", store.path("prepMinutes").path(type).asInt());
            reply.put("orderType", type);
            return ok(reply);
        });
    }

    private static ObjectNode store(StubServer s, String storeId) {
        ObjectNode store = StubServer.find(s.array("stores"), "storeId", storeId);
        if (store == null) {
            throw new ApiError(404, "LOCATION_NOT_FOUND", "Unknown store " + storeId);
        }
        return store;
    }

    /** The store's known order types; none at all means the store has no order processing set up. */
    private static List<String> orderTypes(ObjectNode store) {
        List<String> types = new ArrayList<>();
        store.path("orderTypes").forEach(t -> {
            if (ORDER_TYPES.contains(t.asText())) types.add(t.asText());
        });
        if (types.isEmpty()) {
            throw new ApiError(400, "ORDER_PROCESSING_CONFIG_NOT_FOUND",
                    store.path("title").asText() + " does not take orders in the app yet.");
        }
        return types;
    }

    /** Today's hours are "HH:mm-HH:mm" under the day's name; a day without hours is a closed day. */
    private static void checkOpen(ObjectNode store) {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(store.path("timeZone").asText("UTC")));
        String[] hours = store.path("hours").path(now.getDayOfWeek().name()).asText("").split("-");
        LocalTime time = now.toLocalTime();
        boolean open = hours.length == 2 && !time.isBefore(LocalTime.parse(hours[0]))
                && ("24:00".equals(hours[1]) || time.isBefore(LocalTime.parse(hours[1])));
        if (!open) {
            throw new ApiError(400, "ORDER_PREPARATION_STORE_CLOSED",
                    store.path("title").asText() + " is closed now and cannot prepare orders.");
        }
    }
}
