/*
 * A small stand-in for the RxLocation library, with only the members this app calls. The location
 * settings check answers from the phone's own location setting (its GPS and network providers).
 */
package com.patloew.rxlocation;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Single;

public class RxLocation {
    private final Context context;

    public RxLocation(Context context) {
        this.context = context;
    }

    public Settings settings() {
        return new Settings(context);
    }

    public static class Settings {
        private final Context context;

        Settings(Context context) {
            this.context = context;
        }

        /**
         * Emits whether location is switched on, that is whether the GPS or the network provider
         * is enabled. No resolution dialog is shown.
         */
        public Single<Boolean> checkAndHandleResolution(LocationRequest locationRequest) {
            return Single.fromCallable(() -> {
                LocationManager manager =
                        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                return manager != null
                        && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
            });
        }
    }
}
