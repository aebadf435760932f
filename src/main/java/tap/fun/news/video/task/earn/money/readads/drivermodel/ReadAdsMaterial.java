/*
 * Holds the display data of one ad as public fields: texts, remote image and icon links, a local
 * cache path and an id, set by the full constructor or left unset after the empty one.
 */
package tap.fun.news.video.task.earn.money.readads.drivermodel;

public class ReadAdsMaterial {
    // 广告名称
    public String ads_name;
    // 按钮文案
    public String button_text;
    // 广告种类
    public String category;
    // ICON图片外链
    public String icon_file_path;
    // 开屏图片外链
    public String material_file_path;
    public String source_url;
    // 开屏图片本地缓存路径
    public String device_external_material_path;

    public int id;

    public ReadAdsMaterial() {

    }

    /**
     * Parameters run in a different order from the fields: device_external_material_path comes
     * before source_url.
     */
    public ReadAdsMaterial(String ads_name, String button_text, String category, String icon_file_path, String material_file_path, String device_external_material_path, String source_url, int id) {
        this.ads_name = ads_name;
        this.button_text = button_text;
        this.category = category;
        this.icon_file_path = icon_file_path;
        this.material_file_path = material_file_path;
        this.device_external_material_path = device_external_material_path;
        this.source_url = source_url;
        this.id = id;
    }

}
