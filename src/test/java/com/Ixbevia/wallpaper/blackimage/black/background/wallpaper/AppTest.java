/*
 * Drives the app through Robolectric as a user would. launch() opens the launcher activity, every
 * action is followed by an idle of the main looper, and follow() builds whatever activity the last
 * one started from that same intent, so a test walks the gallery, wait screen, ad and result
 * screen in the app's own order. Assertions read the counters the app keeps in the shared
 * preferences file named by R.string.spreads, Robolectric's shadows of WallpaperManager, the
 * content resolver and the started-activity lists, and the static ad state behind obscene. Remote
 * settings go through the in-memory FirebaseDatabase stub, which the tests that use it clear first
 * because it is one static instance.
 */
package com.Ixbevia.wallpaper.blackimage.black.background.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.ads.AdScreen;

/** What the app does, run from its launcher screen as a user taps through it, then its rules. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE, and the file is the one the app writes its counters to, so the tests
     * read the app's own counts here and may seed them before a launch.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.spreads), 0);

    @Before
    public void runTasksInline() {
        // doInBackground now runs on the calling thread inside execute(), but the result is still
        // posted to the main looper, which is why every helper idles after an action.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // Selecting a thumbnail decodes its wallpaper into the preview.
    @Test
    public void galleryPreviewsTheSelectedWallpaper() {
        shot gallery = launch().get();
        Gallery thumbnails = gallery.findViewById(R.id.sequencing);
        // Four thumbnails, so valid positions are 0 to 3, which browse() relies on.
        assertEquals(4, thumbnails.getCount());

        thumbnails.setSelection(2);
        // The decode finishes inline, but its result reaches the preview only once the posted work
        // runs.
        idle();
        ImageView preview = gallery.findViewById(R.id.quiet);
        // Robolectric's bitmap shadow records the resource a bitmap was decoded from, so position
        // 2 is shown to map to black_wine.
        assertEquals(R.drawable.black_wine, shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromResId());
    }

    @Test
    public void setWallpaperSetsItAndShowsTheResult() {
        shot gallery = launch().get();
        gallery.findViewById(R.id.pradesh).performClick();

        // The wallpaper shadow keeps the bitmap set for each flag, so a non-null system bitmap
        // proves the set went through.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(1, prefs.getLong("devoted", 0));
        imperative result = follow(gallery, imperative.class).get();
        assertEquals("Your wallpaper is set successfully.", text(result, R.id.economists));
    }

    @Test
    public void downloadCopiesTheWallpaperAndRegistersIt() throws Exception {
        shot gallery = launch().get();
        gallery.findViewById(R.id.akul).performClick();

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "BlackWallpapers/black_night.jpg");
        // A byte-for-byte match with the raw resource shows the file is copied rather than
        // re-encoded; black_night is what the freshly launched gallery has selected.
        assertArrayEquals(app.getResources().openRawResource(R.drawable.black_night).readAllBytes(),
                Files.readAllBytes(file.toPath()));
        ContentValues registered = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The shadow content resolver logs each insert, so the first one must be the media entry
        // pointing at the new file.
        assertEquals(file.getAbsolutePath(), registered.getAsString(MediaStore.Images.ImageColumns.DATA));
        imperative result = follow(gallery, imperative.class).get();
        assertTrue(text(result, R.id.economists).contains("/BlackWallpapers"));

        // A file in the folder's place makes the copy fail: no download is counted or reported.
        assertTrue(file.delete() && file.getParentFile().delete() && file.getParentFile().createNewFile());
        // The folder can be deleted only once it is empty, hence the file goes first; with && the
        // test fails on the first step that does not succeed.
        gallery.findViewById(R.id.akul).performClick();
        assertNull(started(gallery));
        assertEquals(1, prefs.getLong("frey", 0));
    }

    // Nothing stored publishes the defaults; a stored setting replaces the prefs.
    @Test
    public void remoteSettingsArePublishedThenRead() {
        installPlayServices();
        // The same path the app uses, so the test can seed or read what the app publishes.
        DatabaseReference remote = FirebaseDatabase.getInstance().getReference("VC" + app.getString(R.string.spreads));
        // Clears anything an earlier test left in the shared stub database.
        remote.setValue(null);
        launch();
        // Nothing was stored, so the app has written its defaults, and these are read back through
        // the stub.
        insult published = read(remote);
        assertEquals("admob", published.polk);
        assertEquals(5, published.finch);

        published.polk = "facebook";
        published.enable = "0,0";
        // Stored before the second launch, so the settings the app reads now replace the prefs.
        remote.setValue(published);
        shot gallery = launch().get();
        assertEquals("facebook", prefs.getString("expense", null));
        assertEquals(1, prefs.getLong("bouvet", 0));

        // The gallery now shows the Facebook ad, with no wait screen for a wait of 0.
        browse(gallery, 2);
        // follow() goes straight to the ad screen; had a wait screen been started, its class check
        // would fail.
        ActivityController<AdScreen> ad = follow(gallery, AdScreen.class);
        assertEquals("Facebook Audience Network", ad.getIntent().getStringExtra("network"));
        tapAd(ad.get());
        assertEquals(1, obscene.clicksToday(gallery));
    }

    // The wait screen's RESULT_OK reaches obscene through shot.
    @Test
    public void everyFifthThumbnailViewShowsAnAdAfterTheWait() {
        ActivityController<shot> controller = launch();
        shot gallery = controller.get();
        // The first selection starts nothing; the second starts the wait screen, just as the first
        // ad takes 2 selections in galleryAdsStopAtTheLaunchLimitAndAfterARating.
        browse(gallery, 1);
        assertNull(started(gallery));
        browse(gallery, 1);
        passWaitScreen(gallery);

        ActivityController<AdScreen> ad = follow(gallery, AdScreen.class);
        assertEquals("AdMob", ad.getIntent().getStringExtra("network"));
        ad.get().onBackPressed();
        assertTrue(ad.get().isFinishing());
        // pans counts gallery ads shown; the close has to happen before it reads 1.
        assertEquals(1, prefs.getLong("pans", 0));
    }

    @Test
    public void resultScreenShowsTheStarsAndCloses() {
        imperative result = setWallpaper().get();
        assertEquals(R.drawable.aesthetic, drawableOf(result));
        // balaram is hidden and genres, the continue button, is shown in the default layout.
        assertEquals(View.GONE, result.findViewById(R.id.balaram).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.genres).getVisibility());
    }

    @Test
    public void rateButtonOpensTheStorePageAndCountsTheRating() {
        imperative result = setWallpaper().get();
        result.findViewById(R.id.dramas).performClick();

        // The store page is opened with startActivity, which Robolectric also logs in the
        // for-result list that started() reads.
        Intent store = started(result).intent;
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertEquals(1, prefs.getLong("emphasizes", 0));
        assertTrue(result.isFinishing());
    }

    // The ad comes after the wait; the screen finishes when the user is back from the ad.
    @Test
    public void continueShowsAnAdThenFinishes() {
        ActivityController<imperative> controller = setWallpaper();
        imperative result = controller.get();
        result.findViewById(R.id.genres).performClick();
        // contention counts continue clicks, recorded before any wait or ad.
        assertEquals(1, prefs.getLong("contention", 0));

        // The pause and resume mimic the result screen going behind the wait screen and coming
        // back; unlike resultScreenWithoutAWaitFinishesOnTheFirstReturn, this first return must
        // not close it.
        controller.pause();
        passWaitScreen(result);
        controller.resume();
        assertFalse(result.isFinishing());

        ActivityController<AdScreen> ad = follow(result, AdScreen.class);
        // Only the return from the ad, after it finishes, makes the result screen finish.
        controller.pause();
        ad.get().finish();
        controller.resume();
        assertTrue(result.isFinishing());
    }

    @Test
    public void waitScreenReturnsOkAfterItsWait() {
        shot gallery = launch().get();
        browse(gallery, 2);
        ShadowActivity.IntentForResult wait = started(gallery);
        // 789 is the request code the gallery uses for the wait screen, and its result is matched
        // by that code.
        assertEquals(789, wait.requestCode);
        // create() is enough here, since only the text and the delayed finish are checked.
        replay screen = Robolectric.buildActivity(replay.class, wait.intent).create().get();
        assertEquals("Please wait, ad is loading...", ((TextView) firstView(screen)).getText().toString());

        // 999 ms and then 1 ms pin the default wait to exactly 1000 ms: one millisecond short, the
        // screen is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void threeAdClicksStopAdsForTheDay() {
        shot gallery = launch().get();
        browse(gallery, 2);
        passWaitScreen(gallery);
        AdScreen ad = follow(gallery, AdScreen.class).get();
        for (int i = 0; i < 3; i++) {
            tapAd(ad);
        }
        ad.finish();
        // Every tap on the ad text counts one click for the day; three is the limit checked next.
        assertEquals(3, obscene.clicksToday(gallery));

        shot next = launch().get();
        // A new launch in the same day loads no ad, and even 7 selections, past the 2 that start
        // one otherwise, start nothing.
        assertFalse(obscene.isAdReady());
        browse(next, 7);
        assertNull(started(next));
    }

    // The rules behind them.

    @Test
    public void galleryAdsStopAtTheLaunchLimitAndAfterARating() {
        ActivityController<shot> controller = launch();
        shot gallery = controller.get();
        for (int shown = 0; shown < 3; shown++) {
            // The first ad takes 2 selections and each later one 5, so ads come at 2, 7 and 12
            // selections; a fourth batch of 5 brings none.
            browse(gallery, shown == 0 ? 2 : 5);
            passWaitScreen(gallery);
            follow(gallery, AdScreen.class).get().finish();
            if (shown == 0) {
                // One ad per return to the gallery.
                browse(gallery, 5);
                assertNull(started(gallery));
            }
            // pause().resume() is the return to the gallery from the ad, and idle() lets the next
            // ad load, since the stubs post loads to the main looper.
            controller.pause().resume();
            idle();
        }
        browse(gallery, 5);
        assertNull(started(gallery));
        assertEquals(3, prefs.getLong("pans", 0));

        // The rating that imperative counts under "emphasizes" stops gallery ads.
        prefs.edit().putLong("emphasizes", 1).apply();
        shot rated = launch().get();
        browse(rated, 2);
        assertNull(started(rated));
    }

    @Test
    public void ironSourceIsInitialisedOnTheFirstLoadAndReloadsAfterClose() {
        shot gallery = launch().get();
        // Clears the state from the launch's own AdMob load, so IronSource's first load really is
        // the first.
        obscene.reset();
        obscene.setAdType("IronSource");
        obscene.loadAd("key", gallery);
        idle();
        // A wait of 0 opens the ad at once, with no wait screen in between.
        obscene.showAdAfter(0);
        ActivityController<AdScreen> ad = follow(gallery, AdScreen.class);
        assertEquals("IronSource", ad.getIntent().getStringExtra("network"));
        ad.get().finish();
        // The IronSource stub marks itself not ready on close, so true after the idle proves the
        // app reloaded. The stub loads nothing before init, so it also shows init happened on the
        // first load.
        assertFalse(obscene.isAdReady());
        idle();
        assertTrue(obscene.isAdReady());
    }

    @Test
    public void rateButtonLeadsToThePublisherOrBackToTheGalleryOnceRated() {
        prefs.edit().putLong("emphasizes", 1).apply();
        imperative result = setWallpaper().get();
        // With a stored rating the result screen shows curse instead of the aesthetic stars.
        assertEquals(R.drawable.curse, drawableOf(result));
        // devoted + frey is odd: the app's own gallery.
        result.findViewById(R.id.dramas).performClick();
        assertEquals(shot.class.getName(), started(result).intent.getComponent().getClassName());

        shot gallery = launch().get();
        gallery.findViewById(R.id.pradesh).performClick();
        gallery.findViewById(R.id.akul).performClick();
        // The two clicks each started a result screen; one is dropped here so that follow() opens
        // just one.
        started(gallery);
        result = follow(gallery, imperative.class).get();
        result.findViewById(R.id.dramas).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Ixbevia",
                started(result).intent.getDataString());
        // Still 1: these rate taps send the user elsewhere without counting another rating.
        assertEquals(1, prefs.getLong("emphasizes", 0));
    }

    @Test
    public void manySetsAndDownloadsCentreTheRateButtonWithClose() {
        // lining is seeded before the launch so that the gallery starts with many sets and
        // downloads already counted.
        prefs.edit().putLong("lining", 10).apply();
        shot gallery = launch().get();
        // The third centred layout of a session still shows the stars, so rate opens the store.
        prefs.edit().putLong("eshwardutt", 2).apply();
        gallery.findViewById(R.id.pradesh).performClick();
        gallery.findViewById(R.id.pradesh).performClick();
        started(gallery);
        imperative result = follow(gallery, imperative.class).get();

        assertEquals(View.GONE, result.findViewById(R.id.genres).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) result.findViewById(R.id.dramas).getLayoutParams()).getRules();
        // RelativeLayout keeps one slot per verb; TRUE (-1) means the rule is set and 0 means it
        // is absent, so the button is centred and no longer pinned right.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        // eshwardutt counts centred layouts, so 2 plus this screen gives 3.
        assertEquals(3, prefs.getLong("eshwardutt", 0));
        assertEquals(R.drawable.aesthetic, drawableOf(result));
        result.findViewById(R.id.dramas).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                started(result).intent.getDataString());
        result.findViewById(R.id.balaram).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void continueFinishesWithoutAnAdOnceRated() {
        imperative result = setWallpaper().get();
        // The rating is stored after the screen is built, so the check runs at the click: the
        // screen finishes with no ad, and continue is not counted.
        prefs.edit().putLong("emphasizes", 1).apply();
        result.findViewById(R.id.genres).performClick();
        assertTrue(result.isFinishing());
        assertNull(started(result));
        assertEquals(0, prefs.getLong("contention", 0));
    }

    @Test
    public void resultScreenWithoutAWaitFinishesOnTheFirstReturn() {
        ActivityController<imperative> controller = setWallpaper();
        // With no wait or ad pending, the first return from the background closes the screen.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void leavingTheWaitScreenEarlyShowsNoAd() {
        shot gallery = launch().get();
        browse(gallery, 2);
        ShadowActivity.IntentForResult wait = started(gallery);
        // RESULT_CANCELED reaches the gallery as if the user had left the wait screen early, and
        // no ad follows.
        shadowOf(gallery).receiveResult(wait.intent, Activity.RESULT_CANCELED, null);
        assertNull(started(gallery));
    }

    @Test
    public void remoteSettingsCanClearTheAdsAndAreNotReadWithoutPlayServices() {
        DatabaseReference remote = FirebaseDatabase.getInstance().getReference("VC" + app.getString(R.string.spreads));
        remote.setValue(null);
        launch();
        // Without the Play services package the app neither reads nor publishes, so the path stays
        // empty.
        assertNull(read(remote));

        installPlayServices();
        insult stored = new insult();
        stored.polk = "admob";
        stored.ambien = "unit";
        stored.turkey = 0;
        stored.reduced = 3;
        stored.likelihood = 3;
        remote.setValue(stored);
        launch();
        // The -1 default tells a stored 0 apart from a missing key: the stored zeros were copied
        // in.
        assertEquals(0, prefs.getLong("executive", -1));
        assertEquals(0, prefs.getLong("trigun", -1));
    }

    // Helpers.

    private static void idle() {
        // Runs only tasks due now; delayed ones, such as the wait screen's finish, need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<shot> launch() {
        // The intent the manifest's launcher entry gives, so the test starts where a user would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, resume and makes the activity visible, so views have been
        // laid out before the clicks.
        ActivityController<shot> controller = Robolectric.buildActivity(shot.class, launch).setup();
        idle();
        return controller;
    }

    /** Starts the activity that the given one started last, as the system would. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent intent = started(from).intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the very intent that was started, so its extras reach the new screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** What the app started last, taken off both of the host's lists of started activities. */
    private static ShadowActivity.IntentForResult started(Activity from) {
        // Robolectric logs every start in both lists; the plain one is popped as well to keep them
        // in step. The for-result entry is returned because it also carries the request code, and
        // it is null when nothing was started.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    private ActivityController<imperative> setWallpaper() {
        shot gallery = launch().get();
        gallery.findViewById(R.id.pradesh).performClick();
        return follow(gallery, imperative.class);
    }

    /** Selects thumbnails at both ends in turn; each selection has the gallery view one more. */
    private static void browse(shot gallery, int views) {
        Gallery thumbnails = gallery.findViewById(R.id.sequencing);
        for (int i = 0; i < views; i++) {
            // It alternates between 0 and 3 because re-selecting the current item would not count
            // as a new selection, so from 0 the selections go 3, 0, 3 and so on.
            thumbnails.setSelection(thumbnails.getSelectedItemPosition() == 0 ? 3 : 0);
            idle();
        }
    }

    /** Runs the wait screen that the caller started and hands its result back. */
    private static void passWaitScreen(Activity caller) {
        ShadowActivity.IntentForResult wait = started(caller);
        replay screen = Robolectric.buildActivity(replay.class, wait.intent).setup().get();
        // Idles for the screen's own wait, read from its purnanada extra (0 when absent), so its
        // delayed finish runs and its result is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait.intent.getLongExtra("purnanada", 0)));
        // Hands the screen's code and data to the caller's onActivityResult under the request code
        // it was started with.
        shadowOf(caller).receiveResult(wait.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The first view in a screen that builds its layout in code: the wait text, the ad. */
    private static View firstView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // android.R.id.content holds the view given to setContentView; its child 0 is the root
        // layout built in code, and that layout's first child is the wait text or the ad text.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static void tapAd(AdScreen ad) {
        firstView(ad).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int drawableOf(imperative result) {
        // The drawable shadow records the resource it was loaded from, and that id is compared
        // with R.drawable values.
        return shadowOf(((ImageView) result.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    private void installPlayServices() {
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        // The GoogleApiAvailability stub looks this package up in the package manager, so
        // installing it makes the check report SUCCESS.
        shadowOf(app.getPackageManager()).installPackage(services);
    }

    private static insult read(DatabaseReference reference) {
        // A one-slot array lets the anonymous listener hand its value back out.
        insult[] value = new insult[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Null when nothing is stored at the path.
                value[0] = snapshot.getValue(insult.class);
            }

            // The stub database never cancels a read, so this stays empty.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The stub delivers on the main looper, so the idle makes the value arrive before it is
        // returned.
        idle();
        return value[0];
    }
}
