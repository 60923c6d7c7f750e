/*
 * The stand-in backend's endpoints for the home (see StubServer): the next expiring points and
 * the push device registrations.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;

import static stubserver.StubServer.ok;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(StubServer s) {
        // The user's points that expire soonest within the asked number of days.
        s.route("GET", "/loyaltyaccounts/next-expiring-points", true, r -> {
            int days = r.intQuery("noofdays", 30);
            ObjectNode reply = Endpoints.object();
            reply.put("nextExpiringPoints", 0);
            for (JsonNode batch : r.user.withArray("expiringPoints")) {
                LocalDate date = LocalDate.parse(batch.path("expiryDate").asText());
                if (!date.isAfter(LocalDate.now().plusDays(days))
                        && (!reply.has("expiryDate") || date.isBefore(LocalDate.parse(reply.path("expiryDate").asText())))) {
                    reply.put("nextExpiringPoints", batch.path("points").asInt());
                    reply.put("expiryDate", date.toString());
                }
            }
            return ok(reply);
        });

        s.route("PUT", "/devices/([^/]+)", true, r -> {
            ObjectNode device = r.user.withArray("devices").addObject();
            device.put("token", r.path.group(1));
            device.put("platform", r.body.path("platform").asText());
            device.put("deviceId", r.body.path("deviceId").asText());
            return ok(device);
        });

        s.route("DELETE", "/devices/([^/]+)", true, r -> {
            for (java.util.Iterator<JsonNode> it = r.user.withArray("devices").elements(); it.hasNext(); ) {
                if (it.next().path("deviceId").asText().equals(r.path.group(1))) it.remove();
            }
            return ok(Endpoints.object());
        });
    }
}
