package com.zoho.salesiq;

import android.content.Context;

import com.zoho.salesiq.di.AppComponent;

/**
 * Fragment base that injects InviteUserFragment from the app's component (the one BaseApplication builds)
 * when it attaches: its one member, conversationsJavaHelper, comes from
 * AppComponent.getConversationsJavaHelper(). DaggerAppComponent has no subcomponent for it, and
 * no Hilt component exists here to hand one out.
 */
public abstract class Hilt_InviteUserFragment extends BaseFragment {
    private boolean injected = false;

    public Hilt_InviteUserFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the field is set before child fragments are
        // restored.
        inject(context);
        super.onAttach(context);
    }

    public void inject(Context context) {
        // Reached from onAttach on every attach. The flag keeps it to one run per instance.
        if (!injected) {
            injected = true;
            AppComponent component =
                    (AppComponent) ((BaseApplication) context.getApplicationContext()).applicationInjector();
            ((InviteUserFragment) this).conversationsJavaHelper = component.getConversationsJavaHelper();
        }
    }
}
