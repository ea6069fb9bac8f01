package app.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Looper;

import app.common.text.builder.AppHelper;
import app.core.data.Equivalent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

/**
 * Utility methods for bitmaps, hashing, collections and threads.
 */
public final class Utils {

    /**
     * @see #bitmapSizeInBytes(int, int, Bitmap.Config)
     */
    @TargetApi(19)
    public static int getBitmapByteSize(Bitmap bitmap) {
        // Recycled bitmaps have no usable size, so reject them.
        if (bitmap.isRecycled()) {
            throw new IllegalStateException(
                    AppHelper.buildMessageWithValue("Cannot obtain size for recycled Bitmap: ", bitmap, "[")
                            .append(bitmap.getWidth()).append("x").append(bitmap.getHeight())
                            .append("] ").append(bitmap.getConfig()).toString());
        }

        // Fall back to row bytes * height if getAllocationByteCount throws.
        try {
            return bitmap.getAllocationByteCount();
        } catch (NullPointerException e) {
            // Use the fallback below.
        }
        return bitmap.getHeight() * bitmap.getRowBytes();
    }

    /**
     * Bytes needed for width x height pixels at the given config; null means ARGB_8888. Example:
     * 100 x 50 at RGB_565 gives 5000 x 2 = 10000.
     */
    public static int bitmapSizeInBytes(int width, int height, Bitmap.Config config) {
        int result = width * height;
        Bitmap.Config actualConfig = config != null ? config : Bitmap.Config.ARGB_8888;
        switch (actualConfig) {
            case ALPHA_8:
                result *= 1;
                break;
            case ARGB_4444:
            case RGB_565:
                result *= 2;
                break;
            case RGBA_F16:
                result *= 8;
                break;
            case ARGB_8888:
                result *= 4;
                break;
            // Configs not listed above are counted at 4 bytes per pixel, the same as ARGB_8888.
            default:
                result *= 4;
                break;
        }
        return result;
    }

    /**
     * Asserts that the current thread is the main thread.
     *
     * @throws IllegalArgumentException if the current thread is not the main thread.
     */
    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    /**
     * Returns {@code true} if the current thread is the main thread.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isNotMainThread() {
        return !isMainThread();
    }

    public static boolean areEquivalent(
            Object first, Object second) {
        // Null matches only null; otherwise an Equivalent first argument decides, so swapping the
        // arguments can change the result.
        return first == null
                ? second == null
                : first instanceof Equivalent
                ? ((Equivalent) first).isEquivalentTo(second)
                : first.equals(second);
    }

    public static boolean areDimensionsValid(int width, int height) {
        // Integer.MIN_VALUE is accepted as a special size value.
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Example: combineHash(5, 1) gives 1 * 31 + 5 = 36; int overflow wraps, which still yields a
     * usable hash.
     */
    public static int combineHash(int next, int hash) {
        return hash * 31 + next;
    }

    public static int hashFloat(float value) {
        // floatToIntBits maps every NaN to one bit pattern but keeps 0.0f and -0.0f apart, so
        // those two hash differently.
        return Float.floatToIntBits(value) + 527;
    }

    public static int hashObject(Object object, int initialValue) {
        // A null object contributes 0, so hashObject(null, 1) gives 31.
        return initialValue * 31 + (object == null ? 0 : object.hashCode());
    }

    public static int hashBoolean(boolean value,int initialValue) {
        // Example: hashBoolean(true, 2) gives 2 * 31 + 1 = 63.
        return initialValue * 31 + (value ? 1 : 0);
    }

    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
    public static final char[] hexBuffer = new char[64];
    /**
     * Returns the lower case hex string calculated by hex encoding each byte in the byte array.
     */
    public static String toHexString(byte[] bytes) {
        // All callers share one static buffer, so encoding is serialized on it; input longer than
        // 32 bytes gets a buffer of its own.
        synchronized (hexBuffer) {
            char[] hexChars = bytes.length * 2 <= hexBuffer.length ? hexBuffer : new char[bytes.length * 2];
            for (int j = 0; j < bytes.length; j++) {
                // Masking maps a negative byte into 0..255, so -1 becomes 255 and encodes as "ff";
                // 0xAB gives 'a' then 'b'.
                int v = bytes[j] & 0xFF;
                hexChars[j * 2] = HEX_CHARS[v >>> 4];
                hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
            }
            return new String(hexChars, 0, bytes.length * 2);
        }
    }

    public static <T> Queue<T> createQueue(int size) {
        // The size is only an initial capacity; the deque still grows and rejects null elements.
        return new ArrayDeque<T>(size);
    }

    public static <T> List<T> copyNonNull(Collection<T> data) {
        // Keeps the original order of the non-null elements; data itself must not be null.
        List<T> result = new ArrayList<>(data.size());
        for (T t : data) {
            if (t != null) {
                result.add(t);
            }
        }

        return result;
    }
}
