/*
 * Shows a grid of bundled asset images and lets the user open one, set it as wallpaper or share
 * it. Thumbnails are sized from the display in onCreate and loaded through PhotoIndexAdapter and
 * BitmapCache. A long press opens a context menu whose item id carries the grid position. Setting
 * a wallpaper first needs storage permission: the position is parked in pendingPosition until
 * onRequestPermissionsResult runs. setWallpaperAt then copies the asset into the public Pictures
 * folder, resolves its MediaStore URI and starts a "set as" chooser, or writes the asset straight
 * to WallpaperManager. The wallpaperPending flag is shared with a receiver that is registered in
 * onCreate and unregistered in onDestroy, and it shows a success toast after a direct write.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import android.Manifest;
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

public class Gallery126366 extends AndromoActivity {
   /**
    * Static, so one helper serves every instance; isParentReachable uses it.
    */
   private static AndromoActivity.NavigationHelper parentChecker = new AndromoActivity.NavigationHelper();
   RecyclerView.LayoutManager layoutManager;
   PhotoIndexAdapter adapter;
   int permissionRequestCode;
   protected RecyclerView recyclerView;
   /**
    * -1 marks the mode as not yet resolved; onCreate resolves it only once.
    */
   int screenMode = -1;
   /**
    * Grid position kept between the context-menu choice and the permission result, so
    * setWallpaperAt can still run after the user grants access.
    */
   private int pendingPosition;
   private int pendingIndex = -1;
   /**
    * Both flags decide whether the context menu is attached and which entries it shows.
    */
   private boolean wallpaperEnabled;
   private boolean shareEnabled;
   /**
    * Set just before a direct WallpaperManager write and cleared on failure. WallpaperSetReceiver
    * reads it, so the success toast appears once per direct write.
    */
   private boolean wallpaperPending;
   private final BroadcastReceiver wallpaperSetReceiver;
   /**
    * Both stay 0 until onCreate measures the display; view holders read thumbnailSize when they
    * are created.
    */
   private int thumbnailSize;
   private int columnCount;
   /**
    * 1 selects a grid with spacing decoration; 0 and any other value select a vertical list.
    */
   private int layoutType;

   public Gallery126366() {
      // When DeviceCapabilities reports no wallpaper support, the wallpaper menu entry is never
      // offered.
      this.wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
      this.shareEnabled = true;
      this.wallpaperPending = false;
      this.wallpaperSetReceiver = new Gallery126366.WallpaperSetReceiver();
      this.thumbnailSize = 0;
      this.columnCount = 0;
      this.layoutType = 1;
   }

   private Uri copyAssetToPictures(int position, boolean asWallpaper) {
      File targetFile = null;
      String assetPath = this.assetPath(position);
      if(assetPath != "") {
         Uri assetUri = Uri.parse(assetPath);
         if(assetUri != null) {
            String fileName = assetUri.getLastPathSegment();
            // The extension keeps its dot, e.g. "cat.png" gives ".png".
            String extension = fileName.substring(fileName.lastIndexOf("."));
            if(asWallpaper) {
               if(fileName != null && !"".equals(fileName)) {
                  extension = fileName.substring(fileName.lastIndexOf("."));
                  fileName = "wallpaper";
               } else {
                  fileName = "wallpaper";
                  extension = ".jpg";
               }
            } else if(fileName == null || "".equals(fileName)) {
               fileName = "image";
               extension = ".jpg";
            }

            File directory;
            // API 8 and later use the platform's public Pictures directory; older builds assemble
            // the same path by hand. Both end in the same subfolder.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
               directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Best Anime HD Wallpaper");
            } else {
               directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Best Anime HD Wallpaper");
            }

            // The folder is created on first save; mkdirs also creates any missing parents.
            if(!directory.exists()) {
               directory.mkdirs();
            }

            String targetPath = directory.getAbsolutePath();
            if(targetPath != null) {
               targetPath = uniqueFileUri(targetPath, fileName, extension);
            }

            Uri targetUri;
            if(targetPath != null) {
               targetUri = Uri.parse(targetPath);
               if(targetUri != null) {
                  targetFile = new File(targetUri.getPath());
               }
            } else {
               targetUri = null;
            }

            if(targetFile != null) {
               try {
                  copyAsset(this.getResources().getAssets().openFd(assetPath), targetFile);
                  // Asks the media scanner to index the new file so gallery apps and the
                  // MediaStore can list it.
                  sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
                  return targetUri;
               } catch (IOException e) {
                  e.printStackTrace();
                  // A partial copy is removed, so the caller finds no file to offer.
                  targetFile.delete();
                  // The URI of the removed file is still returned. setWallpaperAt then finds
                  // neither a MediaStore row nor a file, and starts no chooser.
                  return targetUri;
               }
            }

            return targetUri;
         }
      }

      return null;
   }

   /**
    * Maps a grid position to an asset path, or "" when the array entry is empty. Grid positions
    * count entries of Gallery126366_photo_index_files, but they index this array, so both arrays
    * must list photos in the same order and length.
    */
   private String assetPath(int position) {
      String baseDir = "Gallery126366/gallery_737337_622955_126366/";
      String[] files = this.getResources().getStringArray(R.array.Gallery126366_photo_files);
      return !"".equals(files[position])?baseDir + files[position]:"";
   }

   // Returns a file:// URI for a name in the directory that does not exist yet, numbering it if needed.
   private static String uniqueFileUri(String directory, String baseName, String extension) {
      String fileName = baseName + extension;
      File file = new File(directory, fileName);

      // The counter starts at 0, so the first numbered name is base1: "img.jpg" taken gives
      // "img1.jpg", then "img2.jpg", and so on.
      for(int counter = 0; file.exists(); file = new File(directory, fileName)) {
         ++counter;
         fileName = baseName + counter + extension;
      }

      return "file://" + directory + File.separator + fileName;
   }

   /**
    * Streams the asset in 8 KB chunks into the file. Errors are rethrown after logging, so
    * copyAssetToPictures can delete a partial copy.
    */
   private static void copyAsset(AssetFileDescriptor descriptor, File file) throws IOException {
      BufferedInputStream input = null;
      BufferedOutputStream output = null;

      try {
         byte[] buffer = new byte[8192];
         input = new BufferedInputStream(descriptor.createInputStream());
         output = new BufferedOutputStream(new FileOutputStream(file));
         int read;
         while((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
         }
      } catch (IOException e) {
         e.printStackTrace();
         throw e;
      } finally {
         try {
            if(input != null) {
               input.close();
            }
            if(output != null) {
               output.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
            throw e;
         }
      }
   }

   /**
    * There are two routes. Before Gingerbread, and when WallpaperFallbacks is not restricted, the
    * asset is written straight to WallpaperManager. Otherwise the asset is copied to Pictures,
    * given a content URI and offered to a "set as" chooser. If no app can take the chooser, the
    * fallback dialog or the direct write is used instead.
    */
   private void setWallpaperAt(int position) {
      Uri imageUri = null;
      if(this.wallpaperEnabled) {
         if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallbacks.isRestricted()) {
            String assetPath = this.assetPath(position);
            if(assetPath != "") {
               try {
                  // The flag is raised before the write so the ACTION_WALLPAPER_CHANGED broadcast
                  // that follows triggers the success toast.
                  this.wallpaperPending = true;
                  try(InputStream in = this.getResources().getAssets().open(assetPath)) {
                     WallpaperManager.getInstance(this).setStream(in);
                  }
                  this.getActivityTitleForAnalytics();
               } catch (IOException e) {
                  this.wallpaperPending = false;
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
               }
            }
         } else if(this.wallpaperEnabled) {
            String assetPath = this.assetPath(position);
            if(assetPath != "") {
               // Storage permission was checked in onContextItemSelected before this call, since
               // the copy goes to shared storage.
               Uri copiedUri = this.copyAssetToPictures(position, this.wallpaperEnabled);
               File copiedFile = new File(copiedUri.getPath());
               String absolutePath = copiedFile.getAbsolutePath();
               // Looks up the MediaStore row whose DATA column equals the copy's absolute path. A
               // hit with _ID 42 yields EXTERNAL_CONTENT_URI/42.
               Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{absolutePath}, null);
               if(cursor != null && cursor.moveToFirst()) {
                  int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                  imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
               } else if(copiedFile.exists()) {
                  ContentValues values = new ContentValues();
                  values.put(MediaStore.Images.Media.DATA, absolutePath);
                  imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
               }

               if(cursor != null) {
                  cursor.close();
               }

               if(imageUri != null) {
                  // ACTION_ATTACH_DATA with an image type lets installed apps offer to use the
                  // picture, e.g. as a wallpaper. The "mimeType" extra repeats the type for
                  // handlers that read it from extras.
                  Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                  attachIntent.setDataAndType(imageUri, "image/*");
                  attachIntent.putExtra("mimeType", "image/*");
                  Intent chooser = Intent.createChooser(attachIntent, this.getString(R.string.set_as_chooser_title));
                  chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  this.getActivityTitleForAnalytics();

                  try {
                     this.startActivity(chooser);
                  } catch (ActivityNotFoundException e) {
                     if(WallpaperFallbacks.hasFallback()) {
                        WallpaperFallbacks.showFallback(this);
                     } else {
                        try {
                           if(assetPath != "") {
                              try {
                                 this.wallpaperPending = true;
                                 try(InputStream in = this.getResources().getAssets().open(assetPath)) {
                                    WallpaperManager.getInstance(this).setStream(in);
                                 }
                                 this.getActivityTitleForAnalytics();
                              } catch (IOException ioException) {
                                 this.wallpaperPending = false;
                                 Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                              }
                           }
                        } catch (NullPointerException npe) {
                        }
                     }
                  }
               }
            }
         }
      }

   }

   protected String getActivityTitleForAnalytics() {
      return this.getString(R.string.Gallery126366_activity_title);
   }

   protected String getActivityTypeForAnalytics() {
      return "Photo Index";
   }

   protected boolean getHandleCustomWindowColor() {
      return false;
   }

   /**
    * Supplies the resource list of parent activity class names to the base class.
    */
   public String[] getParentClassNamesArray() {
      return this.getResources().getStringArray(R.array.activity_000_classes);
   }

   protected boolean isDetailActivity() {
      return false;
   }

   protected boolean isParentReachable() {
      // Reachability is checked against the "material" variant through the shared static helper.
      return parentChecker.isReachable(this, "material");
   }

   protected boolean isToolbarEnabled() {
      return true;
   }

   public void onBackPressed() {
      super.onBackPressed();
   }

   /**
    * The item id is the adapter position set in onCreateContextMenu, and the group picks the
    * action: 1 sets the wallpaper, 3 shares, 2 is consumed with no action, and any other group
    * goes to the base class.
    */
   public boolean onContextItemSelected(MenuItem item) {
      boolean handled = true;
      int itemId = item.getItemId();
      // The context menu can pass RecyclerView.NO_POSITION as the item id when the row has no
      // adapter position.
      if(itemId != RecyclerView.NO_POSITION) {
         switch(item.getGroupId()) {
         case 1:
            if(this.wallpaperEnabled) {
               // Code 2 is the value onRequestPermissionsResult tests for, so the grant resumes
               // the wallpaper flow.
               this.permissionRequestCode = 2;
               this.pendingPosition = itemId;
               if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                  // True after an earlier denial, so a dialog explains the need before asking
                  // again. Cancel simply closes it.
                  if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                     String message = this.getString(R.string.file_save_permission_request);
                     DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                           // The same listener serves both buttons. Only the positive button goes
                           // on to request the permission.
                           switch(which) {
                           case DialogInterface.BUTTON_POSITIVE:
                              ActivityCompat.requestPermissions(Gallery126366.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Gallery126366.this.permissionRequestCode);
                           default:
                           }
                        }
                     };
                     (new android.support.v7.app.AlertDialog.Builder(this)).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                  } else {
                     ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                  }
               } else {
                  // The permission is already held, so the wallpaper is set at once for the chosen
                  // position.
                  this.setWallpaperAt(this.pendingPosition);
               }
            }
            break;
         case 2:
            break;
         case 3:
            if(this.shareEnabled) {
               Intent chooser;
               if(this.shareEnabled) {
                  Intent sendIntent = new Intent(Intent.ACTION_SEND);
                  sendIntent.setType("image/jpeg");
                  String assetPath = this.assetPath(itemId);
                  if(assetPath != "") {
                     sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.solrilix.animewallpaper.animehd.fulloffline.provider.FileAssetProvider/" + assetPath));
                     chooser = Intent.createChooser(sendIntent, this.getString(R.string.share_using));
                  } else {
                     chooser = null;
                  }
               } else {
                  chooser = null;
               }

               if(chooser != null) {
                  this.startActivity(chooser);
               }
            }
            break;
         default:
            handled = super.onContextItemSelected(item);
            break;
         }
      } else {
         handled = super.onContextItemSelected(item);
      }

      return handled;
   }

   public void onCreate(Bundle savedInstanceState) {
      // The receiver is registered before any wallpaper action can start; onDestroy removes it.
      super.onCreate(savedInstanceState);
      IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
      this.registerReceiver(this.wallpaperSetReceiver, filter);
      if(this.screenMode == -1) {
         this.screenMode = LayoutResolver.resolveLayoutId(this);
      }

      this.setToolbarTitle(R.string.Gallery126366_activity_title);
      this.recyclerView = this.findViewById(R.id.recycler);
      if(this.recyclerView != null) {
         Display display = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
         // A thumbnail starts at a third of the shorter side. Example, 1000x1920: min(333, 640) is
         // 333.
         this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
         this.columnCount = display.getWidth() / this.thumbnailSize;
         // Rounds the column count up when the width is not an exact multiple. 1000/333 gives 3,
         // and 3 < 3.003, so there are 4 columns. With 1080/360 exactly 3, it stays at 3.
         if(this.columnCount < (double)display.getWidth() / this.thumbnailSize) {
            ++this.columnCount;
         }

         // Re-divides the width so the columns fill it: 1000/4 gives 250-pixel squares.
         this.thumbnailSize = display.getWidth() / this.columnCount;
         this.recyclerView.setHasFixedSize(true);
         switch(this.layoutType) {
         case 0:
            this.layoutManager = new LinearLayoutManager(this);
            break;
         case 1:
            this.layoutManager = new GridLayoutManager(this, this.columnCount);
            break;
         default:
            this.layoutManager = new LinearLayoutManager(this);
         }

         this.recyclerView.setLayoutManager(this.layoutManager);
         this.adapter = new PhotoIndexAdapter(this);
         if(this.layoutType == 1) {
            this.recyclerView.addItemDecoration(new GridSpacingDecoration(this));
         }

         this.recyclerView.setAdapter(this.adapter);
      }

      // The banner is loaded even when the layout has no recycler.
      AdBannerLoader.loadInto(this, this.findViewById(R.id.contentAdLayout));
   }

   public boolean onCreateOptionsMenu(Menu menu) {
      return super.onCreateOptionsMenu(menu);
   }

   public void onDestroy() {
      super.onDestroy();
      // Pairs with the registration in onCreate, so the receiver is registered only while the
      // activity exists.
      this.unregisterReceiver(this.wallpaperSetReceiver);
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      return super.onOptionsItemSelected(item);
   }

   protected void onPause() {
      super.onPause();
   }

   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Only code 2, the wallpaper request, is handled here; other codes go to the base class.
      if(requestCode != 2) {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      } else {
         // A denial leaves the pending position unused.
         if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only one permission is requested, so grantResults[0] is its answer.
            this.setWallpaperAt(this.pendingPosition);
         }

      }
   }

   protected void onResume() {
      super.onResume();
   }

   protected void onStart() {
      super.onStart();
   }

   protected void onStop() {
      super.onStop();
   }

   protected void setContentView() {
      // onCreate looks up R.id.recycler in this layout and skips all grid setup when it is absent.
      this.setContentView(R.layout.photo_index_main);
   }

   /**
    * ACTION_WALLPAPER_CHANGED fires for any wallpaper change. The pending flag limits the toast to
    * changes that follow this activity's own direct write.
    */
   private final class WallpaperSetReceiver extends BroadcastReceiver {
      private WallpaperSetReceiver() {
      }

      public final void onReceive(Context context, Intent intent) {
         if(Gallery126366.this.wallpaperPending) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            Gallery126366.this.wallpaperPending = false;
         }

      }
   }

   /**
    * Binds one square thumbnail per entry of the index array. Images come from BitmapCache, which
    * is handed a ThumbnailLoadTask for the same asset path.
    */
   public final class PhotoIndexAdapter extends RecyclerView.Adapter {
      private BitmapCache bitmapCache = null;
      int arrayId = R.array.Gallery126366_photo_index_files;
      Resources resources = Gallery126366.this.getResources();
      /**
       * Field initializers run before the constructor body, using the outer activity's resources.
       */
      String[] photoFiles = resources.getStringArray(arrayId);
      private Context context;
      private final LayoutInflater inflater;

      public PhotoIndexAdapter(Context context) {
         this.context = context;
         this.inflater = LayoutInflater.from(context);
         this.bitmapCache = BitmapCache.getInstance(context);
      }

      public final int getItemCount() {
         return this.photoFiles.length;
      }

      public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         PhotoIndexAdapter.ThumbnailViewHolder viewHolder = (PhotoIndexAdapter.ThumbnailViewHolder)holder;
         if(viewHolder != null && viewHolder.thumbnail != null) {
            // Uses the same asset folder as assetPath but names from the index array, so
            // thumbnails and full images can be different files.
            String path = "Gallery126366/gallery_737337_622955_126366/" + this.photoFiles[position];
            ThumbnailLoadTask loadTask = new ThumbnailLoadTask(viewHolder.thumbnail, path);
            // The path tag stays on the view only while the cache returned no drawable; a cache
            // hit sets the image at once and clears the tag.
            viewHolder.thumbnail.setTag(path);
            BitmapDrawable drawable = this.bitmapCache.getDrawable(path, loadTask);
            if(drawable != null) {
               viewHolder.thumbnail.setImageDrawable(drawable);
               viewHolder.thumbnail.setTag(null);
            }
         }

      }

      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         return new PhotoIndexAdapter.ThumbnailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false));
      }

      public final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
         ImageView thumbnail = null;

         public ThumbnailViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            // Without either action enabled, a long press shows no menu.
            if(Gallery126366.this.wallpaperEnabled || Gallery126366.this.shareEnabled) {
               view.setOnCreateContextMenuListener(this);
            }

            this.thumbnail = view.findViewById(R.id.thumbnail);
            if(this.thumbnail != null) {
               // Square thumbnails use the side computed in onCreate, so the grid columns fill the
               // screen width.
               this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(Gallery126366.this.thumbnailSize, Gallery126366.this.thumbnailSize));
            }

         }

         public final void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION; it is passed on unchanged in
            // "index_position".
            int position = this.getAdapterPosition();

            try {
               // The detail activity is looked up by class name, and if it cannot be found the tap
               // does nothing.
               Intent intent = new Intent(Gallery126366.this, Class.forName("com.solrilix.animewallpaper.animehd.fulloffline.Gallery126366_Content"));
               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               intent.putExtra("index_position", position);
               IntentLauncher.launch(Gallery126366.this, intent);
            } catch (ClassNotFoundException e) {
            }
         }

         public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            int position = this.getAdapterPosition();
            menu.setHeaderTitle(R.string.photo_context_menu_title);
            if(Gallery126366.this.wallpaperEnabled) {
               // Each item's id carries the adapter position and its group the action, and
               // onContextItemSelected reads both.
               menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
            }

            if(Gallery126366.this.shareEnabled) {
               menu.add(3, position, 0, R.string.photo_context_menu_share);
            }

         }
      }
   }
}
