/*
 * Unit checks of the store footer's price rules, with hand-built beans and no server. Lines are
 * built with fixed prices, wrapped in one spu and one store, and turned into a footer by its
 * static factory. Totals change only when calculateStoreGoodsTotalPrice runs, so every change of
 * choice in a test is followed by that call before it is read.
 */
package com.obtaren.order.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obtaren.common.bean.BuyGoodsItemVo;
import com.obtaren.common.bean.Conform;
import com.obtaren.common.bean.VoucherVo;
import com.obtaren.order.api.bean.ApiConfirmOrderBean;
import com.obtaren.order.confirm.adapter.bean.ConfirmOrderFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import app.account.AccountConfig;

/** A store footer's totals: goods subtotal, store discounts, freight and the default choices. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderFooterRulesTest {

    /**
     * Every line has the same prices: 1,000 shown, 900 and 800 as the two app tiers, with the 800
     * tier starting at 10 units. The modal chooses how these prices apply: 0 for retail and 2 for
     * wholesale in these tests.
     */
    private static BuyGoodsItemVo line(String commonId, int modal, int buyNum) {
        BuyGoodsItemVo item = new BuyGoodsItemVo();
        item.setCommonId(commonId);
        item.setGoodsModal(modal);
        item.setBuyNum(buyNum);
        item.setDisplayPrice(1000);
        item.setAppPrice0(900);
        item.setAppPrice1(800);
        item.setBatchNum1(10);
        return item;
    }

    private static ConfirmOrderFooter footer(BuyGoodsItemVo... items) {
        ApiConfirmOrderBean.BuyGoodsSpuVo spu = new ApiConfirmOrderBean.BuyGoodsSpuVo();
        spu.setBuyGoodsItemVoList(Arrays.asList(items));
        ApiConfirmOrderBean.BuyStoreVo store = new ApiConfirmOrderBean.BuyStoreVo();
        store.setBuyGoodsSpuVoList(Collections.singletonList(spu));
        return ConfirmOrderFooter.getConfirmOrderFooter(store);
    }

    private static Conform conform(long price, int freeFreight) {
        Conform c = new Conform();
        c.setConformPrice(price);
        c.setIsFreeFreight(freeFreight);
        return c;
    }

    private static VoucherVo voucher(long price) {
        VoucherVo v = new VoucherVo();
        v.setPrice(price);
        return v;
    }

    @Test
    public void theSubtotalPricesWholesaleLinesAtTheTierTheirGoodsReachTogether() {
        // 2 retail lines at Ks 1,000; two wholesale lines of one goods, 6 + 4 = 10, reach tier 1 (Ks 800).
        assertEquals(2000L, (long) footer(line("1", 0, 2)).getSubTotalPrice());
        // 6 + 4 = 10 units of goods "7" reach the 10-unit tier together, so 10 x 800 = 8,000.
        assertEquals(8000L, (long) footer(line("7", 2, 6), line("7", 2, 4)).getSubTotalPrice());
        // 6 units alone stay under 10, so the 900 price applies: 6 x 900 = 5,400.
        assertEquals(5400L, (long) footer(line("7", 2, 6)).getSubTotalPrice());
    }

    @Test
    public void theTotalTakesOffThePromotionAndVoucherAndAddsFreightUnlessThePromotionShipsFree() {
        // A member's store footer (a dealer's promotion and voucher are the order's).
        ReflectionHelpers.setStaticField(AccountConfig.class, "role", "member");
        // 10 retail units at 1,000 give a 10,000 subtotal.
        ConfirmOrderFooter f = footer(line("1", 0, 10));
        f.setFreightAmount(1500L);
        f.setSurcharge(200L);
        f.setTariff(100L);
        f.setSelectedConform(conform(1000, 0));
        f.setSelectedVoucher(voucher(500));
        f.calculateStoreGoodsTotalPrice();
        // 10,000 - 1,000 promotion - 500 voucher = 8,500.
        assertEquals(8500L, (long) f.getDiscountTotalPrice());
        // Tariff, freight and surcharge are added after the discounts: 8,500 + 100 + 1,500 + 200 =
        // 10,300.
        assertEquals(8500L + 100 + 1500 + 200, (long) f.getTotalPrice());

        // The same 1,000 promotion, now marked free-freight, drops the 1,500 freight, which gives
        // 10,100.
        f.setSelectedConform(conform(1000, 1));
        f.calculateStoreGoodsTotalPrice();
        assertEquals(8500L + 100 + 200, (long) f.getTotalPrice());
        // The dealer variant takes its promotion and voucher as arguments and works from the
        // 10,000 subtotal: 10,000 - 300 - 200 = 9,500.
        assertEquals(10000L - 300 - 200, f.getDealerStoreDiscountTotalPrice(conform(300, 0), voucher(200)));
    }

    @Test
    public void theDefaultChoiceIsThePromotionOrVoucherWorthMostAndNoneWhenThereIsNone() {
        // The larger value wins wherever it sits: 700 comes last here, 400 comes first on the next
        // line.
        assertEquals(700L, ConfirmOrderFooter.getDefaultSelectedConform(Arrays.asList(conform(300, 0), conform(700, 0))).getConformPrice());
        assertEquals(400L, (long) ConfirmOrderFooter.getDefaultSelectedVoucher(Arrays.asList(voucher(400), voucher(100))).getPrice());
        // An empty list and a null list both give null rather than an exception.
        assertNull(ConfirmOrderFooter.getDefaultSelectedConform(Collections.emptyList()));
        assertNull(ConfirmOrderFooter.getDefaultSelectedVoucher(null));
    }
}
