/*
 * ARouter injector for JumpURLActivity. inject copies intent extras into the activity's public
 * fields under the keys its @Autowired annotations name. A string extra always overwrites its
 * field, so a missing key replaces the empty-string default with null. A boolean extra falls back
 * to the field's current value.
 */
package com.obtaren.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JumpURLActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JumpURLActivity substitute = (JumpURLActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    // The key is literally "boolean"; without it, immersionEnabled keeps its initial true.
    substitute.immersionEnabled = substitute.getIntent().getBooleanExtra("boolean", substitute.immersionEnabled);
    substitute.backgroundColor = substitute.getIntent().getStringExtra("backgroundColor");
    substitute.statusBarIconStyle = substitute.getIntent().getStringExtra("statusBarIconStyle");
    substitute.tintColor = substitute.getIntent().getStringExtra("tintColor");
    substitute.gobackEnabled = substitute.getIntent().getBooleanExtra("goback_enable", substitute.gobackEnabled);
  }
}
