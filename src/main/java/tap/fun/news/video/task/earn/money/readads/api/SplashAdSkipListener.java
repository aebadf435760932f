/*
 * Callback for the user tapping the splash ad's skip button.
 */
package tap.fun.news.video.task.earn.money.readads.api;

/**
 * 用户跳过按键接口回调
 */
public interface SplashAdSkipListener {

    void onSkipViewClicked();
}
