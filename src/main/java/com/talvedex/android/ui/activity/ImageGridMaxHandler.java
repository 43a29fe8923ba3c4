/*
 * Handler bound to the image grid activity that shows a short toast when it receives message code
 * 0; other codes are ignored.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ImageGridMaxHandler extends Handler {

    final ImageGridActivity owner;

    ImageGridMaxHandler(ImageGridActivity imagegridactivity) {
        owner = imagegridactivity;
    }
	
    public void handleMessage(Message msg) {
    	switch (msg.what) {
    	case 0:
    		Toast.makeText(owner, "最多选择9张图片", Toast.LENGTH_SHORT).show();
    		break;
    	}
    }
}
