/*
 * Tests the parts that run on plain JUnit: SQL text building, a buffered random-access file
 * writer, a constant lookup table, the request queue and its dispatcher threads, result and
 * dispatch runnables, the TaskManager singleton, and /proc/cpuinfo parsing. Files go into a
 * per-test temporary folder. TaskManager is shared, so its test removes its listener and clears
 * tasksByKey in a finally block.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The network, task, download, storage, device and tracker pieces that need no Android host. */
public class LibraryPiecesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sqlBuilderJoinsWhereColumnsWithAnd() {
        // Table and column names are double-quoted and values become ? placeholders. WHERE columns
        // are qualified with the table and joined by AND, and a null WHERE list gives a DELETE of
        // the whole table.
        assertEquals("UPDATE \"t\" SET \"a\"=?,\"b\"=? WHERE \"t\".\"id\"=? AND \"t\".\"v\"=?",
                SqlBuilder.buildUpdate("t", new String[]{"a", "b"}, new String[]{"id", "v"}));
        assertEquals("INSERT INTO \"t\" (\"a\",\"b\") VALUES (?,?)",
                SqlBuilder.buildInsert("INSERT INTO ", "t", new String[]{"a", "b"}));
        assertEquals("DELETE FROM \"t\" WHERE \"t\".\"id\"=? AND \"t\".\"v\"=?",
                SqlBuilder.buildDelete("t", new String[]{"id", "v"}));
        assertEquals("DELETE FROM \"t\"", SqlBuilder.buildDelete("t", null));
    }

    @Test
    public void randomAccessFileWriterKeepsBufferedBytesOnClose() throws Exception {
        File file = tmp.newFile();
        RandomAccessFileWriter writer = new RandomAccessFileWriter(file);
        // The file is sized to 10 bytes first, so after "abc" is written at offset 2 and the
        // writer closed, the length stays 10. close must flush the bytes that write buffered.
        writer.setLength(10);
        writer.seek(2);
        writer.write("abc".getBytes(StandardCharsets.UTF_8), 0, 3);
        writer.close();
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertEquals(10, bytes.length);
        assertEquals("abc", new String(bytes, 2, 3, StandardCharsets.UTF_8));
    }

    @Test(expected = DownloadException.class)
    public void randomAccessFileWriterOnADirectoryFails() throws Exception {
        // A directory cannot be opened as a file, and the constructor reports that as
        // DownloadException.
        new RandomAccessFileWriter(tmp.newFolder());
    }

    @Test
    public void constantTables() {
        assertEquals(5, FlushModeMapping.SWITCH_INDEX[FlushMode.BATCH.ordinal()]);
        assertEquals(7, FlushModeMapping.SWITCH_INDEX[FlushMode.ONLY_WIFI_NO_CACHE.ordinal()]);
    }

    @Test
    public void requestQueueAddsAndFinishes() {
        // With nothing started, add only sorts requests into queues: shouldCache false goes to the
        // network queue, and the default goes to the cache queue. Listeners get sequence:event
        // pairs, with sequences starting at 1 in add order: 1:0 and 2:0 on the adds, then 1:5 on
        // finishing the first. finish also drops that request from currentRequests.
        RequestQueue queue = new RequestQueue(null, null, 2, null);
        List<String> events = new ArrayList<>();
        queue.requestListeners.add((r, e) -> events.add(r.sequence + ":" + e));
        Request<String> network = new Request<>();
        network.shouldCache = false;
        queue.add(network);
        Request<String> cached = new Request<>();
        queue.add(cached);
        assertEquals(1, queue.networkQueue.size());
        assertEquals(1, queue.cacheQueue.size());
        assertSame(queue, network.requestQueue);
        assertEquals(Collections.singletonList("add-to-queue"), network.markers);
        queue.finish(network);
        assertEquals(Arrays.asList("1:0", "2:0", "1:5"), events);
        assertEquals(Collections.singleton(cached), queue.currentRequests);
    }

    @Test(timeout = 5000)
    public void requestQueueDispatchersCarryRequestsThrough() throws Exception {
        RequestQueue queue = new RequestQueue(null, null, 1, null);
        // start2 launches the network dispatcher and the cache dispatcher as threads. The loop
        // waits until the request is finished, and stop must let both threads end so the joins
        // return within the timeout.
        queue.start2();
        queue.add(new Request<String>());
        while (!queue.currentRequests.isEmpty()) {
            Thread.sleep(10);
        }
        NetworkDispatcher dispatcher = queue.networkDispatchers[0];
        queue.stop();
        dispatcher.join();
        queue.cacheDispatcher.join();
    }

    @Test
    public void resultDispatcherDeliversToItsHost() {
        ResultHost host = new ResultHost();
        ResultCallback callback = h -> { };
        // Running the dispatcher adds the callback to its host's callbacks list.
        new ResultDispatcher(host, callback).run();
        assertEquals(Collections.singletonList(callback), host.callbacks);
    }

    @Test
    public void taskManagerRegistersPoolsAndPerforms() {
        TaskManager manager = TaskManager.getInstance();
        List<String> actions = new ArrayList<>();
        TaskEventLogger recorder = new TaskEventLogger() {
            @Override
            public void onAction(TaskModel model, TaskController controller, TaskOptions options) {
                actions.add(model.getKey());
            }
        };
        manager.listeners.add(recorder);
        try {
            // Two registrations under key k share one handler, an empty key registers nothing, and
            // perform reaches listeners only for a registered key. Unregistering id 1 keeps the
            // handler. Removing the last id, 2, moves it to pendingTasks, and the next
            // registration, under j, reuses that pending handler and empties the list.
            manager.register(null, 1, null, new TaskModel("k"));
            manager.register(null, 2, null, new TaskModel("k"));
            manager.register(null, 3, null, new TaskModel(""));
            TaskHandler handler = manager.getDefaultHandler("k");
            assertEquals(1, manager.tasksByKey.size());
            manager.perform("k", 7L, 1);
            manager.perform("none", 7L, 1);
            assertEquals(Collections.singletonList("k"), actions);
            manager.unregister("k", 1);
            assertSame(handler, manager.tasksByKey.get("k"));
            manager.unregister("k", 2);
            assertEquals(Collections.singletonList(handler), manager.pendingTasks);
            assertFalse(manager.tasksByKey.containsKey("k"));
            manager.register(null, 4, null, new TaskModel("j"));
            assertSame(handler, manager.getDefaultHandler("j"));
            assertTrue(manager.pendingTasks.isEmpty());
            assertSame(manager, DownloadManager.createTaskManager(null));
        } finally {
            manager.listeners.remove(recorder);
            manager.tasksByKey.clear();
        }
    }

    @Test
    public void dispatchTaskRunsItsDispatcher() {
        List<Object> seen = new ArrayList<>();
        List<String> items = Collections.singletonList("a");
        DispatchCallback callback = new DispatchCallback() { };
        // run passes its list and callback to the dispatcher lambda unchanged and in that order.
        new DispatchTask((list, cb) -> { seen.add(list); seen.add(cb); }, items, callback).run();
        assertEquals(Arrays.asList(items, callback), seen);
    }

    @Test
    public void cpuInfoReadsTheFirstCpuinfoLine() throws Exception {
        File cpuinfo = new File("/proc/cpuinfo");
        // Where /proc/cpuinfo is unreadable, the value must be null. Otherwise it is the text
        // after the first colon-plus-whitespace on the first line, or null when that line has no
        // such separator.
        if (!cpuinfo.canRead()) {
            assertNull(CpuInfo.getCpuInfoValue());
            return;
        }
        String first;
        try (RandomAccessFile in = new RandomAccessFile(cpuinfo, "r")) {
            first = in.readLine();
        }
        String[] parts = first.split(":\\s+", 2);
        assertEquals(parts.length > 1 ? parts[1] : null, CpuInfo.getCpuInfoValue());
        assertTrue(CpuInfo.getCoreCount() > 0);
    }
}
