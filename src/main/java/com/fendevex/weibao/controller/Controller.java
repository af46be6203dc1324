/*
 * Abstract base for controllers: the toast overloads forward to the Toast singleton, and the
 * keyboard helpers reach the input method service through the static mContext shared by all
 * subclasses. openKeyBoard toggles the soft keyboard after a delay on a Timer thread, while
 * hideKeyBoard hides it at once from the activity's focused view.
 */
package com.fendevex.weibao.controller;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fendevex.weibao.utils.Toast;

import java.util.Timer;
import java.util.TimerTask;

public abstract class Controller {
  /**
   * Static, so one context serves every controller; both keyboard methods call getSystemService on
   * it and throw NullPointerException while it is null.
   */
  protected static Context mContext;

  protected void showToast(int res) {
    Toast.getInstance().showToast(res);
  }

  protected void showToast(String str) {
    Toast.getInstance().showToast(str);
  }

  protected void showToast(int res, int dur) {
    Toast.getInstance().showToast(res, dur);
  }

  protected void showToast(int res, View view) {
    Toast.getInstance().showToastCustomization(res, view);
  }

  protected void showToast(View view) {
    Toast.getInstance().showToastCustomization(view);
  }

  /**
   * time is the delay in milliseconds. Each call starts its own Timer thread, which ends after its task.
   */
  public void openKeyBoard(int time) {

    Timer timer = new Timer();
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs on the Timer thread; toggleSoftInput shows the keyboard if it is hidden and hides
        // it if it is shown, so two calls bring it back to its first state.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        timer.cancel();
      }

    }, time);
  }

  protected void hideKeyBoard(Activity activity) {
    InputMethodManager imm = (InputMethodManager) mContext
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    // Nothing happens when the service is inactive or no view has focus, because the window token
    // comes from the focused view.
    if (imm.isActive()) {
      View curView = activity.getCurrentFocus();
      if (curView != null)
      {
        imm.hideSoftInputFromWindow(curView
            .getWindowToken(), 0); // 强制隐藏键盘
      }
    }
  }
}
