/*
 * Shows a full-screen, transparent popup with one text field that turns the typed text into a web
 * search and opens it in whatever app handles VIEW intents, then closes itself. onCreate prepares
 * the window before the layout, focuses the field and listens for the keyboard's search action.
 * dispatchTouchEvent checks every touch-down through isTouchOutside, which closes the popup when
 * the touch lands outside the focused EditText, and hides the keyboard in that case.
 */
package com.dormetra.townsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

public class ActPopUp extends Activity {
    int editTextLeft, editTextTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because requestWindowFeature only takes effect
        // before content is added to the window.
        setFullScreen();
        setContentView(R.layout.act_pop_up);
        EditText editText = findViewById(R.id.editText);
        editTextLeft = editText.getLeft();
        editTextTop = editText.getTop();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is taken at once so the field is ready for typing as soon as the popup appears.
        editText.requestFocus();
        editText.setOnEditorActionListener((v, actionId, event) -> {
            boolean consumed = false;
            // Only the search key is handled; any other action returns false so the default editor
            // handling still applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming makes a query of only spaces count as empty, so it opens the home page
                // instead.
                String searchText = editText.getText().toString().trim();
                Uri data = null;
                if (searchText.equals("")) {
                    // Empty query opens the home page
                    data = Uri.parse("https://homepage.example");
                } else {
                    try {
                        // The query is percent-encoded as UTF-8 so that spaces and non-ASCII
                        // characters survive in the wd parameter, e.g. "a b" becomes "a+b".
                        data = Uri.parse("https://www.baidu.com/s?&ie=utf-8&oe=UTF-8&wd=" + URLEncoder
                                .encode(searchText,
                                        "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);// 系统自动识别我们创建的Intent是打开什么软件的
                intent.setData(data);
                // The timer runs startActivity once with zero delay on its own thread and then
                // cancels itself so that thread ends; finish is called right after scheduling, on
                // the UI thread.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        startActivity(intent);
                        timer.cancel();
                    }
                }, 0);
                finish();
                System.gc();
                // Returning true tells the editor the search action was handled.
                consumed = true;
            }
            return consumed;
        });
    }

    private void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent status and navigation bar colours need API 21; older devices only lose the
        // title bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These layout flags let the content draw behind the status and navigation bars, and
            // the transparent colours below let it show through.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled;
        // Only a touch-down is tested against the field; other actions take the usual window path
        // and fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutside(view, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    // view is non-null here because isTouchOutside returns true only for a
                    // non-null EditText.
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            handled = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                handled = true;
            } else {
                handled = onTouchEvent(ev);
            }
        }
        return handled;
    }

    /**
     * Compares the event point with the view's bounds in window coordinates, using strict bounds
     * so an edge touch counts as outside; e.g. a field at left 40, top 100, 600 wide and 120 high
     * keeps touches with 40<x<640 and 100<y<220, while a touch at y=300 finishes the activity.
     */
    public boolean isTouchOutside(View view, MotionEvent ev) {
        boolean outside = false;
        if (view != null && (view instanceof EditText)) {
            int location[] = new int[]{editTextLeft, editTextTop};
            // getLocationInWindow overwrites both array entries with the view's position in the
            // window.
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {

            } else {
                // Touch outside the input closes the popup
                outside = true;
                finish();
                System.gc();
            }
        }
        return outside;
    }
}
