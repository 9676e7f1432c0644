/*
 * Supplies ZegoPayMethod's pay-info request by calling the service's cash-on-delivery lookup with
 * the inherited parameters.
 */
package app.pay.ticket;

import com.obtaren.api.base.ApiResult;
import com.obtaren.pay.bean.TicketResult;

import io.reactivex.Observable;

public final class CashOnDeliveryTicketRequest extends ZegoPayMethod {

    @Override
    protected Observable<ApiResult<TicketResult>> requestPayInfo() {
        return getService().getCashOnDeliveryPayInfoByPayId(getParams());
    }

}
