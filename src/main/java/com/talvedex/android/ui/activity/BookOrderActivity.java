/*
 * Reads the order form, checks it and posts the order as one JSON form field on a background task.
 * If the reply's result is "1", it builds an Alipay order string from the returned order number
 * and the same total, and starts the payment on its own thread. The submit button stays disabled
 * from the post onwards, so a second tap cannot post a second order while one is pending.
 * mHandler, a BookOrderPayHandler built around this activity, deals with what follows the payment.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.google.gson.Gson;
import com.talvedex.android.bean.BookBean;
import com.talvedex.android.bean.BookOrderBean;
import com.talvedex.android.bean.OrderBean;
import com.talvedex.android.crypto.AlipayOrder;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 图书订购：the order (receiver, phone, address, the book and its count) goes to the book server,
 * which answers with the order number; the order is then paid through Alipay.
 */
public class BookOrderActivity extends BaseActivity {

	private static final String ORDER_URL = "http://books.example//order/insertOrderToInterface.action";

	@AnnotationView(id = R.id.tv_book_order_name)
	private TextView tvName;
	@AnnotationView(id = R.id.tv_book_order_price)
	private TextView tvPrice;
	@AnnotationView(id = R.id.et_book_order_count)
	private EditText etCount;
	@AnnotationView(id = R.id.et_book_order_receiver)
	private EditText etReceiver;
	@AnnotationView(id = R.id.et_book_order_phone)
	private EditText etPhone;
	@AnnotationView(id = R.id.et_book_order_address)
	private EditText etAddress;
	@AnnotationView(id = R.id.et_book_order_remark)
	private EditText etRemark;
	@AnnotationView(id = R.id.btn_book_order_submit, click = "onClick")
	Button submit;
	/**
	 * 订单号，由服务器返回
	 */
	String key;
	@SuppressLint("HandlerLeak")
	Handler mHandler = new BookOrderPayHandler(this);
	private BookBean book;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before anything else, since initViews takes the book's name and price from it.
		book = (BookBean) getIntent().getSerializableExtra("book");
		setBaseContent(R.layout.activity_book_order);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.head_bar_green, R.color.white);
		setupHeadbar(R.drawable.btn_head_left, "填写订单", 0);
		tvName.setText(book.getCommodityName());
		// The price string is shown as received, behind a currency sign.
		tvPrice.setText("￥  " + book.getPresentPrice());
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		case R.id.btn_book_order_submit:
			submitOrder();
			break;
		default:
			break;
		}
	}

	private void submitOrder() {
		String count = etCount.getText().toString().trim();
		String receiver = etReceiver.getText().toString().trim();
		String phone = etPhone.getText().toString().trim();
		String address = etAddress.getText().toString().trim();
		// The count must be at least 1, so an empty field or "0" stops here with a toast.
		if (TextUtils.isEmpty(count) || Integer.parseInt(count) < 1) {
			ToastUtils.show(mBaseActivity, "请输入购买数量");
			return;
		}
		if (TextUtils.isEmpty(receiver) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
			ToastUtils.show(mBaseActivity, "请填写收货人、联系电话和收货地址");
			return;
		}
		// Unit price times count, with two decimals. For example, a price of "12.5" and a count of
		// "3" give 37.5, formatted as "37.50".
		String total = String.format("%.2f", Double.parseDouble(book.getPresentPrice()) * Integer.parseInt(count));
		List<BookOrderBean> commodities = new ArrayList<BookOrderBean>();
		// One line item: the commodity code, the unit price, the count as text and the line total.
		commodities.add(new BookOrderBean(book.getCommodityCode(), book.getPresentPrice(), count, total));
		// No invoice is asked for here, so needInv is "0" and the invoice title empty.
		OrderBean order = new OrderBean(mBaseSpUtils.getString("edu_user_code"), address, phone, receiver,
				etRemark.getText().toString().trim(), "0", "", commodities);
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The whole order travels as a single form field named "order" that holds its Gson JSON.
		params.add(new BasicNameValuePair("order", new Gson().toJson(order)));
		// Enabled again by OrderTask on failure, or by BookOrderPayHandler after an unpaid result.
		submit.setEnabled(false);
		// The total goes to the task so that the payment asks for the same amount that was
		// computed for the order.
		new OrderTask(total).execute(params);
	}

	/**
	 * 提交订单，得到订单号后调起支付
	 */
	class OrderTask extends AsyncTask<ArrayList<BasicNameValuePair>, String, String> {
		private final String total;

		OrderTask(String total) {
			this.total = total;
		}

		@Override
		protected void onPreExecute() {
			showDialog();
		}

		@Override
		protected String doInBackground(ArrayList<BasicNameValuePair>... params) {
			try {
				// Any exception while posting becomes null, which onPostExecute treats the same as
				// a refusal.
				return new HttpUtil().postForm(params[0], ORDER_URL);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// An empty reply, one JsonUtils cannot parse and a result other than "1" all take the
			// failure branch, which lets submit be tapped again.
			JSONObject object = TextUtils.isEmpty(result) ? null : JsonUtils.parseObject(result);
			if (object == null || !"1".equals(JsonUtils.getString(object, "result"))) {
				submit.setEnabled(true);
				ToastUtils.show(mBaseActivity, "提交订单失败，请稍后再试");
				return;
			}
			// The server's order number is kept on the activity for the payment step and for later
			// use.
			key = JsonUtils.getString(object, "key");
			String payInfo = AlipayOrder.build(key, book.getCommodityName(), book.getCommodityCode(), total);
			// The pay request runs on a separate thread rather than in this main-thread callback,
			// and submit stays disabled meanwhile.
			new Thread(new BookOrderPayRunnable(BookOrderActivity.this, payInfo)).start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		// Reports the page to MAgent on resume, passing the simple class name once with "Url"
		// appended and once plain; onPause reports the pause.
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}
}
