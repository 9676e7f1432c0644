/*
 * Checks that ARouter, initialised by BaseApplication, hands out a JsonSerializer both by the
 * SerializationService type and by the /common/json path. It also checks that an AppVersion keeps
 * its version through a round trip with object2Json and json2Object.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obtaren.base.BaseApplication;
import com.obtaren.common.bean.AppVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JsonSerializerTest {

    /** The app's ARouter.init registers the generated tables, and /common/json is the JSON service. */
    @Test
    public void routedObjectsGoThroughFastjson() {
        SerializationService service = ARouter.getInstance().navigation(SerializationService.class);
        assertTrue(service instanceof JsonSerializer);
        assertTrue(ARouter.getInstance().build("/common/json").navigation() instanceof JsonSerializer);

        AppVersion version = new AppVersion();
        version.setVersion("2.2.0");
        String json = service.object2Json(version);
        // Only the version field is compared after json2Object reads the string back into a new
        // AppVersion.
        assertEquals("2.2.0", service.json2Object(json, AppVersion.class).getVersion());
    }
}
