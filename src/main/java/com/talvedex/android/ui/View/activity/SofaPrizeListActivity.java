/*
 * Displays the prize list layout with no data loading or interaction of its own.
 */
package com.talvedex.android.ui.View.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talvedex.android.ui.R;

public class SofaPrizeListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sofa_prize_list);
    }
}
