package tap.fun.news.video.task.earn.money.readads.api;

/**
 * 开屏广告素材的状态监听
 */
public interface SplashAdStatusListener {

    /**
     * 广告素材下载加载成功，开始展示广告
     *
     * @param sceneId 物料id
     */
    void onAdSourceLoaded(int sceneId);

    /**
     * 广告素材下载加载失败，请求超时
     *
     * @param sceneId 物料id
     */
    void onAdSourceTimeout(int sceneId);

    /**
     * 广告素材下载失败
     *
     * @param sceneId 物料id
     */
    void onAdSourceFail(int sceneId);

}
