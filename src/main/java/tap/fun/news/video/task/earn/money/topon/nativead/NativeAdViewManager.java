/*
 * React Native view manager for "NativeAdView": it creates one ad view per JS element, loads an ad
 * once a placementId prop arrives, and maps JS commands onto that view's NativeAdLayout. Views are
 * tracked in nativeViews by React tag only after a placement is set, and every command, as well as
 * closing on drop, applies only to tracked tags. Ad layouts are looked up through NativeAdActivity
 * by the same tag, so a command is dropped when either lookup misses.
 */
package tap.fun.news.video.task.earn.money.topon.nativead;

import android.graphics.Outline;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.anythink.nativead.api.ATNativeView;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.HashMap;
import java.util.Map;

import tap.fun.news.video.task.earn.money.topon.nativead.api.NativeAdEvent;

public class NativeAdViewManager extends SimpleViewManager<RCTNativeAdView> {
    private static final String COMMAND_RESUME_REWARD_STATE = "resumeReward";
    private static final int COMMAND_RESUME_REWARD_STATE_ID = 1;
    private static final String COMMAND_RESET_REWARD_GOLD = "resetRewardGold";
    private static final int COMMAND_RESET_REWARD_GOLD_ID = 2;
    private static final String COMMAND_MARK_DEPRECATED = "markDeprecated";
    private static final int COMMAND_MARK_DEPRECATED_ID = 3;
    private static final String COMMAND_MARK_ENABLED = "markEnabled";
    private static final int COMMAND_MARK_ENABLED_ID = 4;

    /**
     * Maps each React tag to its view; setPlacementId fills it and onDropViewInstance empties it.
     */
    private Map<Integer, RCTNativeAdView> nativeViews = new HashMap<>();

    @Override
    public String getName() {
        return "NativeAdView";
    }

    @Override
    protected RCTNativeAdView createViewInstance(ThemedReactContext reactContext) {
        // The view registers its own listeners in its constructor, and no ad loads until
        // placementId is set.
        RCTNativeAdView nativeView = new RCTNativeAdView(reactContext);
        Log.i("NativeAdViewManager", "createViewInstance:" + reactContext);
        return nativeView;
    }

    @Override
    public void onDropViewInstance(RCTNativeAdView view) {
        super.onDropViewInstance(view);
        Log.i("NativeAdViewManager", "onDropViewInstance:" + view.getId());
        // A dropped view no longer hears the host's lifecycle or ad clicks.
        ((ThemedReactContext) view.getContext()).removeLifecycleEventListener(view);
        NativeAdActivity.removeListener(view);
        Log.i("NativeAdViewManager", "nativeViews.containsKey(view.getId()):" + nativeViews.containsKey(view.getId()));
        // Only views that received a placement are closed; an unregistered view just loses its
        // listeners.
        if (nativeViews.containsKey(view.getId())) {
            nativeViews.remove(view.getId());
            NativeAdActivity.close(view);
        }
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        // Each event's toString is both the native event name and the JS registration name, so
        // dispatched names must match it exactly.
        for (NativeAdEvent event : NativeAdEvent.values()) {
            builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()));
        }
        return builder.build();
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
                COMMAND_RESUME_REWARD_STATE, COMMAND_RESUME_REWARD_STATE_ID,
                COMMAND_RESET_REWARD_GOLD, COMMAND_RESET_REWARD_GOLD_ID,
                COMMAND_MARK_DEPRECATED, COMMAND_MARK_DEPRECATED_ID,
                COMMAND_MARK_ENABLED, COMMAND_MARK_ENABLED_ID
        );
    }

    @Override
    public void receiveCommand(RCTNativeAdView root, String commandId, ReadableArray args) {
        super.receiveCommand(root, commandId, args);
        Log.i("NativeAdViewManager", "receiveCommand = " + commandId);
        // Arguments start with the view id, and the target comes from args rather than root, so a
        // command can address any tracked view.
        int viewId = args.getInt(0);
        // commandId is the decimal text of an id from getCommandsMap; for example, "2" selects
        // resetRewardGold.
        int intCommandId = Integer.parseInt(commandId);
        switch (intCommandId) {
            case COMMAND_RESUME_REWARD_STATE_ID:
                resumeAdRewardState(viewId);
                break;
            case COMMAND_RESET_REWARD_GOLD_ID:
                // Reset takes [viewId, coin] or [viewId, coin, animated], and animation stays on
                // unless exactly three items are sent; for example, [7, 50, false] shows 50 coins
                // without spinning.
                int coin = args.getInt(1);
                boolean animated = true;
                if (args.size() == 3) {
                    animated = args.getBoolean(2);
                }
                resetAdRewardGold(viewId, coin, animated);
                break;
            case COMMAND_MARK_DEPRECATED_ID:
                markDeprecated(viewId);
                break;
            case COMMAND_MARK_ENABLED_ID:
                markEnabled(viewId);
                break;

            // Unknown ids are ignored.
            default:
                break;
        }
    }

    private void markEnabled(int viewId) {
        Log.i("NativeAdViewManager", "markEnabled viewId=" + viewId);
        if (nativeViews.containsKey(viewId)) {
            NativeAdLayout nativeAdLayout = NativeAdActivity.getNativeAdLayout(viewId);
            if (nativeAdLayout != null) {
                nativeAdLayout.markEnabled();
            }
        }
    }

    /**
     * Deprecation blocks later coin updates for that view until markEnabled, but it does not block
     * resumeReward.
     */
    private void markDeprecated(int viewId) {
        Log.i("NativeAdViewManager", "markDeprecated viewId=" + viewId);
        if (nativeViews.containsKey(viewId)) {
            NativeAdLayout nativeAdLayout = NativeAdActivity.getNativeAdLayout(viewId);
            if (nativeAdLayout != null) {
                nativeAdLayout.markDeprecated();
            }
        }
    }

    /**
     * Passes the coin count through: zero hides the badge, and a deprecated layout ignores the
     * call.
     */
    private void resetAdRewardGold(int viewId, int coin, boolean animated) {
        Log.i("NativeAdViewManager", "resetAdRewardGold viewId = " + viewId + ", changedGold=" + coin);
        Log.i("NativeAdViewManager", "containsKey=" + nativeViews.containsKey(viewId));
        if (nativeViews.containsKey(viewId)) {
            NativeAdLayout nativeAdLayout = NativeAdActivity.getNativeAdLayout(viewId);
            if (nativeAdLayout != null) {
                nativeAdLayout.setRewardGoldText(coin, animated);
            }
        }
    }

    /**
     * resumeReward hides the reward row and stops its animation rather than restoring any coins.
     */
    private void resumeAdRewardState(int viewId) {
        Log.i("NativeAdViewManager", "resumeAdState viewId = " + viewId);
        if (nativeViews.containsKey(viewId)) {
            NativeAdLayout nativeAdLayout = NativeAdActivity.getNativeAdLayout(viewId);
            if (nativeAdLayout != null) {
                nativeAdLayout.setRewardLayoutGoneVisibility();
            }
        }
    }


    @ReactProp(name = "placementId")
    public void setPlacementId(RCTNativeAdView view, String placementId) {
        Log.i("NativeAdViewManager", "placementId:" + placementId);
        // A null placement leaves the view untracked, so it gets no commands and is not closed on
        // drop; each non-null value calls show again.
        if (placementId != null) {
            NativeAdActivity.show(view, placementId);
            nativeViews.put(view.getId(), view);
        }
    }

    /**
     * The radius is passed on as pixels with no conversion, clipping the view to a rounded
     * rectangle that matches its width and height.
     */
    @ReactProp(name = "borderRadius")
    public void setBorderRadius(ATNativeView view, final int radius) {
        Log.i("NativeAdViewManager", "radius:" + radius);

        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                view.setClipToOutline(true);
            }
        });
    }

}
