/*
 * Shows photo thumbnails from bundled assets in a grid or list, opens a detail screen on tap, and
 * on long press offers to set the photo as wallpaper or to share it. onCreate sizes the thumbnails
 * from the display and builds the layout manager and PhotoAdapter, which loads each thumbnail
 * through ImageCache. Context-menu items carry the adapter position as their item id, and their
 * group id picks the action. The wallpaper action first checks storage permission, then streams
 * the asset straight to WallpaperManager or copies it into public Pictures, registers it in
 * MediaStore and opens an ATTACH_DATA chooser. The settingWallpaper flag is shared between those
 * setters and the broadcast receiver, so the success toast follows only a set started here.
 */
package com.QuadeVo.mayong;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery210150 extends AndromoActivity implements ItemClickListener {
    /**
     * Computed once, when the class loads; it gates both the wallpaper menu entry and every
     * wallpaper setter below.
     */
    private static boolean wallpaperEnabled = !LicenseChecker.isRestricted();
    /**
     * The share entry and the share branch of onContextItemSelected act only while this is true.
     */
    private static boolean shareEnabled = false;
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set to 2 before the rationale dialog appears, because the dialog's listener reads it later
     * to request the permission with the code that onRequestPermissionsResult checks.
     */
    int permissionRequestCode;
    /**
     * Remembers the chosen photo so the wallpaper can still be set after the asynchronous
     * permission result arrives.
     */
    private int selectedPosition;
    int themeId = -1;
    private int reservedIndex = -1;
    /**
     * True from the moment a direct wallpaper set starts until the change broadcast arrives or the
     * set fails.
     */
    private boolean settingWallpaper = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid with columnCount columns and spacing; 0 or any other value selects a
     * vertical list.
     */
    private int layoutType = 1;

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
        return "Photo Index";
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
        // Resolved only while still at the -1 default, so a value already set is kept.
        if (this.themeId == -1) {
            this.themeId = ThemeResolver.resolve(this);
        }
        initContentView();
        this.recyclerView = findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            // Size thumbnails so that at least three fit across the shorter screen side.
            Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
            this.thumbnailSize = Math.min(defaultDisplay.getWidth() / 3, defaultDisplay.getHeight() / 3);
            // Integer division can truncate, so the column count is rounded up next. For a
            // 1000x1920 display, the thumbnail is min(333, 640) = 333 and 1000 / 333 = 3, but 3 <
            // 3.003, so the count becomes 4.
            this.columnCount = defaultDisplay.getWidth() / this.thumbnailSize;
            if (this.columnCount < (double) defaultDisplay.getWidth() / this.thumbnailSize) {
                this.columnCount++;
            }
            // Recomputes the size from the final column count so the tiles span the width. In the
            // example above this gives 1000 / 4 = 250, and a 1080x1920 display gives 3 columns of
            // 360.
            this.thumbnailSize = defaultDisplay.getWidth() / this.columnCount;
            // The item count comes from a fixed resource array, so item changes never alter the
            // list's size.
            this.recyclerView.setHasFixedSize(true);
            switch (this.layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new PhotoAdapter(this, this.thumbnailSize, this);
            if (this.layoutType == 1) {
                // Spacing is added only in grid mode; the list layout gets no decoration.
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            this.recyclerView.setAdapter(this.adapter);
        }
        // The banner is loaded after the content view exists, because it needs the contentAdLayout
        // container.
        AdBannerLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would leak with the
        // destroyed activity.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void refreshAds() {
        super.refreshAds();
        // Reloads the banner into the same container after the base class refreshes its ads.
        AdBannerLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    /**
     * Holds the file names read once from a string array resource; the item count is that array's
     * length, and each position maps to one asset under the gallery folder.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private ImageCache imageCache = null;
        int arrayResId = R.array.Gallery210150_photo_index_files;
        private final LayoutInflater inflater;
        Resources resources;
        String[] files;
        private int thumbnailSize;
        private ItemClickListener listener;

        public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener itemClickListener) {
            this.inflater = LayoutInflater.from(context);
            this.imageCache = ImageCache.getInstance(context);
            this.resources = context.getResources();
            this.files = this.resources.getStringArray(this.arrayResId);
            this.thumbnailSize = thumbnailSize;
            this.listener = itemClickListener;
        }

        @Override
        public final int getItemCount() {
            return this.files.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Each holder gets the square thumbnail size and the click listener, so taps and menus
            // report back to the activity.
            return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false), this.thumbnailSize, this.listener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            if (photoViewHolder == null || photoViewHolder.thumbnail == null) {
                return;
            }
            // The asset path is the fixed gallery folder plus the file name at this position; the
            // same path serves as both the cache key and the view's tag.
            String assetPath = "Gallery210150/gallery_0/" + this.files[position];
            ImageLoadCallback imageLoadCallback = new ImageLoadCallback(photoViewHolder.thumbnail, assetPath);
            // The tag records which path this view is waiting for. It is cleared below when the
            // cache already holds the drawable.
            photoViewHolder.thumbnail.setTag(assetPath);
            BitmapDrawable drawable = this.imageCache.loadDrawable(assetPath, imageLoadCallback);
            // A cached drawable is shown at once; otherwise the callback fills it in later.
            if (drawable != null) {
                photoViewHolder.thumbnail.setImageDrawable(drawable);
                photoViewHolder.thumbnail.setTag(null);
            }
        }

        /**
         * Forwards taps to the listener by adapter position. It registers a context menu only when
         * wallpaper or share is enabled, so with both off a long press shows nothing.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener listener;

            public PhotoViewHolder(View view, int size, ItemClickListener itemClickListener) {
                super(view);
                this.listener = itemClickListener;
                view.setOnClickListener(this);
                if (Gallery210150.wallpaperEnabled || Gallery210150.shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = view.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // Every thumbnail is forced square at the computed size, which keeps the grid
                    // rows even.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public final void onClick(View view) {
                if (this.listener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION while the item is being
                    // removed, and that value is passed on unchanged.
                    this.listener.openPhotoDetail(getAdapterPosition());
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // The adapter position becomes the menu item id, and the group id encodes the
                // action: 1 for wallpaper and 3 for share, as decoded in onContextItemSelected.
                int adapterPosition = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Gallery210150.wallpaperEnabled) {
                    contextMenu.add(1, adapterPosition, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Gallery210150.shareEnabled) {
                    contextMenu.add(3, adapterPosition, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Fires on every system wallpaper change, including ones made by other apps, so the flag
     * filters what it reports.
     */
    final class WallpaperChangedReceiver extends BroadcastReceiver {
        private WallpaperChangedReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only report success for a wallpaper this activity has set itself.
            if (Gallery210150.this.settingWallpaper) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                // Cleared so a later wallpaper change from elsewhere does not show the toast
                // again.
                Gallery210150.this.settingWallpaper = false;
            }
        }
    }

    /**
     * Reads a second photo array and returns an empty string for an empty entry; a position
     * outside the array throws ArrayIndexOutOfBoundsException.
     */
    private String getAssetPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery210150_photo_files);
        return !"".equals(photoFiles[position]) ? "Gallery210150/gallery_0/" + photoFiles[position] : "";
    }

    /**
     * Streams the asset directly only on platforms older than Gingerbread that lack attach-data
     * support; every other platform goes through the chooser path.
     */
    private void setWallpaper(int position) {
        if (!wallpaperEnabled) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperSupport.isAttachDataSupported()) {
            String assetPath = getAssetPath(position);
            if (assetPath != "") {
                try {
                    // Set before setStream, because setStream triggers the change broadcast and
                    // the receiver must already see the flag.
                    this.settingWallpaper = true;
                    InputStream wallpaperStream = getResources().getAssets().open(assetPath);
                    try {
                        WallpaperManager.getInstance(this).setStream(wallpaperStream);
                    } finally {
                        // The stream is closed in finally even when setStream throws, and any
                        // IOException from either call reaches the catch below.
                        wallpaperStream.close();
                    }
                    return;
                } catch (IOException e2) {
                    // Reset on failure so an unrelated later wallpaper change does not show the
                    // success toast.
                    this.settingWallpaper = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            return;
        }
        setWallpaperViaChooser(position);
    }

    /**
     * Copies the asset to shared storage, finds or creates its MediaStore entry, and lets the user
     * pick an app to apply it with. Direct setting is only a last resort here.
     */
    private void setWallpaperViaChooser(int position) {
        if (!wallpaperEnabled) {
            return;
        }
        String assetPath = getAssetPath(position);
        if (assetPath == "") {
            return;
        }
        // Passing true names the copy "wallpaper" plus the asset's extension; a null result means
        // the copy or its location failed.
        Uri fileUri = copyToPictures(position, wallpaperEnabled);
        if (fileUri == null) {
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return;
        }
        Uri mediaUri = getMediaUri(this, new File(fileUri.getPath()));
        if (mediaUri != null) {
            // The read and write grants let the chosen app use the MediaStore uri.
            Intent intentCreateChooser = Intent.createChooser(new Intent("android.intent.action.ATTACH_DATA").setDataAndType(mediaUri, "image/*").putExtra("mimeType", "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION), getString(R.string.set_as_chooser_title));
            // Needed because the chooser is started with a flag set for launching outside the
            // current task.
            intentCreateChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intentCreateChooser);
                return;
            } catch (ActivityNotFoundException e2) {
                // When no app handles ATTACH_DATA, WallpaperSupport may take over; only when it
                // cannot does the asset get streamed directly.
                if (WallpaperSupport.canHandleFallback()) {
                    WallpaperSupport.handleFallback(this);
                    return;
                }
                // No app can take the image, so set the wallpaper directly from the asset.
                try {
                    if (assetPath != "") {
                        try {
                            this.settingWallpaper = true;
                            InputStream wallpaperStream = getResources().getAssets().open(assetPath);
                            try {
                                WallpaperManager.getInstance(this).setStream(wallpaperStream);
                            } finally {
                                wallpaperStream.close();
                            }
                            return;
                        } catch (IOException e3) {
                            this.settingWallpaper = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    return;
                } catch (NullPointerException e4) {
                    return;
                }
            }
        }
    }

    /**
     * Returns the content uri of the MediaStore row whose _data column equals the file's absolute
     * path. If no row exists and the file does, it inserts one; if no row exists and the file is
     * missing, it returns null.
     */
    private static Uri getMediaUri(Context context, File file) {
        String path = file.getAbsolutePath();
        Cursor cursorQuery = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{path}, null);
        try {
            if (cursorQuery != null && cursorQuery.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursorQuery.getInt(cursorQuery.getColumnIndex("_id"))));
            }
        } finally {
            // The cursor is closed in finally, so it is released even on the early return above.
            if (cursorQuery != null) {
                cursorQuery.close();
            }
        }
        if (file.exists()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 is the code used when asking for storage permission for a wallpaper. An empty
        // grantResults array means the request was cancelled.
        if (requestCode == 2) {
            // An empty result array means the request was cancelled, so nothing happens; only a
            // grant sets the remembered photo as wallpaper.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setWallpaper(this.selectedPosition);
                return;
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Loads the detail activity by class name and passes the tapped position as index_position.
     * CLEAR_TOP reuses an existing instance, and if the class is missing the tap silently does
     * nothing.
     */
    @Override
    public final void openPhotoDetail(int position) {
        try {
            Intent intent = new Intent(this, Class.forName("com.QuadeVo.mayong.Gallery210150_Content"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException e2) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // The item id is the adapter position set in onCreateContextMenu; NO_POSITION means no
        // valid photo, so the base class handles the item.
        int itemId = menuItem.getItemId();
        if (itemId == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(menuItem);
        }
        switch (menuItem.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    this.permissionRequestCode = 2;
                    this.selectedPosition = itemId;
                    // With the permission already granted, the wallpaper is set at once without
                    // any dialog.
                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        // True when the user has denied the permission before, so the reason is
                        // explained before asking again; OK requests it and Cancel just closes the
                        // dialog.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            // Only the positive button goes on to request the permission.
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialogInterface, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Gallery210150.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery210150.this.permissionRequestCode);
                                    }
                                }
                            };
                            new android.app.AlertDialog.Builder(this).setMessage(getString(R.string.file_save_permission_request)).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            break;
                        }
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                        break;
                    }
                    setWallpaper(this.selectedPosition);
                }
                break;
            case 2:
                break;
            case 3:
                if (shareEnabled) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("image/jpeg");
                    // Uses the same position-to-path mapping as the wallpaper path; an empty entry
                    // means nothing is shared.
                    String assetPath = getAssetPath(itemId);
                    if (assetPath != "") {
                        // The stream is a content uri under the app's own provider authority with
                        // the asset path appended, so the receiving app reads the asset through
                        // that provider.
                        shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.QuadeVo.mayong.provider.FileAssetProvider/" + assetPath));
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
                    }
                }
                break;
            default:
                return super.onContextItemSelected(menuItem);
        }
        return true;
    }

    private Uri copyToPictures(int position, boolean asWallpaper) {
        String assetPath = getAssetPath(position);
        Uri uri = null;
        File file = null;
        String fileUri = null;
        if (assetPath != "") {
            uri = Uri.parse(assetPath);
            if (uri != null) {
                String fileName = uri.getLastPathSegment();
                // For the asset path gallery_0/sea.jpg, the last segment is sea.jpg and the
                // extension is .jpg; in wallpaper mode the name becomes wallpaper, so the file is
                // wallpaper.jpg.
                String extension = fileName.substring(fileName.lastIndexOf("."));
                if (asWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    extension = ".jpg";
                }
                // From Froyo on, the folder sits under the public Pictures directory; older
                // platforms build the same Pictures path from the storage root.
                File directory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Wallpaper Hogwarts") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Wallpaper Hogwarts");
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String directoryPath = directory.getAbsolutePath();
                if (directoryPath != null) {
                    // Finds a name that does not overwrite an earlier copy, so repeated saves
                    // accumulate rather than replace.
                    fileUri = uniqueFileUri(directoryPath, fileName, extension);
                }
                if (fileUri != null) {
                    uri = Uri.parse(fileUri);
                    if (uri != null) {
                        file = new File(uri.getPath());
                    }
                } else {
                    uri = null;
                }
                if (file != null) {
                    try {
                        // openFd reads the asset through a file descriptor; this works only for
                        // assets stored uncompressed in the package, and otherwise throws
                        // IOException, which is handled below.
                        copyAsset(getResources().getAssets().openFd(assetPath), file);
                        // The scan lets gallery apps and the later MediaStore lookup see the new
                        // file.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                    } catch (IOException e2) {
                        // A failed copy is logged, its partial file removed, and null returned.
                        e2.printStackTrace();
                        file.delete();
                        uri = null;
                    }
                }
            }
        }
        return uri;
    }

    // Appends 1, 2, ... to the name until no file of that name exists.
    private static String uniqueFileUri(String directory, String name, String extension) {
        String fileName = name + extension;
        File file = new File(directory, fileName);
        int counter = 0;
        while (file.exists()) {
            counter++;
            fileName = name + counter + extension;
            file = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Copies in 8192-byte chunks until read returns -1. Errors are logged and rethrown to the
     * caller, and both streams are closed in finally, input first.
     */
    private static void copyAsset(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            throw e2;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    // Closing the buffered output flushes its last bytes, so a write failure can
                    // first appear here; an exception thrown here replaces any earlier one.
                    outputStream.close();
                }
            } catch (IOException e3) {
                e3.printStackTrace();
                throw e3;
            }
        }
    }
}
