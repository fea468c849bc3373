/*
 * Shows one gallery photo. onCreate takes the file name at the "index_position" extra, or position
 * 0 when the extra is absent, prefixes the asset folder and asks the shared ImageCache for it. A
 * cached drawable is shown at once. Otherwise the view carries the path as its tag until the
 * background decode posts an ImageLoadCallback.
 */
package com.QuadeVo.mayong;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Detail screen: the photo at the grid position given by the "index_position" extra.
 */
public class Gallery210150_Content extends AndromoActivity {
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

    @Override
    protected final boolean matchesNone() {
        return helper.matches(this, "none");
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery210150_activity_title);
    }

    @Override
    protected final boolean hasCustomBehavior() {
        return false;
    }

    @Override
    protected final String getActivityTypeName() {
        return "Photo";
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_content_main);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initContentView();
        ImageView photo = findViewById(R.id.photo);
        // The same prefix and order as the grid, whose positions index this array.
        String assetPath = "Gallery210150/gallery_0/" + getResources().getStringArray(R.array.Gallery210150_photo_files)[getIntent().getIntExtra("index_position", 0)];
        // The callback draws only while the view's tag still equals this path, so the tag marks
        // which load the view is waiting for.
        photo.setTag(assetPath);
        BitmapDrawable drawable = ImageCache.getInstance(this).loadDrawable(assetPath, new ImageLoadCallback(photo, assetPath));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // Clearing the tag marks that no load is pending, so a late callback for this path
            // leaves the view alone.
            photo.setTag(null);
        }
    }
}
