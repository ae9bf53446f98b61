/*
 * Robolectric tests that build each piece directly, feed it the input its callers would, and
 * assert only on what comes back. Several tests hand-craft binary input: an image header byte
 * array for the Glide header-parser chain, a Parcel laid out with the local begin, field and end
 * helpers, and Parcels carrying an interface token for binder transactions. The SDK-level test
 * changes a static field and restores it in a finally block. It also loads one class afresh
 * through a custom class loader, so that its static setup reads the changed value.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.CompoundButtonCompat;

import app.editor.BitmapLoader;
import app.editor.StickerView;
import app.editor.ViewportLayout;
import app.platform.SdkAwareProvider;
import app.telemetry.ClientTelemetryService;
import app.telemetry.TelemetryClient;
import app.telemetry.TelemetryService;
import app.ui.checkbox.TintedCheckBox;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.ImageHeaderParserChain;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.google.android.gms.internal.ads.*;
import com.lormetor.photo.frames.editor.nature.effects.R;

import common.ClientConfig;
import common.TelemetryOptions;
import common.TelemetryRecord;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.internal.jdk7.JDK7PlatformImplementations;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import tasks.CallTask;

import w3.InfoParcel;

import y4.WrappedObjects;

/** The library pieces nothing in the app calls yet, each called as its callers would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * The Robolectric application context, shared by every test here.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void telemetryUploadFailsAtOnceAndServiceDescribesItself() {
        // The returned task is already complete and failed, so the upload fails synchronously.
        CallTask task = new TelemetryClient(app).uploadTelemetry(new TelemetryRecord());
        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
        assertTrue(task.getException() instanceof IllegalStateException);

        // A named option shows up under the "api" key of the extra bundle; the DEFAULT options
        // give an empty bundle.
        TelemetryService named = build(new TelemetryOptions("Logs"));
        assertEquals("Logs", named.buildExtraBundle().getString("api"));
        TelemetryService service = build(TelemetryOptions.DEFAULT);
        assertTrue(service.buildExtraBundle().isEmpty());
        assertTrue(service.isAuthRequired());
        assertEquals(203400000, service.getMinApkVersion());
        assertEquals("CLIENT_TELEMETRY", service.getFeatures()[0].name);
        assertEquals("com.google.android.gms.common.telemetry.service.START", service.getStartServiceAction());
        String descriptor = service.getServiceDescriptor();
        assertEquals("com.google.android.gms.common.internal.service.IClientTelemetryService", descriptor);
        // A null binder gives null, and a plain Binder is wrapped in a proxy whose asBinder is
        // that same Binder.
        assertNull(service.createServiceInterface(null));
        Binder remote = new Binder();
        assertSame(remote, service.createServiceInterface(remote).asBinder());
        Binder local = new Binder();
        ClientTelemetryService own = new ClientTelemetryService(local);
        // Once a local interface is attached under the service descriptor, that object itself is
        // returned rather than a proxy.
        local.attachInterface(own, descriptor);
        assertSame(own, service.createServiceInterface(local));
    }

    private static TelemetryService build(TelemetryOptions options) {
        // The service is built through the API's builder as a client would build it; the two
        // trailing arguments are null.
        return (TelemetryService) TelemetryClient.API.builder.buildClient(RuntimeEnvironment.getApplication(),
                Looper.getMainLooper(), new ClientConfig(), options, null, null);
    }

    @Test
    public void platformRandomFollowsTheSdk() throws Exception {
        // With the test runtime's own SDK level, the provider hands out PlatformThreadLocalRandom.
        assertTrue(new SdkAwareProvider().defaultPlatformRandom() instanceof PlatformThreadLocalRandom);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is changed through reflection. The finally block
        // puts it back so that later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        try {
            // At SDK 33 the provider gives the fallback random when android.os.Build is visible,
            // and the platform one when Build cannot be loaded.
            assertTrue(freshRandom(true) instanceof FallbackThreadLocalRandom);
            assertTrue(freshRandom(false) instanceof PlatformThreadLocalRandom);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** SdkAwareProvider loaded anew (it reads the SDK once per load), optionally where android.os.Build is missing. */
    private static Object freshRandom(final boolean onAndroid) throws Exception {
        // Classes under app.platform are loaded child-first, so their static setup runs again with
        // the current SDK_INT; everything else goes to the parent.
        ClassLoader loader = new ClassLoader(LibraryPiecesTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // The prefix match also hides nested classes such as Build$VERSION.
                if (!onAndroid && name.startsWith("android.os.Build")) throw new ClassNotFoundException(name);
                if (!name.startsWith("app.platform.")) return super.loadClass(name, resolve);
                Class<?> c = findLoadedClass(name);
                // Returning a class already defined by this loader avoids defining the same name
                // twice, which defineClass would reject.
                if (c != null) return c;
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    byte[] b = in.readAllBytes();
                    return defineClass(name, b, 0, b.length);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        Class<?> provider = loader.loadClass(SdkAwareProvider.class.getName());
        // The cast works because JDK7PlatformImplementations is outside the app.platform prefix,
        // so both loaders share the parent's copy.
        return ((JDK7PlatformImplementations) provider.getDeclaredConstructor().newInstance()).defaultPlatformRandom();
    }

    @Test
    public void checkBoxReadsItsAttributesAndLayersThemeColours() {
        Context ctx = new ContextThemeWrapper(app, R.style.AppTheme);
        // An in-memory attribute set stands in for layout XML: a red buttonTint and both custom
        // flags given explicitly.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.buttonTint, "#FF0000")
                .addAttribute(guy4444.smartrate.R.attr.centerIfNoTextEnabled, "false")
                .addAttribute(guy4444.smartrate.R.attr.useMaterialThemeColors, "true").build();
        TintedCheckBox inflated = new TintedCheckBox(ctx, attrs);
        // An explicit buttonTint attribute is kept as the tint's default colour.
        assertEquals(0xFFFF0000, CompoundButtonCompat.getButtonTintList(inflated).getDefaultColor());
        assertFalse(inflated.centerIfNoTextEnabled);
        assertTrue(inflated.useMaterialThemeColors);

        // With no attributes, centerIfNoTextEnabled defaults to true and useMaterialThemeColors to
        // false.
        TintedCheckBox box = new TintedCheckBox(ctx, null);
        assertTrue(box.centerIfNoTextEnabled);
        assertFalse(box.useMaterialThemeColors);
        // Turning on theme colours after construction replaces the tint with a state list; the
        // assertions check each state.
        box.setUseMaterialThemeColors(true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        int enabled = android.R.attr.state_enabled, checked = android.R.attr.state_checked;
        assertEquals(0xFFFF9800, tint.getColorForState(new int[]{enabled, checked}, 0)); // colorAccent
        assertEquals(0xFF868686, tint.getColorForState(new int[]{enabled}, 0)); // 54 % #212121 on white
        assertEquals(0xFFAAAAAA, tint.getColorForState(new int[]{checked}, 0)); // 38 %
        // With no state at all, the tint falls to the same colour as the disabled cases.
        assertEquals(0xFFAAAAAA, tint.getColorForState(new int[0], 0));
    }

    @Test
    public void checkBoxWithoutTextDrawsItsButtonCentred() {
        TintedCheckBox box = new TintedCheckBox(new ContextThemeWrapper(app, R.style.AppTheme), null);
        assertEquals(100, buttonCentre(box));
        // Android only honours an RTL layout direction when the application declares RTL support,
        // so the flag is set on the shared ApplicationInfo first.
        box.getContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        box.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        assertEquals(100, buttonCentre(box));
    }

    /** Draws the box 200 px wide; the middle x of its painted pixels. */
    private static int buttonCentre(View view) {
        // The view is given an exact 200×60 size, so it draws just as a laid-out parent would make
        // it.
        view.setLayoutParams(new ViewGroup.LayoutParams(200, 60));
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 60);
        Bitmap bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int left = -1, right = -1;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 60; y++) {
                // Any non-transparent pixel marks its column as painted; left keeps the first such
                // column and right the last.
                if (bitmap.getPixel(x, y) != 0) {
                    if (left < 0) left = x;
                    right = x;
                }
            }
        }
        // The +1 rounds halves up. Painted columns 88..111 give (88 + 111 + 1) / 2 = 100.
        return (left + right + 1) / 2;
    }

    @Test
    public void headerUtilsAskEachParserFromTheStart() throws IOException {
        // A short JPEG header that the default parser reads as orientation 6, as the assertion
        // below expects.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
                'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        byte[] gif = "GIF89a".getBytes();
        ArrayPool pool = new LruArrayPool();
        // Skimmer comes first and consumes bytes without deciding. The default parser still finds
        // the orientation, so the chain has to rewind the input before each parser.
        List<ImageHeaderParser> parsers = Arrays.asList(new Skimmer(), new DefaultImageHeaderParser());
        InputStream in = new ByteArrayInputStream(jpeg);
        assertEquals(6, ImageHeaderParserChain.getOrientation(pool, in, parsers));
        // After the call the stream is back at its first byte.
        assertEquals(0xFF, in.read());
        // A stream that refuses mark and reset; the chain must still give the same orientation for
        // it.
        InputStream unmarkable = new FilterInputStream(new ByteArrayInputStream(jpeg)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
        assertEquals(6, ImageHeaderParserChain.getOrientation(pool, unmarkable, parsers));
        // A GIF header carries no orientation, so the chain returns −1.
        assertEquals(-1, ImageHeaderParserChain.getOrientation(pool, new ByteArrayInputStream(gif), parsers));

        ByteBuffer buffer = ByteBuffer.wrap(jpeg);
        assertEquals(ImageType.JPEG, ImageHeaderParserChain.getType(parsers, buffer));
        // The buffer position is back at 0 even though Skimmer's getInt advanced it by four.
        assertEquals(0, buffer.position());
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserChain.getType(parsers, ByteBuffer.wrap("text".getBytes())));
        in = new ByteArrayInputStream(gif);
        // The stream overload is also tried on a GIF: the type is found and the stream is again
        // left at its first byte, 'G'.
        assertEquals(ImageType.GIF, ImageHeaderParserChain.getType(pool, in, parsers));
        assertEquals('G', in.read());
        // Eight zero bytes match no parser, giving UNKNOWN.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserChain.getType(pool, new ByteArrayInputStream(new byte[8]), parsers));
    }

    /** A parser that reads a few bytes and cannot tell. */
    private static final class Skimmer implements ImageHeaderParser {
        /**
         * Reads up to four bytes, then gives up, so each later parser sees an input that was
         * touched.
         */
        public ImageType getType(InputStream is) throws IOException {
            is.read(new byte[4]);
            return ImageType.UNKNOWN;
        }

        public ImageType getType(ByteBuffer buffer) {
            // getInt moves the buffer position forward by four.
            buffer.getInt();
            return ImageType.UNKNOWN;
        }

        /**
         * Both orientation overloads consume input the same way and then report −1.
         */
        public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
            getType(is);
            return -1;
        }

        public int getOrientation(ByteBuffer buffer, ArrayPool pool) {
            getType(buffer);
            return -1;
        }
    }

    @Test
    public void safeParcelReadsBackKnownFieldsAndChecksItsEnd() {
        Parcel p = Parcel.obtain();
        int object = begin(p, 20293);
        field(p, 2, "name");
        field(p, 3, 7L);
        // Field 99 is written between the others and no assertion reads it. Fields 7, 8 and 11
        // after it still come back, so reading goes on past it by its size.
        field(p, 99, 5);
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        field(p, 7, extras);
        field(p, 8, 1);
        field(p, 11, 42);
        end(p, object);
        p.setDataPosition(0);
        kl value = (kl) new ll().createFromParcel(p);
        assertEquals("name", value.a);
        assertEquals(7L, value.b);
        assertEquals("v", value.f.getString("k"));
        assertTrue(value.g);
        assertEquals(42, value.j);
        assertNull(value.c);

        // begin put the object header at offset 0 and its size at offset 4, so this write
        // overwrites the object's size.
        p.setDataPosition(4);
        p.writeInt(12); // the object claims to end inside its first field
        p.setDataPosition(0);
        assertThrows(IllegalArgumentException.class, () -> new ll().createFromParcel(p));
        p.recycle();
    }

    /** A SafeParcel header with its size to follow; returns where the data starts. */
    private static int begin(Parcel p, int id) {
        // The id goes in the low 16 bits with the high 16 bits all set; a zero size word is
        // reserved for end to fill in.
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /** One field: header, size, then the value as the reader reads it. */
    private static void field(Parcel p, int id, Object value) {
        // Each field reuses begin, so its recorded size counts only the value bytes after its own
        // header.
        int start = begin(p, id);
        if (value instanceof String) p.writeString((String) value);
        else if (value instanceof Long) p.writeLong((Long) value);
        else if (value instanceof Bundle) p.writeBundle((Bundle) value);
        else p.writeInt((Integer) value);
        end(p, start);
    }

    private static void end(Parcel p, int start) {
        int stop = p.dataPosition();
        // The size word sits 4 bytes before start. For start 8 and stop 20, the value 12 is
        // written at offset 4 and writing resumes at 20.
        p.setDataPosition(start - 4);
        p.writeInt(stop - start);
        p.setDataPosition(stop);
    }

    @Test
    public void adsLoggerIndentsTheCauseTrace() {
        assertEquals("msg", ll1.a("msg", null));
        assertEquals("msg\n  UnknownHostException (no network)\n",
                ll1.a("msg", new RuntimeException(new UnknownHostException("host"))));
        String traced = ll1.a("msg", new IllegalStateException("boom"));
        // The traced text is passed as the assertion message, so a failure shows the whole string.
        assertTrue(traced, traced.startsWith("msg\n  java.lang.IllegalStateException: boom\n      at "));
        assertTrue(traced.endsWith("\n"));
    }

    @Test
    public void bannerCallbackHandlesCodesOneToFour() throws Exception {
        // The anonymous listener records each call it receives, in order, as one string checked at
        // the end.
        final StringBuilder calls = new StringBuilder();
        l51 callback = new l51(new u51() {
            public void p() {
                calls.append("p;");
            }

            public void q3(String message, int code) {
                calls.append(message).append(code).append(';');
            }
        });
        View banner = new View(app);
        // Each call parcel begins with the interface token, as binder transactions on an AIDL
        // interface require; call() writes it.
        Parcel data = call();
        data.writeStrongBinder(new WrappedObjects.Local(banner));
        assertTrue(callback.transact(1, data, Parcel.obtain(), 0));
        assertSame(banner, callback.k.c);
        data = call();
        data.writeString("timeout");
        callback.transact(2, data, Parcel.obtain(), 0);
        data = call();
        // The leading 1 marks a non-null parcelable, following the usual AIDL layout for a
        // parcelable argument.
        data.writeInt(1);
        new InfoParcel(3, "No fill.", "ads").writeToParcel(data, 0);
        callback.transact(3, data, Parcel.obtain(), 0);
        data = call();
        Binder ad = new Binder();
        data.writeStrongBinder(ad);
        Parcel reply = Parcel.obtain();
        assertTrue(callback.transact(4, data, reply, 0));
        assertSame(ad, callback.k.d.asBinder());
        // readException throws if the reply carries an exception, so the call must have succeeded.
        reply.readException();
        // The expected log is one entry per code, in call order: codes 1 and 4 each add "p;", code
        // 2 adds "timeout0;" and code 3 adds "No fill.3;".
        assertEquals("p;timeout0;No fill.3;p;", calls.toString());
        // An unknown transaction code is refused: transact returns false.
        assertFalse(callback.transact(5, call(), Parcel.obtain(), 0));
    }

    private static Parcel call() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
        return data;
    }

    @Test
    public void listenerRegistryAndFactoryKeepWhatTheyAreGiven() {
        oo0 registry = new oo0();
        // This executor runs each task inline, on the calling thread.
        Executor executor = Runnable::run;
        // Two distinct anonymous instances let assertSame tell which registration ended up in
        // which set.
        o91 first = new o91() { }, second = new o91() { };
        registry.a(new lm0() { }, executor);
        registry.b(first, executor);
        registry.c(second, executor);
        registry.d(new pp0() { }, executor);
        assertSame(first, ((mp0) registry.b.iterator().next()).a);
        assertSame(second, ((mp0) registry.k.iterator().next()).a);
        assertSame(executor, ((mp0) registry.i.iterator().next()).b);
        assertEquals(1, registry.d.size());
        assertSame(registry, registry.e().a);

        w11 providers = new w11(new zc0(app), a.SharedProviders.defaultProvider);
        k11 built = (k11) new l11(providers).c();
        assertSame(b80.b, built.a);
        assertSame(b80.a, built.b);
        assertSame(app, built.c.a);
        assertSame(a.SharedProviders.defaultProvider.c(), built.c.b);
    }

    @Test
    public void stickerReLaidOutKeepsItsPlaceAndSize() {
        Resources res = app.getResources();
        StickerView sticker = new StickerView(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), res);
        RectF slot = new RectF(150, 290, 170, 310);
        // The same slot is fitted twice; the second call must give the same result as the first.
        sticker.fitToRect(res, slot);
        // The expected centre, y = 300, is the slot's middle: (290 + 310) / 2.
        sticker.fitToRect(res, slot);
        assertEquals(300, sticker.centerY, 0);
        assertTrue(sticker.containsPoint(160, 300));
        sticker.resetToDefault(res);
        // The reset gives a 100×100 square, the bitmap's own size, centred on (160, 300): 160 ± 50
        // and 300 ± 50.
        assertEquals(new RectF(110, 250, 210, 350), new RectF(sticker.left, sticker.top, sticker.right, sticker.bottom));
    }

    @Test
    public void viewportTakesAFitAndATransformOnScreen() {
        ViewportLayout layout = new ViewportLayout();
        // After fitting, top matches the rectangle's top edge of 50.
        layout.fitToScreen(app.getResources(), new RectF(50, 50, 250, 250));
        assertEquals(50, layout.top, 0);
        StickerView.StickerState state = new StickerView.StickerState();
        state.set(160, 200, true, 1, false, 1, 1, true, 0);
        layout.applyTransform(state);
        assertEquals(160, layout.focusX, 0);
        assertEquals(100, layout.top, 0);
    }

    @Test
    public void bitmapLoaderGivesNullWithoutAPath() {
        // A null path gives null instead of throwing.
        assertNull(BitmapLoader.loadScaledBitmap(app, 320, 470, null));
    }
}
