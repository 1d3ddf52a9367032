/*
 * Singleton front to a native library that loads when the class is initialised. The constructor
 * stores the context and runs native_init, and the other methods pass their strings, or the stored
 * context, to native code. getInstance creates the instance once, with double-checked locking on
 * the class, and ignores later contexts.
 */
package com.selvelin.iwalk;

import android.content.Context;

public class CesCore {

    static {
        System.loadLibrary("native-lib");
    }

    public static volatile CesCore mCesCore = null;
    public Context m_context;

    public CesCore(Context context) {
        this.m_context = context;
        native_init(context);
    }

    public static CesCore getInstance(Context context){
        if (mCesCore == null) {
            synchronized (CesCore.class) {
                if (mCesCore == null) {
                    mCesCore = new CesCore(context);
                }
            }
        }
        return mCesCore;
    }


    public native String Ckwork(String dev权限);
    private native String sm_work(Context context);
    public native String Version();
    public native String Powork(String message);
    public native String Eework(String data,String devSN);
    public native String Dework(String data,String devSN);
    public native String Sgwork(String devSN,String signString);

    public String SmData(){
        return sm_work(m_context);
    }
    private native void native_init(Context context);


}
