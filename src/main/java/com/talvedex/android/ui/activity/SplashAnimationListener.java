package com.talvedex.android.ui.activity;

import android.view.animation.Animation;

/**
 * When the splash image has faded in, the welcome screen goes on to the home page.
 */
class SplashAnimationListener implements Animation.AnimationListener {

    final WelcomeActivity activity;

    SplashAnimationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.goHomePage();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
