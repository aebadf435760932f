/*
 * Names an ad platform with a numeric id; TOP_ON and READ_ADS are the known name strings.
 */
package tap.fun.news.video.task.earn.money.readads.drivermodel;

public class ReadAdsPlatform {
    public static final String TOP_ON = "TopOn";
    public static final String READ_ADS = "ReadAds";

    public String name;
    public int id;

    public ReadAdsPlatform(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
