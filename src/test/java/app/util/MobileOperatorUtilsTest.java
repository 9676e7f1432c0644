/*
 * Checks that MobileOperatorUtils names an operator from a number's prefix and length using its
 * bundled rules. The rules accept spaces in the number and a missing leading 0. It also checks how
 * a number is masked, and that OperatorNameResolver names the operator for an AccountConfig type
 * code.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountConfig;
import app.resource.operator.OperatorNameResolver;

@RunWith(RobolectricTestRunner.class)
public class MobileOperatorUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void findsTheOperatorByPrefixAndLengthFromTheBundledRules() {
        assertEquals("Telenor", MobileOperatorUtils.getOperatorName(context, "09 7612 34567"));
        assertEquals("MPT", MobileOperatorUtils.getOperatorName(context, "921234567"));
        // The prefix matches, but the number is too short for any rule, so the result is null.
        assertNull(MobileOperatorUtils.getOperatorName(context, "0976123"));
        // Masking keeps the first two and last two digits with five stars between, so 11 digits
        // become nine characters.
        assertEquals("09*****67", MobileOperatorUtils.maskMobile("09761234567"));
    }

    /** Reads app strings through their first-commit numeric ids (app.res2.StringIds). */
    @Test
    public void namesTheOperatorOfATypeCodeFromItsPinnedString() {
        assertEquals("Telenor", OperatorNameResolver.getOperatorName(context, AccountConfig.typeCodeBonus));
        assertEquals("Mytel", OperatorNameResolver.getOperatorName(context, AccountConfig.typeCodeGift));
        // A type code with no operator answers null.
        assertNull(OperatorNameResolver.getOperatorName(context, "0"));
    }
}
