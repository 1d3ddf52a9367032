// Stand-in for com.ss.android.socialbase.downloader.downloader.DownloadService, the ByteDance
// downloader's Service (not served by any registry). The download work itself runs in-process, so
// the service binds nothing.
package com.ss.android.socialbase.downloader.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
