/*
 * Screen for changing the password: the user types the old password, the new one and the new one
 * again, and the commit button passes all three strings to an EditPassWordPresenter created in
 * onCreate. initViews prepares the three inputs and an orange head bar, and savePassword writes
 * the new entry into preferences.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.EditPassWordPresenter;
import com.talvedex.android.ui.base.BaseActivity;

public class EditPassWordActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, EditPassWordActivity.class));
    }

    @BindView(R.id.edit_pass_new)
    EditText editPassNew;
    @BindView(R.id.edit_pass_re_new)
    EditText editPassReNew;
    @BindView(R.id.edit_pass_old_pass)
    EditText editPassOldPass;
    @BindView(R.id.edit_pass_commit)
    public Button editPassCommit;
    private EditPassWordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_edit_pass_word);
        presenter = new EditPassWordPresenter(this);
    }

    @Override
    public void initViews() {
        CommonUtils.setupEditText(editPassNew);
        CommonUtils.setupEditText(editPassReNew);
        CommonUtils.setupEditText(editPassOldPass);

        initHeadBar(R.drawable.btn_head_left_white, "密码修改", 0);
        setHeadBarColor(R.color.orange, R.color.white);
    }

    @Override
    public void showToast(int id) {
        CommonUtils.showToast(context, id);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @OnClick(R.id.edit_pass_commit)
    public void onClick() {
        // No check happens here: the raw texts, possibly empty, go to the presenter in the order
        // old, new, repeated new.
        presenter.changePassword(editPassOldPass.getText().toString(),
                editPassNew.getText().toString(),
                editPassReNew.getText().toString());
    }

    /**
     * It copies the current text of editPassNew, so it must run while that field still holds the
     * value that was submitted.
     */
    public void savePassword(){
        // Only a password that the login remembered is replaced by the new one.
        if (CommonUtils.isNotEmpty(preferences.getString("password")))
            preferences.putString("password", editPassNew.getText().toString());
    }
}
