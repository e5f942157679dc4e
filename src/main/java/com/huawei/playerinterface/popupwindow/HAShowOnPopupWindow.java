/*
 * Shows a text watermark described by HAMessageStyle in a popup drawn over an anchor view, at a
 * random spot inside the view's bounds. showPopupWindowMessage posts the style to a main-looper
 * handler, which calls setPopupWindowFacade to style the TextView content, size the font from the
 * anchor's height, measure the text, pick random offsets and show the popup. Each new style
 * reopens the popup at a new place. A null style drops any queued show and dismisses the popup.
 * The context and anchor come from the constructor, and the handler ignores messages while either
 * is null.
 */
package com.huawei.playerinterface.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.dmpbase.DmpLog;
import com.huawei.remoteplayer.Pair;

import java.security.SecureRandom;
import java.util.Random;

public class HAShowOnPopupWindow extends PopupWindow {

    private static final String TAG = "HAShowOnPopupWindow";

    private Context context;

    /**
     * Anchor view: its height sets the font size and its bounds limit where the watermark can
     * land.
     */
    private View view;

    private TextView showMessageView = null;

    private static final int POPUP_WINDOW_SHOW_MESSAGE = 3;

    /**
     * POPUP WINDOW 准备开始显示水印
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (null == context || null == view) {
                return;
            }
            switch (msg.what) {
                case POPUP_WINDOW_SHOW_MESSAGE:
                    setPopupWindowFacade((HAMessageStyle) msg.obj);
                    break;
                default:
            }
        }
    };

    public HAShowOnPopupWindow(Context context, View view) {
        // The content view is a new TextView, read back as showMessageView so every styling call
        // works on the popup's own text.
        super(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.showMessageView = (TextView) super.getContentView();
        this.context = context;
        this.view = view;
    }

    /**
     * 视频指纹显示
     */
    private void setPopupWindowFacade(HAMessageStyle style) {
        showMessageView.setVisibility(View.VISIBLE);
        int fontSize = getFontSize(style.getSTYLE_FONTSIZE());
        showMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        // Color.parseColor throws IllegalArgumentException on an unparseable string; the method
        // then returns before the popup is shown or moved.
        try {
            showMessageView.setTextColor(Color.parseColor(style.getSTYLE_FONTCOLOR()));
            showMessageView.setBackgroundColor(Color.parseColor(style.getSTYLE_BKCOLOR()));
        } catch (Exception e) {
            DmpLog.e(TAG, "fingerPrint color is illegal.");
            return;
        }
        showMessageView.setGravity(Gravity.LEFT);
        showMessageView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        showMessageView.setText(style.getText());
        // Opacity is read on a 0–255 scale and mapped to 0–1 alpha, e.g. 128 gives about 0.502.
        showMessageView.setAlpha(1.0f * style.getSTYLE_OPACITY() / 0xFF);
        setOutsideTouchable(false);
        setAnimationStyle(android.R.style.Animation_Dialog);
        setTouchable(false);
        setFocusable(false);
        update();
        showMessageView.invalidate();

        // Measured with the same text and dip size as the popup, so the offsets below fit the text
        // actually shown.
        Pair<Integer, Integer> textViewHeight = getTextViewHeight(context, style.getText(), fontSize);
        int textViewWidth = textViewHeight.first;
        int measuredHeight = textViewHeight.second;

        int viewLeft = view.getLeft();
        int viewTop = view.getTop();
        int viewRight = view.getRight();
        int viewBottom = view.getBottom();

        // Free horizontal room, e.g. anchor 1920 wide and text 300 wide gives 1620, and the random
        // offset falls in [0, 1590). Text wider than the view makes the range negative and the
        // offset zero or less.
        int left = viewRight - viewLeft - textViewWidth;
        int marginLeft = getRandomData(left - 30);

        int top = viewBottom - viewTop - measuredHeight;
        // showAsDropDown places the popup below the anchor's bottom, so the negative y offset
        // lifts it back over the view. Example: height 1080 and text 60 give top 1020 and
        // marginTop in [70, 1090), so the text's bottom lands 10 to 1029 pixels above the anchor's
        // bottom.
        int marginTop  = measuredHeight + getRandomData(top) + 10;
        // Dismissing first lets the following show place the popup at the new offsets.
        if (isShowing()) {
            dismiss();
        }
        showAsDropDown(view, marginLeft, -marginTop);
        DmpLog.d(TAG, "showMessageView view.textViewWidth:" + textViewWidth
                + " view.getMeasuredHeight:" + measuredHeight + " marginTop:" + (-marginTop)
                + " marginLeft:" + marginLeft);
    }

    /**
     * 取消视频指纹显示
     */
    public void dismissPopupWindow() {
        DmpLog.e(TAG, "dismissPopupWindow:");
        if (isShowing()) {
            try {
                dismiss();
            } catch (Exception e) {
                DmpLog.e(TAG, "Receive Message POPUP_WINDOW_DISMISS exception :" + e.getMessage());
            }
        }
    }

    /**
     * 获取数据
     */
    private int getRandomData(int range) {
        Random rand = new SecureRandom();
        // nextDouble is in [0, 1), so the result is truncated toward zero: 0 for range 0 and zero
        // or negative for a negative range.
        return (int) (range * rand.nextDouble());
    }

    /**
     * 获取字体大小
     */
    private int getFontSize(float fontSize) {
        int measureHeight = view.getHeight();
        // Scales the requested size to the anchor's height against 480 and then divides by 3. For
        // example, height 1080 and size 24 give 54, then 18 dip. An anchor not yet laid out has
        // height 0 and gives size 0.
        int fontSize_ = (int) (measureHeight / 480.0F * fontSize);
        fontSize_ = fontSize_ / 3;
        DmpLog.d(TAG, "getFontSize_ : " + fontSize_ + " intpu:" + fontSize);
        return fontSize_;
    }

    /**
     * 获取textView TextView.WRAP_CONTENT高度
     */
    private Pair<Integer, Integer> getTextViewHeight(Context context, String text, int textSize) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        Display defaultDisplay = ((WindowManager) textView.getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // An UNSPECIFIED spec puts no limit on the width, so the TextView reports its natural
        // width; the display width is only a hint.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(point.x, View.MeasureSpec.UNSPECIFIED);
        int desiredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(desiredWidth, desiredHeight);
        return new Pair<>(textView.getMeasuredWidth(), textView.getMeasuredHeight());
    }

    public void showPopupWindowMessage(HAMessageStyle style) {
        DmpLog.i(TAG, "showPopupWindowMessage style:" + style);
        if (style != null) {
            Message message = new Message();
            message.what = POPUP_WINDOW_SHOW_MESSAGE;
            message.obj = style;
            mHandler.sendMessage(message);
        } else {
            // Queued show messages are removed first, so a show still waiting in the queue cannot
            // reopen the popup after this dismiss.
            mHandler.removeMessages(POPUP_WINDOW_SHOW_MESSAGE);
            dismissPopupWindow();
        }
    }
}
