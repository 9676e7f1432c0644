/*
 * ARouter injector for ZegoPayCenterActivity that copies the "url" and "orderId" string extras
 * into the activity's fields. For url, which the activity marks required, a missing extra is
 * logged as an error under the ARouter tag. Injection still continues and leaves url null.
 */
package com.obtaren.webview;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZegoPayCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZegoPayCenterActivity substitute = (ZegoPayCenterActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    if (null == substitute.url) {
      Log.e("ARouter::", "The field 'url' is null, in class '" + ZegoPayCenterActivity.class.getName() + "!");
    }
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
  }
}
