package com.talredor.iquitos.mainapp;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormevio.whatsweb.R;

import reflection.Reflection;
import reflection.PropertyReference1Impl;

import java.util.Objects;

import kproperty.KProperty;

import intrinsics.Intrinsics;

import kodein.DefaultKodeinContext;
import kodein.Kodein;
import kodein.KodeinAware;
import kodein.KodeinContext;

import lazyvalue.Lazy;

import base.BaseActivity;

import callbacks.ClickCallbackListener;

import clicklisteners.DebugActivityViewClickListener;

import appbinding.DebugActivityBinding;

import animation.ViewAnimator;

import kodeinsetup.KodeinSetupInitializer;

import trigger.KodeinTrigger;

public final class DebugActivity extends BaseActivity implements KodeinAware {

    /**
     * Holds one property reference, at index 0, for the kodein delegate.
     */
    public static final KProperty<Object>[] properties;

    public final Lazy kodein$delegate;

    public DebugActivityBinding binding;

    static {
        KProperty[] propertyArray = new KProperty[1];
        // The signature string must match getKodein's name and its org.kodein.di.Kodein return
        // type.
        PropertyReference1Impl kodeinProperty = new PropertyReference1Impl(DebugActivity.class, "kodein", "getKodein()Lorg/kodein/di/Kodein;", 0);
        Objects.requireNonNull(Reflection.factory);
        propertyArray[0] = kodeinProperty;
        properties = propertyArray;
    }

    public DebugActivity() {
        KProperty<Object> kodeinProperty = properties[0];
        // The Kodein instance is held in a Lazy and obtained through getValue in getKodein, not
        // built here.
        kodein$delegate = ViewAnimator.lazy(new KodeinSetupInitializer(this));
    }

    @Override
    public KodeinTrigger getKodeinTrigger() {
        // Returns no trigger.
        return null;
    }

    @Override
    public Kodein getKodein() {
        return (Kodein) this.kodein$delegate.getValue();
    }

    @Override
    public KodeinContext<?> getKodeinContext() {
        DefaultKodeinContext instance = DefaultKodeinContext.INSTANCE;
        return DefaultKodeinContext.CONTEXT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the activity_debug layout. The mapper accepts it only with tag
        // "layout/activity_debug_0".
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_debug);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_debug)");
        DebugActivityBinding binding1 = (DebugActivityBinding) binding;
        this.binding = binding1;

        // The int passed to each listener tells the buttons apart: 0 for primary, 1 for secondary.
        binding1.primaryButton.setOnClickListener(new DebugActivityViewClickListener(this, 0));

        // Reads the field back. A null value goes to the uninitialized-property exception named
        // "binding".
        binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding1.secondaryButton.setOnClickListener(new ClickCallbackListener(this, 1));
    }
}
