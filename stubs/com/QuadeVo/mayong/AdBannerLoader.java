// Stand-in for the ad service, which can't be had here: a plain placeholder banner.
package com.QuadeVo.mayong;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdBannerLoader {
    private AdBannerLoader() {
    }

    // Replaces whatever banner the layout held, so a reload never stacks banners.
    public static void load(Activity activity, LinearLayout layout) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setMinHeight(Math.round(50 * activity.getResources().getDisplayMetrics().density));
        layout.removeAllViews();
        layout.addView(banner);
    }
}
