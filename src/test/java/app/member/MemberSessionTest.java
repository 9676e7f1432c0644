/*
 * Walks the static MemberSession store through a whole login. It starts logged out, saves a token
 * and then the member details, and reads them back. It then changes the mobile number and clears
 * everything, checking that getters fall back to empty strings.
 */
package app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtaren.base.BaseApplication;
import com.obtaren.user.bean.MemberDetailsInfo;
import com.obtaren.user.bean.MemberInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.member.session.MemberSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MemberSessionTest {

    @Test
    public void keepsReadsBackAndClearsTheLogin() {
        // The test application starts with no saved session, so the store must report logged out
        // before anything is saved.
        assertFalse(MemberSession.isLoggedIn());
        MemberInfo info = new MemberInfo();
        info.setToken("t-1");
        MemberSession.saveMemberInfo(info);
        MemberDetailsInfo details = new MemberDetailsInfo();
        details.setMemberId(7);
        details.setMemberName("Aung");
        details.setMobile("0912345678");
        MemberSession.saveMemberDetails(details);

        assertTrue(MemberSession.isLoggedIn());
        assertEquals("t-1", MemberSession.getToken());
        // The numeric member id 7 comes back from the store as the string "7".
        assertEquals("7", MemberSession.getMemberId());
        assertEquals("Aung", MemberSession.getMemberName());
        assertTrue(MemberSession.updateMobile("0998765432"));
        assertEquals("0998765432", MemberSession.getMobile());

        MemberSession.clear();
        assertFalse(MemberSession.isLoggedIn());
        // After clear, the getters answer empty strings rather than null.
        assertEquals("", MemberSession.getToken());
        assertEquals("", MemberSession.getMobile());
    }
}
