/*
 * Lists the columns of one education module fetched from the server and routes a tapped column by
 * module type. Type 01 opens the sound list and type 02 opens the literacy page, where priced
 * columns first need a stored user code and a purchase check. The module bean comes from the
 * launching intent, initData requests the column list through ColumnListCallback, and onItemClick
 * reads the tapped row from columnList and keeps it in mbean. payoffMethod sends the points
 * purchase for a column, and showPayAlert builds the purchase dialog whose buttons go to the
 * cancel and pay listeners. The header's right label opens a word search built from a bundled JSON
 * asset.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belratix.android.MAgent;
import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.bean.WordDetail;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.ui.fragment.EduModelFragment;
import com.talvedex.android.ui.fragment.WordCardFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.views.PullToRefreshView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 栏目音频/识字列表
 */
public class EduColumnActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	/**
	 * This is the extra key under which a column bean travels between activities; the collect and
	 * download lists read and forward the same key.
	 */
	public static String COLUMN_BEAN_FROM_COLUMN = "COLUMN_BEAN_FROM_COLUMN";

	@AnnotationView(id = R.id.rl_common_head)
	private RelativeLayout rlHead;
	@AnnotationView(click = "onClick", id = R.id.btn_common_head_left)
	private Button btnLeft;
	@AnnotationView(id = R.id.tv_common_head_title)
	private TextView tvTitle;
	@AnnotationView(click = "onClick", id = R.id.tv_common_head_right)
	private TextView tvRight;
	@AnnotationView(id = R.id.ptrv_educolumn_list)
	PullToRefreshView mRefreshView;// 刷新
	// 适配器
	BaseListAdapter<EduColumnBean> columnAdapter;
	ArrayList<EduColumnBean> columnList;

	EduModelBean mEduModelBean;
	EduColumnBean mbean;
	/**
	 * userIntegral and oldUseIntegral are shown as text in the purchase dialog by showPayAlert.
	 */
	String userIntegral;
	String oldUseIntegral;
	String newUseIntegral;

	@AnnotationView(id = R.id.lv_educolumn_words,itemClick = "onItemClick")
	private ListView lvColumn;
	//识字搜索 
	private ArrayList<WordDetail> words = new ArrayList<WordDetail>();
	

	private Gson gson;
	private int eduWord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEduModelBean = (EduModelBean) getIntent().getSerializableExtra(
				WordCardFragment.MODEL_BEAN_FROM_EDU_MODEL);
		// The value defaults to 0 when the launching intent carries no Word extra.
		eduWord = getIntent().getIntExtra("Word", 0);
		setBaseContent(R.layout.activity_edu_column);
		gson=new Gson();
	}

	@Override
	public void initData() {
		// The module code and type id travel only in the query string that is appended to the base
		// address.
		String columnUrl = "?moduleCode=" + mEduModelBean.getMODULECODE() + "&moduleTypeId=" + mEduModelBean.getMODULETYPEID();
		String urlTag = "http://cms.example/cms//getPhecmsColumnListToInterface";
		List<BasicNameValuePair> map = null;
		// A progress dialog is shown before the asynchronous request is issued.
		showDialog();
		//doGet时没有参数列表的拼接，没有map参数
		new ColumnListCallback(this).doGetJsonArray(mBaseActivity,
				urlTag + columnUrl, map, new ColumnListType(this));

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		hideHeadBar();
		rlHead.setBackgroundResource(R.color.rl_educolumn_bg);
		btnLeft.setBackgroundResource(R.drawable.btn_head_left);
		tvTitle.setText(mEduModelBean.getMODULENAME());
		// Only literacy modules (type 02) get the right-hand header label, drawn in translucent
		// white; for other types the label is left untouched.
		if ("02".equals(mEduModelBean.getMODULETYPEID())) {
			tvRight.setText(R.string.btn_wordlist_right);
			tvRight.setTextColor(Color.parseColor("#ddffffff"));
		}
		mRefreshView.setOnHeaderRefreshListener(this);
		mRefreshView.setOnFooterRefreshListener(this);
		columnAdapter = new ColumnAdapter(this, mBaseActivity,
				R.layout.item_column_lv);
		lvColumn.setAdapter(columnAdapter);
	}

	//列表监听事件
	public void onItemClick(AdapterView<?> parent, View view, int position,
										long id) {

		goLiteracyOrSound(position);
	}

	/**
	 * 栏目类识字和栏目类声音的分类处理区别处理
	 * @param position
	 */
	public void goLiteracyOrSound(int position) {
		
		// The tapped row is kept in mbean, so position must be a valid index into columnList.
		// Module types other than 01 and 02 do nothing after this point.
		mbean = columnList.get(position);
		String type = mEduModelBean.getMODULETYPEID();
		if ("01".equals(type)){	//声音
			Intent intent = new Intent(this, EduSoundListActivity.class);
			intent.putExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL, mEduModelBean);
			intent.putExtra(COLUMN_BEAN_FROM_COLUMN, mbean);
			startNewAty(intent);
		} else if ("02".equals(type)){	//识字
			Intent intent = new Intent(this, WordLiteracyActivity.class);
			intent.putExtra(COLUMN_BEAN_FROM_COLUMN, mbean);
			intent.putExtra(WordCardFragment.MODEL_BEAN_FROM_EDU_MODEL, mEduModelBean);
			// Appending an empty string turns the points value into text. A value of 0 becomes "0"
			// and counts as free, while 20 becomes "20" and counts as priced. A null object would
			// become "null" and would also count as priced.
			String integral = mbean.getINTEGRAL()+"";//栏目总积分
			// On the priced path the prepared intent is not started here; the flow continues
			// through the purchase check or the login screen.
			if (integral != null && !integral.equals("") && !integral.equals("0"))
			{//收费模块
				//应判断是否登录：已登录判断购买信息，未登录直接去登录
				String userCode = mBaseSpUtils.getString("edu_user_code");
				
				// A null or empty stored user code is treated as not logged in.
				if (userCode != null && !userCode.equals("")) {
					//判断购买信息
					isPurchased(userCode, mbean);
				}else {
					goEduLoginActivity();
				}
			}else{//免费模块
				// Free columns open directly with a push-down transition instead of going through
				// startNewAty.
				startActivity(intent);
				overridePendingTransition(R.anim.push_down_in,
						R.anim.push_down_out);
			}
		}
		
	}
	/**
	 * 根据userCode查询购买信息
	 * @param userCode
	 */
	private void isPurchased(String userCode,EduColumnBean bean) {
		// moduleType is fixed at 02 because only literacy columns reach this check, and the bean
		// is passed to the callback together with the request.
		String columnUrl = "?userCode=" + userCode + "&moduleType=02&columnCode="
				+ bean.getCOLUMNSCODE();
		List<BasicNameValuePair> map = null;
		new ColumnStatusCallback(this, bean).doGet(mBaseActivity,
				"http://integral.example//integralManager/isReadArticleToInterface.action" + columnUrl, map);
	}

	private void goEduLoginActivity() {
		Intent intent = new Intent(this, LoginActivity.class);
		// tag 1 marks this screen as the caller for the login page, just as tag 2 does for the
		// word search below.
		intent.putExtra("tag", 1);
		startNewAty(intent);
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Each pull gesture posts its runnable on the refresh view after a one-second delay.
		mRefreshView.postDelayed(new ColumnRefreshTimeRunnable(this), 1000);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mRefreshView.postDelayed(new ColumnRefreshDoneRunnable(this), 1000);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_common_head_left: // 点击返回键
			EduColumnActivity.this.onBackPressed();
			break;

		case R.id.tv_common_head_right:// 识字列表跳转到全部识字
			initJsonData();
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 识字列表加载所有识字信息
	 */
	private void initJsonData() {
		// 解析从asset文件夹中读取的json文件
		try {
			StringBuffer sb = new StringBuffer();
			// The asset is read in 1024-byte chunks into a byte buffer, so the whole file sits in
			// memory before decoding. The bytes are decoded as GBK, so the asset must be stored in
			// that encoding.
			InputStream is = getAssets().open("words.json");
			int len = -1;
			byte[] buf = new byte[1024];
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			is.close();
			sb.append(new String(bos.toByteArray(), "gbk"));

			// WordDetailListType supplies the generic list Type that Gson needs, since a plain
			// class literal would lose the element type.
			Type listType = new WordDetailListType(this)
					.getType();
			words = gson.fromJson(sb.toString(), listType);
			Intent intent=new Intent(mBaseActivity, WordSearchLiteracyActivity.class);
			Bundle bundle=new Bundle();
			// The whole parsed word list travels to the search screen as one serializable extra.
			bundle.putSerializable("words", words);
			//标识是从哪儿来
			bundle.putInt("tag", 2);
			intent.putExtras(bundle);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}	

	}
	
	
	//使用积分的网络请求
	public void payoffMethod(EduColumnBean bean) {
		// A null bean sends nothing. moduleType=02 and integralDetailType=2 are fixed values, and
		// the user code comes from the same stored key that goLiteracyOrSound checks.
		if (bean != null) {
			String columnUrl = "?userCode="
					+ mBaseSpUtils.getString("edu_user_code")
					+ "&moduleType=02"
					+ "&integralDetailType=2"+ "&columnCode=" + bean.getCOLUMNSCODE();
			List<BasicNameValuePair> map = null;
			new ColumnPurchaseCallback(this,bean).doGet(mBaseActivity,
					"http://integral.example//integralManager/insertIntegralDetail.action" + columnUrl, map);
		}
	}
	
	/**
	 * 积分购买提示对话框
	 */
	AlertDialog dlg = null;

	final void showPayAlert() {
		// Each call replaces dlg with a new dialog. show() runs before the window content is set,
		// because an AlertDialog installs its own layout when first shown and would replace any
		// content set earlier.
		dlg = new android.app.AlertDialog.Builder(this).create();
		if (!dlg.isShowing()) {
			dlg.show();
			Window window = dlg.getWindow();
			window.setContentView(R.layout.dialog_integral);
			TextView tv1 = (TextView) window
					.findViewById(R.id.tv_dialog_integral_title);
			TextView tv2 = (TextView) window
					.findViewById(R.id.tv_dialog_integral_content);
			TextView tv22 = (TextView) window
					.findViewById(R.id.tv_dialog_oldUseIntegral_content);
			TextView tv3 = (TextView) window
					.findViewById(R.id.tv_dialog_item_name);
			tv1.setText("购买提示");
			// The item line shows the module name, not the column name.
			tv3.setText("购买项目：" + mEduModelBean.getMODULENAME());
			tv2.setText(userIntegral);
			tv22.setText(oldUseIntegral);
			// The cancel and confirm buttons each get a listener that holds this activity.
			window.findViewById(R.id.tv_dialog_integral_cancle)
					.setOnClickListener(new DialogCancelClickListener(this));
			window.findViewById(R.id.tv_dialog_integral_ok)
					.setOnClickListener(new ColumnPayClickListener(this));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//此处需用到onResume()和onPause()方法传递抽象的activity参数
		String className=getClass().getSimpleName();
		// The MAgent page key and page name are built from the simple class name, as in the other
		// list screens.
		MAgent.onResume(mBaseActivity,className+"Url",null,className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(mBaseActivity);
	}
}
