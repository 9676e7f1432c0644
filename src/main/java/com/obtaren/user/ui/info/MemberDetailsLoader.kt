/*
 * Supplies the member details held by MemberSession as a lazy initializer function.
 */
package com.obtaren.user.ui.info

import app.member.session.MemberSession
import com.obtaren.user.bean.MemberDetailsInfo

internal object MemberDetailsLoader : (() -> MemberDetailsInfo?) {
  override fun invoke(): MemberDetailsInfo? = MemberSession.getMemberDetails()
}
