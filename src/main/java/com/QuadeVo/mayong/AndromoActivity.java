package com.QuadeVo.mayong;

import android.app.Activity;

import java.util.Arrays;

/**
 * Base of the app's screens. Each screen names its layout, title and classes; initContentView
 * applies the first two.
 */
public abstract class AndromoActivity extends Activity {
    protected abstract boolean matchesNone();

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected abstract boolean hasCustomBehavior();

    protected abstract String getActivityTypeName();

    protected abstract void setContentLayout();

    protected void initContentView() {
        setContentLayout();
        setTitle(getActivityTitle());
    }

    /**
     * Hook for screens that show ads; they reload their banner here.
     */
    public void refreshAds() {
    }

    public static class ActivityHelper {
        // True when the name is one of the activity's classes.
        public boolean matches(AndromoActivity activity, String name) {
            return Arrays.asList(activity.getActivityClasses()).contains(name);
        }
    }
}
