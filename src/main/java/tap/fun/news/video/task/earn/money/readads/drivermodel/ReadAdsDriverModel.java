/*
 * Pairs one ad's material with its serving platform and scene id; the type parameter fixes which
 * material subclass is carried.
 */
package tap.fun.news.video.task.earn.money.readads.drivermodel;

public class ReadAdsDriverModel<M extends ReadAdsMaterial> {
    public int sceneId;
    public ReadAdsPlatform platform;

    public M material;

    public ReadAdsDriverModel() {

    }

    public ReadAdsDriverModel(ReadAdsPlatform platform, M material, int sceneId) {
        this.platform = platform;
        this.material = material;
        this.sceneId = sceneId;
    }

}
