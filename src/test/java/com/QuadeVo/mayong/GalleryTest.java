/*
 * Runs the gallery and its detail screen under Robolectric with native graphics, then checks
 * layout, asset loading, caching, taps and long presses through the RecyclerView's attached
 * children. Decodes finish on ImageCache's background thread, so tests wait with Start.idleUntil,
 * which idles the main looper until posted callbacks have run. Assets are compared by pixels
 * against a fresh decode of the same file.
 */
package com.QuadeVo.mayong;

import static com.QuadeVo.mayong.Start.idleUntil;
import static com.QuadeVo.mayong.Start.thumbnailsLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-port-mdpi")
public class GalleryTest {
    private static final String DIR = "Gallery210150/gallery_0/";

    /**
     * setup() drives create, start, post-create, resume and visible, so the grid is laid out
     * before the tests read its children.
     */
    private static Gallery210150 startGallery() {
        return Robolectric.buildActivity(Gallery210150.class).setup().get();
    }

    private static RecyclerView grid(Gallery210150 activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler);
    }

    private static ImageView thumbnail(RecyclerView grid, int position) {
        return (ImageView) grid.getChildAt(position).findViewById(R.id.thumbnail);
    }

    /**
     * True only for a BitmapDrawable whose pixels match a new decode of the named asset. A
     * different instance with equal pixels still counts.
     */
    private static boolean showsAsset(Drawable drawable, String file) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(DIR + file)) {
            Bitmap photo = BitmapFactory.decodeStream(in);
            return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().sameAs(photo);
        }
    }

    @Test
    public void startShowsOneCellPerPhotoInThreeColumnsOnPortrait() {
        Gallery210150 activity = startGallery();
        RecyclerView grid = grid(activity);
        assertEquals("Photo Gallery", activity.getTitle().toString());
        assertEquals(activity.getResources().getStringArray(R.array.Gallery210150_photo_files).length, grid.getChildCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // At mdpi, a 1080dp-wide portrait screen in 3 columns gives 1080 / 3 = 360 px per
        // thumbnail.
        assertEquals(360, thumbnail(grid, 0).getWidth());
        assertEquals(360, thumbnail(grid, 0).getHeight());
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
    public void landscapeRoundsColumnsUpToFillTheWidth() {
        RecyclerView grid = grid(startGallery());
        // 1920dp at mdpi across 6 columns gives 1920 / 6 = 320 px per thumbnail.
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(320, thumbnail(grid, 0).getWidth());
    }

    @Test
    public void thumbnailsLoadFromAssetsThenComeFromTheCache() throws Exception {
        Gallery210150 activity = startGallery();
        RecyclerView grid = grid(activity);
        // Waits until every attached cell has a drawable, since thumbnails arrive only after the
        // main looper runs the posted callbacks.
        idleUntil(() -> thumbnailsLoaded(grid));
        String[] files = activity.getResources().getStringArray(R.array.Gallery210150_photo_index_files);
        for (int i = 0; i < files.length; i++) {
            assertTrue(files[i], showsAsset(thumbnail(grid, i).getDrawable(), files[i]));
        }
        // Binding the first cell to the second photo shows the cached drawable at once.
        ImageView first = thumbnail(grid, 0);
        // Position 1's drawable is already cached, so loadDrawable returns it synchronously. The
        // bind is expected to set that very instance and clear the tag.
        grid.getAdapter().onBindViewHolder(grid.getChildViewHolder(grid.getChildAt(0)), 1);
        assertSame(thumbnail(grid, 1).getDrawable(), first.getDrawable());
        assertNull(first.getTag());
    }

    @Test
    public void loadedImageSkipsAViewBoundToAnotherPathAndAMissingAssetChangesNothing() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Drawable before = new ColorDrawable(0);
        view.setImageDrawable(before);
        view.setTag(DIR + "photo_2.jpg");
        // The tag names photo_2 while this callback waits for photo_1, so onImageLoaded must leave
        // the placeholder in place.
        new ImageLoadCallback(view, DIR + "photo_1.jpg").onImageLoaded(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertSame(before, view.getDrawable());

        String missing = DIR + "missing.jpg";
        view.setTag(missing);
        // A missing asset is not in the cache, so loadDrawable returns null. The open then fails
        // in the background and nothing is posted.
        assertNull(ImageCache.getInstance(view.getContext()).loadDrawable(missing, new ImageLoadCallback(view, missing)));
        long end = System.currentTimeMillis() + 500;
        // Half a second of idling gives any posted callback time to run. The view must keep both
        // its drawable and its tag.
        idleUntil(() -> System.currentTimeMillis() > end);
        assertSame(before, view.getDrawable());
        assertEquals(missing, view.getTag());
    }

    @Test
    public void longPressOffersNoWallpaperMenuWhileTheLicenceRefuses() {
        RecyclerView grid = grid(startGallery());
        // performLongClick returns false when nothing consumed the long press on the first cell.
        assertFalse(grid.getChildAt(0).performLongClick());
    }

    @Test
    public void tapOpensTheDetailScreenOnThatPhoto() throws Exception {
        Gallery210150 activity = startGallery();
        grid(activity).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery210150_Content.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("index_position", -1));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The recorded intent is replayed into the detail screen, where position 1 is expected to
        // resolve to photo_2.jpg.
        ImageView photo = (ImageView) Robolectric.buildActivity(Gallery210150_Content.class, intent).setup().get().findViewById(R.id.photo);
        idleUntil(() -> photo.getDrawable() != null);
        assertTrue(showsAsset(photo.getDrawable(), "photo_2.jpg"));
    }
}
