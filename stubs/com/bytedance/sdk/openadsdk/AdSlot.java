/*
 * 替身（stub）：代替广告 SDK，没有广告服务器，只实现本项目调用到的成员。
 */
package com.bytedance.sdk.openadsdk;

/**
 * 一次广告请求的参数。深链、尺寸、数量、用户与方向对占位广告没有影响，不保存。
 */
public class AdSlot {

    private String mCodeId;
    private String mRewardName;
    private int mRewardAmount;

    /**
     * These getters are package-private here, so only the stub's own classes can read the code id
     * and reward name, whereas the SDK's AdSlot exposes its getters publicly.
     */
    String getCodeId() {
        return mCodeId;
    }

    String getRewardName() {
        return mRewardName;
    }

    public int getRewardAmount() {
        return mRewardAmount;
    }

    public static class Builder {

        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mSlot.mRewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mSlot.mRewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
