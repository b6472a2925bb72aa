/*
 * Shows the debug screen. onCreate inflates activity_debug through data binding, keeps the binding
 * in a field, and attaches click listeners to its two buttons. The Kodein container is produced
 * lazily by KodeinSetupInitializer on the first getKodein call, not when the activity is
 * constructed.
 */
package com.talredor.iquitos.mainapp;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormevio.whatsweb.R;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import java.util.Objects;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import org.kodein.di.KodeinAwareKt;
import org.kodein.di.Kodein;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinContext;

import kotlin.Lazy;

import base.BaseActivity;

import listeners.ClickCallbackListener;

import clicklisteners.DebugActivityViewClickListener;

import appbinding.ActivityDebugBinding;

import kotlin.LazyKt;

import kodeinsetup.KodeinSetupInitializer;

import org.kodein.di.KodeinTrigger;

public final class DebugActivity extends BaseActivity implements KodeinAware {

    /**
     * Holds one entry: the KProperty reference for the kodein property, built and registered
     * through Reflection in the static block.
     */
    public static final KProperty<Object>[] properties;

    public final Lazy kodein$delegate;

    public ActivityDebugBinding binding;

    static {
        KProperty[] propertyArray = new KProperty[1];
        PropertyReference1Impl kodeinProperty = new PropertyReference1Impl(DebugActivity.class, "kodein", "getKodein()Lorg/kodein/di/Kodein;", 0);
        Reflection.property1(kodeinProperty);
        propertyArray[0] = kodeinProperty;
        properties = propertyArray;
    }

    public DebugActivity() {
        // The initializer receives this activity. Nothing is computed until the Lazy is first read
        // in getKodein.
        kodein$delegate = LazyKt.lazy(new KodeinSetupInitializer(this));
    }

    @Override
    public KodeinTrigger getKodeinTrigger() {
        // No trigger is supplied.
        return null;
    }

    @Override
    public Kodein getKodein() {
        return (Kodein) this.kodein$delegate.getValue();
    }

    @Override
    public KodeinContext<?> getKodeinContext() {
        // Returns Kodein's any context rather than one built from this activity.
        return KodeinAwareKt.getAnyKodeinContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and sets it as the activity's content in one call. The result is
        // then cast to ActivityDebugBinding, the class the mapper builds for the activity_debug
        // tag.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_debug);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_debug)");
        ActivityDebugBinding binding1 = (ActivityDebugBinding) binding;
        this.binding = binding1;

        binding1.primaryButton.setOnClickListener(new DebugActivityViewClickListener(this, 0));

        binding1 = this.binding;
        // The field was assigned just above, so this check cannot fire at this point. It throws
        // only if binding were unset.
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The second button uses a different listener class. The int arguments 0 and 1 are passed
        // as given.
        binding1.secondaryButton.setOnClickListener(new ClickCallbackListener(this, 1));
    }
}
