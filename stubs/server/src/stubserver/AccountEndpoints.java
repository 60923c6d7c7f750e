/*
 * The stand-in backend's account endpoints (see StubServer): the signed-in user's details, their
 * update and patch (isDeleted: a deleted user's sessions end and the sign-in refuses them), and
 * the user's saved delivery addresses, kept on the user object as `deliveryAddresses`.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static stubserver.Endpoints.object;
import static stubserver.StubServer.ApiError;
import static stubserver.StubServer.empty;
import static stubserver.StubServer.find;
import static stubserver.StubServer.ok;

final class AccountEndpoints {

    /** The profile fields a user may change. */
    private static final List<String> EDITABLE = Arrays.asList("firstName", "lastName", "phoneNumber", "gender", "dateOfBirth");

    private AccountEndpoints() {
    }

    static void register(StubServer s) {
        s.route("GET", "/useraccounts", true, r -> {
            ObjectNode details = object().put("userId", r.user.path("id").asText())
                    .put("email", r.user.path("email").asText())
                    .put("externalId", r.user.path("loyaltyId").asText());
            for (String field : EDITABLE) {
                if (r.user.has(field)) details.set(field, r.user.get(field));
            }
            return ok(details);
        });

        s.route("PUT", "/useraccounts", true, r -> {
            for (String field : EDITABLE) {
                if (r.body.has(field)) r.user.set(field, r.body.get(field));
            }
            return empty();
        });

        s.route("PATCH", "/useraccounts", true, r -> {
            for (JsonNode change : r.body) {
                String attribute = change.path("attribute").asText();
                if (!"isDeleted".equals(attribute) && !EDITABLE.contains(attribute)) {
                    throw new ApiError(400, "INVALID_ATTRIBUTE", "The attribute " + attribute + " cannot be changed.");
                }
                r.user.set(attribute, change.path("value"));
            }
            if (r.user.path("isDeleted").asBoolean()) s.revokeUser(r.user.path("id").asText());
            return empty();
        });

        s.route("GET", "/deliveryaddresses", true, r -> ok(object().set("deliveryAddresses", addresses(r.user))));

        s.route("PUT", "/save/singledeliveryaddress", true, r -> {
            JsonNode address = address(r);
            addresses(r.user).addObject().put("deliveryAddressId", "da-" + UUID.randomUUID().toString().substring(0, 8))
                    .set("address", address);
            return empty();
        });

        s.route("PUT", "/save/multipledeliveryaddresses", true, r -> {
            address(r.user, r.body.path("deliveryAddressId").asText()).set("address", address(r));
            return empty();
        });

        s.route("DELETE", "/deliveryaddresses/([^/]+)", true, r -> {
            ArrayNode list = addresses(r.user);
            ObjectNode address = address(r.user, r.path.group(1));
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == address) list.remove(i);
            }
            return empty();
        });
    }

    private static ArrayNode addresses(ObjectNode user) {
        return user.withArray("deliveryAddresses");
    }

    private static JsonNode address(StubServer.Request r) {
        if (!r.body.path("address").isObject()) throw new ApiError(400, "INVALID_ADDRESS", "The address is missing.");
        return r.body.get("address");
    }

    private static ObjectNode address(ObjectNode user, String id) {
        ObjectNode address = find(addresses(user), "deliveryAddressId", id);
        if (address == null) throw new ApiError(404, "ADDRESS_NOT_FOUND", "This address was not found.");
        return address;
    }
}
