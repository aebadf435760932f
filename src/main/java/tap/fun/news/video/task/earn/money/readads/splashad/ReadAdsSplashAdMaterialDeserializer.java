/*
 * Turns Gson JSON shaped as {platform:{name,id}, material:{...}, sceneId} into a
 * ReadAdsDriverModel holding a ReadAdsSplashAdMaterial. Only the four material keys read below are
 * kept, other keys are ignored, and the parsed input is logged.
 */
package tap.fun.news.video.task.earn.money.readads.splashad;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import tap.fun.news.video.task.earn.money.readads.drivermodel.ReadAdsDriverModel;
import tap.fun.news.video.task.earn.money.readads.drivermodel.ReadAdsPlatform;

public class ReadAdsSplashAdMaterialDeserializer implements JsonDeserializer<ReadAdsDriverModel<ReadAdsSplashAdMaterial>> {
    @Override
    public ReadAdsDriverModel<ReadAdsSplashAdMaterial> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        // platform, material and sceneId must exist: JsonObject.get returns null for a missing
        // key, so the chained call throws a NullPointerException.
        JsonObject platform = jsonObject.get("platform").getAsJsonObject();
        JsonObject material = jsonObject.get("material").getAsJsonObject();
        int sceneId = jsonObject.get("sceneId").getAsInt();
        String material_file_path = material.get("material_file_path").getAsString();
        String source_url = material.get("source_url").getAsString();
        String device_external_material_path = null;
        // The local cache path is optional and stays null when the key is absent.
        if (material.has("device_external_material_path")) {
            device_external_material_path = material.get("device_external_material_path").getAsString();
        }
        Integer id = null;
        // The id key must exist but may be JSON null, which leaves id null; an absent key makes
        // the isJsonNull call throw.
        if (!material.get("id").isJsonNull()) {
            id = material.get("id").getAsInt();
        }
        String name = platform.get("name").getAsString();
        int platform_id = platform.get("id").getAsInt();

        ReadAdsPlatform platformModel = new ReadAdsPlatform(name, platform_id);
        Log.i("SplashAdShowActivity", "materialStr=" +material.toString() +",, platformStr="+platform.toString()+",,sceneId="+sceneId);

        return new ReadAdsDriverModel<ReadAdsSplashAdMaterial>(platformModel, new ReadAdsSplashAdMaterial(material_file_path, source_url, device_external_material_path, id), sceneId);
    }
}
