package com.QuadeVo.mayong;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Shows a loaded drawable in its view, unless the view has since been bound to another path.
 */
public class ImageLoadCallback {
    private final ImageView view;
    private final String path;

    public ImageLoadCallback(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        if (this.path.equals(this.view.getTag())) {
            this.view.setImageDrawable(drawable);
            this.view.setTag(null);
        }
    }
}
