/*
 * Turns payment messages into toasts on the handler's thread and re-enables the fragment's submit
 * button for both handled message kinds. What 1 carries a raw result string whose status code
 * picks the toast; what 2 shows the result's memo text.
 */
package com.talvedex.android.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvedex.android.crypto.PayResult;

// 获取交易结果
class PayResultHandler extends Handler
{
    final LoveFragment fragment;

    PayResultHandler(LoveFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Messages with any other what value are ignored and leave submit as it is.
        switch (msg.what)
        {
            case 1: // 支付结果
                // Re-enabled first, so the button returns whatever the status turns out to be.
                fragment.submit.setEnabled(true);
                PayResult payResult = new PayResult((String) msg.obj);
                String strRet = payResult.getResultStatus();
                // Any status other than the three checked, null included, ends in the failure
                // toast.
                if (TextUtils.equals(strRet, "9000"))// 交易成功
                    Toast.makeText(fragment.mActivity, "感谢您的捐助", Toast.LENGTH_SHORT).show();
                else if (TextUtils.equals(strRet, "8000"))
                    Toast.makeText(fragment.mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                else if (TextUtils.equals(strRet, "6001"))
                    Toast.makeText(fragment.mActivity, "用户取消支付", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(fragment.mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                fragment.submit.setEnabled(true);
                PayResult payResult2 = new PayResult((String) msg.obj);
                String strRet2 = payResult2.getMemo();
                Toast.makeText(fragment.mActivity, strRet2, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
