/*
 * Keeps the signed-in member's login info and profile details in static fields, each mirrored as
 * JSON in shared preferences through PrefsUtils so they survive restarts. Getters fill a null
 * field from preferences on first use, and the token, id, name and avatar accessors re-derive
 * their value from those objects on every call, keeping the last value when no object is
 * available. Save methods update memory and preferences together, and clear wipes both.
 */
package app.member.session;

import android.text.TextUtils;

import app.util.PrefsUtils;

import com.alibaba.fastjson.JSON;
import com.obtaren.user.bean.MemberDetailsInfo;
import com.obtaren.user.bean.MemberInfo;
import com.obtaren.user.bean.Wallet;

public class MemberSession {

    private static MemberInfo memberInfo;
    private static String token = "";
    private static String memberId = "";
    private static String memberName = "";
    private static String avatarUrl = "";
    private static MemberDetailsInfo memberDetail;

    public static String memberLoginKey = "KEY_MEMBER_LOGIN_INFO";
    public static String memberDetailKey = "KEY_MEMBER_DETAIL_INFO";
    /**
     * The sentinel -1 means the stored check time has not been read yet; after the first read the
     * value is kept in memory.
     */
    private static long couponCheckTime = -1;
    private static String KEY_LAST_LOGIN_ACCOUNT_NAME = "KEY_LAST_LOGIN_ACCOUNT";

    /**
     * Reads the JSON stored under key, or null when the key is absent, and parses it into cls with
     * fastjson.
     */
    private static <T> T getJson(String key, Class<T> cls) {
        return JSON.parseObject(PrefsUtils.getString(key, null), cls);
    }

    public static void clear() {
        token = "";
        memberName = "";
        memberId = "";
        avatarUrl = "";
        memberInfo = null;
        // Overwrites the stored JSON with serialized null instead of removing the key, so later
        // lazy loads parse it back to null.
        writeJson(memberLoginKey, null);
        memberDetail = null;
        writeJson(memberDetailKey, null);
    }

    public static void saveMemberDetails(MemberDetailsInfo memberDetailsInfo) {
        memberDetail = memberDetailsInfo;
        writeJson(MemberSession.memberDetailKey, memberDetailsInfo);
    }

    public static void saveMemberInfo(MemberInfo memberInfo2) {
        memberInfo = memberInfo2;
        writeJson(memberLoginKey, memberInfo2);
    }

    public static void saveWallet(Wallet wallet) {
        writeJson("WALLET", wallet);
    }

    public static boolean updateMobile(String str) {
        // Checks the in-memory field rather than calling getMemberDetails, so details held only in
        // preferences count as absent and false is returned without saving.
        if (memberDetail == null) {
            return false;
        }
        memberDetail.setMobile(str);
        MemberSession.saveMemberDetails(memberDetail);
        return true;
    }

    private static boolean writeJson(String str, Object obj) {
        PrefsUtils.putString(str, JSON.toJSONString(obj));
        return true;
    }

    public static String getLastLoginAccount() {
        // The account name is stored as a JSON string, so it round-trips through the same
        // serializer that setLastLoginAccount uses.
        return getJson(MemberSession.KEY_LAST_LOGIN_ACCOUNT_NAME,
                String.class);
    }

    public static void setLastLoginAccount(String str) {
        writeJson(MemberSession.KEY_LAST_LOGIN_ACCOUNT_NAME, str);
    }

    public static String getAvatarUrl() {
        if (getMemberDetails() != null) {
            avatarUrl = getMemberDetails().getAvatarUrl();
        }
        if (TextUtils.isEmpty(avatarUrl)) {
            return "";
        }
        return avatarUrl;
    }

    public static MemberDetailsInfo getMemberDetails() {
        if (memberDetail == null) {
            memberDetail = getJson(memberDetailKey, MemberDetailsInfo.class);
        }
        return memberDetail;
    }

    public static String getMemberId() {
        if (getMemberDetails() != null) {
            memberId = String.valueOf(getMemberDetails().getMemberId());
        }
        return memberId;
    }

    public static MemberInfo getMemberInfo() {
        if (memberInfo == null) {
            memberInfo = getJson(memberLoginKey, MemberInfo.class);
        }
        return memberInfo;
    }

    public static String getMemberName() {
        if (getMemberDetails() != null) {
            memberName = getMemberDetails().getMemberName();
        }
        return memberName;
    }

    public static String getMobile() {
        if (getMemberDetails() != null) {
            return getMemberDetails().getMobile();
        }
        return "";
    }

    public static String getToken() {
        if (getMemberInfo() != null) {
            token = getMemberInfo().getToken();
        }
        return token;
    }

    public static Wallet getWallet() {
        return getJson("WALLET", Wallet.class);
    }

    public static boolean isLoggedIn() {
        // Requires both a non-empty token and member info; clear empties both, so it returns false
        // afterwards.
        return !TextUtils.isEmpty(getToken()) && getMemberInfo() != null;
    }

    public static boolean isNewCouponDue() {
        if (couponCheckTime < 0) {
            couponCheckTime = PrefsUtils.getLong("KEY_SHOW_NEW_COUPON_FLAG", 0);
        }
        // Due when more than 86,400,000 ms (24 hours) have passed; with no stored value the time
        // defaults to 0, so the first check is due.
        return System.currentTimeMillis() - couponCheckTime > 24 * 60 * 60 * 1000L;
    }
}
