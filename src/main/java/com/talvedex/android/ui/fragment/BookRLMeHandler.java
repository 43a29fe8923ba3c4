/*
 * Handler that clicks the fragment's collection button in code when it receives message code 0 and
 * ignores every other code.
 */
package com.talvedex.android.ui.fragment;

import android.os.Handler;
import android.os.Message;

class BookRLMeHandler extends Handler {
    final BookRLMeFragment fragment;

    BookRLMeHandler(BookRLMeFragment bookRLMeFragment) {
        this.fragment = bookRLMeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // performClick runs the button's click handling as if the user had tapped it.
                this.fragment.rbCollection.performClick();
                break;
        }
    }
}
