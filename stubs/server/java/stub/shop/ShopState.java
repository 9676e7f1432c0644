/*
 * Stand-in for the shop's API server: its in-memory state, seeded from seed.json on the class path.
 * Tokens are issued by login (and by issueToken) and name the member they belong to. Members are
 * kept by id; verify codes by mobile and type, each good until it expires or is used.
 */
package stub.shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ShopState {
    /** The seed: catalogue-like data (app version, config, topic tabs, ...). */
    public final JSONObject data;
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<Integer, String> pushTokens = new HashMap<>();
    public final Map<String, String> installs = new HashMap<>();
    /** Members by id: memberId, memberName, mobile, password. */
    public final Map<Integer, JSONObject> members = new LinkedHashMap<>();
    /** Verify codes by "mobile/type": the code and the time it expires. */
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    /** Coupons claimed, as "memberId/couponNo", with whether the claim opened the coupon. */
    public final Map<String, Boolean> claims = new LinkedHashMap<>();
    /** Uploaded images by the name the upload answers (served at /upload/NAME). */
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    /** The orders made (OrderRoutes), by id. */
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /** Each member's addresses (AddressRoutes keeps them, the buy step reads them). */
    public final Map<Integer, java.util.List<JSONObject>> addresses = new HashMap<>();
    /** The members' carts: memberId, skuId, commonId, storeId, count, selected (the cart routes). */
    public final java.util.List<JSONObject> cartLines = new java.util.ArrayList<>();
    public long nextOrderId = 9001;
    /** The customer-service chat of each member in a group ("memberId/group"), oldest first. */
    public final Map<String, java.util.List<JSONObject>> chatLog = new HashMap<>();
    /** The agent a member is chatting with now (memberId to kf_id). */
    public final Map<Integer, String> chatAgentOf = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    public long codeLifetimeMillis = 5 * 60_000;
    public final int codeResendSeconds = 60;

    private record Code(String code, long expires) {
    }

    private ShopState(JSONObject data) {
        this.data = data;
        for (Object member : data.getJSONArray("members")) {
            members.put(((JSONObject) member).getIntValue("memberId"), (JSONObject) member);
        }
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

    /** The seed's entry in the named list whose key has this value, or null. */
    public JSONObject find(String list, String key, String value) {
        for (Object entry : data.getJSONArray(list)) {
            if (value.equals(((JSONObject) entry).getString(key))) {
                return (JSONObject) entry;
            }
        }
        return null;
    }

    /** The member with this mobile, or null. */
    public JSONObject memberByMobile(String mobile) {
        for (JSONObject member : members.values()) {
            if (member.getString("mobile").equals(mobile)) {
                return member;
            }
        }
        return null;
    }

    /** Makes a new six-digit code for the mobile and type, replacing any earlier one. */
    public String sendCode(String mobile, int type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile + "/" + type, new Code(code, System.currentTimeMillis() + codeLifetimeMillis));
        lastCodes.put(mobile, code);
        return code;
    }

    /** The last code sent to the mobile, or null. */
    public String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** Refuses a code that is not the live one of the mobile and type; a used code is gone. */
    public void checkCode(String mobile, int type, String code, boolean use) {
        Code kept = codes.get(mobile + "/" + type);
        if (kept == null || !kept.code.equals(code) || System.currentTimeMillis() > kept.expires) {
            throw new ShopServer.ApiError(400, "The verification code is wrong or has expired");
        }
        if (use) {
            codes.remove(mobile + "/" + type);
        }
    }
}
