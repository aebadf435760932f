/*
 * Gives React Native its host: one ReactNativeHost per Application, whose package list decides
 * which native modules and view managers are created.
 */
package tap.fun.news.video.task.earn.money;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

import tap.fun.news.video.task.earn.money.appreview.GooglePlayAppReviewPackage;
import tap.fun.news.video.task.earn.money.bannerad.BannerAdPackage;
import tap.fun.news.video.task.earn.money.topon.AnythinkReactPackage;

public class MainApplication extends Application implements ReactApplication {

    /**
     * Built once with the application and returned by every getReactNativeHost call, so every
     * caller gets the same host.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // The native modules and view managers JavaScript reaches.
            return Arrays.<ReactPackage>asList(
                    new BannerAdPackage(),
                    new AnythinkReactPackage(),
                    new GooglePlayAppReviewPackage()
            );
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
