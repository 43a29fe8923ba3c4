/*
 * A form for posting a comment on an article. The article arrives in the "ARTICLE_BEAN_FROM_NEWS"
 * extra and is read in onCreate before setBaseContent. Each annotated field is tied to a layout
 * id, and click = "onClick" names the handler for the two header buttons. A text watcher updates
 * the word count as the user types. Pressing publish with non-blank text starts CommentPostTask
 * with the insert URL.
 */
package com.talvedex.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.databean.ArticleBean;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.utils.AnnotationView;

/**
 * 
 * 评论发表类
 * 
 */
public class CommentActivity extends BaseActivity {

	@AnnotationView(id = R.id.et_comment_content)
	EditText commentEt;
	@AnnotationView(id = R.id.tv_word_count)
	TextView wordCount;
	@AnnotationView(id = R.id.btn_back, click = "onClick")
	private Button leftBtn;// 返回
	@AnnotationView(id = R.id.btn_save, click = "onClick")
	Button rightBtn;// 发表

	ArticleBean mArticleBean;

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		setupHeadbar(R.drawable.popu_back_selector, "评论", R.drawable.article_commment_link);
		commentEt.addTextChangedListener(new CommentTextWatcher(this));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_save:// 用户点击了发表按钮
			String comment = commentEt.getText().toString();// comment获取到用户输入的评论信息
			// trim() makes input of only spaces count as empty, so a toast is shown instead of
			// posting.
			if (comment == null || comment.trim().length() == 0) {
				ToastUtils.show(this, "请输入内容");
			} else {
				new CommentPostTask(this)
						.execute("http://cms.example/cms4m//appCmsArticleCommentarymanager/insertCommentary.action");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra leaves mArticleBean null.
		mArticleBean = (ArticleBean) getIntent().getSerializableExtra(
				"ARTICLE_BEAN_FROM_NEWS");
		setBaseContent(R.layout.act_comment_post);
	}

}
