/*
 * Checks the native ad path as JavaScript drives it. setUp launches the app and takes the ad
 * module and the NativeAdView manager from the registered package. A test makes StandInAdNetwork
 * fill or not fill a placement, loads through the module, and renders through the manager. It then
 * inspects the view tree and the bridge calls logged under the ReactNativeJS tag. Every test uses
 * its own placement id, so jsCalls(placementId) ignores other placements, and tearDown switches
 * fill back on where it was left off.
 */
package tap.fun.news.video.task.earn.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tap.fun.news.video.task.earn.money.AppTestSupport.app;
import static tap.fun.news.video.task.earn.money.AppTestSupport.idle;
import static tap.fun.news.video.task.earn.money.AppTestSupport.jsCalls;
import static tap.fun.news.video.task.earn.money.AppTestSupport.launch;
import static tap.fun.news.video.task.earn.money.AppTestSupport.png;
import static tap.fun.news.video.task.earn.money.AppTestSupport.waitUntil;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.StandInAdNetwork;
import com.anythink.nativead.api.ATNativeMaterial;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import tap.fun.news.video.task.earn.money.topon.AnythinkReactContextJavaModule;
import tap.fun.news.video.task.earn.money.topon.nativead.NativeAdActivity;
import tap.fun.news.video.task.earn.money.topon.nativead.NativeAdViewManager;
import tap.fun.news.video.task.earn.money.topon.nativead.RCTNativeAdView;

/**
 * The xhdpi qualifier sets density 2, so a slot of 300 by 200 dp is 600 by 400 px, as the express
 * case checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class NativeAdTest {

    private AnythinkReactContextJavaModule module;
    private NativeAdViewManager manager;
    private ThemedReactContext themedContext;

    /** The module and the NativeAdView manager of the package the app registered, as JavaScript reaches them. */
    @Before
    public void setUp() {
        MainActivity activity = launch();
        ReactApplicationContext reactContext = (ReactApplicationContext) MainActivity.getRContext();
        module = reactContext.getNativeModule(AnythinkReactContextJavaModule.class);
        // Picks the manager named NativeAdView from the view managers of the app's React instance;
        // manager stays null if none has that name.
        for (ViewManager viewManager : ((ReactApplication) app()).getReactNativeHost().getReactInstanceManager().getOrCreateViewManagers(reactContext)) {
            if (viewManager.getName().equals("NativeAdView")) {
                manager = (NativeAdViewManager) viewManager;
            }
        }
        // Pairs the React context with the launched activity, as React Native does for the views
        // it creates.
        themedContext = new ThemedReactContext(reactContext, activity);
    }

    /** A placement left without fill would retry its load every 10 s into later tests. */
    @After
    public void tearDown() {
        StandInAdNetwork.setNoFill("native_retry", false);
        StandInAdNetwork.setNoFill("native_empty", false);
    }

    private static String event(String callback, String placementId) {
        // For example, event("onAdClicked", "native_click") gives
        // RCTDeviceEventEmitter.emit[nativeEvent, {eventName=onAdClicked,
        // placementId=native_click}]. placementId comes last, which is what jsCalls(placementId)
        // matches with its closing brace.
        return "RCTDeviceEventEmitter.emit[nativeEvent, {eventName=" + callback + ", placementId=" + placementId + "}]";
    }

    /** A self-rendered or express ad of the placement, loaded for a slot of the given size in dp; its material. */
    private ATNativeMaterial loadAd(String placementId, int widthDp, int heightDp, int networkFirmId, String adType, boolean express) throws Exception {
        // A 4 by 4 PNG written to the app's files directory, so both images load from a local file
        // URI.
        File image = new File(app().getFilesDir(), "image.png");
        Files.write(image.toPath(), png());
        ATNativeMaterial material = new ATNativeMaterial();
        material.title = "Fresh news";
        material.descriptionText = "Read it first";
        material.callToActionText = "Open";
        material.iconImageUrl = image.toURI().toString();
        material.mainImageUrl = image.toURI().toString();
        material.adType = adType;
        // The material is registered before initATNativeAd so the load finds it. It is returned so
        // a caller can still change it before rendering, as the no-call-to-action test does.
        StandInAdNetwork.setNativeAd(placementId, material, networkFirmId, express);
        module.initATNativeAd(placementId, "nativeEvent", widthDp, heightDp);
        // Runs the posted load callbacks before the caller renders.
        idle(Duration.ZERO);
        return material;
    }

    /** A NativeAdView as JavaScript makes it: its tag, then its placementId prop. */
    private RCTNativeAdView render(int tag, String placementId) {
        RCTNativeAdView view = manager.createView(tag, themedContext);
        // The tag comes first at creation and the placementId prop after it; setting the prop is
        // what puts the loaded ad into the view.
        manager.updateProperties(view, JavaOnlyMap.of("placementId", placementId));
        idle(Duration.ZERO);
        return view;
    }

    private static String text(View view, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void javaScriptLoadsAndReloadsNativeAds() {
        module.initATNativeAd("native_load", "nativeEvent", 300, 200);
        idle(Duration.ZERO);
        AppTestSupport.ResultPromise ready = new AppTestSupport.ResultPromise();
        // After one idle the placement has an ad, so the promise resolves true.
        module.ATNativeAdReady("native_load", ready);
        assertEquals(true, ready.value);

        // Reloading with a new size and loading again each bring one more onNativeAdLoaded, three
        // in all counting the first load.
        module.reloadATNativeAd("native_load", "nativeEvent", 600, 400);
        module.loadAd("native_load");
        idle(Duration.ZERO);

        assertEquals(Arrays.asList(event("onNativeAdLoaded", "native_load"), event("onNativeAdLoaded", "native_load"),
                event("onNativeAdLoaded", "native_load")), jsCalls("native_load"));
    }

    @Test
    public void failedLoadIsReportedAndRetriedTenSecondsLater() throws Exception {
        StandInAdNetwork.setNoFill("native_retry", true);
        module.initATNativeAd("native_retry", "nativeEvent", 300, 200);
        idle(Duration.ZERO);
        assertEquals(Arrays.asList(event("onNativeAdLoadFail", "native_retry")), jsCalls("native_retry"));

        // Fill is restored before the retry comes due. 9.5 s of wall time is short of the 10 s
        // delay, so only the failure is logged so far; waitUntil then allows up to 5 s more for
        // the retry to load.
        StandInAdNetwork.setNoFill("native_retry", false);
        Thread.sleep(9500);
        idle(Duration.ZERO);
        assertEquals(1, jsCalls("native_retry").size());
        waitUntil(() -> jsCalls().contains(event("onNativeAdLoaded", "native_retry")));
    }

    @Test
    public void placementIdRendersEachKindOfAdInItsLayout() throws Exception {
        // An express ad is sized to the slot in pixels.
        loadAd("native_express", 300, 200, 0, "2", true);
        View express = render(21, "native_express").getChildAt(0);
        assertEquals(600, express.getLayoutParams().width);
        assertEquals(400, express.getLayoutParams().height);

        // A self-rendered ad in a slot wider than tall takes the landscape layout, with title,
        // description and call-to-action text.
        loadAd("native_landscape", 300, 200, 0, "2", false);
        RCTNativeAdView landscape = render(22, "native_landscape");
        assertEquals("Fresh news", text(landscape, R.id.native_ad_title));
        assertEquals("Read it first", text(landscape, R.id.native_ad_desc));
        assertEquals("Open", text(landscape, R.id.cta_action_view));
        ImageView icon = (ImageView) ((FrameLayout) landscape.findViewById(R.id.native_ad_image)).getChildAt(0);
        ImageView mainImage = (ImageView) ((FrameLayout) landscape.findViewById(R.id.native_ad_content_image_area)).getChildAt(0);
        // The two images arrive later than the text, so the test polls until both ImageViews have
        // a drawable.
        waitUntil(() -> icon.getDrawable() != null && mainImage.getDrawable() != null);

        // Swapping the slot to 200 by 300 dp, taller than wide, selects the vertical layout
        // instead.
        loadAd("native_vertical", 200, 300, 0, "2", false);
        RCTNativeAdView vertical = render(23, "native_vertical");
        assertEquals("Fresh news", text(vertical, R.id.tv_title));
        assertEquals("Open", text(vertical, R.id.cta_action_view));
        assertNotNull(((FrameLayout) vertical.findViewById(R.id.native_draw_main_image_area)).getChildAt(0));

        // Network firm id 59 with adType 1 gets the layout with bigo_ ids, whose title is filled
        // in but kept invisible.
        loadAd("native_bigo", 200, 300, 59, "1", false);
        RCTNativeAdView bigo = render(24, "native_bigo");
        assertEquals("Fresh news", text(bigo, R.id.bigo_title));
        assertEquals(View.INVISIBLE, bigo.findViewById(R.id.bigo_title).getVisibility());
        assertEquals("Open", text(bigo, R.id.cta_action_view));
    }

    @Test
    public void placementWithoutCachedAdReportsShowFailure() {
        // No fill means no cached ad, so rendering adds no child and sends ShowFailWithNocache to
        // JavaScript instead.
        StandInAdNetwork.setNoFill("native_empty", true);
        module.initATNativeAd("native_empty", "nativeEvent", 200, 300);
        idle(Duration.ZERO);

        RCTNativeAdView view = render(31, "native_empty");

        assertEquals(0, view.getChildCount());
        assertTrue(jsCalls().contains(event("ShowFailWithNocache", "native_empty")));
    }

    @Test
    public void clickOnAdSendsViewEventAndModuleEvent() throws Exception {
        loadAd("native_click", 200, 300, 0, "2", false);
        RCTNativeAdView view = render(41, "native_click");

        // A click on the title reaches JavaScript twice: as an onAdClick view event for tag 41 and
        // as an onAdClicked module event for the placement.
        view.findViewById(R.id.tv_title).performClick();

        assertTrue(jsCalls().contains("RCTEventEmitter.receiveEvent[41, onAdClick, {viewId=41}]"));
        assertTrue(jsCalls().contains(event("onAdClicked", "native_click")));
    }

    @Test
    public void placementPropShowsAdInItsOwnViewAndDroppedViewsStopListening() throws Exception {
        loadAd("native_views", 200, 300, 0, "2", false);
        RCTNativeAdView first = manager.createView(61, themedContext);
        RCTNativeAdView second = manager.createView(62, themedContext);

        // Only the view given the placementId gets the ad.
        manager.updateProperties(first, JavaOnlyMap.of("placementId", "native_views"));
        idle(Duration.ZERO);
        assertEquals(1, first.getChildCount());
        assertEquals(0, second.getChildCount());

        // A dropped view must stop listening: the click on the first view fires no event for tag
        // 62, and only one view logs the host pause.
        manager.onDropViewInstance(second);
        first.findViewById(R.id.tv_title).performClick();
        assertTrue(jsCalls().contains(event("onAdClicked", "native_views")));
        assertFalse(jsCalls().contains("RCTEventEmitter.receiveEvent[62, onAdClick, {viewId=61}]"));
        MainActivity.getRContext().onHostPause();
        assertEquals(1, ShadowLog.getLogsForTag("RCTNativeAdView").stream().filter(item -> item.msg.equals("onHostPause")).count());
    }

    @Test
    public void rewardUpdateShowsInstallLabelWhenAdHasNoCallToAction() throws Exception {
        // The call-to-action text is cleared after loading but before rendering.
        loadAd("native_no_cta", 200, 300, 0, "2", false).callToActionText = null;
        RCTNativeAdView view = render(71, "native_no_cta");

        // Command 2 with reward 5 and no animation, on an ad with no call to action, puts the
        // install label on the button.
        manager.receiveCommand(view, "2", JavaOnlyArray.of(71, 5, false));

        assertEquals(app().getString(R.string.draw_ad_install_btn), text(view, R.id.cta_action_view));
    }

    @Test
    public void commandsBorderRadiusAndDropActOnTheView() throws Exception {
        loadAd("native_commands", 200, 300, 0, "2", false);
        RCTNativeAdView view = render(51, "native_commands");
        // The reward row is the second child of the call-to-action button's parent.
        LinearLayout rewardRow = (LinearLayout) ((RelativeLayout) view.findViewById(R.id.cta_action_view).getParent()).getChildAt(1);

        // Command 2 takes the tag, an amount and an animate flag: 5 with true shows +5 coins
        // animated. Command 1 then hides the row and clears its animation.
        manager.receiveCommand(view, "2", JavaOnlyArray.of(51, 5, true));
        assertEquals(View.VISIBLE, rewardRow.getVisibility());
        assertEquals("+5 coins", ((TextView) rewardRow.getChildAt(1)).getText().toString());
        assertNotNull(rewardRow.getAnimation());
        manager.receiveCommand(view, "1", JavaOnlyArray.of(51));
        assertEquals(View.GONE, rewardRow.getVisibility());
        assertNull(rewardRow.getAnimation());
        // After command 3, command 2 leaves the row hidden; after command 4, it shows the row
        // again, here without animation.
        manager.receiveCommand(view, "3", JavaOnlyArray.of(51));
        manager.receiveCommand(view, "2", JavaOnlyArray.of(51, 8));
        assertEquals(View.GONE, rewardRow.getVisibility());
        manager.receiveCommand(view, "4", JavaOnlyArray.of(51));
        manager.receiveCommand(view, "2", JavaOnlyArray.of(51, 8, false));
        assertEquals("+8 coins", ((TextView) rewardRow.getChildAt(1)).getText().toString());
        assertNull(rewardRow.getAnimation());
        // An amount of 0 hides the row.
        manager.receiveCommand(view, "2", JavaOnlyArray.of(51, 0, false));
        assertEquals(View.GONE, rewardRow.getVisibility());

        manager.updateProperties(view, JavaOnlyMap.of("borderRadius", 12));
        // A layout gives the view bounds, which the outline needs; the radius stays 12, with no
        // scaling by density 2.
        view.layout(0, 0, 200, 100);
        Outline outline = new Outline();
        view.getOutlineProvider().getOutline(view, outline);
        assertEquals(12f, outline.getRadius(), 0f);
        assertTrue(view.getClipToOutline());

        // Dropping the view removes its children and the layout registered under tag 51.
        manager.onDropViewInstance(view);
        assertEquals(0, view.getChildCount());
        assertNull(NativeAdActivity.getNativeAdLayout(51));
    }
}
