package com.zoho.salesiq.presentation.transferChat;

import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import java.util.Objects;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base for TransferChatHostActivity that connects it to its Hilt component. inject() casts this to
 * TransferChatHostActivity, so only that subclass may extend it.
 */
public abstract class Hilt_TransferChatHostActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private boolean injected = false;
    private final Object componentManagerLock = new Object();
    private volatile ActivityComponentManager componentManager = null;

    public Hilt_TransferChatHostActivity() {
        _initHiltInternal();
    }

    public Hilt_TransferChatHostActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    /**
     * Both constructors register this listener. It fires once the activity has a context, before
     * the subclass's onCreate body runs, so injected fields are ready there.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_TransferChatHostActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolders() {
        getComponentManager().getSavedStateHandleHolder();
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // The default factory must not be null, because requireNonNull throws if it is.
        return DefaultViewModelFactories.getActivityFactory(this, Objects.requireNonNull(defaultViewModelProviderFactory));
    }

    public void inject() {
        // The flag keeps injection to one run per instance.
        if (!this.injected) {
            this.injected = true;
            ((TransferChatHostActivity_GeneratedInjector) generatedComponent()).injectTransferChatHostActivity((TransferChatHostActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after super.onCreate, by which point the context listener has already injected
        // the activity.
        initSavedStateHandleHolders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the saved-state extras held through e, so the destroyed activity's state is no
        // longer reachable from the component manager.
        SavedStateHandleHolder e = this.getComponentManager().getSavedStateHandleHolder();
        if (e != null) {
            e.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field means other threads only see a fully built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
