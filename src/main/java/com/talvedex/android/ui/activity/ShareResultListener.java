/*
 * Reports a share outcome with a short toast on the content activity, naming the platform each
 * time.
 */
package com.talvedex.android.ui.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果监听器
 */
class ShareResultListener implements UMShareListener{
    final WorkShopContentActivity activity;
     ShareResultListener(WorkShopContentActivity activity){
         this.activity = activity;
     }
    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    /**
     * The Throwable is not shown to the user; the toast names only the platform, the same as for
     * success and cancel.
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
