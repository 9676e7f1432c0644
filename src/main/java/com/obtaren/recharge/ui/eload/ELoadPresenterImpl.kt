package com.obtaren.recharge.ui.eload

import app.util.ContactUtils
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.base.presenter.BasePresenter
import com.obtaren.bean.Contact
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiMemberRechargeVoucherBean

/**
 * The top-up screen's presenter: the member's vouchers for the top-up store and the phone book,
 * whose entries are offered as the number is typed.
 */
class ELoadPresenterImpl(activity: ELoadActivity) : BasePresenter<ELoadActivity, BaseModel>(activity), ELoadCallback {
    private val userService by lazy { API.getInstance(UserService::class.java) }
    private var contacts: List<Contact> = emptyList()

    fun requestVouchers(storeId: String) {
        ApiUtils.request(model, userService.getRechargeVoucherList(storeId), object : ApiCallback<ApiMemberRechargeVoucherBean> {
            override fun onSuccess(result: ApiResult<ApiMemberRechargeVoucherBean>?) {
                onRechargeVoucherLoaded(result?.response)
            }

            // Without vouchers the screen still opens its page.
            override fun onFail(code: Int, result: ApiResult<ApiMemberRechargeVoucherBean>?, throwable: Throwable?) {
                onRechargeVoucherLoaded(null)
            }
        })
    }

    /** Reads the phone book (the permission is granted), then matches the number already typed. */
    fun requestContacts() {
        contacts = ContactUtils.getContacts(view ?: return) ?: emptyList()
        view?.filterContacts()
    }

    /** The contacts whose number holds the digits typed. */
    fun filterContactsByMobile(mobile: String) {
        onContactsLoaded(contacts.filter { it.phone != null && it.phone.contains(mobile) })
    }

    override fun onContactsLoaded(contacts: List<Contact>) {
        view?.onContactsLoaded(contacts)
    }

    override fun onRechargeVoucherLoaded(bean: ApiMemberRechargeVoucherBean?) {
        view?.onVoucherListLoaded(bean?.voucherList ?: emptyList())
    }
}
