/*
 * Maps a type code to a localized display string by matching it against four AccountConfig codes
 * and loading the chosen string resource.
 */
package app.resource.operator;

import android.content.Context;

import app.account.AccountConfig;
import app.res2.StringIds;

public class OperatorNameResolver {
    /**
     * 根据运营商代码返回显示名称，未知代码返回 null
     */
    public static String getOperatorName(Context context, String typeCode) {

        int stringId;
        // typeCode must be non-null because equals is called on it; checks run in order, so the
        // first matching code wins.
        if (typeCode.equals(AccountConfig.typeCodeCoupon)) {
            stringId = StringIds.Oored00;
        } else if (typeCode.equals(AccountConfig.typeCodeBonus)) {
            stringId = StringIds.Telenor;
        } else if (typeCode.equals(AccountConfig.typeCodeRefund)) {
            stringId = StringIds.MPT;
        } else if (typeCode.equals(AccountConfig.typeCodeGift)) {
            stringId = StringIds.Mytel;
        } else {
            return null;
        }

        return context.getString(stringId);
    }
}
