/*
 * Shows a web page in an IBXWebView, taking url, title and header type from the launching intent,
 * and retries the load from the no-network view. For file inputs on the page, FileChooserClient
 * stores the WebView's callback in filePathCallback and opens a camera-or-gallery dialog. The
 * camera path may first ask for permission, and the camera and gallery results come back through
 * onActivityResult into handleActivityResult. Cancel, refused permission and the non-OK result
 * each answer filePathCallback with null, and an OK result answers it with one Uri; each then
 * clears it so a new request can be stored.
 */
package com.valrinix.iplay.box.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.valrinix.iplay.box.R
import com.valrinix.iplay.box.view.BoxWebView
import com.valrinix.iplay.box.view.IBXLayout
import com.valrinix.iplay.box.view.IBXWebView
import com.bytedance.bdtracker.BaseActivity
import com.bytedance.bdtracker.NetworkUtils
import ezy.ui.layout.LoadingLayout
import java.io.File

class WebActivity : BaseActivity() {
    var webView: BoxWebView? = null
    /**
     * Path of the file the camera was told to write into, set just before the camera starts and
     * read back when its result arrives.
     */
    var filePath: String? = null

    /**
     * Request codes that tell apart gallery results, camera results and the camera permission
     * answer.
     */
    val requestGallery = 1;
    val requestCamera = 2;
    val requestPermission = 3;
    /**
     * The photo last handed to the page; it is deleted when the user next picks the camera.
     */
    var lastFilePath: String? = null

    companion object {
        /**
         * Type 0 makes setupTitle hide the header, and any other value shows a title. Exceptions
         * while building or starting the intent are printed and swallowed.
         */
        fun start(activity: Activity?, url: String, title: String, type: Int) {
            try {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("type", type)
                activity?.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Open so setupTitle can subclass it and add title handling without losing file input support.
     * Returning true tells the WebView that this activity will answer filePathCallback later.
     */
    open inner class FileChooserClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri?>>,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            this@WebActivity.filePathCallback = filePathCallback
            showUploadChooser()
            return true
        }
    }

    private var filePathCallback: ValueCallback<Array<Uri?>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val ibxWebView = findViewById<IBXWebView>(R.id.ibxWeb)!!
        val ibxLayout = findViewById<IBXLayout>(R.id.layout)
        webView = ibxWebView.webView
        webView?.settings?.apply {
            useWideViewPort = true
        }
        val url = intent.getStringExtra("url")
        // Only pages whose url contains "kefu.html" get file input support here, though setupTitle
        // can install it for any url.
        if (url?.contains("kefu.html") == true) {
            webView?.webChromeClient = FileChooserClient()
        }
        ibxWebView.setUrl(url)
        // When NetworkUtils.isConnected(getActivity()) is false, a tap on the no-net view retries the load; the load below still
        // runs either way.
        if (!NetworkUtils.isConnected(getActivity())) {
            ibxWebView.set_mListener(object : LoadingLayout.e {
                override fun onClick() {
                    loadPage(ibxWebView, ibxLayout)
                }
            })
            ibxWebView.showIBXNoNet()
        }
        loadPage(ibxWebView, ibxLayout)
    }

    /**
     * Used both for the first load and for the no-network retry.
     */
    private fun loadPage(ibxWebView: IBXWebView, ibxLayout: IBXLayout?) {
        // The header is set up only when NetworkUtils.isConnected(getActivity()) holds, so a retry can set it later.
        if (NetworkUtils.isConnected(getActivity())) {
            setupTitle(ibxWebView, ibxLayout)
        }
        ibxWebView.loadUrl()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestGallery || requestCode == requestCamera) {
            handleActivityResult(resultCode, requestCode, data);
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != requestPermission) {
            return
        }
        // Granted: the camera the user chose opens now. Refused: the page's pending file input is
        // answered with nothing, so it can open a chooser again.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            captureImage()
        } else {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    /**
     * The file is named from the current time in milliseconds plus "_upload.png" under the app's
     * external pictures folder. From Android N on, the camera gets a FileProvider content uri
     * under the given authority, which must match the provider in the manifest. Older versions get
     * a plain file uri.
     */
    fun captureImage() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val fileName =
            System.currentTimeMillis().toString() + "_upload" + ".png"
        val file = File(dir, fileName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                    getActivity(),
                    "com.valrinix.iplay.box.fileProvider",
                    file
                )
            )
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
        }
        // Recorded before the camera starts so handleActivityResult can find the file afterwards.
        filePath = file.absolutePath
        getActivity().startActivityForResult(intent, requestCamera);
    }

    fun showUploadChooser() {
        val builder = AlertDialog.Builder(getActivity())
        builder.setTitle("请选择图片上传方式")
        // Dismissing the dialog answers the page with null, so its file input can be used again.
        builder.setOnCancelListener {
            if (filePathCallback != null) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        }
        // The positive button leads to the camera and the negative button leads to the gallery.
        builder.setPositiveButton("相机",
            DialogInterface.OnClickListener { dialog, which ->
                if (!TextUtils.isEmpty(lastFilePath)) {
                    try {
                        var file = File(lastFilePath)
                        if (file.exists()) {
                            file.delete()
                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                if (ContextCompat.checkSelfPermission(
                        getActivity(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    captureImage()
                } else {
                    // The answer arrives in onRequestPermissionsResult under requestPermission.
                    ActivityCompat.requestPermissions(
                        getActivity() as Activity,
                        arrayOf(Manifest.permission.CAMERA),
                        requestPermission
                    )
                }

            })
        builder.setNegativeButton("相册", DialogInterface.OnClickListener { dialog, which ->
            openGallery()
        })
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * A missing "type" extra reads as 0 and hides the header. If the title extra is empty, the
     * page's own title is shown as it arrives. That replaces the current chrome client with a
     * FileChooserClient subclass, so file inputs then work on any url.
     */
    private fun setupTitle(ibxWebView: IBXWebView, ibxLayout: IBXLayout?) {
        if (intent.getIntExtra("type", 0) == 0) {
            ibxLayout?.hideHeader()
        } else {
            var title = intent.getStringExtra("title")
            if (TextUtils.isEmpty(title)) {
                ibxWebView.webView?.webChromeClient = object : FileChooserClient() {
                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        super.onReceivedTitle(view, title)
                        title?.let {
                            ibxLayout?.setTitle(it)
                        }
                    }
                }
            } else {
                // TextUtils.isEmpty is true for null, so title is non-null on this branch.
                ibxLayout?.setTitle(title!!)
            }
        }
    }

    fun openGallery() {
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
        galleryIntent.type = "image/*"
        getActivity().startActivityForResult(
            Intent.createChooser(galleryIntent, "Image Chooser"),
            requestGallery
        )
    }

    /**
     * Returns early when no file request is pending. A non-OK result answers null. An OK result
     * answers a one-element array, which holds null if the gallery returned no data or filePath
     * was empty.
     */
    fun handleActivityResult(resultCode: Int, requestCode: Int, data: Intent?) {
        var results: Uri? = null

        if (filePathCallback == null) {
            return
        }

        if (resultCode != Activity.RESULT_OK && filePathCallback != null) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == requestGallery) {
                if (data != null) {
                    results = data.data
                }
            } else if (requestCode == requestCamera) {
                if (!TextUtils.isEmpty(filePath)) {
                    val file = File(filePath)
                    val uri = Uri.fromFile(file)

                    // Broadcasts the new photo's file uri to the media scanner so it shows up in
                    // galleries, then records it as lastFilePath for deletion on the next capture.
                    val scanMediaIntent =
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                    sendBroadcast(scanMediaIntent)
                    results = Uri.fromFile(file)
                    lastFilePath = filePath
                }
            }
            if (filePathCallback != null) {
                filePathCallback?.onReceiveValue(arrayOf(results))
                filePathCallback = null
            }
        }
    }
}
