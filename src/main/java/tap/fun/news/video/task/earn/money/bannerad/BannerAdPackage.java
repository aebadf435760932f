/*
 * Makes the banner ad native module known to React Native. The package supplies a single
 * BannerAdModule built with the app's React context and no view managers.
 */
package tap.fun.news.video.task.earn.money.bannerad;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BannerAdPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {

        // A new BannerAdModule is built each time React Native asks this package for its modules.
        return Arrays.<NativeModule>asList(new BannerAdModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {

        return Collections.emptyList();
    }
}
