/*
 * 替身（stub）：代替广告 SDK，没有广告服务器，只实现本项目调用到的成员。
 */
package com.bytedance.sdk.openadsdk;

/**
 * This holds only the callback type and has no showDislikeDialog, unlike the SDK's interface.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
