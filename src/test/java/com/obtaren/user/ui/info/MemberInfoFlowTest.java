/*
 * Checks the member info screen against the shop server after a minimal detail for member 5 is
 * saved into MemberSession. Setup logs in, saves that detail and only then builds the activity,
 * and keeps the controller so the lifecycle can be driven to destroy. Each edit is made through
 * its dialog, then checked three ways: on the screen, in the server's record for member 5, and in
 * the request sent or the session. The avatar test writes a large PNG, answers the album request
 * with it, and checks the size of the JPEG upload and the image finally shown.
 */
package com.obtaren.user.ui.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.R;
import com.obtaren.user.bean.MemberDetailsInfo;
import com.obtaren.user.ui.address.Rows;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.member.session.MemberSession;
import stub.Gallery;

/** The member's info screen (/user/info) on the detail the Mine tab saved: sex, birthday, area and avatar. */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    private ActivityController<MemberInfoActivity> controller;
    private MemberInfoActivity screen;
    /**
     * The server-side record of member 5, which the edits change.
     */
    private JSONObject member;

    @Before
    public void open() {
        ShopServerRule.logIn(shop.server);
        // Only id, name and mobile are set, so the sex starts as "Secret" and the birthday starts
        // empty.
        MemberDetailsInfo detail = new MemberDetailsInfo();
        detail.setMemberId(5);
        detail.setMemberName("Ko Aung");
        detail.setMobile("09420000001");
        MemberSession.saveMemberDetails(detail);
        member = shop.server.state.members.get(5);
        // setup runs create, start and resume; the controller is kept for pause, stop and destroy
        // later.
        controller = Robolectric.buildActivity(MemberInfoActivity.class).setup();
        screen = controller.get();
    }

    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the row of the sheet that opened last (the choose dialogs). */
    private static void choose(String item) {
        // Finds the text anywhere in the latest dialog; if no view shows it, the click throws
        // NullPointerException.
        Rows.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
    }

    /**
     * Depth-first search that returns the first DatePicker in the view tree, or null when there is
     * none.
     */
    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sexBirthdayAndAreaAreSavedAndShown() {
        assertEquals("Secret", shown(R.id.tvSex));
        screen.findViewById(R.id.llSex).performClick();
        choose("Female");
        ShopServerRule.await(() -> shown(R.id.tvSex).equals("Female"));
        // "Female" is stored as 2.
        assertEquals(2, member.getIntValue("memberSex"));

        screen.findViewById(R.id.llBirthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 4 is May and the date shown is "1990-05-02".
        datePicker(picker.getWindow().getDecorView()).updateDate(1990, 4, 2);
        choose("OK");
        ShopServerRule.await(() -> shown(R.id.tvBirthday).equals("1990-05-02"));
        // The birthday is sent with a noon time, and the server keeps only the date.
        assertEquals("1990-05-02 12:00:00.0", shop.server.lastRequest("member/edit/birthday").param("birthday"));
        assertEquals("1990-05-02", member.getString("birthday"));

        screen.findViewById(R.id.llAddress).performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        assertEquals("Home area", ((TextView) areas.findViewById(R.id.tvTitle)).getText().toString());
        Rows.row(areas.findViewById(R.id.rvProvince), "Mandalay Region").performClick();
        Rows.row(areas.findViewById(R.id.rvCity), "Mandalay").performClick();
        Rows.row(areas.findViewById(R.id.rvArea), "Chanayethazan").performClick();
        ShopServerRule.await(() -> shown(R.id.tvAddress).equals("Mandalay Region\tMandalay\tChanayethazan"));
        assertEquals("Mandalay Region\tMandalay\tChanayethazan", member.getString("addressAreaInfo"));
        // The chosen district Chanayethazan is stored as areaId3 211.
        assertEquals(211, member.getIntValue("areaId3"));

        // Leaving the screen keeps the edits in the session.
        controller.pause().stop().destroy();
        MemberDetailsInfo saved = MemberSession.getMemberDetails();
        assertEquals(2, saved.getMemberSex());
        assertEquals("1990-05-02", saved.getBirthday());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAvatarFromTheAlbumIsCroppedCompressedUploadedAndSet() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "holiday.png");
        // A 3000 by 2000 picture in one colour, saved as PNG in the cache directory.
        Bitmap image = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        screen.findViewById(R.id.llAvatar).performClick();
        choose("Album");
        Gallery.answer(screen, photo);
        // The screen keeps the new avatar once the server has taken it.
        ShopServerRule.await(() -> MemberSession.getMemberDetails().getAvatarUrl() != null);

        // A square of the picture's height, its side brought down to 1280 pixels, sent as JPEG.
        byte[] upload = shop.server.lastRequest("upload/image").body;
        // Skips whatever comes before the image in the request body up to the JPEG start marker
        // 0xFF 0xD8; with no marker the scan runs past the end and throws.
        int start = 0;
        while (!(upload[start] == (byte) 0xFF && upload[start + 1] == (byte) 0xD8)) {
            start++;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the dimensions are decoded, not the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(upload, start, upload.length - start, bounds);
        // The square side comes from the height of 2000 and is scaled down to 1280.
        assertEquals(1280, bounds.outWidth);
        assertEquals(1280, bounds.outHeight);
        // The avatar request sends the uploaded file's name, and the server stores its full url
        // under /upload/.
        String name = shop.server.lastRequest("member/edit/avatar").param("avatar");
        assertEquals(shop.server.url() + "/upload/" + name, member.getString("avatarUrl"));
        assertEquals(member.getString("avatarUrl"), MemberSession.getMemberDetails().getAvatarUrl());
        // The avatar shows the blue picture the server serves at that url (asked at 300x300).
        ImageView avatar = screen.findViewById(R.id.ivAvatar);
        // The first pixel must stay close to rgb(30, 120, 200) after JPEG compression, proving the
        // served picture was loaded into the rounded drawable.
        ShopServerRule.await(() -> avatar.getDrawable() instanceof RoundedDrawable
                && Color.red(((RoundedDrawable) avatar.getDrawable()).getSourceBitmap().getPixel(0, 0)) < 60
                && Color.blue(((RoundedDrawable) avatar.getDrawable()).getSourceBitmap().getPixel(0, 0)) > 150);
    }
}
