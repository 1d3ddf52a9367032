/*
 * Response callback that parses a BaseBean and, once the base class has handled a success, tells
 * the optional ResultCallback true; failures are left to the base class.
 */
package com.bytedance.bdtracker;

import com.valrinix.iplay.box.bean.BaseBean;

public final class SmsCodeCallback extends BaseCallback<BaseBean> {

    public final ResultCallback callback;

    public SmsCodeCallback(ResultCallback callback, Class cls) {
        super(cls);
        this.callback = callback;
    }


    @Override
    public void onSuccess(BaseBean bean) {
        super.onSuccess(bean);
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
