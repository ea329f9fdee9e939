package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.almelia.base.activity.BusinessActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Asks for the runtime location permission (fine and coarse) through the activity and reports the
 * answer to a {@link Callback}. The system dialog's result comes back to a small fragment added to
 * the activity, so the activity needs no result forwarding.
 */
public class LocationPermissionHelper {

    /**
     * Fine comes first because onDenied reads the rationale of PERMISSIONS[0]. Both permissions
     * are asked for in one system dialog.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final int REQUEST_CODE = 1;
    public static final String FRAGMENT_TAG = "LocationPermissionHelper";

    public interface Callback {
        /**
         * @param isShow whether the system would still show the request again (false once the user
         *               chose "don't ask again")
         */
        void onDenied(boolean isShow);

        /**
         * @param isForceShow true when the user granted it in the system dialog just now, false
         *                    when it was already granted
         */
        void onGranted(boolean isForceShow);

        /**
         * Hands over the pending request so the caller can dispose it with its screen.
         */
        void onSubscribe(Disposable d);
    }

    public BusinessActivity activity;
    public Callback callback;

    public LocationPermissionHelper(BusinessActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * True when GPS or the network location provider is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as location off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Either permission is enough: since Android 12 the user may grant only the approximate one.
     */
    public static boolean isGranted(Context context) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public void request(final Activity activity) {
        // When the permission is already granted, onGranted(false) runs at once and onSubscribe is
        // never called, so the caller gets no Disposable.
        if (isGranted(activity)) {
            callback.onGranted(false);
            return;
        }
        // The fragment is found or added inside subscribe, so nothing is requested until this
        // Observer subscribes. No scheduler is set, so the callbacks run on the thread that
        // delivers the result.
        Observable.create((ObservableEmitter<Boolean> emitter) -> getFragment().request(emitter))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            callback.onGranted(true);
                        } else {
                            // Only the fine permission's rationale is checked.
                            callback.onDenied(ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSIONS[0]));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the callback hears nothing.
                        DebugLog.e(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public PermissionFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // Committed now so the fragment is attached before requestPermissions, which needs an
            // attached fragment. AllowingStateLoss lets this run after onSaveInstanceState, where
            // the add may be lost.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Headless fragment that makes the system request and receives its result.
     */
    public static class PermissionFragment extends Fragment {

        public ObservableEmitter<Boolean> emitter;

        public void request(ObservableEmitter<Boolean> emitter) {
            // A later request replaces the emitter, so only the newest subscriber gets the result.
            this.emitter = emitter;
            requestPermissions(PERMISSIONS, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Ignores other request codes and any result that arrives with no pending request.
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            boolean granted = false;
            // Any granted entry counts. An empty array, as when the request is interrupted,
            // reports denied.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                }
            }
            emitter.onNext(granted);
            emitter.onComplete();
            // Cleared so a repeated result is not sent to a completed emitter.
            emitter = null;
        }
    }
}
