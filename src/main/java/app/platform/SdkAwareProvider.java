package app.platform;

import java.lang.reflect.Field;

import kotlin.internal.jdk7.JDK7PlatformImplementations;

import kotlin.random.Random;
import kotlin.random.FallbackThreadLocalRandom;

import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class SdkAwareProvider extends JDK7PlatformImplementations {
    @Override
    public final Random defaultPlatformRandom() {
        Integer sdk = BuildVersion.SDK_INT;
        // Unknown SDK (not on Android) or API 34+ uses the platform implementation
        boolean olderSdk = sdk != null && sdk < 34;
        if (olderSdk) return new FallbackThreadLocalRandom();
        return new PlatformThreadLocalRandom();
    }

    public static final class BuildVersion {
        /**
         * Read once, when BuildVersion is first loaded. It is null off Android, and
         * defaultPlatformRandom treats null like API 34+.
         */
        public static final Integer SDK_INT = readSdkInt();

        // Reads Build.VERSION.SDK_INT by reflection; null when unavailable or not positive
        private static Integer readSdkInt() {
            try {
                Class<?> buildVersion = Class.forName("android.os.Build$VERSION");
                Field field = buildVersion.getField("SDK_INT");
                Object value = field.get(null);
                if (value instanceof Integer) {
                    Integer api = (Integer) value;
                    // A zero or negative value counts as unknown, not as an old SDK.
                    return api > 0 ? api : null;
                }
            } catch (Throwable ignored) {}
            return null;
        }
    }
}
