/*
 * Lets an object, typically an Activity, receive messages from the main looper without the message
 * queue keeping that object reachable.
 */
package com.valnoto.toutiao.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，弱引用持有 IHandler（通常是 Activity），把每条消息交给它处理
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> mRef;

    public WeakHandler(IHandler handler) {
        super(Looper.getMainLooper());
        mRef = new WeakReference<IHandler>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = mRef.get();
        // Once the target has been garbage-collected, any messages still queued are dropped
        // without notice.
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
