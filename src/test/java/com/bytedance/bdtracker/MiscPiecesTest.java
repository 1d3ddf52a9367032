/*
 * Unit-tests plain Java helpers that need no Android host. They cover an RC4 cipher, a header
 * value type, string and collection helpers, and a hash key generator. They also cover a
 * type-to-wrapper registry, builders, Glide image-header helpers with an image folder, a same-week
 * check, notification state tracking and an active-resource tracker that holds entries weakly.
 * Each input is built inline. The two resource tests call System.gc in bounded retry loops, since
 * collection is only requested, until a weakly held entry has been cleared.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.donkingliang.imageselector.entry.Image;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The screenless pieces that need no Android host, each on input made here. */
public class MiscPiecesTest {
    /**
     * A minimal PNG header used as parser input.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R'};

    /**
     * Formats each byte as two uppercase hex digits; Formatter adds 256 to a negative byte, so
     * (byte) 0x89 prints as 89.
     */
    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }

    @Test
    public void rc4MatchesKnownVectorsAndRoundTrips() {
        byte[] plain = "Plaintext".getBytes(StandardCharsets.US_ASCII);
        byte[] key = "Key".getBytes(StandardCharsets.US_ASCII);
        // Each cipher output is compared, as hex, with fixed expected bytes for that key and text.
        assertEquals("BBF316E8D940AF0AD3", hex(Rc4Cipher.rc4Process(plain, key)));
        assertEquals("1021BF0420", hex(Rc4Cipher.rc4Process("pedia".getBytes(), "Wiki".getBytes())));
        // RC4 is its own inverse, so running the output through the same key restores the plain
        // text; encrypt and decrypt round-trip without a key argument.
        assertArrayEquals(plain, Rc4Cipher.decryptWithKey(Rc4Cipher.rc4Process(plain, key), key));
        assertArrayEquals(plain, Rc4Cipher.decrypt(Rc4Cipher.encrypt(plain)));
        // An empty key is rejected rather than producing output.
        assertThrows(IllegalArgumentException.class, () -> Rc4Cipher.rc4Process(plain, new byte[0]));
    }

    @Test
    public void headerEqualsByContentAndHashesNullFields() {
        // 3105 = 31 × 97 + 98, where 97 and 98 are the String hash codes of "a" and "b", which
        // matches 31 times the name's hash plus the value's hash.
        assertEquals(3105, new Header("a", "b").hashCode());
        assertEquals(new Header("a", "b"), new Header("a", "b"));
        assertEquals("Header[name=a,value=b]", new Header("a", "b").toString());
        Map<Header, String> map = new HashMap<>();
        // A null value still hashes and compares by content, so an equal key with null finds the
        // entry.
        map.put(new Header("a", null), "kept");
        assertEquals("kept", map.get(new Header("a", null)));
        // Both fields null still hash without error, and equal headers hash equally.
        assertEquals(new Header(null, null).hashCode(), new Header(null, null).hashCode());
    }

    @Test
    public void stringHelpers() {
        // Whitespace counts as content, so a single space is not empty.
        assertTrue(StringUtils.isNotEmpty(" "));
        assertTrue(StringUtils.isEmpty(null) && StringUtils.isEmpty(""));
        // These three bytes are the UTF-8 encoding of the expected character.
        assertEquals("你", StringUtils.decodeUtf8(new byte[] {(byte) 0xE4, (byte) 0xBD, (byte) 0xA0}));
        assertNull(StringUtils.decodeUtf8(null));
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> StringUtils.decodeString(new byte[1], "NO-SUCH"));
        // The message is the charset name followed by the encoding exception's class name.
        assertEquals("NO-SUCH: java.io.UnsupportedEncodingException", e.getMessage());
    }

    @Test
    public void kotlinCopiesOfSetsAndArrays() {
        Set<Integer> two = new HashSet<>(Arrays.asList(1, 2));
        // The two-element set comes back as the same object; one element gives an equal
        // single-element set; an empty set gives the shared empty set.
        assertSame(two, SetsUtil.optimizeReadOnlySet(two));
        assertEquals(Collections.singleton(1), SetsUtil.optimizeReadOnlySet(new HashSet<>(Collections.singleton(1))));
        assertSame(SetsUtil.emptySet(), SetsUtil.optimizeReadOnlySet(new HashSet<>()));
        assertArrayEquals(new Object[] {1, 2}, CollectionArrays.toArray(Arrays.asList(1, 2)));
        // An empty list maps to the shared empty array instead of a new one.
        assertSame(CollectionArrays.INSTANCE.getEMPTY_ARRAY(), CollectionArrays.toArray(new ArrayList<>()));
        Object[] three = new Object[3];
        // A target with room is filled in place and returned, and the slots after the last element
        // are null.
        assertSame(three, CollectionArrays.toArray(Collections.singletonList(1), three));
        assertArrayEquals(new Object[] {1, null, null}, three);
    }

    @Test
    public void hashKeyIsTheMd5TextsHash() {
        // An empty first argument gives 0.
        assertEquals(0, new HashKeyGenerator().generateHash("", "k"));
        // Otherwise the result is String.hashCode of a 32-character lowercase hex text.
        assertEquals("7846c53670b551a8b446362cf7acf4bb".hashCode(), new HashKeyGenerator().generateHash("biz", "key"));
    }

    @Test
    public void typeRegistryPicksExactThenAssignableThenDirect() {
        TypeRegistry registry = new TypeRegistry();
        // With no factory registered, wrap returns the data itself.
        assertEquals("x", registry.wrap("x").get());
        registry.register(new DataWrapper.Factory<CharSequence>() {
            public DataWrapper<CharSequence> build(CharSequence data) {
                return new DataWrapper<CharSequence>() {
                    public CharSequence get() { return "wrapped " + data; }
                    public void recycle() { }
                };
            }
            public Class<CharSequence> getDataClass() { return CharSequence.class; }
        });
        // String is assignable to CharSequence, so the registered factory is used for it.
        assertEquals("wrapped x", registry.wrap("x").get());
        // Integer matches no factory and falls back to the value itself.
        assertEquals(Integer.valueOf(7), registry.wrap(7).get());
    }

    @Test
    public void builderAndLoggerDefaults() {
        ValidatingBuilder builder = new ValidatingBuilder();
        // Each set returns the builder, so calls chain.
        assertSame(builder, builder.set(new SettingsProvider() { }).set("auth"));
        // A null string is refused with NullPointerException.
        assertThrows(NullPointerException.class, () -> builder.set((String) null));
        PrettyLogger.Builder logger = PrettyLogger.createBuilder();
        assertNotNull(logger.build());
        // After build, the builder holds the default strategy and tag.
        assertTrue(logger.logStrategy instanceof DefaultLogStrategy);
        assertEquals("PRETTY_LOGGER", logger.tag);
        assertThrows(NullPointerException.class, () -> new PrettyLogger(null));
    }

    @Test
    public void imageHeadersAndFolders() throws Exception {
        List<ImageHeaderParser> parsers = Collections.singletonList(new DefaultImageHeaderParser());
        assertEquals(ImageHeaderParser.ImageType.PNG, ImageHeaderUtils.getImageType(parsers, ByteBuffer.wrap(PNG)));
        // A null buffer gives UNKNOWN and a null stream gives orientation -1, rather than
        // throwing.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderUtils.getImageType(parsers, null));
        assertEquals(-1, ImageHeaderUtils.getOrientation(parsers, null, new LruArrayPool()));

        ImageFolder folder = new ImageFolder("Camera");
        // Null images and images with empty paths are ignored, so the list is still null, not
        // empty.
        folder.addImage(null);
        folder.addImage(new Image(""));
        assertNull(folder.getImages());
        assertEquals("Folder{name='Camera', images=null}", folder.toString());
        Image image = new Image("/sdcard/a.jpg");
        folder.addImage(image);
        // The first valid image creates the list.
        assertEquals(Collections.singletonList(image), folder.getImages());
    }

    @Test
    public void weekTestUsesTheWeekYear() {
        // With weeks starting Sunday and one day enough for week 1, 31 Dec 2024 falls in week 1 of
        // week-year 2025, the same as 2 Jan 2025. 2 Jan 2024 is week 1 of 2024, so comparing
        // calendar year and week number would wrongly match it too.
        Calendar lastDay = new GregorianCalendar(2024, Calendar.DECEMBER, 31);
        lastDay.setFirstDayOfWeek(Calendar.SUNDAY);
        lastDay.setMinimalDaysInFirstWeek(1);
        Calendar early = (Calendar) lastDay.clone();
        early.set(2024, Calendar.JANUARY, 2);
        assertFalse(TimeLabelUtils.isSameWeek(lastDay, early));
        early.set(2025, Calendar.JANUARY, 2);
        assertTrue(TimeLabelUtils.isSameWeek(lastDay, early));
    }

    @Test
    public void toastTextEmptiness() {
        EmptyToastChecker checker = new EmptyToastChecker();
        assertTrue(checker.isEmpty(null, null) && checker.isEmpty(null, ""));
        // A single space is not empty.
        assertFalse(checker.isEmpty(null, " "));
    }

    @Test
    public void notificationItemAppliesOnlyChanges() {
        int[] applied = {0};
        NotificationItem item = new NotificationItem(0, "t") {
            @Override public void applyState(NotificationBuilder builder, boolean flag) { applied[0]++; }
        };
        // Setting the same state twice applies it only once.
        item.setState(2, null, false);
        item.setState(2, null, false);
        assertEquals(1, applied[0]);
        // The time range moves the item to state 4 and applies that change.
        item.setTimeRange(1, 2);
        assertEquals(4, item.getState());
        assertEquals(2, applied[0]);
        long created = item.getCreateTime();
        // The creation time stays the same on later reads.
        assertEquals(created, item.getCreateTime());
        // updateFrom copies the download item's id and title.
        item.updateFrom(new DownloadItem(5, "game.apk"));
        assertEquals(5, item.getNotifyId());
        assertEquals("game.apk", item.getTitle());
    }

    private static final class Raw implements RawResource<String> { }

    @Test
    public void activeResourcesTrackAndRelease() throws Exception {
        // The executor ignores submitted tasks, so no background drain runs in this test.
        ActiveResources active = new ActiveResources(true, r -> { });
        ErrorInfo key = new ErrorInfo(0, "k");
        CachedResource<String> res = new CachedResource<>(new Raw(), true, true);
        active.activate(key, res);
        assertSame(res, active.getResource(key));
        active.deactivate(key);
        // deactivate drops the entry.
        assertNull(active.getResource(key));

        // a collected entry found before any listener is set is dropped without error
        active.activate(key, new CachedResource<>(new Raw(), false, true));
        // System.gc is only a request, so the test tries up to 50 times, calling getResource each
        // time to let the cleared entry be noticed.
        for (int i = 0; i < 50 && !active.activeResources.isEmpty(); i++) {
            System.gc();
            active.getResource(key);
        }
        assertTrue(active.activeResources.isEmpty());
    }

    @Test
    public void drainHandsCollectedResourcesToTheCacheAndStops() throws Exception {
        // A real single-thread executor runs the drain that hands collected entries to the
        // listener.
        ExecutorService drain = Executors.newSingleThreadExecutor();
        ActiveResources active = new ActiveResources(true, drain);
        ResourceMemoryCache cache = new ResourceMemoryCache();
        active.setListener(cache);
        Raw raw = new Raw();
        ErrorInfo key = new ErrorInfo(0, "img");
        // Only the raw object is kept, so the wrapper becomes weakly reachable at once.
        active.activate(key, new CachedResource<>(raw, true, true));
        // Retries GC with 20 ms sleeps, up to 100 times, until the drain has put an entry into the
        // cache.
        for (int i = 0; i < 100 && cache.cache.isEmpty(); i++) {
            System.gc();
            Thread.sleep(20);
        }
        CachedResource<?> back = cache.remove(key);
        // The original wrapper was collected, so the cache holds a different wrapper around the
        // same raw object, still cacheable.
        assertSame(raw, back.getRawResource());
        assertTrue(back.isCacheable());
        // Unless shutdown also stops the executor, awaitTermination times out and the test fails.
        active.shutdown();
        assertTrue(drain.awaitTermination(2, TimeUnit.SECONDS));
    }
}
