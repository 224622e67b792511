package com.google.android.gms.cast;

import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Play services' Cast remote display service (not served here; it drives a device):
 * only what zzaa uses.
 */
public class CastRemoteDisplayLocalService {

    public interface Callbacks {
        void onRemoteDisplaySessionError(Status status);
    }

    WeakReference<Callbacks> zzeuw = new WeakReference<>(null);
    private Object remoteDisplay;

    void zzeb(String message) {
        Log.d("CastRemoteDisplay", message);
    }

    static void access$3500(CastRemoteDisplayLocalService service, Object remoteDisplay) {
        service.remoteDisplay = remoteDisplay;
    }
}
