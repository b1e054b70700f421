/*
 * Shows a gallery of bundled drawable wallpapers with a large preview, and lets the user set the
 * selected one as the system wallpaper or copy it into the public Downloads folder. onCreate fills
 * two lists of drawable ids from string arrays and writes default settings from string resources
 * into SharedPreferences. When Google Play services is present, it then reads a remote insult
 * record from Firebase Realtime Database that overwrites those settings. The calls to
 * obscene.setAdType and loadAd, and the gates in maybeShowAd, read those preferences rather than
 * the config fields. Selecting a gallery item starts a WallpaperLoader that decodes the full image
 * off the main thread, while a counter in the adapter's getView periodically triggers maybeShowAd.
 */
package com.Ixbevia.wallpaper.blackimage.black.background.wallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class shot extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Set once maybeShowAd has called showAdAfter and cleared in onResume, so that call happens at
     * most once per resume; while it is set, onItemSelected starts no new preview decode.
     */
    boolean counted;
    /**
     * Drawn once per onCreate in the range 1..100 and compared with turkey both locally and in the
     * Firebase callback, so both paths use the same roll.
     */
    long randomRoll;
    /**
     * Counts getView calls and is reset to zero each time it equals the "parrot" preference.
     */
    int viewCount = 0;

    /**
     * Local defaults parsed from string resources; the same object is written to Firebase when no
     * remote record exists.
     */
    insult config;
    FirebaseDatabase database;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    String secrets;

    private Gallery gallery;
    private ImageView preview;

    boolean paused;

    /**
     * Gallery positions index both lists, so the two arrays must resolve to the same count and
     * order of drawables.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> wallpaperIds;

    /**
     * The preview decode in flight, if any; the task clears it itself after delivering a bitmap.
     */
    private WallpaperLoader  loader;


    /**
     * Bitmap currently shown in the preview, recycled when the next decode replaces it, so it must
     * not be shown anywhere else.
     */
    private Bitmap previousBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must run before the adapter is set, because the adapter's getCount reads thumbnailIds.
        initResources();


        setContentView(R.layout.knowingly);


        gallery = findViewById(R.id.sequencing);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);

        // With fling callbacks off, onItemSelected fires only once the gallery settles, giving one
        // decode per landing instead of one per passed item.
        gallery.setCallbackDuringFling(false);

        View setButton = findViewById(R.id.pradesh);
        setButton.setOnClickListener(this);

        View downloadButton = findViewById(R.id.akul);
        downloadButton.setOnClickListener(this);

        preview = findViewById(R.id.quiet);
        viewCount = 0;
        prefs = getSharedPreferences(getString(R.string.spreads), MODE_PRIVATE);


        config = new insult();

        config.polk = getString(R.string.carb);
        config.ambien = getString(R.string.solvent);
        // Long.parseLong throws NumberFormatException if any of these resources is not a plain
        // integer, which ends onCreate.
        config.turkey = Long.parseLong(getString(R.string.amanda));
        config.reduced = Long.parseLong(getString(R.string.cats));
        config.finch = Long.parseLong(getString(R.string.available));
        config.likelihood = Long.parseLong(getString(R.string.entre));
        config.lopez = Long.parseLong(getString(R.string.overflow));
        config.kshaunish = getString(R.string.toolkit);
        config.naabhi = getString(R.string.aristotle);
        config.charcoal = getString(R.string.banners);
        config.enable = getString(R.string.donation);

        editor = prefs.edit();

        editor.putLong("wizards", prefs.getLong("bouvet", 0) + 1);

        // These counters are reset to zero on every launch, so they count only within one run.
        editor.putLong("pans", 0L);
        editor.putLong("contention", 0L);
        editor.putLong("devoted", 0L);
        editor.putLong("frey", 0L);
        editor.putLong("eshwardutt", 0L);

        editor.putString("expense",  config.polk);
        editor.putString("check",  config.ambien);
        editor.putLong("barcode",  config.turkey);
        editor.putLong("executive", config.reduced);
        editor.putLong("parrot", config.finch);
        editor.putLong("trigun", config.likelihood);
        editor.putLong("finland", config.lopez);

        editor.putString("bending", config.kshaunish);
        editor.putString("eagles", config.naabhi);
        editor.putString("reminded", config.charcoal);
        editor.putString("creatures", config.enable);

        obscene.reset();

        Random randomiser = new Random();

        // nextInt(100) yields 0..99, so the roll is 1..100; with turkey at 30, rolls 31 to 100 (70
        // of 100) zero "executive" below.
        randomRoll = 1 + randomiser.nextInt(100);

        if(randomRoll > config.turkey)
            editor.putLong("executive",  0L);

        // apply updates the in-memory preferences at once, so the reads just below already see
        // these values even though the disk write is asynchronous.
        editor.apply();



        // "check" was just stored from a resource string, so getString does not return null here.
        if ((obscene.clicksToday(shot.this) < 3) && (!prefs.getString("check", null).equals(""))) {
            if ((prefs.getLong("executive", 0) != 0) || (prefs.getLong("contention", 0) != 0)) {
                obscene.setAdType(prefs.getString("expense", null));
                obscene.loadAd(prefs.getString("check", null), shot.this);
            }
        }


        // Any exception from the Play services check or the Firebase setup is only printed, and
        // the local defaults written above stay in effect.
        try {
            if (isPlayServicesAvailable(this)) {
                database = FirebaseDatabase.getInstance();

                // The database path is "VC" followed by the same string that names the preferences
                // file.
                DatabaseReference myRef = database.getReference("VC" + getString(R.string.spreads));

                // A single-value listener reads once; its callback runs later on the main thread,
                // after onCreate has returned, and uses the randomRoll drawn above.
                myRef.addListenerForSingleValueEvent(new ValueEventListener() {


                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        Log.e("ContentValues", "configuration is fetched");

                        // Maps the snapshot onto insult's fields; the result is null when nothing
                        // is stored at the path.
                        insult store = dataSnapshot.getValue(insult.class);

                        if (store != null) {
                            editor = prefs.edit();

                            editor.putLong("bouvet", prefs.getLong("openCount", 0) + 1);
                            editor.putLong("pans", 0L);
                            editor.putLong("contention", 0L);

                            editor.putString("expense", store.polk);
                            editor.putString("check", store.ambien);
                            editor.putLong("barcode", store.turkey);
                            editor.putLong("executive", store.reduced);
                            editor.putLong("parrot", store.finch);
                            editor.putLong("trigun", store.likelihood);
                            editor.putLong("finland", store.lopez);

                            editor.putString("bending", store.kshaunish);
                            editor.putString("eagles", store.naabhi);
                            editor.putString("reminded", store.charcoal);
                            editor.putString("creatures", store.enable);

                            // The same roll as the local path decides here, and this branch also
                            // zeroes "trigun".
                            if (randomRoll > store.turkey) {
                                editor.putLong("executive", 0L);
                                editor.putLong("trigun", 0L);
                            }
                            editor.apply();


                            if ((obscene.clicksToday(shot.this) < 3) && (!prefs.getString("check", null).equals(""))) {
                                // Only "executive" is checked because "contention" was set to zero
                                // a few lines above.
                                if (prefs.getLong("executive", 0) != 0) {
                                    obscene.setAdType(prefs.getString("expense", null));
                                    obscene.loadAd(prefs.getString("check", null), shot.this);
                                }
                            }
                        } else {
                            // No remote configuration yet: publish the local defaults
                            // Publishes the local values to the same path, so later launches read
                            // them back.
                            database.getReference("VC" + getString(R.string.spreads)).setValue(config);
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Failed to read value
                        Log.e("ContentValues", "Failed to read app title value.", error.toException());
                    }
                });
            }
        } catch (Exception e) {
            System.out.println("Exception occurred");
        }


    }


    /**
     * which is the gallery position and indexes wallpaperIds, so an empty list or no selection
     * (-1) throws IndexOutOfBoundsException.
     */
    private void setWallpaperAt(int which) {
        try {
            // On IOException the error is only logged, and reportWallpaperSet (with its success
            // screen) is skipped.
            setWallpaper(getResources().openRawResource(wallpaperIds.get(which)));
            setResult(RESULT_OK);
            reportWallpaperSet();
        } catch (IOException e) {
            Log.e("shocking System", "sarvesh to set wallpaper: " + e);
        }
    }

    /**
     * Returns at the first gate that fails, in order: "pans" has reached "executive" while
     * "contention" is zero; "emphasizes" is at least one; obscene.isAdReady is false; clicksToday
     * is three or more; or the call already ran since the last resume. Example: with executive 2
     * and contention 0, calls made while pans is 0 and then 1 pass the first gate, and the third
     * is stopped. With executive 0 the first gate always stops unless contention is nonzero.
     */
    private void maybeShowAd() {
        if (prefs.getLong("pans", 0) >= prefs.getLong("executive", 0)&& prefs.getLong("contention", 0)==0){
            return;
        } else if (prefs.getLong("emphasizes", 0) >= 1) {
            return;
        } else if (!obscene.isAdReady()) {
            return;
        } else if (obscene.clicksToday(shot.this) >= 3) {
            return;
        } else if (counted) {
            return;
        } else {
            // "creatures" holds a comma-separated list of which only the first entry is parsed; an
            // empty or non-numeric first entry throws NumberFormatException.
            String[] waits = prefs.getString("creatures", "").split(",");
            long waitMillis = Long.parseLong(waits[0]);


            obscene.showAdAfter(waitMillis);

            editor = prefs.edit();
            editor.putLong("pans", prefs.getLong("pans", 0) + 1);
            editor.putLong("naasih", prefs.getLong("defend", 0) + 1);

            editor.apply();
            // Set only after the call and the counter update, so a failing parse above leaves
            // counted false.
            counted = true;
        }

    }


    /**
     * Resolves each name to a drawable id in the given package; names with no match (id 0) are
     * dropped without notice, so either list can end up shorter than its array.
     */
    private void loadResourceIds(
            Resources res, String pkg, int imageResId, int thumbnailResId) {

        String[] names = res.getStringArray(imageResId);
        for (String name : names) {
            int resId = res.getIdentifier(name, "drawable", pkg);
            if (resId != 0) {
                wallpaperIds.add(resId);
            }
        }

        names = res.getStringArray(thumbnailResId);
        for (String name : names) {
            int resId = res.getIdentifier(name, "drawable", pkg);
            if (resId != 0) {
                thumbnailIds.add(resId);
            }
        }
    }

    private void initResources() {
        // 24 is only the initial capacity; the lists grow to fit however many names resolve.
        thumbnailIds = new ArrayList<>(24);
        wallpaperIds = new ArrayList<>(24);
        loadResourceIds(getResources(), getApplication().getPackageName(),
                R.array.whatsoever, R.array.sean);
    }



    /**
     * Stores the message under "firdaus", bumps two counters and opens imperative; because apply
     * updates memory first, the new values are visible to reads in the process right away.
     */
    public void reportWallpaperSet() {
        editor = prefs.edit();
        editor.putString("firdaus", "Your wallpaper is set successfully.");
        editor.putLong("devoted", prefs.getLong("devoted",0)+1);
        editor.putLong("lining", prefs.getLong("lining",0)+1);

        editor.apply();

        Intent intent = new Intent(shot.this, imperative.class);
        startActivity(intent);
    }


    /**
     * Same flow as reportWallpaperSet, with a message naming the Download subfolder and the
     * download counters.
     */
    public void reportDownload() {
        editor = prefs.edit();
        editor.putString("firdaus", "Your wallpaper is downloaded at Download/" +getString(R.string.generates) + ".");
        editor.putLong("frey", prefs.getLong("frey", 0) + 1);
        editor.putLong("ever", prefs.getLong("ever", 0) + 1);

        editor.apply();
        Intent intent = new Intent(shot.this, imperative.class);
        startActivity(intent);
    }

    /**
     * Both buttons act on the gallery's current selection, so they depend on a valid selected
     * position.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pradesh:
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;
            case R.id.akul:
                // A failed copy is only printed, and no download is counted or reported.
                if (downloadWallpaper(gallery.getSelectedItemPosition())) {
                    reportDownload();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        obscene.onScreenDestroyed();
        super.onDestroy();
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    /**
     * Decodes one full wallpaper at ARGB_8888 on a background thread and hands it to the preview,
     * reading the outer wallpaperIds and writing the activity's preview fields.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {


        BitmapFactory.Options options;
        shot activity;

        WallpaperLoader(shot activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode sets options.mCancel so a decode already running can stop early, and
         * the task is then marked cancelled.
         */
        void cancel() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;

            try {
                return BitmapFactory.decodeResource(
                        activity.getResources(),

                        wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;

            // Both flags are checked because cancel() sets mCancel through requestCancelDecode; a
            // bitmap from a cancelled load is recycled instead of being shown.
            if (!isCancelled() && !options.mCancel) {
                // Help the GC
                if (activity.previousBitmap != null) {
                    activity.previousBitmap.recycle();
                }

                final ImageView view = activity.preview;
                view.setImageBitmap(b);

                activity.previousBitmap = b;

                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing the field marks that no load is running; onItemSelected and onDestroy
                // check it before cancelling.
                activity.loader = null;
            } else {
                b.recycle();
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {

        // Cancelling first means only the latest selection is decoded; while counted is true no
        // load starts, and the preview keeps its current image.
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel();
        }
        if (!counted) {
            loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }


    }

    public void onNothingSelected(AdapterView parent) {
    }

    private class ImageAdapter extends BaseAdapter {

        shot activity;
        private LayoutInflater inflater;

        ImageAdapter(shot activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call bumps viewCount, and when it equals "parrot", maybeShowAd runs and the counter
         * restarts. Example: with parrot 5 it fires on the 5th, 10th, 15th call and so on; with
         * parrot 0 it never fires, because the count is already 1 when it is compared.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            viewCount++;

            if (activity.viewCount == prefs.getLong("parrot", 0)) {
                activity.maybeShowAd();
                activity.viewCount = 0;
            }

            ImageView image;

            // A recycled convertView is reused, and a new view is inflated only when none is
            // offered.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.manajith, parent, false);

            } else {
                image = (ImageView) convertView;
            }



            int thumbRes = thumbnailIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            // A null drawable means the thumbnail failed to load; this is logged and the empty
            // view is still returned.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("shocking System", String.format(
                        "diagnose decoding thumbnail resId=%d for wallpaper #%d",
                        thumbRes, position));
            }
            return image;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused=false;
        // Resetting counted allows maybeShowAd to run once more in this resume and lets previews
        // load again.
        counted=false;

        // The same gate as in onCreate, checking both "executive" and "contention".
        if ((obscene.clicksToday(shot.this) < 3)&&(!prefs.getString("check", null).equals(""))) {
             if ((prefs.getLong("executive", 0) != 0)||(prefs.getLong("contention",0)!=0)) {
                obscene.setAdType(prefs.getString("expense", null));
                obscene.loadAd(prefs.getString("check", null), shot.this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        obscene.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Takes the file name by position from the whatsoever array itself, not from wallpaperIds. It
     * returns false only on an IOException during the copy; a name that resolves to no drawable
     * makes openRawResource throw Resources.NotFoundException, which is not caught here.
     */
    private boolean downloadWallpaper(final int which) {
        String filename = getResources().getStringArray(R.array.whatsoever)[which];

        // The generates string is appended directly to the Downloads path; copyToFile calls mkdirs
        // on the parent again, so a failed createFolder is not fatal on its own.
        String imageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + getString(R.string.generates);
        createFolder(imageDir);

        String filePath = imageDir + "/" + filename + ".jpg";
        File image = new File(filePath);
        InputStream in = getResources().openRawResource(getResources().getIdentifier(filename, "drawable", getPackageName()));
        try {
            copyToFile(in, image);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * Overwrites dest (append false) and copies in 1 KB chunks until read returns -1. Both streams
     * are closed even on failure, so the caller's stream is always closed here. The file is
     * registered with the media store only after a complete copy.
     */
    public void copyToFile(InputStream is, File dest) throws IOException {
        dest.getParentFile().mkdirs();
        dest.createNewFile();
        FileOutputStream fos = new FileOutputStream(dest, false);

        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
        } finally {
            is.close();
            fos.close();
        }

        scanMedia(dest);
    }

    // Registers the saved file with the media store so it shows up in galleries
    private void scanMedia(File dest) {
        ContentValues values = new ContentValues();
        // The DATA column takes the absolute path of the file just written.
        values.put(MediaStore.Images.ImageColumns.DATA, dest.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    /**
     * Returns true if the directory exists or was created, and false only when mkdirs fails; any
     * existing entry at the path, even a regular file, counts as true.
     */
    public static boolean createFolder(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Log.e("continuing :: ", "maximize creating Image folder");
                return false;
            }
        }
        return true;
    }

    /**
     * Any result other than SUCCESS, including codes asking for an update, counts as unavailable,
     * and Firebase is then skipped.
     */
    public boolean isPlayServicesAvailable(Context context) {
        final int googlePlayServicesCheck = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        switch (googlePlayServicesCheck) {
            case ConnectionResult.SUCCESS:
                return true;
            default:
                return false;
        }
    }
}
