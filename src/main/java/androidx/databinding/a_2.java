package androidx.databinding;

import android.Manifest;

import permissions.dispatcher.GrantableRequest;

/**
 * The web view screen's permission requests: the permissions asked with request codes 0 (microphone)
 * and 1 (camera), and the request waiting for each answer (code 2: storage for a download).
 */
public final class a_2 {
    public static final String[] b = {Manifest.permission.RECORD_AUDIO};
    public static GrantableRequest c;
    public static final String[] d = {Manifest.permission.CAMERA};
    public static GrantableRequest e;
    public static GrantableRequest g_3;

    private a_2() {
    }
}
