/*
 * Runs the React Native headless JS task HeadlessTask when this service starts, handing it the
 * start intent's extras as its data.
 */
package tap.fun.news.video.task.earn.money.headless;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

public class HeadlessTaskEventService  extends HeadlessJsTaskService {
    @Override
    protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {
        Bundle extras = intent.getExtras();
        return new HeadlessJsTaskConfig(
                "HeadlessTask",
                extras != null ? Arguments.fromBundle(extras) : Arguments.createMap(),
                5000, // 超时时间
                true  // 允许在前台运行
        );
    }

}
