/*
 * Checks the address sheet that a logged-in member opens from goods detail, built over a bare
 * Activity. Whichever way the member chooses (a saved address row, or a province, city and
 * district drilled down through the btnOtherAddress lists), the sheet closes and calls its
 * listener once. The listener flattens its six arguments into confirmed, so a single list equality
 * checks the whole callback. Setup logs in on the server before the dialog is built, so that its
 * requests carry the member.
 */
package com.obtaren.user.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.R;
import com.obtaren.user.ui.address.Rows;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The address sheet as goods detail opens it (requestFrom 1): a saved address, or an area drilled down. */
@RunWith(RobolectricTestRunner.class)
public class AddressDialogTest {
    /**
     * A new server for each test, so the deletions and edits made by one test never reach another.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    /**
     * Holds the listener's arguments in their order: address id (or "no address"), province, city,
     * district and town ids, then the full text.
     */
    private final List<Object> confirmed = new ArrayList<>();
    private AddressDialog dialog;

    @Before
    public void open() {
        ShopServerRule.logIn(shop.server);
        Activity goodsDetail = Robolectric.buildActivity(Activity.class).setup().get();
        // The second argument is null and 1 is the requestFrom of goods detail.
        dialog = new AddressDialog(goodsDetail, null, 1);
        dialog.setOnAreaInfoConfirmedListener((address, provinceId, cityId, districtId, townId, fullAddress) ->
                confirmed.addAll(List.of(address == null ? "no address" : address.getAddressId(), provinceId, cityId, districtId, townId, fullAddress)));
        dialog.show();
        // The title is set after show, and the tvTitle assertion proves that setTitle reaches the
        // dialog's own view.
        dialog.setTitle("Deliver to");
        assertEquals("Deliver to", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void aSavedAddressIsPicked() {
        // Row texts join province, city, district and street with tabs; Rows.row waits until the
        // saved addresses have loaded.
        Rows.row(dialog.findViewById(R.id.rvAddress), "Mandalay Region\tMandalay\tChanayethazan\t78th Street").performClick();

        // A saved address passes its id "302" and its area ids 2, 21 and 211, with 0 for the town.
        assertEquals(List.of("302", 2, 21, 211, 0, "Mandalay Region\tMandalay\tChanayethazan\t78th Street"), confirmed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anotherAreaIsDrilledProvinceCityDistrict() {
        // Switches the sheet from the saved addresses to the province list.
        dialog.findViewById(R.id.btnOtherAddress).performClick();
        // Each tap fills the next list, and Rows.row waits for that list's rows before matching.
        Rows.row(dialog.findViewById(R.id.rvProvince), "Yangon Region").performClick();
        Rows.row(dialog.findViewById(R.id.rvCity), "Thanlyin").performClick();
        Rows.row(dialog.findViewById(R.id.rvArea), "Kyauktan").performClick();

        // With no saved address the listener gets null, and the full text joins only the three
        // chosen names with tabs.
        assertEquals(List.of("no address", 1, 12, 121, 0, "Yangon Region\tThanlyin\tKyauktan"), confirmed);
        assertFalse(dialog.isShowing());
    }
}
