package com.QuadeVo.mayong;

import android.content.Context;

public final class ThemeResolver {
    private ThemeResolver() {
    }

    // The theme resource id that the manifest gives the application.
    public static int resolve(Context context) {
        return context.getApplicationInfo().theme;
    }
}
