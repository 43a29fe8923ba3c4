package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.bean.ChapterBean;

class BookChapterClickListener implements AdapterView.OnItemClickListener {
    final BookRLActivity activity;

    BookChapterClickListener(BookRLActivity bookrlactivity) {
        this.activity = bookrlactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i,
            long l) {
        // pos is recorded first: a free chapter (isfree "1") opens at once, a paid one once the
        // points check or the purchase lets intentRead run.
        activity.pos = i;
        if ("1".equals(((ChapterBean) activity.chapters.get(i))
                .getIsfree())) {
            activity.intentRead();
        } else {
            String userCode = activity.mBaseSpUtils
                    .getString("edu_user_code");
            // Paid chapters need a stored user code. Without one, the login screen opens with tag
            // 1.
            if (TextUtils.isEmpty(userCode)) {
                Intent intent = new Intent(activity.mBaseActivity,
                        LoginActivity.class);
                intent.putExtra("tag", 1);
                activity.startNewAty(intent);
            } else {
                // This builds a URL such as ...action?bookCode=B1&userCode=U1 and hands it to
                // CheckIntegralTask.
                StringBuilder builder = new StringBuilder(
                        "http://read.publisher.example/library_book/book/getChapterContentToInterface.action");
                builder.append("?");
                builder.append("bookCode").append("=")
                        .append(activity.book.getBookCode()).append("&");
                builder.append("userCode").append("=").append(userCode);
                activity.new CheckIntegralTask().execute(new String[] { builder.toString() });
            }
        }
    }
}
