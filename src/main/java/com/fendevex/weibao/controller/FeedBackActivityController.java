/*
 * Handles clicks on the feedback screen. The back button reports any typed advice as cancelled
 * input and closes the activity; the submit button validates the advice and contact text, sends
 * them, and closes the activity only on success. Advice and contact strings are kept in fields and
 * read again from the activity's text fields before each use, and flag records whether the last
 * check passed.
 */
package com.fendevex.weibao.controller;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.fendevex.weibao.R;
import com.fendevex.weibao.activity.FeedBackActivity;
import com.fendevex.weibao.utils.MI;
import com.fendevex.weibao.view.UserAction;

/**
 * 消息反馈页面的控制器
 */
public class FeedBackActivityController {
    private FeedBackActivity backActivity;
    // 标记建议是否已提交
    public boolean flag = false;
    private int cardIds;
    String advices;
    String tel;

    /**
     * The text fields are read once here, and onclick reads them again before it calls checks, so
     * these early values are replaced before they are used.
     */
    public FeedBackActivityController(FeedBackActivity backActivity, int cardIds) {
        this.cardIds = cardIds;
        this.backActivity = backActivity;
        advices = backActivity.getAdvice().getText().toString()
                .trim();
        tel = backActivity.getContact()
                .getText().toString().trim();
    }

    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.feedBackBackMain:
                // 返回主菜单
                backMains();
                // finish runs before the posted runnable, so the runnable reads the text fields of
                // an activity that is already finishing.
                backActivity.finish();
                break;

            case R.id.feedButton:
                // 提交建议
                advices = backActivity.getAdvice().getText().toString()
                        .trim();
                tel = backActivity.getContact()
                        .getText().toString().trim();
                checks();
                if (flag)
                    backActivity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 验证并提交
     */
    public void checks() {
        // && binds before ||, so the check fails when the advice is empty, or when it has one
        // character and the contact has at most six. For example, advice "a" with a
        // seven-character contact passes.
        if (advices.length() == 0 || advices.length() <= 1 && tel.length() <= 6) {
            Toast.makeText(backActivity, "请输入建议", Toast.LENGTH_SHORT).show();
            flag = false;
        } else {
            UserAction.userAction(cardIds, 0, MI.ACTIONTYPEFEEDBACKSUBMITTED, new String[]{advices, tel});
            UserAction.adviceSubmit(advices, tel, cardIds);
            Toast.makeText(backActivity, "提交评论成功", Toast.LENGTH_SHORT).show();
            // Clearing both fields means a later backMains run finds empty advice and reports
            // nothing.
            backActivity.getContact().setText("");
            backActivity.getAdvice().setText("");
            flag = true;
        }
    }

    /**
     * 返回主菜单
     */
    public void backMains() {
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the main thread.
        Handler handler = new Handler();
        handler.post(new Runnable() {

            @Override
            public void run() {
                advices = backActivity.getAdvice().getText().toString()
                        .trim();
                tel = backActivity.getContact()
                        .getText().toString().trim();
                if (!advices.equals("")) {
                    UserAction.userAction(cardIds, 0, MI.ACTIONTYPEFEEDBACKCANCELINPUT, new String[]{advices, tel});
                    UserAction.adviceSubmit(advices, tel, cardIds);
                }
            }
        });
    }

}
