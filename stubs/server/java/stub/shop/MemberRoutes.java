/*
 * Stand-in for the shop's API server: the member paths of UserService (login, detail, verify codes,
 * register, password, mobile, logout). The dealer paths answer as the member ones.
 */
package stub.shop;

import com.alibaba.fastjson.JSONObject;

class MemberRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state;
        // The account is the member's mobile or name.
        server.route("member/login", r -> {
            String account = r.required("account");
            for (JSONObject member : state.members.values()) {
                if (account.equals(member.getString("mobile")) || account.equals(member.getString("memberName"))) {
                    if (member.getString("password").equals(r.param("password"))) {
                        return memberInfo(member, state.issueToken(member.getIntValue("memberId")));
                    }
                    break;
                }
            }
            throw new ShopServer.ApiError(400, "Wrong account or password");
        });
        ShopServer.Handler detail = r -> {
            JSONObject answer = new JSONObject(true);
            answer.put("memberInfo", memberInfo(state.members.get(state.member(r)), null)); // no token in a detail
            return answer;
        };
        server.route("member/detail", detail);
        server.route("member/dealerDetail", detail);
        // Register (1) and a new mobile (4) want a mobile no member has; forgot password (3) and the
        // old mobile (5) one that a member has, for 5 the signed-in member.
        server.route("member/sendVerifyCode", r -> {
            String mobile = r.required("mobile");
            int type = r.intParam("type", 0);
            JSONObject member = state.memberByMobile(mobile);
            if ((type == 1 || type == 4) && member != null) {
                throw new ShopServer.ApiError(400, "This mobile number is already registered");
            } else if (type == 3 && member == null) {
                throw new ShopServer.ApiError(400, "This mobile number is not registered");
            } else if (type == 5 && (member == null || member.getIntValue("memberId") != state.member(r))) {
                throw new ShopServer.ApiError(400, "This is not your mobile number");
            } else if (type != 1 && type != 3 && type != 4 && type != 5) {
                throw new ShopServer.ApiError(400, "Unknown verification code type");
            }
            state.sendCode(mobile, type);
            JSONObject answer = new JSONObject(true);
            answer.put("authCodeResendTime", state.codeResendSeconds);
            return answer;
        });
        server.route("member/checkVerifyCode", r -> {
            state.checkCode(r.required("mobile"), r.intParam("type", 0), r.required("verifyCode"), false);
            return new JSONObject();
        });
        // An invitation code is the mobile of the member who invites.
        server.route("member/checkInvitationCode", r -> {
            if (state.memberByMobile(r.required("invitationCode")) == null) {
                throw new ShopServer.ApiError(400, "The invitation code is invalid");
            }
            return new JSONObject();
        });
        server.route("member/register", r -> {
            String mobile = r.required("mobile");
            String password = password(r.param("password"));
            String invitationCode = r.param("invitationCode");
            if (invitationCode != null && !invitationCode.isEmpty() && state.memberByMobile(invitationCode) == null) {
                throw new ShopServer.ApiError(400, "The invitation code is invalid");
            }
            if (state.memberByMobile(mobile) != null) {
                throw new ShopServer.ApiError(400, "This mobile number is already registered");
            }
            state.checkCode(mobile, r.intParam("type", 0), r.required("verifyCode"), true);
            int memberId = state.members.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
            JSONObject member = new JSONObject(true);
            member.put("memberId", memberId);
            member.put("memberName", mobile);
            member.put("mobile", mobile);
            member.put("password", password);
            state.members.put(memberId, member);
            return memberInfo(member, state.issueToken(memberId));
        });
        ShopServer.Handler updatePassword = r -> {
            String mobile = r.required("mobile");
            String password = password(r.param("password"));
            if (!password.equals(r.param("password2"))) {
                throw new ShopServer.ApiError(400, "The two passwords differ");
            }
            JSONObject member = state.memberByMobile(mobile);
            if (member == null) {
                throw new ShopServer.ApiError(400, "This mobile number is not registered");
            }
            state.checkCode(mobile, 3, r.required("verifyCode"), true);
            member.put("password", password);
            return new JSONObject();
        };
        server.route("member/updatePassword", updatePassword);
        server.route("member/dealerUpdatePassword", updatePassword);
        ShopServer.Handler bindNewMobile = r -> {
            JSONObject member = state.members.get(state.member(r));
            String mobile = r.required("mobile");
            if (state.memberByMobile(mobile) != null) {
                throw new ShopServer.ApiError(400, "This mobile number is already registered");
            }
            // Both codes are checked before either is used.
            String oldMobile = member.getString("mobile");
            state.checkCode(oldMobile, 5, r.required("oldVerifyCode"), false);
            state.checkCode(mobile, 4, r.required("verifyCode"), true);
            state.checkCode(oldMobile, 5, r.required("oldVerifyCode"), true);
            member.put("mobile", mobile);
            return new JSONObject();
        };
        server.route("member/bindNewMobile", bindNewMobile);
        server.route("member/dealerBindNewMobile", bindNewMobile);
        server.route("member/logout", r -> {
            state.member(r);
            state.tokens.remove(r.param("token"));
            return new JSONObject();
        });
    }

    /** A password of 6 to 20 characters. */
    private static String password(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new ShopServer.ApiError(400, "The password must be 6 to 20 characters");
        }
        return password;
    }

    private static JSONObject memberInfo(JSONObject member, String token) {
        JSONObject info = new JSONObject(true);
        info.put("memberId", member.getIntValue("memberId"));
        info.put("memberName", member.getString("memberName"));
        info.put("mobile", member.getString("mobile"));
        info.put("token", token);
        // The profile the member has set (AddressRoutes writes it).
        for (String field : new String[]{"avatarUrl", "memberSex", "birthday", "addressAreaInfo"}) {
            if (member.containsKey(field)) {
                info.put(field, member.get(field));
            }
        }
        return info;
    }
}
