/*
 * Lists words parsed from the JSON string in the SEARCHWROD extra, and handles buying access to a
 * word with points. Item clicks and the buy dialog's buttons are handled by separate listener
 * classes that hold this activity. When a result for request code 8 returns success, the activity
 * compares the point cost with the balance. It then either sends the pay request or opens the
 * purchase screen.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvedex.android.R;
import com.talvedex.android.databean.WordDetail;
import com.talvedex.android.utils.PreferenceUtils;

import java.util.ArrayList;

public class SearchResultActivity extends Activity implements View.OnClickListener {

    private ListView SearchWord;
    private Gson gson;

    private String result;
    ArrayList<WordDetail> words = new ArrayList<WordDetail>();
    WordDetail word;
    /**
     * Index into words of the item the buy dialog describes; showPayAlert reads words.get(pos).
     */
    int pos;
    private String wordCode = "";
    PreferenceUtils mSpUtils;

    /**
     * Shown as text in the buy dialog.
     */
    String oldUseIntegral;
    // 扣除的积分

    String newUseIntegral;
    String userCode = "";

    /**
     * Shown in the buy dialog, and used as the balance that newUseIntegral is compared with.
     */
    String userIntegral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpUtils = PreferenceUtils.getInstance(this);
        result = getIntent().getStringExtra("SEARCHWROD");
        gson = new Gson();
        setContentView(R.layout.activity_searchresult);
        initView();
        initData();
    }

    private ImageView mTitleBack;

    private void initView() {
        SearchWord = (ListView) findViewById(R.id.SearchWord);
        mTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        mTitleBack.setOnClickListener(this);
    }

    private void initData() {
        // Gson needs the list type token because a generic list's element type is erased at run
        // time; a null or empty result string gives a null list.
        words = gson.fromJson(result, new WordDetailListType(this).getType());
        SearchWord.setAdapter(new WordListAdapter(this, getApplicationContext(), words));
        SearchWord.setOnItemClickListener(new WordItemClickListener(this));

    }


    /**
     * show() runs before the window's content is replaced with buy_item, so the labels and buttons
     * are then looked up on that window, not on the activity.
     */
    final void showPayAlert() {
        AlertDialog buyAlertDialog = new AlertDialog.Builder(this).create();
        buyAlertDialog.show();
        Window window = buyAlertDialog.getWindow();
        window.setContentView(R.layout.buy_item);

        TextView tip_title = (TextView) window.findViewById(R.id.tip_title);
        TextView tip_userIntegral = (TextView) window.findViewById(R.id.tip_userIntegral);
        TextView tip_oldIntegral = (TextView) window.findViewById(R.id.tip_oldIntegral);
        TextView tip_item = (TextView) window.findViewById(R.id.tip_item);
        tip_title.setText("购买提示");
        tip_item.setText("购买项目：" + words.get(pos).getChannelName());
        tip_userIntegral.setText(userIntegral);
        tip_oldIntegral.setText(oldUseIntegral);
        // 购买按钮监听器
        View btn_buy = window.findViewById(R.id.btn_buy);
        btn_buy.setOnClickListener(new BuyConfirmListener(this, buyAlertDialog));
        // 取消按钮监听器
        View btn_cancle = window.findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(new BuyCancelListener(this, buyAlertDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 8 && resultCode == RESULT_OK) {
            if (intent != null) {
                boolean isLogin = intent.getBooleanExtra("result", false);
                if (isLogin) {
                    // Both strings must hold whole numbers, since Integer.valueOf throws on null
                    // or non-numeric text; a cost equal to the balance still counts as enough.
                    if (Integer.valueOf(newUseIntegral) <= Integer.valueOf(userIntegral)) { // 余额足够进行扣取
                        payoffMethod(word);
                    } else {// 余额不足
                        Toast.makeText(getApplicationContext(), "积分不足，请购买积分", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, PurchaseActivity.class));
                    }
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Does nothing for a null word. Otherwise it sends a GET to the integral service with the user
     * code, the fixed module and detail type values and the word's column code.
     */
    public void payoffMethod(WordDetail m) {
        if (m != null) {
            String colID = m.getColumnsCode();

            String url = "http://cms.integral.example/cms//integralManager/isReadArticleToInterface.action";
            String params = "?" + "userCode=" + userCode + "&moduleType=02" + "integralDetailType=2" + "&columnCode="
                    + colID;
            new IntegralRequestTask(this).doGet(getApplicationContext(), url + params, null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }

}
