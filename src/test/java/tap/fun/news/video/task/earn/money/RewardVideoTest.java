/*
 * Robolectric tests for the reward-video side of AnythinkReactContextJavaModule. Each test
 * registers placements with initRewardAd, loads them, checks them with isAdReady and shows them,
 * expecting each SDK callback to reach JavaScript as one rewardEvent device event. The ad network
 * answers on the main looper, so the tests idle after each load or show before checking.
 * StandInAdNetwork decides fill and no fill, and jsCalls gives the emitted calls for one
 * placement.
 */
package tap.fun.news.video.task.earn.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tap.fun.news.video.task.earn.money.AppTestSupport.idle;
import static tap.fun.news.video.task.earn.money.AppTestSupport.jsCalls;
import static tap.fun.news.video.task.earn.money.AppTestSupport.launch;
import static tap.fun.news.video.task.earn.money.AppTestSupport.module;

import com.anythink.core.api.StandInAdNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

import tap.fun.news.video.task.earn.money.AppTestSupport.ResultPromise;
import tap.fun.news.video.task.earn.money.topon.AnythinkReactContextJavaModule;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    /**
     * Builds the exact string jsCalls records for one emit; for example, event("onReward",
     * "reward_a") gives "RCTDeviceEventEmitter.emit[rewardEvent, {eventName=onReward,
     * placementId=reward_a}]".
     */
    private static String event(String callback, String placementId) {
        return "RCTDeviceEventEmitter.emit[rewardEvent, {eventName=" + callback + ", placementId=" + placementId + "}]";
    }

    /**
     * The promise is read straight after the call without idling, so these tests rely on isAdReady
     * settling its promise synchronously; an unsettled promise would read as null.
     */
    private static Object isAdReady(AnythinkReactContextJavaModule module, String placementId) {
        ResultPromise promise = new ResultPromise();
        module.isAdReady(placementId, promise);
        return promise.value;
    }

    @Test
    public void loadedRewardVideoPlaysThroughAndEveryCallbackReachesJavaScript() {
        launch();
        AnythinkReactContextJavaModule module = module(AnythinkReactContextJavaModule.class);
        module.initRewardAd("reward_a", "rewardEvent");
        // A second placement is registered so the test can show that loading reward_a leaves
        // reward_b not ready.
        module.initRewardAd("reward_b", "rewardEvent");
        assertEquals(false, isAdReady(module, "reward_a"));

        module.loadRewardedVideo("reward_a");
        // Load answers are posted to the main looper, so readiness only changes after the idle.
        idle(Duration.ZERO);
        assertEquals(true, isAdReady(module, "reward_a"));
        assertEquals(false, isAdReady(module, "reward_b"));

        module.showAd("reward_a");
        idle(Duration.ZERO);
        assertEquals(Arrays.asList(event("onRewardedVideoAdLoaded", "reward_a"), event("onRewardedVideoAdPlayStart", "reward_a"),
                event("onReward", "reward_a"), event("onRewardedVideoAdPlayEnd", "reward_a"), event("onRewardedVideoAdClosed", "reward_a")), jsCalls("reward_a"));
        // After the full play-through and close, the shown ad is used up and the placement reports
        // not ready again.
        assertEquals(false, isAdReady(module, "reward_a"));
    }

    @Test
    public void failedLoadIsSentAndUnknownPlacementShowsNothing() {
        launch();
        AnythinkReactContextJavaModule module = module(AnythinkReactContextJavaModule.class);
        module.initRewardAd("reward_no_fill", "rewardEvent");
        // No fill is set after registration but before the load, because StandInAdNetwork checks
        // it when the posted load runs.
        StandInAdNetwork.setNoFill("reward_no_fill", true);

        module.loadRewardedVideo("reward_no_fill");
        // reward_unknown was never passed to initRewardAd; showing it must emit nothing and leave
        // it reporting not ready.
        module.showAd("reward_unknown");
        idle(Duration.ZERO);

        assertEquals(Arrays.asList(event("onRewardedVideoAdFailed", "reward_no_fill")), jsCalls("reward_no_fill"));
        assertEquals(0, jsCalls("reward_unknown").size());
        assertEquals(false, isAdReady(module, "reward_unknown"));
    }

    @Test
    public void networkChannelIsSetOnTheSdk() {
        launch();

        module(AnythinkReactContextJavaModule.class).setNetworkChannel("google_play");

        // ATSDK.setChannel logs "channel set: " followed by the channel under the ATSDK tag, so
        // this log line proves the module passed the value through.
        assertTrue(ShadowLog.getLogsForTag("ATSDK").stream().anyMatch(item -> item.msg.equals("channel set: google_play")));
    }
}
