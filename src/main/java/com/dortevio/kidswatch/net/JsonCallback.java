package com.dortevio.kidswatch.net;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses a JSON reply into T with the shared Gson and hands it to onResponse on the main thread;
 * a network or parse failure goes to onFail. It serves both the okhttputils GET path and the
 * plain OkHttp POST path of NetApi. With a time limit, onFail runs when no reply came within it.
 */
public abstract class JsonCallback<T> extends Callback<T> implements okhttp3.Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Type type;
    private boolean delivered;

    public JsonCallback() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public JsonCallback(long timeLimit) {
        this();
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (take()) {
                    onFail(null, new SocketTimeoutException("no reply within the time limit"), 0);
                }
            }
        }, timeLimit);
    }

    private synchronized boolean take() {
        boolean first = !delivered;
        delivered = true;
        return first;
    }

    public abstract void onFail(Call call, Exception e, int id);

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return GsonProvider.getInstance().getGson().fromJson(response.body().string(), type);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (take()) {
            onFail(call, e, id);
        }
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onError(call, e, 0);
            }
        });
    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            final T result = parseNetworkResponse(response, 0);
            if (result == null) {
                throw new IOException("empty reply");
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (take()) {
                        onResponse(result, 0);
                    }
                }
            });
        } catch (final Exception e) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onError(call, e, 0);
                }
            });
        } finally {
            response.close();
        }
    }
}
