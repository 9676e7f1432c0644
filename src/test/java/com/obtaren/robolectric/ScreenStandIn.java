package com.obtaren.robolectric;

import android.app.Activity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for a routed screen that is not in the build yet (/app/index, /goods/detail): ARouter's
 * own addRouteGroup points the route here, so a navigation to it becomes an intent started on this
 * test's Application.
 */
public class ScreenStandIn extends Activity {
    public static void route(String path) {
        route(path, ScreenStandIn.class);
    }

    /** Points the route at the screen: a test puts back a real route that an earlier test replaced. */
    public static void route(String path, Class<?> screen) {
        String group = path.split("/")[1];
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, screen, path, group, -1, Integer.MIN_VALUE)));
        // ARouter keeps the Application of its first init, and Robolectric makes a new one for each
        // test: context-less navigations would start on an earlier test's Application.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(ScreenStandIn.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
    }
}
