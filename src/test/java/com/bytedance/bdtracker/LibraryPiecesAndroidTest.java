/*
 * Runs the download, provider-registry, memory, connectivity and tracker classes under Robolectric
 * with a plain Application. Their effects are checked through the shadow log, the started-service
 * queue, shared preferences and the main looper. The logger tests switch the static
 * GlobalConfig.debug on so that TaskEventLogger writes under its tag, read the log back through
 * logged, and switch it off again at the end. Both download tests that add tasks to the
 * DownloadDispatcher singleton delete them before finishing.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.downloader.DownloadService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The network, task, download, storage, device and tracker pieces that need the Android host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryPiecesAndroidTest {

    /** What TaskEventLogger wrote to the debug log, as "name id=N". */
    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static DownloadTask task(int id, String url) {
        DownloadTask task = new DownloadTask();
        task.id = id;
        task.url = url;
        // Every task gets save path /d, which getTaskByUrl is later queried with.
        task.savePath = "/d";
        return task;
    }

    @Test
    public void taskDispatcherCallsTheMatchingListenerMethod() {
        GlobalConfig.debug = true;
        SparseArray<DownloadListener> queue = new SparseArray<>();
        queue.put(1, new TaskEventLogger());
        DownloadTask task = task(5, "u");
        // Of the four dispatches only two are logged. -3 and -7 reach the listener as onSuccess
        // and onIntercept, while the call passing false and the call with a null queue produce no
        // log line.
        TaskDispatcher.dispatchAction(-3, queue, true, task, null);
        TaskDispatcher.dispatchAction(-7, queue, true, task, null);
        TaskDispatcher.dispatchAction(-1, queue, false, task, null);
        TaskDispatcher.dispatchAction(2, null, true, task, null);
        assertEquals(Arrays.asList("onSuccess id=5", "onIntercept id=5"), logged(TaskEventLogger.TAG));
        GlobalConfig.debug = false;
    }

    @Test
    public void downloadManagerDrivesTheDispatcher() {
        // Clearing the static instance makes init build a new manager. getInstance then returns
        // that same object for the context passed.
        DownloadManager.instance = null;
        DownloadManager.init(new DownloaderConfig());
        DownloadManager manager = DownloadManager.instance;
        assertNotNull(manager);
        assertSame(manager, DownloadManager.getInstance(RuntimeEnvironment.getApplication()));
        DownloadDispatcher.getInstance().addTask(task(3, "http://host/a"));
        GlobalConfig.debug = true;
        // From here to the cancel, exactly four events are logged, in the order asserted below.
        manager.addListener(3, new TaskEventLogger());
        assertTrue(manager.isRunning(3));
        manager.pause(3);
        assertTrue(manager.isPaused(3));
        manager.resume(3);
        assertEquals(DownloadTaskState.RUNNING, manager.getTaskState(3));
        manager.cancelAllByIds(Collections.singletonList("3"));
        assertEquals(Arrays.asList("onPrepare id=3", "onPause id=3", "onStart id=3", "onCanceled id=3"),
                logged(TaskEventLogger.TAG));
        assertSame(manager.getTask(3), manager.getTaskByUrl("http://host/a", "/d"));
        assertEquals(1, manager.getTasksByUrl("http://host/a").size());
        manager.removeListeners(3);
        manager.resetTask(3);
        // removeListeners and resetTask add no log lines, so the count stays at four.
        assertEquals(4, logged(TaskEventLogger.TAG).size());
        GlobalConfig.debug = false;
        manager.delete(3);
        assertNull(manager.getTask(3));
    }

    @Test
    public void downloadServiceStarterStartsTheServiceAndHandsOverTasks() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadComponents.setAppContext(app);
        // registerTask only starts DownloadService. The task reaches the dispatcher once
        // onStartCommand runs, which also sets serviceStarted.
        DownloadServiceStarter starter = new DownloadServiceStarter();
        DownloadTask task = task(11, "u");
        starter.registerTask(task);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertFalse(DownloadDispatcher.getInstance().hasTask(task));
        starter.onStartCommand(started, 0, 1);
        assertTrue(starter.serviceStarted);
        assertTrue(DownloadDispatcher.getInstance().hasTask(task));
        DownloadDispatcher.getInstance().delete(11);
    }

    @Test
    public void downloadFileProviderCrossesAParcel() throws Exception {
        DownloadFileProvider.Stub stub = new DownloadFileProvider.Stub() {
            @Override
            public Uri queryFileUri(String provider, String path) {
                return path == null ? null : Uri.parse("content://" + provider + "/" + path);
            }
        };
        // The proxy is built over the stub, so each call travels the proxy-to-stub path, and a
        // null path must come back as null.
        DownloadFileProvider proxy = new DownloadFileProvider.Stub.Proxy(stub);
        assertEquals(Uri.parse("content://p/x"), proxy.queryFileUri("p", "x"));
        assertNull(proxy.queryFileUri("p", null));
    }

    @Test
    public void providerRegistryKeepsTheIdInItsStores() {
        Application app = RuntimeEnvironment.getApplication();
        ProviderRegistry registry = new ProviderRegistry(app);
        assertNull(registry.getDefaultInfo().id);
        // A second registry on the same app reads the id back, so collectInfo persists the record
        // instead of only keeping it in the first object, along with the primary value and a
        // positive timestamp.
        registry.collectInfo("X-1");
        IdRecord record = new ProviderRegistry(app).getDefaultInfo();
        assertEquals("X-1", record.id);
        assertEquals(IdUtils.readPrimaryValue(app), record.primaryValue);
        assertTrue(record.timestamp > 0);
        // load returns null, without throwing, both for a null context and when the preference
        // under its key holds "%%".
        assertNull(new LocalObjectHolder(null).load());
        app.getSharedPreferences(LocalObjectHolder.PREFS_NAME, 0).edit().putString(LocalObjectHolder.KEY, "%%").commit();
        assertNull(new LocalObjectHolder(app).load());
    }

    @Test
    public void memoryFigures() {
        // A fresh Debug.MemoryInfo gives zero private clean memory, and getTotalMem returns
        // totalMem as set.
        assertEquals(0, MemoryStats.getPrivateClean(new Debug.MemoryInfo()));
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4096;
        assertEquals(4096, MemoryUtils.getTotalMem(info));
    }

    @Test
    public void connectivityBroadcastIsHandledOnTheWorker() {
        ConnectivityMonitor monitor = new ConnectivityMonitor(RuntimeEnvironment.getApplication());
        ConnectivityReceiver receiver = new ConnectivityReceiver(monitor);
        // With no worker handler the broadcast changes nothing. Once worker is a main-looper
        // handler, the check is posted there and runs only when the looper is idled, leaving
        // connected true.
        ConnectivityMonitor.connected = null;
        receiver.onReceive(monitor.context, new Intent());
        assertNull(ConnectivityMonitor.connected);
        monitor.worker = new Handler(Looper.getMainLooper());
        receiver.onReceive(monitor.context, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConnectivityMonitor.connected);
    }

    @Test(timeout = 5000)
    public void networkMonitorRunnableChecksOnItsOwnThread() throws Exception {
        ConnectivityMonitor.connected = null;
        // run returns while the check goes on elsewhere, so the test polls the static until it is
        // set, bounded by the five-second timeout.
        new NetworkMonitorRunnable(RuntimeEnvironment.getApplication()).run();
        while (ConnectivityMonitor.connected == null) {
            Thread.sleep(10);
        }
    }

    @Test(timeout = 5000)
    public void trackerManagerReportsThroughItsCacheAndFlushes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Building the tracker stores the application in AppContextHolder and loads misc_config
        // into ConfigManager. getConfig returns one cached object, and no channel is set.
        TrackerManager tracker = new TrackerManager(app);
        assertSame(app, AppContextHolder.getContext());
        assertTrue(ConfigManager.getInstance().configs.containsKey("misc_config"));
        assertSame(tracker.getConfig(), tracker.getConfig());
        assertNull(tracker.getChannel());
        EventLabels labels = new EventLabels();
        // onEvent and reportState only queue arrays in the cache, tagged "event" and "state" and
        // followed by their arguments in order. flush empties that queue and hands the work to
        // FlushThread.
        tracker.onEvent("e", 1L, 2, labels, null);
        tracker.reportState("s", true);
        List<Object[]> reports = new ArrayList<>(tracker.getCache().pending);
        assertEquals(Arrays.asList("event", "e", 1L, 2, labels, null), Arrays.asList(reports.get(0)));
        assertEquals(Arrays.asList("state", "s", true), Arrays.asList(reports.get(1)));
        tracker.flush();
        assertTrue(tracker.getCache().pending.isEmpty());
        // Waiting on an empty task submitted after the flush lets the flush work queued earlier on
        // that worker run before the log is read.
        FlushThread.getInstance().worker.submit(() -> { }).get();
        assertEquals(Arrays.asList("[event, e, 1, 2, " + labels + ", null]", "[state, s, true]"),
                logged(DefaultTrackerLogger.TAG));
    }
}
