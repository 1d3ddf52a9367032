/*
 * Shows a web page inside the activity and lets that page upload an image taken with the camera or
 * picked from the gallery. onCreate chooses between loading the given address as-is and appending
 * it to a fixed H5 base address, sets the header title, and swaps in a reconnect view when
 * offline. When the page asks for a file, ChromeClient stores the page's callback and opens a
 * chooser dialog. The camera or gallery result comes back through onActivityResult, which hands a
 * Uri, or null, to the stored callback and clears it. The camera path may first delete the
 * previous photo on a worker thread and re-enter openCamera through handler, or may go through a
 * permission request with code 3.
 */
package com.valrinix.iplay.box.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bytedance.bdtracker.LogUtils;
import com.bytedance.bdtracker.BaseActivity;
import com.bytedance.bdtracker.NetworkUtils;
import com.valrinix.iplay.box.R;

import java.io.File;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = WebViewActivity.class.getSimpleName();

    public WebView webView;

    public String url;

    public TextView titleView;
    /**
     * Set once in onCreate: "http" when url starts with "http", otherwise empty. It decides
     * whether url is loaded directly or appended to the base address, and whether page titles
     * replace the header text.
     */
    public String scheme;
    /**
     * Comes from onShowFileChooser. Every path that ends a pick must call it once and then set it
     * to null, so the page can open its file input again.
     */
    public ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Checked and answered next to uploadMessageArray wherever a pick ends, so either kind of
     * callback is released.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Written by openCamera before the capture starts, so onActivityResult with code 2 knows which
     * file the camera wrote.
     */
    public String cameraFilePath;          //拍照后，图片存放的路径
    public String savedImagePath;          //拍照后的图片
    /**
     * Worker that deletes the previous photo before a new capture is started.
     */
    public Thread cleanupThread;

    /**
     * Any message re-enters openCamera on the thread this Handler was created on, which is the
     * thread building the activity. The cleanup thread sends message 1 so the camera intent starts
     * from there and not from the worker.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            openCamera();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wen_view);
        // Null when the intent carries no "web_url" extra.
        url = getIntent().getStringExtra("web_url");

        LogUtils.debug(TAG, "url : " + url);
        webView = findViewById(R.id.activity_wen_wv);
        webView.getSettings().setJavaScriptEnabled(true);//支持js


        scheme = url != null && url.startsWith("http") ? "http" : "";

        WebSettings setting = webView.getSettings();
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        // Low-density screens get a closer default zoom and hdpi screens a farther one. Every
        // other density gets MEDIUM.
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW://  ldpi : 小分辨率屏幕
                setting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);//近
                break;
            case DisplayMetrics.DENSITY_HIGH:// hdpi :高分辨率屏幕 480*800
                setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);//远
                break;
            default:
                setting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;
        }
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);  // 调整图片至适合webview的大小
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列显示，防止在H5中出现左右滑动

        // Both clients are set before the loadUrl calls below, so the first load already goes
        // through them.
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());

        RelativeLayout backView = findViewById(R.id.activity_wen_backBtn);
        ImageView backIv = findViewById(R.id.activity_wen_back);
        titleView = findViewById(R.id.actibity_wen_title);
        backIv.setOnClickListener(this);
        RelativeLayout reconnection = findViewById(R.id.actibity_wen_reconnection);
        reconnection.setOnClickListener(this);
        // Only full addresses show the back button here. For short names, the name checks below
        // set its visibility.
        if (scheme.equals("http")) {
            webView.loadUrl(url);
            backView.setVisibility(View.VISIBLE);
        } else {
            webView.loadUrl("http://test.appserver.example/h5/"+url);
        }
        // Each known short name picks a header title. "method" is the only one that hides the back
        // button, and unknown names keep the layout's title. The reconnect view starts hidden and
        // reappears only when there is no connection.
        if (!TextUtils.isEmpty(url)) {
            reconnection.setVisibility(View.GONE);
            if (url.equals("common")) {
                backView.setVisibility(View.VISIBLE);
                titleView.setText(getResources().getString(R.string.app_about));
            } else if (url.equals("kefu")) {
                backView.setVisibility(View.VISIBLE);
                titleView.setText(getResources().getString(R.string.app_online_service));
            } else if (url.equals("method")) {
                backView.setVisibility(View.GONE);
                titleView.setText(getResources().getString(R.string.profit_method));
            } else if (url.equals("privacy")) {
                backView.setVisibility(View.VISIBLE);
                titleView.setText(getResources().getString(R.string.privacy_statement));
            } else if (url.equals("service")) {
                backView.setVisibility(View.VISIBLE);
                titleView.setText(getResources().getString(R.string.service_statement));
            } else if(url.equals("activeRlues")){
                backView.setVisibility(View.VISIBLE);
                titleView.setText(getResources().getString(R.string.activity_rules));
            }
            // With no connection the page view is hidden and the reconnect view is shown. Tapping
            // the reconnect view reloads the page through onClick.
            if (!NetworkUtils.isConnected(this)) {
                webView.setVisibility(View.GONE);
                backView.setVisibility(View.VISIBLE);
                reconnection.setVisibility(View.VISIBLE);
            }
        } else {
            LogUtils.debug(TAG, "url is null");
        }
    }

    /**
     * Keeps every navigation inside this view: it loads the requested address itself and returns
     * true. The page callbacks only log.
     */
    public class WebClient extends WebViewClient {
        @Override
        @RequiresApi(api = 21)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("WebView", "开始访问网页");
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("WebView", "访问网页结束");
        }
    }

    /**
     * Bridges page events to the activity: the title for full addresses, and file input requests
     * for the upload flow.
     */
    public class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            //想要设置的标题布局
            if (scheme.equals("http"))
                titleView.setText(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Stored before the dialog shows. Returning true tells the WebView that the callback
            // will be answered later, from the dialog or from onActivityResult.
            uploadMessageArray = filePathCallback;
            showUploadDialog();
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_wen_back:
                finish();
                break;
            case R.id.actibity_wen_reconnection:
                // Repeats onCreate's choice of address, then shows the page again and hides the
                // reconnect view that was tapped.
                if (scheme.equals("http")) {
                    webView.loadUrl(url);
                } else {
                    webView.loadUrl("http://test.appserver.example/h5/"+url);
                }
                webView.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through the page history and leaves the activity only when
        // there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 || requestCode == 2) {//requestCode == 1 从文件中选择 ;  requestCode == 2 拍照选择
            // Results are ignored when no page callback is waiting.
            if (null == uploadMessage && uploadMessageArray == null)
                return;
            // A cancelled or failed pick still answers with null, so the page can open its chooser
            // again.
            if (resultCode != RESULT_OK) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                    uploadMessageArray = null;
                }
            }
            if (resultCode == RESULT_OK) {
                Uri cameraResult = null;
                switch (requestCode) {
                    // Gallery result: the Uri of the chosen item from the returned intent, or null
                    // when no intent came back.
                    case 1:
                        if (null != intent)
                            cameraResult = intent.getData();
                        break;
                    case 2:
                        // Camera result: the camera wrote to cameraFilePath, so the Uri is built
                        // from that file. savedImagePath then marks the file for deletion before
                        // the next capture.
                        if (!TextUtils.isEmpty(cameraFilePath)) {
                            File imageFile = new File(cameraFilePath);
                            cameraResult = Uri.fromFile(imageFile);
                            //拍摄后，要求MediaScanner更新图库
                            Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cameraResult);
                            sendBroadcast(mediaScannerIntent);
                            Uri imageUri = Uri.fromFile(imageFile);
                            cameraResult = imageUri;
                            savedImagePath = cameraFilePath;
                        }
                        break;
                }
                // If code 2 had no path, cameraResult stays null, and uploadMessageArray receives
                // a one-element array holding null.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(cameraResult);
                    uploadMessage = null;
                }
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(new Uri[]{cameraResult});
                    uploadMessageArray = null;
                }
            }
        }
    }

    /**
     * Every way out of the dialog ends a pick. Cancelling answers null at once, while camera and
     * gallery answer later in onActivityResult.
     */
    public void showUploadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择图片上传方式");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                    uploadMessageArray = null;
                }
            }
        });
        builder.setPositiveButton("相机", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //判断是否有拍照权限
                if (!TextUtils.isEmpty(savedImagePath)) {//如果已经拍照过一张图片，那么删除之前拍摄的图片
                    // A previous photo is deleted on cleanupThread, and the handler then calls
                    // openCamera directly without the permission check in the other branch.
                    cleanupThread = new Thread(new Runnable() {
                        public void run() {
                            File savedImage = new File(savedImagePath);
                            if (null != savedImage && savedImage.exists()) {
                                savedImage.delete();
                            }
                            handler.sendEmptyMessage(1);
                        }
                    });
                    cleanupThread.start();
                } else {
                    if (ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {//动态申请权限
                        // Request code 3 is answered in onRequestPermissionsResult, which opens
                        // the camera when the permission is granted.
                        ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.CAMERA}, 3);
                    }
                }
            }
        });
        builder.setNegativeButton("相册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openGallery();
            }
        });
        builder.create().show();
    }

    public final void openCamera() {
        //调用原生相机
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is the current milliseconds plus "_upload.png", so each capture gets a new file
        // in the app's pictures directory.
        File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + "_upload.png");
        // 适配安卓7系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.valrinix.iplay.box.fileProvider", photoFile));
        } else {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        // Saved before the camera starts so onActivityResult can rebuild the Uri.
        cameraFilePath = photoFile.getAbsolutePath();
        startActivityForResult(takePictureIntent, 2);
    }

    public final void openGallery() {
        // Asks for any openable image type through a system chooser. The result returns with code
        // 1.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results come from an interrupted request. In that case the method returns without
        // answering the page callback.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }

        if (requestCode == 3) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                // The page waits for an answer to its file input; without one it opens no chooser again.
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                    uploadMessageArray = null;
                }
                // Explains the refusal. The positive button opens this app's system settings page,
                // where the camera permission can be granted.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("无法拍照")
                        .setMessage("您未授予拍照权限")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                        .create()
                        .show();
            }
        }

    }


}
