/*
 * When an animation it listens to ends, hides the login fragment's webParentView with View.GONE,
 * so the container no longer takes layout space or receives touches.
 */
package com.zoho.salesiq;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class LoginWebFadeListener extends AnimatorListenerAdapter {
    public final LoginFragment fragment;

    public LoginWebFadeListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.fragment.webParentView.setVisibility(View.GONE);
    }
}
