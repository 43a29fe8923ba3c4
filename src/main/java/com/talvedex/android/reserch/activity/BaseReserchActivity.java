package com.talvedex.android.reserch.activity;

import android.app.Activity;

/**
 * 测评问卷各页的基类。
 */
public class BaseReserchActivity extends Activity {
}
