/*
 * Handles Firebase Cloud Messaging for the app. initFcm() runs only with a member session; it
 * fetches the instance-id token, stores it in preferences and sends it to the server with the
 * device id. showNotification() takes a push payload, adds its quantities to process-wide static
 * counters, posts a refresh event on EventBus, maps the "type" code to a target activity
 * (MainActivity when unmapped) and shows a notification with a fresh id from a shared counter. Ids
 * of known push codes are kept per code in a static map, so the counters and the map share state
 * across every push handled in the process.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import app.util.DensityUtil;
import app.util.PrefsUtils;
import app.util.AppUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obtaren.api.base.API;
import com.obtaren.api.base.ApiCallback;
import com.obtaren.api.base.ApiResult;
import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.api.util.ApiUtils;
import com.obtaren.base.BaseApplication;
import com.obtaren.dealer.R;
import com.obtaren.dealer.ui.main.MainActivity;
import com.obtaren.dealer.api.FCMService;
import com.obtaren.dealer.ui.message.MessageCenterActivity;
import com.obtaren.dealer.ui.message.MessageListActivity;
import com.obtaren.user.ui.faq.FAQGoodsListActivity;

import app.common.event.EventMessage;
import app.member.session.MemberSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class FcmHelper {

  private static String TAG = "FCMUtil";
  /**
   * Created on first use by getFcmService() and reused afterwards.
   */
  private static FCMService fcmService;
  /**
   * 通知id记录
   */
  private static Map<String, List<Integer>> notificationIdsByType = new HashMap<>();
  /**
   * The (int) cast keeps the low 32 bits of the millisecond time, so the seed can be any int,
   * negative included; ids only need to differ from each other.
   */
  private static final AtomicInteger notifyIdSequence = new AtomicInteger((int) System.currentTimeMillis());

  /**
   * Codes 1001, 1002 and 1003 open MessageListActivity with the same code as the "type" extra,
   * 1006 opens FAQGoodsListActivity and 1007 MessageCenterActivity; an empty or any other code
   * returns null.
   */
  @NonNull
  public static Intent buildIntent(Context context, String pushId) {

    Intent intent = null;
    if (!TextUtils.isEmpty(pushId)) {
      if ("1001".equals(pushId)) {
        intent = new Intent(context, MessageListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "1001");
        intent.putExtras(bundle);

      } else if ("1003".equals(pushId)) {
        intent = new Intent(context, MessageListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "1003");
        intent.putExtras(bundle);

      } else if ("1002".equals(pushId)) {
        intent = new Intent(context, MessageListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "1002");
        intent.putExtras(bundle);

        // faq
      } else if ("1006".equals(pushId)) {
        intent = new Intent(context, FAQGoodsListActivity.class);
      } else if ("1007".equals(pushId)) {
        intent = new Intent(context, MessageCenterActivity.class);
      }
    }

    if (intent != null) {
      // Needed so the activity can start from a notification or application context that has no
      // task of its own.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    return intent;
  }

  public static void postMessageEvent(int notificationCount) {
    // The event carries only the refreshMsgCountEvent marker, not the count.
    EventBus.getDefault().post(new EventMessage(EventMessage.refreshMsgCountEvent));
  }

  /**
   * Running totals for the process lifetime, each starting at 0 and only ever increased by
   * updateCounts().
   */
  private static int payCount = 0;
  private static int refundCount = 0;
  private static int expressCount = 0;
  private static int goodsConsultCount = 0;
  private static int imInformationCount = 0;
  private static int totalCount = 0;
  /**
   * Set once, from the first positive "total" seen; later totals leave it unchanged.
   */
  private static int initialTotal = 0;

  public static void showNotification(Context context, String codeTitle, String codeContent,
      Map<String, String> data) {

    // data must not be null; its "type" entry is the push code that picks the target and the id
    // bucket.
    String pushId = data.get("type");
    // Counters are updated and the refresh event posted before anything is built, so they change
    // even if the notification fails later.
    updateCounts(data);

    Intent intent = buildIntent(context, pushId);

    if (intent == null) {
      intent = new Intent(context, MainActivity.class);
    }

    // The id comes from a process-wide counter seeded from the wall clock. A new notification with
    // an id already on screen replaces that notification.
    final int notifyId = notifyIdSequence.incrementAndGet();
    // Only the five known codes are recorded; other codes still get a notification, just with no
    // stored id.
    recordNotificationId(pushId, notifyId);

    // Each push uses its notification id as request code. FLAG_ONE_SHOT lets the PendingIntent be
    // sent only once.
    PendingIntent activity = PendingIntent.getActivity(context, notifyId, intent,
        PendingIntent.FLAG_ONE_SHOT);

    NotificationCompat.Builder builder;
    final NotificationManager notificationManger = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);

    // Android 8+ needs a channel for every notification. All pushes share one fixed channel id.
    // Once a channel exists, its settings are fixed by the system, so reusing an
    // id keeps the earlier channel's settings.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      //创建通知渠道
      String channelId = "fcm_push";
      NotificationChannel channel = new NotificationChannel(String.valueOf(channelId), "examplemart",
          NotificationManager.IMPORTANCE_HIGH);
      channel.enableLights(true);
      channel.setLightColor(0xFF00FF00);
      channel.setShowBadge(true);
      // Each push sets the channel description from its own content text.
      channel.setDescription(codeContent);
      channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
      notificationManger.createNotificationChannel(channel);
      //使用通知渠道
      builder = new NotificationCompat.Builder(context, String.valueOf(channelId));
    } else {
      // Before Android 8 there are no channels, so the builder takes no channel id.
      builder = new NotificationCompat.Builder(context);
    }
    Notification notification = builder.setContentTitle(context.getString(com.leeorz.photolib.R.string.app_name))
        .setAutoCancel(true) //在通知栏上点击此通知后自动清除此通知
        .setContentTitle(codeTitle)
        .setContentText(codeContent) //设置显示内容，Text类型
        .setWhen(System.currentTimeMillis())
        .setSmallIcon(R.mipmap.logo)
        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo))
        .setContentIntent(activity)
        .build();

    // Because every call draws a new id, pushes stack up rather than replacing each other.
    notificationManger.notify(notifyId, notification);
  }

  /**
   * Returns without a request when no member session token exists. Otherwise sends device id, FCM
   * token, app version and a fixed version string; a failure is ignored and success only logs.
   */
  public static void sendRegistrationToServer(String token) {

    String uuid = MemberSession.getToken();
    if (TextUtils.isEmpty(uuid)) {
      return;
    }

    ApiUtils.request(TAG,
        getFcmService()
            .registerFCMToken(DensityUtil.getDeviceId(getAppContext()), token, AppUtils.getAppVersion(), "2.1.0"),
        new ApiCallback<BaseApiDataBean>() {
          @Override
          public void onFail(int code, @Nullable ApiResult<BaseApiDataBean> result,
              @Nullable Throwable t) {
          }

          @Override
          public void onSuccess(ApiResult<BaseApiDataBean> result) {
            Log.w(TAG, "sendRegistrationToServer-->> ");
          }
        });
  }

  /**
   * 将通知id添加进map
   */
  public static void addNotificationId(String pushId, int notifyId) {
    // Appends the id to the list for this code, creating the list on first use; repeated ids are
    // kept.
    List<Integer> list = notificationIdsByType.get(pushId);
    if (list == null) {
      list = new ArrayList<>();
      list.add(notifyId);
      notificationIdsByType.put(pushId, list);
    } else {
      list.add(notifyId);
    }
  }

  /**
   * Each quantity is a delta added to its counter. Example: a push with pay 2 and refund 1 gives
   * total 3; a later push with pay 1 gives 4. A non-numeric value makes Integer.parseInt throw
   * NumberFormatException, which ends showNotification before any notification is built.
   */
  public static void updateCounts(Map<String, String> data) {
    String payCountQuantity = data.get("payCountQuantity");
    String refundCountQuantity = data.get("refundCountQuantity");
    String expressCountQuantity = data.get("expressCountQuantity");
    String goodsConsultCountQuantity = data.get("goodsConsultCountQuantity");
    String iMInformationQuantity = data.get("iMInformationQuantity");
    String total = data.get("total");

    if (!TextUtils.isEmpty(total)) {
      int value = Integer.parseInt(total);
      if (totalCount <= 0) {
        totalCount = value;
      }
      if (initialTotal <= 0) {
        initialTotal = value;
      }
    }
    if (!TextUtils.isEmpty(payCountQuantity)) {
      int value = Integer.parseInt(payCountQuantity);
      payCount = payCount + value;
    }
    if (!TextUtils.isEmpty(refundCountQuantity)) {
      int value = Integer.parseInt(refundCountQuantity);
      refundCount = refundCount + value;
    }
    if (!TextUtils.isEmpty(expressCountQuantity)) {
      int value = Integer.parseInt(expressCountQuantity);
      expressCount = expressCount + value;
    }
    if (!TextUtils.isEmpty(goodsConsultCountQuantity)) {
      int value = Integer.parseInt(goodsConsultCountQuantity);
      goodsConsultCount = goodsConsultCount + value;
    }
    if (!TextUtils.isEmpty(iMInformationQuantity)) {
      int value = Integer.parseInt(iMInformationQuantity);
      imInformationCount = imInformationCount + value;
    }

    // The sum of the five counters decides the total, whatever "total" the payload carried.
    totalCount = payCount + refundCount + expressCount + goodsConsultCount + imInformationCount;

    postMessageEvent(totalCount);
  }

  private static Context getAppContext() {
    // The application instance, so calls outlive any single activity.
    return BaseApplication.getInstance();
  }

  public static void recordNotificationId(String pushId, int notifyId) {
    // Empty codes and codes outside the five handled by buildIntent are ignored.
    if (!TextUtils.isEmpty(pushId)) {
      if ("1001".equals(pushId) ||
          "1003".equals(pushId) ||
          "1002".equals(pushId) ||
          "1006".equals(pushId) ||
          "1007".equals(pushId)
          ) {
        addNotificationId(pushId, notifyId);
      }
    }
  }

  private static FCMService getFcmService() {
    if (fcmService == null) {
      fcmService = API.getInstance(FCMService.class);
    }
    return fcmService;
  }

  /**
   * 初始化fcm
   */
  public static void initFcm() {
    // Without a member session token Firebase is not touched at all.
    if (TextUtils.isEmpty(MemberSession.getToken())) {
      return;
    }

    // Auto-init is turned off before explicit initialization, so the token comes through the
    // getInstanceId request below.
    FirebaseMessaging.getInstance().setAutoInitEnabled(false);
    FirebaseApp.initializeApp(getAppContext());

    FirebaseInstanceId.getInstance().getInstanceId()
        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
          @Override
          public void onComplete(@NonNull Task<InstanceIdResult> task) {
            // A failed task, a null result or an empty token each end silently, with nothing
            // stored or sent.
            if (!task.isSuccessful()) {
              return;
            }

            if (task.getResult() == null) {
              return;
            }

            String newToken = task.getResult().getToken();

            if (TextUtils.isEmpty(newToken)) {
              return;
            }

            // Stored before the server call, so the token is kept even if registration fails.
            PrefsUtils.putString("KEY_FCM_TOKEN", newToken);

            sendRegistrationToServer(newToken);
          }
        });
  }
}
