package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.bean.NewsBean;
import com.talvedex.android.ui.activity.PushNewsActivity;

class PushNewsItemClickListener implements AdapterView.OnItemClickListener {
  final TempPushNewsFragment fragment;

  PushNewsItemClickListener(TempPushNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // 点击后进入相应的新闻详情
    Intent intent = new Intent(fragment.mActivity, PushNewsActivity.class);
    // The detail screen gets the clicked item's URL, code, title, click count and praise count as
    // separate extras; the adapter's rows are the news of every page loaded, in order.
    NewsBean news = (NewsBean) parent.getItemAtPosition(position);
    intent.putExtra("NEWS", news.getHtmlUrl());
    intent.putExtra("CODE", news.getNewsCode());
    intent.putExtra("TITLE", news.getNewsTitle());
    intent.putExtra("clickCount", news.getClickCount());
    intent.putExtra("praiseCount", news.getPraiseCount());
    fragment.startActivity(intent);
  }
}
