package com.QuadeVo.mayong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One cache of decoded asset images per process, bounded to an eighth of the heap (counted in KiB).
 */
public final class ImageCache {
    private static ImageCache instance;
    private final Context context;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
            return value.getBitmap().getByteCount() / 1024;
        }
    };

    private ImageCache(Context context) {
        this.context = context;
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once. Otherwise decodes the asset in the background, hands it
     * to the callback on the main thread and returns null; a missing or unreadable asset is never
     * handed on.
     */
    public BitmapDrawable loadDrawable(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable cached = this.cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        this.executor.execute(() -> {
            Bitmap bitmap;
            try (InputStream inputStream = this.context.getAssets().open(assetPath)) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                return;
            }
            if (bitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(this.context.getResources(), bitmap);
                this.cache.put(assetPath, drawable);
                this.mainHandler.post(() -> callback.onImageLoaded(drawable));
            }
        });
        return null;
    }
}
