package com.bytedance.bdtracker;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valrinix.iplay.box.bean.BaseBean;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A callback for the server's JSON answers: the body is parsed into T with Gson, and onSuccess(T) runs
 * when its code says success. Any other answer, an HTTP error, an unreadable body or a failed call is
 * reported by onFail(message): logged and shown as a toast.
 */
public class BaseCallback<T extends BaseBean> implements Callback<ResponseBody> {
    public final Class<T> cls;

    public BaseCallback(Class<T> cls) {
        this.cls = cls;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful() || response.body() == null) {
            onFail("HTTP " + response.code());
            return;
        }
        T bean;
        try {
            bean = new Gson().fromJson(response.body().string(), this.cls);
        } catch (IOException | JsonParseException e) {
            onFail(String.valueOf(e.getMessage()));
            return;
        }
        if (bean != null && bean.isSuccess()) {
            onSuccess(bean);
        } else {
            onFail(bean == null ? "empty answer" : String.valueOf(bean.getMsg()));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        onFail(String.valueOf(t.getMessage()));
    }

    public void onSuccess(T bean) {
    }

    public void onFail(String message) {
        LogUtils.debug("BaseCallback", "request failed: " + message);
        ToastUtils.show(message);
    }
}
