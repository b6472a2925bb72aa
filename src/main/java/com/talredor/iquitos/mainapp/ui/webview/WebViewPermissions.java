package com.talredor.iquitos.mainapp.ui.webview;

import android.Manifest;

import permissions.dispatcher.GrantableRequest;

/**
 * The web view screen's permission requests: the permissions asked with request codes 0 (microphone)
 * and 1 (camera), and the request waiting for each answer (code 2: storage for a download).
 */
public final class WebViewPermissions {
    public static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};
    public static GrantableRequest pendingAudio;
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static GrantableRequest pendingCamera;
    public static GrantableRequest pendingStorage;

    private WebViewPermissions() {
    }
}
