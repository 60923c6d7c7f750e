/*
 * The stand-in backend's endpoints (see StubServer): sign-in and tokens, the app config, the
 * dynamic environments. Each area of the app adds its own register call here.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static stubserver.StubServer.ApiError;
import static stubserver.StubServer.ok;

final class Endpoints {

    private Endpoints() {
    }

    static void register(StubServer s) {
        s.route("POST", "/oauth/token", false, r -> {
            checkClient(s, r.header("Authorization"));
            String grant = r.form.get("grant_type");
            if ("password".equals(grant)) {
                String name = r.form.getOrDefault("username", "");
                for (JsonNode u : s.array("users")) {
                    boolean known = name.equalsIgnoreCase(u.path("email").asText())
                            || name.equals(u.path("loyaltyId").asText());
                    if (known && !u.path("isDeleted").asBoolean()
                            && u.path("password").asText().equals(r.form.get("password"))) {
                        return ok(s.issueTokens(u.path("id").asText()));
                    }
                }
                throw new ApiError(400, "INVALID_CREDENTIALS", "The email or password is incorrect.");
            }
            if ("refresh_token".equals(grant)) {
                String userId = s.useRefreshToken(r.form.get("refresh_token"));
                if (userId == null) {
                    throw new ApiError(401, "invalid_grant", "Invalid refresh token");
                }
                return ok(s.issueTokens(userId));
            }
            throw new ApiError(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
        });

        s.route("GET", "/clients/([^/]+)/webappconfig", false, r -> {
            JsonNode config = s.data.path("appConfigs").get(r.path.group(1));
            if (config == null) {
                throw new ApiError(404, "CLIENT_NOT_FOUND", "Unknown client " + r.path.group(1));
            }
            return ok(config);
        });

        s.route("GET", "/dynamicEnvs", false, r -> ok(s.array("dynamicEnvironments")));
        HomeEndpoints.register(s);
        OffersEndpoints.register(s);
        PaymentEndpoints.register(s);
        AccountEndpoints.register(s);
        OrderEndpoints.register(s);
    }

    /** The client authenticates with "Basic base64(client secret)", as CommonUtils builds it. */
    private static void checkClient(StubServer s, String authorization) {
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                s.data.path("clientSecret").asText().getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(authorization)) {
            throw new ApiError(401, "invalid_client", "Bad client credentials");
        }
    }

    static ObjectNode object() {
        return StubServer.JSON.createObjectNode();
    }
}
