/*
 * Robolectric tests that drive the app shell as a user would (the home and menu screens, the
 * creations list, the share screen and the install referrer receiver) and check the intents each
 * step starts, plus its dialogs, toasts, preferences and local broadcasts. Most tests build an
 * activity, click a view, then read what it started through clickTile or the shadow activity.
 * Background work is flushed by idle or polled with waitFor. Some state crosses screens through
 * statics: EditorState.shareSource, ActCreation.imagePath and FirstImpression.fileSavedName are
 * set before ActShare is built, just as the creations screen or a save would set them. Tests that
 * touch files go offline and call emptyAlbum first, so the album is empty and the share provider
 * matches this test's storage root.
 */
package com.lormetor.photo.frames.editor.nature.effects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bramerel.frame.info.screen.ActDual2;
import com.bramerel.frame.info.screen.ActSingle1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Callable;

import app.editor.ImageStorage;
import state.EditorState;

/** The app shell's jobs, each started where a user starts it: menu, creations, share, referrer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ShellJobsTest {
    /**
     * READ_MEDIA_IMAGES is what the menu asks for at the default SDK level; READ and WRITE are
     * what it asks for at level 30.
     */
    private static final String MEDIA = "android.permission.READ_MEDIA_IMAGES";
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Activity.requestPermissions starts an activity with this action and puts the names in the
     * NAMES extra, so the test reads the request back as a started intent.
     */
    private static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void freshLocalBroadcasts() {
        // The androidx singleton outlives a Robolectric test, with the receivers of earlier ones.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    @Test
    public void firstLaunchIsKeptAndHomeListensForUpdatesWhileResumed() {
        // Application startup has already recorded a first launch before the test body runs.
        assertTrue(prefs.contains("FIRST_LAUNCH"));
        prefs.edit().putLong("FIRST_LAUNCH", 7L).apply();
        // A second onCreate must keep an existing value: 7 is still there afterwards, so the
        // timestamp is written only when it is missing.
        app.onCreate();
        assertEquals(7L, prefs.getLong("FIRST_LAUNCH", 0));

        ActivityController<ActHome> home = Robolectric.buildActivity(ActHome.class).setup();
        LocalBroadcastManager local = LocalBroadcastManager.getInstance(app);
        // LocalBroadcastManager.sendBroadcast returns true only when some receiver matched, so
        // true means the resumed home screen has registered for update broadcasts.
        assertTrue(local.sendBroadcast(new Intent(PackageStatusReceiver.ACTION_UPDATE_DATA)));
        home.pause();
        // After pause, no receiver matches, so the home screen unregisters when it leaves the
        // foreground.
        assertFalse(local.sendBroadcast(new Intent(PackageStatusReceiver.ACTION_UPDATE_DATA)));
    }

    @Test
    public void referrerFirstValueWinsAndOtherBroadcastsAreIgnored() {
        // A one-element array, because the anonymous receiver can only capture an effectively
        // final variable.
        final int[] updates = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates[0]++;
            }
        }, new IntentFilter(PackageStatusReceiver.ACTION_UPDATE_DATA));
        String install = "com.android.vending.INSTALL_REFERRER";
        // A system broadcast through the application reaches the receiver declared in the
        // manifest, once the main looper has been idled.
        app.sendBroadcast(new Intent(install).putExtra("referrer", "utm_source=first"));
        idle();
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        long date = prefs.getLong("REFERRER_DATE", -1);
        // The date is stored as a positive value along with the referrer text.
        assertTrue(date > 0);
        // The first referrer produces exactly one local update broadcast.
        assertEquals(1, updates[0]);

        PackageStatusReceiver receiver = new PackageStatusReceiver();
        // Four more calls: a second referrer, a foreign action, a missing extra and a null intent.
        // None of them changes the stored data or date, yet the count goes from 1 to 2, so exactly
        // one of the four still sends an update.
        receiver.onReceive(app, new Intent(install).putExtra("referrer", "utm_source=second"));
        receiver.onReceive(app, new Intent("other.ACTION").putExtra("referrer", "x"));
        receiver.onReceive(app, new Intent(install));
        receiver.onReceive(app, null);
        idle();
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        assertEquals(date, prefs.getLong("REFERRER_DATE", -1));
        assertEquals(2, updates[0]);
    }

    @Test
    public void menuAsksForMediaPermissionThenOpensEachTile() {
        ActFirst first = Robolectric.buildActivity(ActFirst.class).setup().get();
        ShadowActivity menu = shadowOf(first);
        // Without the media permission, the tile starts the system permission request instead of a
        // screen, with request code 1 and only the media name.
        Intent ask = clickTile(first, R.id.slashOne);
        assertEquals(ASK, ask.getAction());
        assertEquals(1, menu.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{MEDIA}, menu.getLastRequestedPermission().requestedPermissions);
        // Answering -1 (PackageManager.PERMISSION_DENIED) makes the menu show its own dialog, and
        // the Later button dismisses it.
        answer(first, ask, -1);
        Dialog grant = ShadowDialog.getLatestDialog();
        grant.findViewById(R.id.buttonLater).performClick();
        assertFalse(grant.isShowing());
        // A second denial, this time from the creations tile. The dialog's other button opens this
        // app's details page in system settings, addressed by a package URI.
        answer(first, clickTile(first, R.id.editorSaved), -1);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonLetsdothis).performClick();
        Intent settings = menu.getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());

        // Once the permission is granted, each tile starts its screen directly.
        shadowOf(app).grantPermissions(MEDIA);
        assertEquals(ActSingle1.class.getName(), clickTile(first, R.id.slashOne).getComponent().getClassName());
        assertEquals(ActDual2.class.getName(), clickTile(first, R.id.slashTwo).getComponent().getClassName());
        assertEquals(ActCreation.class.getName(), clickTile(first, R.id.editorSaved).getComponent().getClassName());
        first.findViewById(R.id.slashEditor).performClick();
        // The editor tile starts a chooser for a result with request code 9072. The document
        // picker it wraps comes out of EXTRA_INTENT.
        ShadowActivity.IntentForResult pick = menu.getNextStartedActivityForResult();
        assertEquals(9072, pick.requestCode);
        Intent picker = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("android.intent.action.OPEN_DOCUMENT", picker.getAction());
    }

    @Test
    public void permissionGateFollowsTheSdkLevel() {
        ActFirst first = Robolectric.buildActivity(ActFirst.class).setup().get();
        try {
            // At level 30 the media permission no longer counts: the gate asks for READ and WRITE
            // instead.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
            shadowOf(app).grantPermissions(MEDIA);
            Intent ask = clickTile(first, R.id.slashTwo);
            assertArrayEquals(new String[]{READ, WRITE}, ask.getStringArrayExtra(NAMES));
            // READ is granted but the answer still reports both names denied, so the explanation
            // dialog appears again.
            shadowOf(app).grantPermissions(READ);
            answer(first, ask, -1);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ask = clickTile(first, R.id.slashTwo);
            // The next click asks only for WRITE, since READ now checks as granted.
            assertArrayEquals(new String[]{WRITE}, ask.getStringArrayExtra(NAMES));
            shadowOf(app).grantPermissions(WRITE);
            // 0 is PackageManager.PERMISSION_GRANTED; with both names held, the tile opens the
            // two-photo screen.
            answer(first, ask, 0);
            assertEquals(ActDual2.class.getName(), clickTile(first, R.id.slashTwo).getComponent().getClassName());

            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
            // Below level 23 there are no runtime permissions, so the tile opens its screen even
            // with every name denied.
            shadowOf(app).denyPermissions(MEDIA, READ, WRITE);
            assertEquals(ActDual2.class.getName(), clickTile(first, R.id.slashTwo).getComponent().getClassName());
        } finally {
            // SDK_INT is a static that outlives this test, so it goes back to 35 even when an
            // assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void menuNativeAdSlotGetsNoFillOnlineAndCollapsesOffline() {
        ActFirst online = Robolectric.buildActivity(ActFirst.class).setup().get();
        idle();
        // Online, the ad request comes back with no fill, the menu shows the error as a toast, and
        // the ad frame gets no child.
        assertEquals("Failed to load native ad: domain: com.google.android.gms.ads, code: 3, message: No fill.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) online.findViewById(R.id.frameNativeAds1)).getChildCount());

        goOffline();
        // Clears the first activity's toast, so that the null check below applies only to the
        // offline activity.
        ShadowToast.reset();
        ActFirst offline = Robolectric.buildActivity(ActFirst.class).setup().get();
        idle();
        // Offline, the ad frame collapses to height 0 and no failure toast appears.
        assertEquals(0, offline.findViewById(R.id.frameNativeAds1).getLayoutParams().height);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backOfflineAsksBeforeClosing() {
        goOffline();
        ActFirst first = Robolectric.buildActivity(ActFirst.class).setup().get();
        // Offline, back asks for confirmation first. The negative button keeps the activity open,
        // and the positive one finishes it without starting any other screen.
        first.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(first.isFinishing());
        first.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void creationsListNewestFirstAndOpenShare() throws Exception {
        // Going offline collapses the ad slot to height 0 (checked below) and avoids the ad toast.
        goOffline();
        File album = emptyAlbum();
        ActivityController<ActCreation> empty = Robolectric.buildActivity(ActCreation.class).setup();
        // An empty album shows the "no saved" text.
        assertEquals(View.VISIBLE, empty.get().findViewById(R.id.txtNoSaved).getVisibility());

        // Modification times are 1,000,000 ms and 2,000,000 ms. The .jpg is not listed, because
        // the adapter count below is 2.
        File older = png(album, "a.png", 1000000L);
        File newer = png(album, "b.png", 2000000L);
        new File(album, "c.jpg").createNewFile();
        // Pause then resume reloads the list, so the files written after creation now show the
        // grid.
        empty.pause().resume();
        assertEquals(View.VISIBLE, empty.get().findViewById(R.id.gridViewCreation).getVisibility());
        final ActCreation creations = Robolectric.buildActivity(ActCreation.class).setup().get();
        assertEquals(0, creations.findViewById(R.id.frameNativeAds).getLayoutParams().height);
        assertEquals(View.GONE, creations.findViewById(R.id.txtNoSaved).getVisibility());
        final GridView grid = (GridView) creations.findViewById(R.id.gridViewCreation);
        assertEquals(2, grid.getAdapter().getCount());
        // Thumbnails load in the background, so this polls until both cells have a drawable.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getChildCount() == 2 && thumb(grid, 0) && thumb(grid, 1);
            }
        });

        // Position 0 is b.png, the later file, so the list runs newest first. The click hands the
        // path to ActShare both as an extra and in the static ActCreation.imagePath, and sets
        // shareSource to 1.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent share = shadowOf(creations).getNextStartedActivity();
        assertEquals(ActShare.class.getName(), share.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), share.getStringExtra("imgPath"));
        assertEquals(newer.getAbsolutePath(), ActCreation.imagePath);
        assertEquals(1, EditorState.shareSource);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(older.getAbsolutePath(), shadowOf(creations).getNextStartedActivity().getStringExtra("imgPath"));
    }

    @Test
    public void sharePreviewsSharesAndDeletesTheChosenCreation() throws Exception {
        goOffline();
        final File file = png(emptyAlbum(), "mine.png", 1000L);
        // These statics stand in for what a click in the creations list sets before ActShare
        // starts.
        EditorState.shareSource = 1;
        ActCreation.imagePath = file.getAbsolutePath();
        ActShare share = Robolectric.buildActivity(ActShare.class).setup().get();
        waitForPreview(share);

        share.findViewById(R.id.shareBitmap).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI that FileProvider builds for the file, under the
        // authority held in R.string.share_help1.
        assertEquals(FileProvider.getUriForFile(app, app.getString(R.string.share_help1), file), stream);
        assertEquals("content", stream.getScheme());

        share.findViewById(R.id.deleteBitmap).performClick();
        // Confirming the delete removes the file, shows a toast and finishes the share screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(file.exists());
        assertEquals("Creation deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void shareAfterAFreshSaveShowsTheSavedPng() throws Exception {
        goOffline();
        png(emptyAlbum(), "saved_1.png", 1000L);
        // With source 2, ActShare finds the preview by FirstImpression.fileSavedName; saved_1.png
        // is the only file in the album.
        EditorState.shareSource = 2;
        FirstImpression.fileSavedName = "saved_1";
        waitForPreview(Robolectric.buildActivity(ActShare.class).setup().get());
    }

    private static Intent clickTile(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the intent the click started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The system permission screen answers the request with the same result for each name. */
    private static void answer(Activity activity, Intent ask, int result) {
        String[] names = ask.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // The result intent carries the same names and one result per name, which is what the
        // permission request reads back.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    private static boolean thumb(GridView grid, int i) {
        // A cell counts as loaded once its image view holds a drawable.
        return ((ImageView) grid.getChildAt(i).findViewById(R.id.imageView1s)).getDrawable() != null;
    }

    private static void waitForPreview(Activity share) throws Exception {
        final ImageView preview = (ImageView) share.findViewById(R.id.imgShareBitmap);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return preview.getDrawable() != null;
            }
        });
    }

    /**
     * The album the app lists, emptied. Robolectric keeps the public Pictures folder outside its
     * external storage root and gives each test its own root, while FileProvider caches its roots:
     * put the album under the root as on a device and attach the provider afresh.
     */
    private File emptyAlbum() {
        File album = new File(ImageStorage.albumPath);
        album.mkdirs();
        for (File f : album.listFiles()) {
            f.delete();
        }
        // The album's grandparent becomes this test's external storage root.
        ShadowEnvironment.setExternalStorageDirectory(album.getParentFile().getParentFile().toPath());
        // Clears FileProvider's per-authority cache so that its path rules are rebuilt against the
        // new root.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // The manifest's provider entry is looked up by its authority string and attached to a new
        // provider instance.
        Robolectric.buildContentProvider(FileProvider.class).create(
                app.getPackageManager().resolveContentProvider(app.getString(R.string.share_help1), 0));
        return album;
    }

    private static File png(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        // An 8x8 opaque green image, saved as a real PNG so that the app can decode it.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The modification time is what orders the creations list.
        file.setLastModified(modified);
        return file;
    }

    private void goOffline() {
        // With no active network info, the app sees the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void idle() {
        // Runs every task queued on the main looper up to now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the background work (AsyncTask, Glide) has delivered. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds with a 20 ms sleep each, about ten seconds in all. The sleep gives
        // background threads time to post their results before the next idle.
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
