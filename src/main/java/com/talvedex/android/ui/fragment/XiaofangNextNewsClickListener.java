/*
 * Passes a tapped item to toNextNews, reading pushNews one ahead of the row position. For example,
 * row 0 opens pushNews index 1.
 */
package com.talvedex.android.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.bean.NewsBean;

class XiaofangNextNewsClickListener implements AdapterView.OnItemClickListener {
  final XiaofangFragment fragment;

  XiaofangNextNewsClickListener(XiaofangFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    NewsBean news = fragment.pushNews.get(position + 1);
    fragment.toNextNews(news);
  }
}
