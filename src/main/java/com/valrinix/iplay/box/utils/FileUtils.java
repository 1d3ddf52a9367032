/*
 * Stores a string in hidden files in a folder on external storage, encrypted with CipherUtils and
 * secretKey, and reads it back decrypted. saveEncrypted and readEncrypted use ".ibx_app", while
 * the Backup variants use ".ibx_appI" in the same folder, so each pair writes and reads its own
 * copy. Every save and read resolves the folder through getOrCreateDir first. copyFile is a
 * standalone static helper that copies one file's bytes into another through file channels.
 */
package com.valrinix.iplay.box.utils;

import android.content.Context;
import android.os.Environment;

import com.bytedance.bdtracker.CipherUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

    /**
     * The same key is passed to encrypt and decrypt, so a read only recovers what was written with
     * the same value.
     */
    public String secretKey = "YOUR_SECRET_KEY";

    public FileUtils() {}

    public FileUtils(Context context) {}

    /**
     * Resolves the entry named flg under the external storage root. mkdirs also returns false when
     * the folder already exists, and the path is returned in either case.
     */
    public final String getOrCreateDir(String flg) throws IOException{
        File directoryFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), flg);
        if(!directoryFile.mkdirs()){
            directoryFile.createNewFile();
        }
        String mDir = directoryFile.getPath();
        return mDir;
    }

    public void saveEncrypted(String flg, String strOri) throws IOException{
        // Empty input, or an empty encryption result, writes nothing and leaves any earlier file
        // in place. A null strOri throws NullPointerException.
        if(strOri.equals("")) return;
        String strCpt = CipherUtils.encrypt(secretKey, strOri);
        if(strCpt.equals("")) return;
        String dirPath = getOrCreateDir(flg);
        File activateFile = new File(dirPath, ".ibx_app");
        // FileOutputStream truncates the file, so each save replaces the earlier contents. Both
        // write and read use the platform default charset, so the two sides match.
        FileOutputStream activateOpt = new FileOutputStream(activateFile);
        activateOpt.write(strCpt.getBytes());
        activateOpt.close();
    }

    /**
     * Returns false when the copy failed (source missing, target not writable).
     */
    public static boolean copyFile(File sourceFile, File targetFile) {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(sourceFile).getChannel();
            outputChannel = new FileOutputStream(targetFile).getChannel();
            // Copies from position 0 of the target, which the stream has just truncated. An empty
            // source gives an empty target and returns true.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inputChannel != null) {
                try {
                    inputChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputChannel != null) {
                try {
                    outputChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same steps as saveEncrypted, but writes ".ibx_appI", so the backup and the main copy never
     * overwrite each other.
     */
    public void saveEncryptedBackup(String flg, String strOri) throws IOException{
        if(strOri.equals("")) return;
        String strCpt = CipherUtils.encrypt(secretKey, strOri);
        if(strCpt.equals("")) return;
        String dirPath = getOrCreateDir(flg);
        File activateFile = new File(dirPath, ".ibx_appI");
        FileOutputStream activateOpt = new FileOutputStream(activateFile);
        activateOpt.write(strCpt.getBytes());
        activateOpt.close();
    }

    /**
     * A missing file throws FileNotFoundException. The whole file is read in 1024-byte chunks, and
     * an empty decryption result is returned as null instead of "".
     */
    public String readEncrypted(String flg) throws IOException{
        String dirPath = getOrCreateDir(flg);
        File activateFile = new File(dirPath, ".ibx_app");
        FileInputStream activateIpt = new FileInputStream(activateFile);
        ByteArrayOutputStream activateBos = new ByteArrayOutputStream();
        byte[] activateReadBuffer = new byte[1024];
        int activateReadLen = 0;
        while((activateReadLen = activateIpt.read(activateReadBuffer)) != -1){
            activateBos.write(activateReadBuffer, 0, activateReadLen);
        }
        activateIpt.close();
        String strCpt = new String(activateBos.toByteArray());
        String strOri =  CipherUtils.decrypt(secretKey, strCpt);
        if(strOri.equals("")) return null;
        return strOri;
    }

    /**
     * Mirror of readEncrypted that reads ".ibx_appI" written by saveEncryptedBackup.
     */
    public String readEncryptedBackup(String flg) throws IOException{
        String dirPath = getOrCreateDir(flg);
        File activateFile = new File(dirPath, ".ibx_appI");
        FileInputStream activateIpt = new FileInputStream(activateFile);
        ByteArrayOutputStream activateBos = new ByteArrayOutputStream();
        byte[] activateReadBuffer = new byte[1024];
        int activateReadLen = 0;
        while((activateReadLen = activateIpt.read(activateReadBuffer)) != -1){
            activateBos.write(activateReadBuffer, 0, activateReadLen);
        }
        activateIpt.close();
        String strCpt = new String(activateBos.toByteArray());
        String strOri =  CipherUtils.decrypt(secretKey, strCpt);
        if(strOri.equals("")) return null;
        return strOri;
    }
}
