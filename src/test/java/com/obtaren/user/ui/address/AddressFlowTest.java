/*
 * Drives the address list and edit screens as real activities against the shop server, after
 * logging in before each test. Robolectric only records the intents it is asked to start, so each
 * helper reads the recorded intent and builds the next screen from it. save also passes the edit
 * screen's result back to the list through receiveResult. The tests cover deleting down to the
 * empty state, picking an address for a caller that waits for a result, creating an address,
 * editing it, and the order in which the form is validated.
 */
package com.obtaren.user.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtaren.api.ShopServerRule;
import com.obtaren.common.bean.Address;
import com.obtaren.dealer.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.shop.ShopServer;

/** The member's addresses as the app opens them: the list (plain and to pick one) and the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logIn() {
        ShopServerRule.logIn(shop.server);
    }

    /** The list as the Mine tab opens it. */
    private static AddressListActivity openList() {
        // A bare Activity takes the Mine tab's place; start only records its intent, which then
        // builds the real list screen.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        AddressListActivity.Companion.start(mine);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        return Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
    }

    /**
     * Kept from openEdit so that save reports the result against the same request the list made.
     */
    private Intent editIntent;

    private AddressEditActivity openEdit(Activity from) {
        // Consumes the intent that the last click started for a result, so it must be called right
        // after the click that opens the edit screen.
        editIntent = shadowOf(from).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AddressEditActivity.class, editIntent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Saves the edit screen and hands its result back to the list, as the system does. */
    private void save(AddressEditActivity edit, AddressListActivity list) {
        edit.findViewById(R.id.btnAdd).performClick();
        // Saving answers asynchronously, and the edit screen finishes only after the server has
        // accepted the address.
        ShopServerRule.await(edit::isFinishing);
        // Robolectric never delivers activity results by itself, so the edit screen's code and
        // data are handed to the list here.
        shadowOf(list).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static TextView text(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void theListShowsTheAddressesAndDeletingTheLastLeavesTheEmptyState() {
        AddressListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.rvAddress);
        // The member starts with two addresses; the row of "Ko Aung" shows its area as tab-joined
        // names.
        assertEquals("Yangon Region\tYangon\tKamayut", ((TextView) Rows.row(rows, "Ko Aung").findViewById(R.id.tvArea)).getText().toString());
        assertEquals(2, Rows.count(rows));

        Rows.row(rows, "Ma Hla").findViewById(R.id.ivDel).performClick();
        // Deleting asks first, and nothing is sent until tvConfirm is tapped.
        assertEquals("Delete this address?", text(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMessage)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // The row goes away only after the server answers, hence the wait on the row count.
        ShopServerRule.await(() -> Rows.count(rows) == 1);
        // The request names Ma Hla's address id.
        assertEquals("302", shop.server.lastRequest("member/address/delete").param("addressId"));

        Rows.row(rows, "Ko Aung").findViewById(R.id.ivDel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // Once the last address is gone, the screen shows the empty-state text somewhere in its
        // window.
        ShopServerRule.await(() -> Rows.find(list.getWindow().getDecorView(), "You have no address yet") != null);
        assertEquals(0, Rows.count(rows));
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void openedToPickTheListReturnsTheTappedAddress() {
        // Plays the confirm-order screen: the current address 301 travels as the "address"
        // parcelable, and request code 1 makes ARouter start the list for a result.
        Activity confirmOrder = Robolectric.buildActivity(Activity.class).setup().get();
        Address current = new Address();
        current.setAddressId("301");
        ARouter.getInstance().build("/user/address/list").withParcelable("address", current).navigation(confirmOrder, 1);
        ShadowActivity.IntentForResult request = shadowOf(confirmOrder).getNextStartedActivityForResult();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, request.intent).setup().get();

        // In this mode, tapping an address's llAddress area returns that address and finishes the
        // list.
        Rows.row(list.findViewById(R.id.rvAddress), "Ma Hla").findViewById(R.id.llAddress).performClick();

        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Address picked = shadowOf(list).getResultIntent().getParcelableExtra("address");
        assertEquals("302", picked.getAddressId());
        assertEquals("78th Street", picked.getAddress());
    }

    @Test
    public void aNewAddressIsCreatedWithTheAreaDrilledInTheDialogAndJoinsTheList() {
        AddressListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.rvAddress);
        // Waits for the first load, so that the added address later joins the rows already shown.
        Rows.row(rows, "Ko Aung");
        list.findViewById(R.id.btnCreateAddress).performClick();
        AddressEditActivity edit = openEdit(list);
        assertEquals("New address", text(edit, R.id.tv_title).getText().toString());

        type(edit, R.id.editAddressName, "Ko Min");
        // Typed without the leading 0; the request below shows the number sent with a 0 in front.
        type(edit, R.id.editAddressMobPhone, "9420000003");
        // The area field is not typed into: tapping it opens the "Choose your area" dialog.
        edit.findViewById(R.id.editAddressInfo).performClick();
        android.app.Dialog areas = ShadowDialog.getLatestDialog();
        assertEquals("Choose your area", text(areas.findViewById(R.id.tvTitle)));
        Rows.row(areas.findViewById(R.id.rvProvince), "Yangon Region").performClick();
        Rows.row(areas.findViewById(R.id.rvCity), "Yangon").performClick();
        Rows.row(areas.findViewById(R.id.rvArea), "Bahan").performClick();
        assertEquals("Yangon Region\tYangon\tBahan", text(edit, R.id.editAddressInfo).getText().toString());
        // The newline does not reach the server: the address is sent as "5 InyaRoad".
        type(edit, R.id.editJieDaoAddress, "5 Inya\nRoad");
        save(edit, list);

        ShopServer.Request add = shop.server.lastRequest("member/address/add");
        assertEquals("09420000003", add.param("mobPhone"));
        assertEquals("5 InyaRoad", add.param("address"));
        // Province 1, city 11 and district 112, with the district id repeated as areaId.
        assertEquals(java.util.List.of("1", "11", "112", "112"), java.util.List.of(add.param("areaId1"), add.param("areaId2"), add.param("areaId3"), add.param("areaId")));
        // After the default address, with the id the server gave it.
        assertEquals(3, Rows.count(rows));
        // Index 0 holds the default address, so the new one lands at index 1 with the id the
        // server assigned.
        assertEquals("Ko Min", list.getAddressList().get(1).getRealName());
        assertEquals("1001", list.getAddressList().get(1).getAddressId());
    }

    @Test
    public void anEditedAddressIsUpdatedAndAsTheNewDefaultMovesToTheTop() {
        AddressListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.rvAddress);
        // ivEdit opens the edit screen filled from that address, as the name check below shows.
        Rows.row(rows, "Ma Hla").findViewById(R.id.ivEdit).performClick();
        AddressEditActivity edit = openEdit(list);
        assertEquals("Edit address", text(edit, R.id.tv_title).getText().toString());
        assertEquals("Ma Hla", text(edit, R.id.editAddressName).getText().toString());

        type(edit, R.id.editJieDaoAddress, "80th Street");
        // Marks the edited address as the default, so isDefault "1" is sent with it.
        edit.findViewById(R.id.btnDefaultAddress).performClick();
        save(edit, list);

        ShopServer.Request update = shop.server.lastRequest("member/address/edit");
        assertEquals("302", update.param("addressId"));
        assertEquals("80th Street", update.param("address"));
        assertEquals("211", update.param("areaId3"));
        assertEquals("1", update.param("isDefault"));
        // The new default moves to the top, and the former default at index 1 loses its flag.
        assertEquals("302", list.getAddressList().get(0).getAddressId());
        assertEquals(0, list.getAddressList().get(1).getIsDefault());
        assertEquals("80th Street", ((TextView) Rows.row(rows, "Ma Hla").findViewById(R.id.tvAddress)).getText().toString());
    }

    @Test
    public void theFormIsCheckedInOrderBeforeAnythingIsSentAndTheServersRefusalKeepsItOpen() {
        // Opened with no intent, so every field starts empty and the title is not under test.
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        // Name, then a mobile number of a known operator, then the area, then the street.
        int[] checks = {R.string.com_obtaren_shop_ui_mine_addressaddactivity5, R.string.com_obtaren_shop_ui_mine_addressaddactivity6,
                R.string.com_obtaren_shop_ui_mine_addressaddactivity3, R.string.com_obtaren_shop_ui_mine_addressaddactivity4};
        // Each fill fixes only what the matching check reported, so the next click fails at the
        // next check: an empty name, then the mobile "0912", then no area, then no street.
        Runnable[] fills = {() -> {
                    type(edit, R.id.editAddressName, "Ko Min");
                    type(edit, R.id.editAddressMobPhone, "0912");
                },
                () -> type(edit, R.id.editAddressMobPhone, "09420000003"),
                () -> text(edit, R.id.editAddressInfo).setText("Yangon Region\tYangon\tBahan"),
                () -> type(edit, R.id.editJieDaoAddress, "5 Inya Road")};
        for (int i = 0; i < checks.length; i++) {
            edit.findViewById(R.id.btnAdd).performClick();
            assertEquals(edit.getString(checks[i]), ShadowToast.getTextOfLatestToast());
            fills[i].run();
        }
        // None of the four refused clicks sent anything.
        assertNull(shop.server.lastRequest("member/address/add"));
        // Once every field holds something, the button shows as selected.
        assertTrue(edit.findViewById(R.id.btnAdd).isSelected());

        // The area was typed, not chosen: its ids are unset, which the server refuses.
        edit.findViewById(R.id.btnAdd).performClick();
        // Waits both for the add request and for the server's refusal, because the area text was
        // set while its ids were not.
        ShopServerRule.await(() -> shop.server.lastRequest("member/address/add") != null && ShadowToast.getTextOfLatestToast().startsWith("Please choose the"));
        // The refusal keeps the edit screen open with what was typed.
        assertFalse(edit.isFinishing());
        assertNotNull(shop.server.lastRequest("member/address/add"));
    }
}
