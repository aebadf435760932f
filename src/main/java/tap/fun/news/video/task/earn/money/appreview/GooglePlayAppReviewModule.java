/*
 * React Native module that starts the Google Play in-app review flow and reports the outcome to
 * JavaScript through one stored Promise. The show method stores the promise, checks the API level
 * and Play services, and requests a ReviewInfo. It then launches the review flow on the current
 * activity. Every path ends in resolvePromise or rejectPromise, and each of these settles the
 * stored promise at most once and then clears it. Rejection codes are 21 for a device below
 * Lollipop, 22 when Play services are unavailable, 23 when the request fails and 24 when there is
 * no activity. Only one promise is held, so a second show call before the first finishes replaces
 * it.
 */
package tap.fun.news.video.task.earn.money.appreview;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Objects;

public class GooglePlayAppReviewModule extends ReactContextBaseJavaModule {

    /**
     * This value is also returned by getName, so JavaScript looks the module up under this string.
     */
    public final String TAG ="GooglePlayAppReviewModule";
    private final ReactApplicationContext mContext;


     /**
      * Holds the promise of the latest show call and is set back to null once it is settled. That
      * null check stops the promise from being settled twice.
      */
     private Promise pendingPromise;


    public GooglePlayAppReviewModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);

        this.mContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void show(final Promise promise){

        this.pendingPromise = promise;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            boolean isGMS = isGooglePlayServicesAvailable();
            Log.i(TAG, "isGMS=" + isGMS);

            if(isGMS){

                // Create the ReviewManager instance
                final ReviewManager manager = ReviewManagerFactory.create(this.mContext);
                // Request the review flow
                Task<ReviewInfo> request = manager.requestReviewFlow();

                // The callback runs later, once Play has answered. By then pendingPromise may
                // belong to a newer show call.
                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(@NonNull Task<ReviewInfo> task) {

                        Log.i(TAG, "onComplete task begin..");

                        if (task.isSuccessful()) {
                            Log.i(TAG, "onComplete task successful..");
                            // We can get the ReviewInfo object
                            ReviewInfo reviewInfo = task.getResult();
                           // The activity is read when the request completes, not when show was
                           // called. It is null if no activity is attached at that moment.
                           Activity activity =  getCurrentActivity();

                           Log.i(TAG, "reviewInfo=" + reviewInfo.toString());

                            if(activity != null){

                                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                                // The promise resolves with whether the launch task succeeded, not
                                // with whether the user left a review.
                                flow.addOnCompleteListener( t-> {
                                    // The flow has finished. The API does not indicate whether the user
                                    // reviewed or not, or even whether the review dialog was shown.

                                    boolean status = t.isSuccessful();
                                    resolvePromise(status);

                                });

                            }else {
                                rejectPromise("24", new Error("ACTIVITY_DOEST_EXIST"));

                            }






                        } else {
                            Log.i(TAG, "onComplete task error..");
                            // When the request fails, the promise is rejected with the message
                            // from the task's exception.
                            rejectPromise("23", new Error(Objects.requireNonNull(task.getException()).getMessage()));

                        }



                    }
                });
            }else {

                Log.e(TAG, "error GMS");
                rejectPromise("22", new Error("GOOGLE_SERVICES_NOT_AVAILABLE"));
            }

        }else {
            rejectPromise("21", new Error("ERROR_DEVICE_VERSION"));


        }



    }
    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other status, such as missing, outdated
     * or disabled services, counts as unavailable.
     */
    private boolean isGooglePlayServicesAvailable() {

        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.mContext) == ConnectionResult.SUCCESS;
    }


    /**
     * Rejects and clears the stored promise. Later calls do nothing until show stores a new one.
     */
    private void  rejectPromise(@Nullable  String code, Error error){

        if(this.pendingPromise != null){

            this.pendingPromise.reject(code, error);

            this.pendingPromise =null;

        }
    }

    /**
     * Resolves with the flow task's success flag and then clears the promise, following the same
     * settle-once rule as rejectPromise.
     */
    private void resolvePromise(boolean status){

        if(this.pendingPromise != null){

            this.pendingPromise.resolve(status);

            this.pendingPromise = null;
        }
    }
}
