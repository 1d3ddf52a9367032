/*
 * Stores one string as UTF-8 in a fixed-name file under the app's external files directory,
 * overwriting it on each write and reading it back whole. getFile returns null when that directory
 * is unavailable; write then does nothing and readRaw returns null. I/O errors are printed and
 * swallowed, so a failed write is silent and a failed read gives null.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the stored string in a file on external storage. Available while external storage is
 * mounted.
 */
public class ExternalFileObjectHolder extends StoredObjectHolder {

    public static final String FILE_NAME = "device_id_record";

    public ExternalFileObjectHolder(Context context) {
        super(context);
    }

    public final File getFile() {
        File dir = this.context.getExternalFilesDir(null);
        return dir == null ? null : new File(dir, FILE_NAME);
    }

    @Override
    public void write(String value) {
        File file = getFile();
        if (file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAvailable() {
        return this.context != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public String readRaw() {
        File file = getFile();
        if (file == null || !file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from file.length(). The loop reads until the buffer is full or
            // the stream ends early, and only the bytes read are decoded.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
