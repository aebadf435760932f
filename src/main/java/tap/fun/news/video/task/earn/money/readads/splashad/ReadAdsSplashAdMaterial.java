/*
 * Carries the splash material the deserializer builds: image path, source URL, optional local
 * cache path and an id. The id is an Integer so a JSON null id can stay null.
 */
package tap.fun.news.video.task.earn.money.readads.splashad;

import tap.fun.news.video.task.earn.money.readads.drivermodel.ReadAdsMaterial;

public class ReadAdsSplashAdMaterial extends ReadAdsMaterial {
    public Integer id;
    public String material_file_path;
    public String device_external_material_path;
    public String source_url;

    public ReadAdsSplashAdMaterial(String material_file_path, String source_url, String device_external_material_path, Integer id) {
        this.material_file_path = material_file_path;
        this.source_url = source_url;
        this.device_external_material_path = device_external_material_path;
        this.id = id;
    }
}
