/*
 * Robolectric tests of FileUtils storing a value encrypted in an ".ibx_app" marker file under a
 * folder of external storage, reading it back, keeping a backup copy, and reading unparseable
 * content as null.
 */
package com.valrinix.iplay.box.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.bytedance.bdtracker.CipherUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void markerFileIsKeptEncryptedAndReadBack() throws Exception {
        FileUtils files = new FileUtils();
        files.saveEncrypted("ibx", "device-42");
        File marker = new File(Environment.getExternalStorageDirectory(), "ibx/.ibx_app");
        String stored = new String(Files.readAllBytes(marker.toPath()));
        // The file holds exactly CipherUtils.encrypt output under the FileUtils key, so a change
        // of key or cipher shows up here.
        assertEquals(CipherUtils.encrypt(files.secretKey, "device-42"), stored);
        assertEquals("device-42", files.readEncrypted("ibx"));
        files.saveEncryptedBackup("ibx", "device-43");
        assertEquals("device-43", files.readEncryptedBackup("ibx"));
    }

    @Test
    public void unreadableMarkerReadsAsNull() throws Exception {
        FileUtils files = new FileUtils();
        File dir = new File(files.getOrCreateDir("bad"));
        try (FileOutputStream out = new FileOutputStream(new File(dir, ".ibx_app"))) {
            // The marker's content cannot be decrypted, and readEncrypted must return null rather
            // than throw.
            out.write("%%not base64%%".getBytes());
        }
        assertNull(files.readEncrypted("bad"));
        assertEquals("", CipherUtils.encrypt("", "text"));
    }
}
