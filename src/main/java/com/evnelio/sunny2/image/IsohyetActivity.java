/*
 * Screen that hosts the isohyet view. On creation it enables edge-to-edge drawing, inflates the
 * layout, and installs the toolbar as the action bar with an up button and a title. It then
 * attaches a window-insets listener to the main content and registers the menu provider. The
 * IsohyetFragment is added to the container only on a fresh start; after recreation the fragment
 * manager restores it. The view model is created lazily on first access and is scoped to this
 * activity's ViewModelStore.
 */
package com.evnelio.sunny2.image;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.appbar.MaterialToolbar;
import com.evnelio.sunny.R;

import java.util.WeakHashMap;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import unnamed.TaskHolder;
import unnamed.BaseActivity;
import unnamed.IsohyetFragment;
import unnamed.IsohyetMenuProvider;
import unnamed.IsohyetViewModel;
import androidx.appcompat.app.ActionBar;
import kotlin.jvm.JvmClassMappingKt;

/**
 * แผนที่ isohyet plot/map
 */
public final class IsohyetActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    public final ViewModelLazy viewModel;
    public final IsohyetMenuProvider menuProvider;

    static {
        DEFAULT_VALUE = 0;
    }

    public IsohyetActivity() {
        // The lazy holder receives the store, factory and creation extras as suppliers, so nothing
        // is built until the value is first requested.
        viewModel = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(IsohyetViewModel.class), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        menuProvider = new IsohyetMenuProvider(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge.enable runs before super.onCreate and setContentView, so the window is set up
        // before any content is attached.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isohyet);

        MaterialToolbar toolbar = (MaterialToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // เพิ่มปุ่ม [กลับ] บนแถบข้อความ
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar titleBar = getSupportActionBar();
        if (titleBar != null) {
            titleBar.setTitle(R.string.title_activity_isohyet);
        }

        // ปรับระยะของเนื้อหาตาม window insets
        View mainContent = findViewById(R.id.ll_main);
        TaskHolder insetsApplier = new TaskHolder(toolbar, this, (byte) 3);
        ViewCompat.setOnApplyWindowInsetsListener(mainContent, insetsApplier);

        addMenuProvider(menuProvider);

        if (savedInstanceState == null) {
            // ปรากฏเนื้อหาของ activity (ผ่าน fragment container)
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, new IsohyetFragment());
            transaction.commit();
        }
    }
}
