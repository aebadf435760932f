/*
 * Every call creates fresh objects: the module gets the React context it is handed, while the view
 * manager is built without one.
 */
package tap.fun.news.video.task.earn.money.topon;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

import tap.fun.news.video.task.earn.money.topon.nativead.NativeAdViewManager;

/**
 * Registers AnythinkModule and the NativeAdView component for React Native.
 */
public class AnythinkReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {

        return Arrays.<NativeModule>asList(new AnythinkReactContextJavaModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {

        // NativeAdTest looks this manager up by the name NativeAdView among the host's view
        // managers.
        return Arrays.<ViewManager>asList(new NativeAdViewManager());
    }
}
