/*
 * A native module that defines only its name, so JavaScript can look it up but finds no methods
 * declared here.
 */
package tap.fun.news.video.task.earn.money.bannerad;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class BannerAdModule extends ReactContextBaseJavaModule {

    public BannerAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module by this name.
        return "BannerAdModule";
    }
}
