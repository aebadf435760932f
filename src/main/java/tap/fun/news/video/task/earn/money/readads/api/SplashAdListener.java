/*
 * Callbacks for a splash ad closing or its image being clicked.
 */
package tap.fun.news.video.task.earn.money.readads.api;

public interface SplashAdListener {
    /**
     * 用户的某一次开屏返回。key为sceneId
     */
    void onAdDismiss(int sceneId);

    void onAdClicked(int id);
}
