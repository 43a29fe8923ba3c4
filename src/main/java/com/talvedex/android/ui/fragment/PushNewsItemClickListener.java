package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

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
    // separate extras; position indexes mKuaiBoNewsBeanList.
    intent.putExtra("NEWS", fragment.mKuaiBoNewsBeanList.get(position).getHtmlUrl());
    intent.putExtra("CODE", fragment.mKuaiBoNewsBeanList.get(position).getNewsCode());
    intent.putExtra("TITLE", fragment.mKuaiBoNewsBeanList.get(position).getNewsTitle());
    intent.putExtra("clickCount", fragment.mKuaiBoNewsBeanList.get(position).getClickCount());
    intent.putExtra("praiseCount", fragment.mKuaiBoNewsBeanList.get(position).getPraiseCount());
    fragment.startActivity(intent);
  }
}
