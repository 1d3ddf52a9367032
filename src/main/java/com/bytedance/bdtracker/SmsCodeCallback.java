package com.bytedance.bdtracker;

import com.valrinix.iplay.box.bean.BaseBean;

public final class SmsCodeCallback extends BaseCallback<BaseBean> {

    public final ResultCallback callback;

    public SmsCodeCallback(ResultCallback resultCallback, Class cls) {
        super(cls);
        this.callback = resultCallback;
    }


    /**
     * Runs the base handling first, then reports true; a null callback is allowed and skipped.
     */
    @Override
    public void onSuccess(BaseBean baseBean) {
        super.onSuccess(baseBean);
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(true);
        }
    }
}
