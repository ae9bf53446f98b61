/*
 * Tests the exit screen with no network and with a local HTTP server standing in for the
 * promoted-apps backend. The online test swaps the static FirstImpression.getFile for an address
 * it encrypts itself, so the app's download reaches the loopback server; the handler records every
 * requested path and serves either the app list or a small PNG. A shared flag then makes the list
 * invalid to check the empty result. A third test checks Exit_act.shuffleJsonArray directly, and
 * two helpers drive the rating dialog.
 */
package com.lormetor.photo.frames.editor.nature.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** The exit screen: its buttons and rating offline, the promoted apps online from a loopback server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ExitScreenTest {
    /**
     * The application context, used to switch connectivity off and to build the expected store
     * address from the package name.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void exitButtonsAndRatingOffline() {
        // With no active network the screen must leave the promoted-apps list without an adapter.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Exit_act exit = Robolectric.buildActivity(Exit_act.class).setup().get();
        assertNull(((RecyclerView) exit.findViewById(R.id.recyclerview123)).getAdapter());

        exit.findViewById(R.id.button_back_app1).performClick();
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(ActHome.class.getName(), home.getComponent().getClassName());
        // Comparing the whole flag set shows the back button adds CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(Exit_act.class).setup().get();
        // Four stars with the positive button open the store page for this package; three stars
        // open nothing and only show a toast.
        assertEquals("market://details?id=" + app.getPackageName(), rate(exit, 4, DialogInterface.BUTTON_POSITIVE).getDataString());
        assertNull(rate(exit, 3, DialogInterface.BUTTON_POSITIVE));
        assertEquals("Your feedback submitted", ShadowToast.getTextOfLatestToast());
        // The negative button opens nothing, dismisses the dialog and leaves the screen open; only
        // the close button finishes it.
        assertNull(rate(exit, 5, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.button_close_app1).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void backOnlineOpensExitScreenWithPromotedAppsFromTheHiddenAddress() throws Exception {
        final byte[] icon = iconPng();
        final Set<String> served = new HashSet<>();
        final boolean[] broken = {false};
        // Port 0 lets the system pick a free port, so the base address is built after binding from
        // the port actually assigned.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        StringBuilder json = new StringBuilder("{\"Applications\":[");
        for (int i = 0; i < 5; i++) {
            // For i = 1 this appends {"Icon1":"<base>icon1.png","Name1":"App
            // 1","PkgName1":"<base>app1"}, so icons and package links also point at this server.
            json.append(i == 0 ? "" : ",").append("{\"Icon1\":\"").append(base).append("icon").append(i)
                    .append(".png\",\"Name1\":\"App ").append(i).append("\",\"PkgName1\":\"").append(base).append("app").append(i).append("\"}");
        }
        final byte[] list = json.append("]}").toString().getBytes("UTF-8");
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                String path = exchange.getRequestURI().getPath();
                // The handler runs on the server's thread rather than the test thread, so adds to
                // the shared set are synchronized.
                synchronized (served) {
                    served.add(path);
                }
                // Every path except the list gets the icon; once broken is set, the list becomes a
                // lone '<', which is not valid JSON.
                byte[] body = path.equals("/ads/adsfile.json") ? (broken[0] ? new byte[] {'<'} : list) : icon;
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        // The static address is saved here and restored in finally so later tests see the value
        // they expect.
        String hidden = FirstImpression.getFile;
        try {
            // The test's own address, so the app's requests land on the loopback server; the
            // served paths show the list is requested at /ads/adsfile.json under it.
            FirstImpression.getFile = encrypt(base);
            ActFirst first = Robolectric.buildActivity(ActFirst.class).setup().get();
            // Back on the menu must open the exit screen and finish the menu.
            first.onBackPressed();
            Intent next = shadowOf(first).getNextStartedActivity();
            assertEquals(Exit_act.class.getName(), next.getComponent().getClassName());
            assertTrue(first.isFinishing());

            Exit_act exit = Robolectric.buildActivity(Exit_act.class, next).setup().get();
            final RecyclerView apps = (RecyclerView) exit.findViewById(R.id.recyclerview123);
            assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) apps.getLayoutManager()).getOrientation());
            // A drawable on the first item's icon means the list has been parsed and at least one
            // icon download has finished, so the later checks run on loaded data.
            ShellJobsTest.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    RecyclerView.ViewHolder first = apps.findViewHolderForAdapterPosition(0);
                    return first != null && ((ImageView) first.itemView.findViewById(R.id.relAds3)).getDrawable() != null;
                }
            });
            assertEquals(5, apps.getAdapter().getItemCount());
            View item = apps.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("App 1", ((TextView) item.findViewById(R.id.relAds2)).getText().toString());
            assertTrue(served.contains("/ads/adsfile.json"));
            assertTrue(served.contains("/icon0.png"));
            // Tapping an item opens a VIEW intent whose data is that entry's PkgName1 value, here
            // base plus app0.
            apps.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent open = shadowOf(exit).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(base + "app0", open.getDataString());

            // A fresh exit screen built from the same intent now gets invalid JSON; the assertion
            // below expects an attached adapter with zero items rather than no adapter.
            broken[0] = true;
            final RecyclerView none = (RecyclerView) Robolectric.buildActivity(Exit_act.class, next).setup().get().findViewById(R.id.recyclerview123);
            ShellJobsTest.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return none.getAdapter() != null;
                }
            });
            assertEquals(0, none.getAdapter().getItemCount());
        } finally {
            FirstImpression.getFile = hidden;
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void shuffleKeepsTheFirstTwoAndMovesTheRest() throws Exception {
        // Collects each result's text so that, over 50 runs, a shuffle that never changes the
        // order fails at the end.
        Set<String> orders = new HashSet<>();
        for (int run = 0; run < 50; run++) {
            JSONArray array = new JSONArray("[0,1,2,3,4,5]");
            Exit_act.shuffleJsonArray(array);
            assertEquals(0, array.getInt(0));
            assertEquals(1, array.getInt(1));
            Set<Integer> seen = new HashSet<>();
            for (int i = 0; i < array.length(); i++) {
                seen.add(array.getInt(i));
            }
            // Six distinct values mean each element survived exactly once, with no loss or
            // duplication.
            assertEquals(6, seen.size());
            orders.add(array.toString());
        }
        assertTrue(orders.size() > 1);
        // A two-element array has nothing past the fixed pair, so it comes back unchanged, and the
        // method returns the array it was given.
        assertEquals("[7,8]", Exit_act.shuffleJsonArray(new JSONArray("[7,8]")).toString());
    }

    /** Taps Rate us, sets the stars, presses a dialog button and returns the screen it opened. */
    private static Intent rate(Exit_act exit, int stars, int button) {
        exit.findViewById(R.id.imgRateMe).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ratingBar(dialog.getWindow().getDecorView()).setRating(stars);
        dialog.getButton(button).performClick();
        // Lets work posted by the button run before the next started activity is read.
        ShellJobsTest.idle();
        return shadowOf(exit).getNextStartedActivity();
    }

    /**
     * Depth-first search of the dialog's view tree; returns the first RatingBar found, or null
     * when there is none.
     */
    private static RatingBar ratingBar(View view) {
        if (view instanceof RatingBar) {
            return (RatingBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RatingBar found = ratingBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The run's own hidden address: DES with the key material the app uses, then Base64. */
    private static String encrypt(String url) throws Exception {
        // DESKeySpec reads only the first eight bytes of the key material; NO_WRAP keeps the
        // Base64 text on one line.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(JsonGetClass.jsonInput.getBytes("UTF8"))));
        return Base64.encodeToString(cipher.doFinal(url.getBytes("UTF8")), Base64.NO_WRAP);
    }

    private static byte[] iconPng() {
        // A 16-pixel opaque square, just enough for the app to decode a non-null icon drawable.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1565C0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
