/*
 * Lets a user ask to join an organization under a chosen role. On creation it reads the user code
 * from preferences, wires the click handlers, and starts requests for the organization and role
 * lists, which are read from OrgList and RoleList. Tapping the organization or role field opens a
 * drop-down popup over a freshly built ListView. Picking an organization stores its code and
 * requests roles again for it. The submit button sends the user, organization and role codes
 * together, but only once both codes differ from their initial "0".
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.bean.OrgBean;
import com.talvedex.android.bean.RoleBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.List;

/**
 * 申请加入组织
 * 
 */
public class JoinActivity extends Activity implements View.OnClickListener {

	protected static final String TAG = "JoinActivity";
	private Button left;
	private Button right;
	private Button helpBtn;

	TextView organization;
	TextView role;

	PopupWindow popupWindow;
    PopupWindow popupWindowr;

	private OrgAdapter orgAdapter;
	private RoleAdapter roleAdapter;
	private ListView orgListView;
    private ListView roleListView;

	List<OrgBean> OrgList;
    List<RoleBean> RoleList;
	String orgName = null;
	PrefsUtils mPrefService;
	/**
	 * Replaced in onCreate by the value stored under "edu_user_code", which the apply request
	 * embeds.
	 */
	private String userCode = "0";
	/**
	 * "0" means nothing has been chosen yet. The submit branch checks for this exact literal, and
	 * the list requests append it to their query until a pick replaces it.
	 */
	String orgCode = "0";
    String roleCode = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join);
		mPrefService = PrefsUtils.getInstance(this);
		userCode = mPrefService.getString("edu_user_code");
		initView();
	}

	private void initListView() {
		orgListView = new ListView(JoinActivity.this);
		orgListView.setBackgroundResource(R.drawable.bg1);
		orgListView.setDividerHeight(1);
		orgListView.setVerticalScrollBarEnabled(false);
		
		orgAdapter = new OrgAdapter(JoinActivity.this);
		orgListView.setAdapter(orgAdapter);
		orgListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				 // Reads by the clicked position, so rows are taken to follow OrgList's order.
				 orgName = OrgList.get(position).getOrgName();	
				 organization.setText(orgName);
				 orgCode = OrgList.get(position).getOrgCode();
                 // Re-requests the role list, now filtered by the organization code just stored.
                 initRoleList();
			}

		});	
	}
	
	/**
	 * Appends whatever orgCode holds at call time; from initView that is still "0".
	 */
	final void initOrgList() {
		new OrgListTask(JoinActivity.this)
				.execute(new String[]{"http://server.example/app//organizationManager/getOrgListToInterface.action?orgCode="+orgCode});
	}
	
	/**
	 * Runs once from initView with orgCode "0", and again after every organization pick.
	 */
	final void initRoleList() {
		new RoleListTask(JoinActivity.this)
				.execute(new String[]{"http://server.example/app//roleManager/getRoleListToInterface.action?orgCode="+orgCode});
	}
	
	/**
	 * Built anew on each open, so each popup gets its own list view and adapter.
	 */
	private void initRoleListView() {
		roleListView = new ListView(JoinActivity.this);
		roleListView.setBackgroundResource(R.drawable.bg1);
		roleListView.setDividerHeight(1);
		roleListView.setVerticalScrollBarEnabled(false);
		
		roleAdapter = new RoleAdapter(JoinActivity.this);
		roleListView.setAdapter(roleAdapter);
		roleListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				 String roleName = RoleList.get(position).getRoleName();	
				 role.setText(roleName);
				 roleCode = RoleList.get(position).getRoleCode();
			}

		});	
	}

	private void initView() {
		left = (Button) findViewById(R.id.left);
		left.setBackgroundResource(R.drawable.back);
		right = (Button) findViewById(R.id.right);
		helpBtn = (Button) findViewById(R.id.help_btn);
		right.setText("申请入组");
		right.setTextSize(18);
		organization = (TextView) findViewById(R.id.organization);
		role = (TextView) findViewById(R.id.role);

		left.setOnClickListener(this);
		right.setOnClickListener(this);
		organization.setOnClickListener(this);
		role.setOnClickListener(this);
		helpBtn.setOnClickListener(this);
		
		initOrgList();
		// Both requests start together, and neither waits for a selection.
		initRoleList();
		
	}
	
	private void showOrgDialog() {
		initListView();
		// The popup is 4 px narrower than the field and shifted right by 2 px, so it sits centred.
		// For example, a 300 px field gives a 296 px popup with 2 px left on each side; the y
		// offset of -5 pulls it up to overlap the field's bottom edge.
		popupWindow = new PopupWindow(orgListView,
				organization.getWidth() - 4, LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		// A background drawable together with outside-touchable lets a tap outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(organization, 2, -5);
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Restores the closed-arrow look that the click handler swapped to drop-up when
				// opening.
				organization.setBackgroundResource(R.drawable.btn_drop_down);
			}
		});
	}
	
	private void showRoleDialog() {
		initRoleListView();
		// Uses the same width and offset arithmetic as the organization popup, measured against
		// the role field.
		popupWindowr = new PopupWindow(roleListView,
				role.getWidth() - 4, LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindowr.setOutsideTouchable(true);
		popupWindowr.setBackgroundDrawable(new BitmapDrawable());
		popupWindowr.setFocusable(true);
		popupWindowr.showAsDropDown(role, 2, -5);
		popupWindowr.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Restores the closed-arrow look that the role click set before opening.
				role.setBackgroundResource(R.drawable.btn_drop_down);
			}
		});
	}
	
	/**
	 * 跳转
	 */
	public void intent() {
		Intent i4 = new Intent(this, LauncherActivity.class);
		startActivity(i4);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			intent();
			break;
		case R.id.right:
			/**
			 * 申请入组
			 */
			right.setTextColor(Color.WHITE);
            // The organization is checked first, so with neither chosen only the organization
            // prompt appears.
            if ("0".equals(orgCode)) {
                ToastUtils.showToast(this, "请添加组织");
            } else if ("0".equals(roleCode)) {
                ToastUtils.showToast(this, "请添加角色");
            } else {
                new ApplyTask(JoinActivity.this)
                        .execute(new String[]{"http://server.example/app//organizationManager/applyOrganizationToInterface.action?userCode="+userCode+"&orgCode="+orgCode+"&roleCode="+roleCode});
                // Disabled after a request is sent, so repeated taps cannot send the application
                // twice.
                right.setClickable(false);
            }
			break;
		case R.id.organization:
			// A null list means no list has arrived yet, so a network-error toast is shown instead
			// of an empty popup.
			if (null != OrgList) {
				showOrgDialog();
				organization.setBackgroundResource(R.drawable.btn_drop_up);
			} else {
				ToastUtils.showToast(getApplication(), "网络异常，请稍后再试");
			}
			break;
        case R.id.role:
            // Same guard for roles, which may still be null while the role request started by an
            // organization pick is running.
            if (null != RoleList) {
                showRoleDialog();
                role.setBackgroundResource(R.drawable.btn_drop_up);
            } else {
                ToastUtils.showToast(getApplication(), "网络异常，请稍后再试");
            }
            break;
		case R.id.help_btn:
			Intent intent = new Intent(JoinActivity.this,HelpJoinActivity.class);
			startActivity(intent);
		default:
			break;
		}

	}

}
