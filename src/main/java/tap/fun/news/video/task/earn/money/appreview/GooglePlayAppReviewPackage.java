/*
 * Each call builds a new module bound to the React context it is handed, and the package adds no
 * view components.
 */
package tap.fun.news.video.task.earn.money.appreview;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers GooglePlayAppReviewModule as a native module for React Native.
 */
public class GooglePlayAppReviewPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {

        return Arrays.<NativeModule>asList(new GooglePlayAppReviewModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {

        // An empty, immutable list, because this package contributes no views.
        return Collections.emptyList();
    }
}
