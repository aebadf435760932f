package tap.fun.news.video.task.earn.money.topon.zoomout;

import com.anythink.splashad.api.IATSplashEyeAd;

/**
 * The splash ad that zooms out after the splash screen, kept from its dismiss until MainActivity shows it.
 */
public class SplashEyeAdHolder {
    public static IATSplashEyeAd splashEyeAd;
}
