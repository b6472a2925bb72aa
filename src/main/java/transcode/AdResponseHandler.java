/*
 * One class with several roles; each method casts the three fields to different types, so which
 * methods may be called depends on what the constructor received. As a Transcoder it routes a
 * drawable resource by runtime type to one of two other transcoders. In c it forwards a string
 * straight to delegate, or packs it into an event for eventSink.
 */
package transcode;

import adsconfig.AdsConfig;

import adservices.AdServices;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import animated.AnimatedDrawable;

import bitmappool.BitmapPool;

import bitmapresource.BitmapResource;

import com.google.android.gms.internal.ads.ck;
import com.google.android.gms.internal.ads.e8_2;
import com.google.android.gms.internal.ads.n71;
import com.google.android.gms.internal.ads.ng1;
import com.google.android.gms.internal.ads.qg1;
import com.google.android.gms.internal.ads.qj;
import com.google.android.gms.internal.ads.qv1;
import com.google.android.gms.internal.ads.rh2;
import com.google.android.gms.internal.ads.sk1;
import com.google.android.gms.internal.ads.u01;
import com.google.android.gms.internal.ads.u60;
import com.google.android.gms.internal.ads.v01;
import com.google.android.gms.internal.ads.wg1;

import engine.Resource;

import loadoptions.Options;

public final class AdResponseHandler implements Transcoder, qv1, n71 {
    public final Object holder;
    public final Object delegate;
    public final Object eventSink;

    public AdResponseHandler(wg1 owner, ng1 config, String adapterClassName) {
        // A null adapter name falls back to the AdMob adapter class name, which is stored in
        // eventSink.
        String string = adapterClassName == null ? "com.google.ads.mediation.admob.AdMobAdapter" : adapterClassName;
        this.holder = owner;
        this.delegate = config;
        this.eventSink = string;
    }

    /**
     * Only valid when holder is a wg1, as set by the first constructor; otherwise the cast fails.
     */
    public final qg1 getResponseInfo() {
        return (qg1) ((wg1) this.holder).b.c;
    }

    public AdResponseHandler(Object obj, Object obj2, Object obj3) {
        this.holder = obj;
        this.delegate = obj2;
        this.eventSink = obj3;
    }

    @Override // transcode.Transcoder
    public Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        // Bitmap drawables are rewrapped as a bitmap resource with holder as the pool and passed
        // to delegate; animated ones go unchanged to eventSink.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Object obj = this.delegate;
            BitmapPool bitmapPool = (BitmapPool) this.holder;
            return ((Transcoder) obj).transcode(BitmapResource.obtain(bitmap, bitmapPool), options);
        }
        if (drawable instanceof AnimatedDrawable) {
            return ((Transcoder) this.eventSink).transcode(resource, options);
        }
        // Any other drawable type yields null.
        return null;
    }

    /**
     * Throwables passed here are ignored.
     */
    @Override
    public void k(Throwable throwable) {
    }

    @Override
    public void a_7(Object obj) {
        e8_2 request = (e8_2) this.delegate;
        ((rh2) obj).b(request);
    }

    @Override
    public void c(Object obj) {
        String value = (String) obj;
        u60 host = (u60) this.holder;
        // When host.n().i0 is false, the value goes straight to delegate with a null second
        // argument and no event is built.
        if (!host.n().i0) {
            ((sk1) this.delegate).a(value, null);
            return;
        }
        AdServices services = AdServices.INSTANCE;
        long currentTimeMillis = System.currentTimeMillis();
        String identifier = host.i().b;
        // Mode 2 when the device state is active or the flag and the host setting both allow it, else 1
        int mode;
        // For example, an inactive device with ck.n5 true but host.n().S false gives mode 1.
        if (!services.deviceState.isActive(host.getContext())) {
            qj flag = ck.n5;
            if (!(Boolean) AdsConfig.INSTANCE.flags.get(flag) || !host.n().S) {
                mode = 1;
            } else {
                mode = 2;
            }
        } else {
            mode = 2;
        }
        // The event carries the identifier, value, mode and time read above, in that order.
        v01 event = new v01(identifier, value, mode, currentTimeMillis);
        ((u01) this.eventSink).b(event);
    }
}
