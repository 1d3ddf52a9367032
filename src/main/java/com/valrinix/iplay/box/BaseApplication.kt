/*
 * Sets up the app process: attachBaseContext initializes JLibrary before anything else, then
 * onCreate stores the instance in the companion and runs crash reporting, the OAID request, WeChat
 * registration, title bar sizing, SDK and analytics setup, the WebView directory suffix and
 * Stetho, in that order. getResources resets the configuration to defaults on every call, and
 * onConfigurationChanged goes through it when the font scale changes. The companion holds
 * process-wide state: the application reference, an in-memory UserInfo cache filled from SpUtils
 * on first read, and the default SmartRefreshLayout header and footer creators.
 */
package com.valrinix.iplay.box

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.valrinix.iplay.box.bean.UserInfo
import com.bun.miitmdid.core.JLibrary
import com.bytedance.bdtracker.TitleBarConfig
import com.bytedance.bdtracker.UserStore
import com.bytedance.bdtracker.LoginPhone
import com.bytedance.bdtracker.OaidManager
import com.bytedance.bdtracker.DensityUtils
import com.bytedance.bdtracker.SdkHelper
import com.bytedance.bdtracker.SpUtils
import com.bytedance.bdtracker.AnalyticsConfig
import com.bytedance.bdtracker.WeChatHelper
import com.bytedance.bdtracker.Analytics
import com.bytedance.bdtracker.GlobalConfig
import com.facebook.stetho.Stetho
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport

class BaseApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so JLibrary receives the base context ahead of all setup in
        // onCreate.
        initJLibrary(base)
    }


    fun initJLibrary(base: Context) {
        // Failures are printed and swallowed, so a JLibrary error does not stop the application
        // from starting.
        try {
            JLibrary.InitEntry(base)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only Q and above does anything. Below Q, GlobalConfig.enabled and GlobalConfig.tag are never set here.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun initOaid() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val oaid_manager = OaidManager()
            oaid_manager.requestOaid(this) { enable, tag ->
                GlobalConfig.enabled = enable
                GlobalConfig.tag = tag
            }
        }
    }

    fun initStetho() {

       Stetho.initializeWithDefaults(this)

    }
    fun initSdkHelper() {
        SdkHelper.init(this)
    }

    fun registerWechat() {
        val wxapi = WeChatHelper.getApi()
        wxapi.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun getResources(): Resources {
        // setToDefaults sets fontScale back to 1 along with the other fields, so the returned
        // Resources ignore the system font size setting; this happens on every call.
        val res = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        res.updateConfiguration(configuration, res.displayMetrics)
        return res
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources runs the override above, which reapplies the default configuration;
        // the returned value is discarded.
        if (newConfig.fontScale != 1f) {//非默认值
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first because appContext, remake and the other companion accessors read it, and
        // reading the lateinit before this line throws.
        application = this

        initBugly()
        initOaid()
        registerWechat()


        // The title_height dimension is read in pixels and converted to dp before being handed to
        // TitleBarConfig.
        TitleBarConfig.init(this, DensityUtils.px2dp(applicationContext, applicationContext.resources.getDimension(R.dimen.title_height)))

        initSdkHelper()
        initAnalytics()

        //解决 Android P 上多进程使用WebView报错的问题
        setWebViewDataDirectorySuffix(applicationContext);

        initStetho()

    }

    fun initBugly() {
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
    }


    /**
     * Finds the current process name by matching this process's pid against the running app
     * processes; it returns null for a null context, when no entry matches, or on any exception.
     */
    fun getProcessName(context: Context?): String? {
        if (context == null) return null
        try {
            val manager = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (processInfo in manager // 获得运行在Android系统中的所有进程
                .runningAppProcesses) {
                if (processInfo.pid == android.os.Process
                        .myPid()
                ) { // 获得当前进程的id。
                    return processInfo.processName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun initAnalytics() {
        try {
            Analytics.init(AnalyticsConfig())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setWebViewDataDirectorySuffix(applicationContext: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(applicationContext)
            val defaultProcessName = "com.valrinix.iplay.box"
            // The main process, named after the package, keeps the default WebView data directory;
            // any other process uses its own name as suffix, and this must run before that process
            // creates a WebView.
            if (processName != null && defaultProcessName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    companion object {

        lateinit var application: BaseApplication
            private set

        @JvmStatic
        val appContext: Context
            get() = application.getApplicationContext()

        @JvmStatic
        val remake: String?
            get() = appContext.getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE).getString("REMAKE", "")


        /**
         * Updates the in-memory copy only. LoginPhone.set is called just when a non-empty phone is present.
         */
        fun setUserInfo(userInfo: UserInfo?) {
            sUserInfo = userInfo
            if (userInfo != null && !TextUtils.isEmpty(userInfo.data.phone)) {
                LoginPhone.set(userInfo.data.phone)
            }
        }
        /**
         * Backing cache for setUserInfo and loadUserInfo; null means it has not been filled yet.
         */
        private var sUserInfo: UserInfo? = null

        /*为了性能，避免多次走IO流，可以在内存中获取用户数据*/
        @JvmStatic
        @get:JvmName("loadUserInfo")
        val loadUserInfo: UserInfo?
            get() {
                // When nothing is stored, a fresh UserInfo is cached, so later reads skip the SpUtils
                // lookup.
                if (sUserInfo == null) {
                    val data = SpUtils.getString("SP_KEY_USER_INFO_DATA")
                    if (!TextUtils.isEmpty(data)) {
                        // This branch does not assign sUserInfo itself, so what the getter returns
                        // depends on what UserStore.saveUser does with the stored string.
                        UserStore.saveUser(data)
                    } else {
                        sUserInfo = UserInfo()
                    }
                }
                return sUserInfo
            }

        /**
         * Runs once when the class is initialized, which happens before onCreate, so every
         * SmartRefreshLayout created later uses these creators unless it sets its own.
         */
        init {

            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                val header = MaterialHeader(context)
                header.setColorSchemeResources(R.color.color_main)
                return@setDefaultRefreshHeaderCreator header
            }
            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                val footer = ClassicsFooter(context).setDrawableSize(20f)
                return@setDefaultRefreshFooterCreator footer
            }

        }
    }

}
