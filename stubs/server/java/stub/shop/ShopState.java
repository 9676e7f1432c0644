/*
 * Stand-in for the shop's API server: its in-memory state, seeded from seed.json on the class path.
 * Tokens are issued by login (and by issueToken) and name the member they belong to.
 */
package stub.shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ShopState {
    /** The seed: catalogue-like data (app version, config, topic tabs, ...). */
    public final JSONObject data;
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<Integer, String> pushTokens = new HashMap<>();
    public final Map<String, String> installs = new HashMap<>();

    private ShopState(JSONObject data) {
        this.data = data;
    }

    static ShopState seeded() throws IOException {
        try (InputStream in = ShopState.class.getResourceAsStream("seed.json")) {
            return new ShopState(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    public String issueToken(int memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, memberId);
        return token;
    }

    /** The member that the request's token names; 401 without a valid token. */
    public int member(ShopServer.Request request) {
        Integer memberId = tokens.get(request.param("token"));
        if (memberId == null) {
            throw new ShopServer.ApiError(401, "Your login has expired, please log in again");
        }
        return memberId;
    }
}
