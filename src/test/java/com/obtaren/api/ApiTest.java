package com.obtaren.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.obtaren.api.base.API;
import com.obtaren.api.base.ApiCacheCallback;
import com.obtaren.api.base.ApiDefParams;
import com.obtaren.api.base.ApiResult;
import com.obtaren.api.util.ApiUtils;
import com.obtaren.base.BaseApplication;
import com.obtaren.base.presenter.BaseModel;
import com.obtaren.base.presenter.BasePresenter;
import com.obtaren.base.presenter.BaseView;
import com.obtaren.common.bean.AppVersion;
import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.dealer.api.AppService;
import com.obtaren.dealer.api.FCMService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.update.AppUpdate;
import app.util.AppUtils;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApiTest {
    /**
     * Resets host, default parameters, session and the app's activity list before each test, and
     * stops the server after.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Sends the request under tag, then idles the main looper until either callback method has
     * run; callers then read success or failure.
     */
    private <T> RecordingCallback<T> run(Object tag, Observable<ApiResult<T>> request) {
        RecordingCallback<T> callback = new RecordingCallback<>();
        ApiUtils.request(tag, request, callback);
        ShopServerRule.await(() -> callback.done);
        return callback;
    }

    /**
     * Kept by showUpdate, so the test can read which intent the update dialog started.
     */
    private AppCompatActivity activity;

    private AlertDialog showUpdate(int versionCode) {
        // Resets the default parameters with this versionCode, so the server sees this client
        // build when it answers the version check.
        ApiDefParams.initDefParams("2.1.0", versionCode, "acmedealer", "googleplay");
        AppVersion version = run(this, API.getInstance(AppService.class).checkAppVersion()).success.getResponse();
        // The server offers a version newer than 2.1.0, which the update dialog needs.
        assertTrue(AppUtils.isNewerVersion("2.1.0", version.getVersion()));
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        return AppUpdate.Companion.showUpdateDialog(activity, version);
    }

    @Test
    public void versionCheckShowsTheUpdateDialogForcedBelowTheSupportedVersion() {
        // At versionCode 473 the update is optional, so the dialog offers a negative button to
        // skip it.
        AlertDialog optional = showUpdate(473);
        assertTrue(optional.isShowing());
        assertTrue(optional.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        optional.dismiss();

        // At 469 the client is below the supported build: the skip button is hidden, and the
        // dialog stays open after the positive tap.
        AlertDialog forced = showUpdate(469);
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(forced.isShowing());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser opens the release url from the server's seeded state.
        assertEquals(shop.server.state.data.getJSONObject("release").getString("url"), browser.getDataString());
    }

    @Test
    public void requestsCarryTheDefaultParametersAndOnceLoggedInTheToken() {
        FCMService fcm = API.getInstance(FCMService.class);
        // Without a token the server refuses with 401, and that code reaches onFail.
        RecordingCallback<BaseApiDataBean> anonymous = run(this, fcm.registerFCMToken("", "push-1", "", ""));
        assertEquals(401, anonymous.failCode);

        // putAll adds the token to the defaults of every registered base URL, as
        // defaultParametersAreKeptPerBaseUrl also shows.
        ApiDefParams.putAll("token", shop.server.state.issueToken(5));
        assertTrue(run(this, fcm.registerFCMToken("", "push-1", "", "")).success != null);
        Map<String, String> sent = shop.server.lastRequest("member/tokenRegistered").params;
        // The token sent maps back to member 5 in the server's token table, and the defaults set
        // by the rule travel with it.
        assertEquals(5, (int) shop.server.state.tokens.get(sent.get("token")));
        assertEquals("2.1.0", sent.get("version"));
        assertEquals("473", sent.get("versionCode"));
        assertEquals("acmedealer", sent.get("app"));
        assertEquals("googleplay", sent.get("channel"));
        assertEquals("push-1", shop.server.state.pushTokens.get(5));
    }

    @Test
    public void aServerErrorReachesOnFailWithTheServersMessage() {
        // An empty machine code makes the server answer 400 with a message.
        RecordingCallback<BaseApiDataBean> callback = run(this, API.getInstance(AppService.class).sendAppInstallInfo("", "2.1.0"));
        assertNull(callback.success);
        assertEquals(400, callback.failCode);
        // getRequestMsg and showRequestMsgToast both take the message from the failed result.
        assertEquals("machineCode is required", ApiUtils.getRequestMsg(callback.failure));
        ApiUtils.showRequestMsgToast(BaseApplication.getInstance(), callback.failure);
        assertEquals("machineCode is required", ShadowToast.getTextOfLatestToast());
    }

    public static class Model extends BaseModel {
    }

    /**
     * Built around an empty BaseView, it exposes getModel so the test can use the model as a
     * request tag.
     */
    static class Presenter extends BasePresenter<BaseView, Model> {
        Presenter() {
            super(new BaseView() {
            });
        }

        Model model() {
            return getModel();
        }
    }

    @Test
    public void detachingAPresenterStopsDeliveryToIt() throws InterruptedException {
        Presenter presenter = new Presenter();
        RecordingCallback<AppVersion> callback = new RecordingCallback<>();
        // The model is the tag, so detaching its presenter must stop the reply from reaching the
        // callback.
        ApiUtils.request(presenter.model(), API.getInstance(AppService.class).checkAppVersion(), callback);
        presenter.detachView();
        // Leaves the server time to answer, then idles the looper twice, so a late delivery would
        // have had its chance to run.
        Thread.sleep(300);
        ShopServerRule.await(() -> true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(callback.done);
    }

    @Test
    public void aCachedCopyOfTheSameVersionIsUsedWithoutFetchingTheData() {
        // One-element arrays let the anonymous callback bump counters that the test reads.
        int[] newVersions = {0}, successes = {0};
        AppService app = API.getInstance(AppService.class);
        ApiCacheCallback<AppVersion> callback = new ApiCacheCallback<AppVersion>() {
            ApiResult<AppVersion> last;

            @Override
            public void onNewVersion() {
                newVersions[0]++;
            }

            @Override
            public void onSuccess(ApiResult<AppVersion> result) {
                assertEquals("2.2.0", result.getResponse().getVersion());
                last = result;
                successes[0]++;
            }

            @Override
            public void onFail(int code, ApiResult<AppVersion> result, Throwable throwable) {
                throw new AssertionError(code);
            }
        };
        // The observable gives version 3 of KEY_TEST with no data; nothing is cached yet, so the
        // data is fetched with checkAppVersion and cached.
        ApiUtils.requestDataFromCacheOrServer(this, Observable.just(version(3)), app.checkAppVersion(), "KEY_TEST", callback);
        ShopServerRule.await(() -> successes[0] == 1); // the data fetched and cached, not only asked for
        // Marks the last app/android request, so a later fetch would replace it with an unmarked
        // one.
        shop.server.lastRequest("app/android").params.put("seen", "1");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ApiUtils.requestDataFromCacheOrServer(this, Observable.just(version(3)), app.checkAppVersion(), "KEY_TEST", callback);
        ShopServerRule.await(() -> true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // onNewVersion ran only for the first call; the same version 3 is served from the cache,
        // and the marked request is still the last one, so nothing was fetched.
        assertEquals(1, newVersions[0]);
        assertEquals("1", shop.server.lastRequest("app/android").params.get("seen"));

        // Version 4 differs from the cached 3, so onNewVersion runs a second time.
        ApiUtils.requestDataFromCacheOrServer(this, Observable.just(version(4)), app.checkAppVersion(), "KEY_TEST", callback);
        ShopServerRule.await(() -> newVersions[0] == 2);
    }

    /**
     * Builds a code-200 cache answer that carries only a version number.
     */
    private static ApiResult<com.obtaren.api.bean.ApiDataCacheBean<String>> version(int version) {
        ApiResult<com.obtaren.api.bean.ApiDataCacheBean<String>> result = new ApiResult<>();
        result.setCode(200);
        result.setResponse(new com.obtaren.api.bean.ApiDataCacheBean<>());
        result.getResponse().setVersion(version);
        return result;
    }

    @Test
    public void defaultParametersAreKeptPerBaseUrl() {
        // Registers a second base URL, which gets its own copy of the defaults.
        ApiDefParams.put("http://127.0.0.1:1/im");
        ApiDefParams.initDefParams("2.1.0", 473, "acmedealer", "googleplay");
        ApiDefParams.putAll("token", "t");
        // Clears the token for the /im base only.
        ApiDefParams.clearParamByKey("http://127.0.0.1:1/im", "token");
        // The api base keeps its token; each URL takes the parameters of the registered base it
        // starts with.
        assertEquals("t", ApiDefParams.getParams(app.common.config.AppConfig.getApiUrl() + "/app/android").get("token"));
        assertNull(ApiDefParams.getParams("http://127.0.0.1:1/im/chat").get("token"));
        assertEquals("2.1.0", ApiDefParams.getParams("http://127.0.0.1:1/im/chat").get("version"));
        // A URL under no registered base gets no parameters at all.
        assertTrue(ApiDefParams.getParams("http://elsewhere/").isEmpty());
    }

    @Test
    public void versionsCompareByNumberPart() {
        // Parts compare as numbers, so 10 > 1 makes 2.10 newer than 2.1.0; 2.1 is not newer than
        // 2.1.0, so a missing part weighs like zero.
        assertTrue(AppUtils.isNewerVersion("2.1.0", "2.10"));
        assertTrue(AppUtils.isNewerVersion("2.1", "2.1.1"));
        assertFalse(AppUtils.isNewerVersion("2.1.0", "2.1"));
        assertFalse(AppUtils.isNewerVersion("2.2.0", "2.1.9"));
    }
}
