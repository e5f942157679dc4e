/*
 * Overlays timed subtitles on a parent view. Each subtitle is either text or a base64 image, shown
 * on up to five pooled TextViews and five pooled ImageViews added as siblings in the parent's own
 * layout. The constructor posts view creation to the main thread. Callers queue PESubtitle
 * entries, then call updateFingerPrint with the current frame time, which picks the entries whose
 * time window contains it. Matches flow through showFingerPrint, showPopupWindowMessage and
 * showSubtitle, where entry i is laid out on view i. Drawing is gated by isShow (set by start,
 * pause, seek and stop) and by the one-shot needRedrawSubtitle flag, and stop posts detaching
 * every pooled view.
 */
package com.huawei.playerinterface.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.PEPlayerInterface.PESubtitle;
import com.huawei.dmpbase.DmpLog;
import com.huawei.remoteplayer.Pair;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

public class SubtitleTextview {
    /**
     * Handler message codes; CREATE_SUBTITLE_VIEW also serves as the base of the addView index, so
     * 0 + i + 1 inserts the pooled views at child positions 1 to 5.
     */
    private static final int CREATE_SUBTITLE_VIEW = 0;

    private static final int REMOVE_SUBTITLE_VIEW = 1;

    /**
     * Caps both view pools and the number of entries drawn in one pass; further entries in a list
     * are only logged.
     */
    private static final int MAX_SUPPORT_LINE = 5;

    private String TAG = "SubtitleTextview";

    private boolean isShow = false;

    /**
     * Pending subtitles in insertion order; updateFingerPrint scans all of them and removes each
     * entry once the frame time reaches its end.
     */
    private ArrayList<PESubtitle> infoList = new ArrayList<>();

    /**
     * Pooled views, where slot i of textList and slot i of imageList both serve entry i of the
     * drawn list.
     */
    private ArrayList<TextView> textList = new ArrayList<>();

    private ArrayList<ImageView> imageList = new ArrayList<>();

    /**
     * Copy of the entries last sent for drawing, compared with each new list to skip identical
     * redraws; clearing it forces the next update to draw again.
     */
    private ArrayList<PESubtitle> currentSubtitleList = new ArrayList<>();

    /**
     * Scratch list refilled on every updateFingerPrint call, so nothing may keep a reference to it
     * across calls.
     */
    private ArrayList<PESubtitle> displayList = new ArrayList<>();

    private View parentView = null;

    private Context context = null;

    /**
     * Shared params used only when attaching pooled views; each view gets its own positioned
     * params when it is drawn.
     */
    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * Cached display density; 0 means not read yet.
     */
    private float scale = 0.0f;

    /**
     * Parent size captured in the constructor; it is read only by log output.
     */
    private int origionWidth = 0;

    private int origionHeight = 0;

    /**
     * 主线程做view操作
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // REMOVE hides and then detaches every pooled view and empties both lists, after which
            // showSubtitle returns early until the focus listener refills the pools.
            switch (msg.what) {
                case CREATE_SUBTITLE_VIEW:
                    createNewViewForSubtitle();
                    break;
                case REMOVE_SUBTITLE_VIEW:
                    hideTextSubtitleView();
                    hidePngSubtitleView();
                    removeAllView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Written only when entry 0 is drawn as text; text on later indices reuses whatever value it
     * holds so their left edges line up.
     */
    private int mTextviewMarginLeft;

    /**
     * One-shot permission to draw while isShow is false; cleared after that draw, or in
     * updateFingerPrint when nothing matches while showing.
     */
    private boolean needRedrawSubtitle = false;

    /**
     * The parent may not be laid out yet, so the captured size can be 0; the pooled views do not
     * exist until the main thread handles the posted message.
     */
    public SubtitleTextview(Context context, View parent) {
        this.context = context;
        this.parentView = parent;
        origionWidth = parentView.getWidth();
        origionHeight = parentView.getHeight();
        mHandler.sendEmptyMessage(CREATE_SUBTITLE_VIEW);
        DmpLog.i(TAG, "SubtitleTextview.onCreate()");
    }

    @SuppressLint("NewApi")
    private void createNewViewForSubtitle() {
        DmpLog.i(TAG, "createNewViewForSubtitle");
        if (context == null || parentView == null) {
            DmpLog.e(TAG, "createNewViewForSubtitle failed, context or parentView is null");
            return;
        }

        TextView textView;
        ImageView imageView;
        ViewGroup parentViewGroup = (ViewGroup) parentView.getParent();
        // target max 5 lines,so create 5 textviews
        for (int i = 0; i < MAX_SUPPORT_LINE; i++) {
            textView = new TextView(context);
            // A single space rather than empty text, set before the view is first shown.
            textView.setText(" ");
            textView.setVisibility(View.GONE);
            textList.add(textView);
            if (parentViewGroup != null) {
                try {
                    parentViewGroup.addView(textView, CREATE_SUBTITLE_VIEW + i + 1, p);
                } catch (Exception e) {
                    DmpLog.eLogcat(TAG, "addView", e);
                }
            } else {
                DmpLog.i(TAG, "parentView.getParent is null");
            }
        }

        for (int i = 0; i < MAX_SUPPORT_LINE; i++) {
            imageView = new ImageView(parentView.getContext());
            imageList.add(imageView);
            imageView.setVisibility(View.GONE);
            if (parentViewGroup!=null) {
                try {
                    parentViewGroup.addView(imageView,CREATE_SUBTITLE_VIEW+i+1, p);
                } catch (Exception e) {
                    DmpLog.eLogcat(TAG, "addView" ,e);
                }
            } else {
                DmpLog.i(TAG, "parentView.getParent is null");
            }
        }

        // This listener stays registered after stop(); on regaining focus it rebuilds any missing
        // pool slots, which is how the pools come back once removeAllView emptied them.
        parentView.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (!hasFocus) {
                    if (textList != null && !textList.isEmpty()) {
                        DmpLog.i(TAG, "onWindowFocusChanged text view hide it:");
                    }
                    if (imageList != null && !imageList.isEmpty()) {
                        DmpLog.i(TAG, "onWindowFocusChanged png view hide it:" + imageList);
                    }
                } else {
                    if (textList.size() <= MAX_SUPPORT_LINE) {
                        TextView textView;
                        for (int i = 0; i < MAX_SUPPORT_LINE; i++) {
                            // && binds tighter than ||, so a slot is filled when it exists but is
                            // null, or when the list is shorter than i + 1; an empty list
                            // therefore gets all five views.
                            if (i < textList.size() && textList.get(i) == null || i >= textList.size()) {
                                textView = new TextView(context);
                                textView.setVisibility(View.GONE);
                                textList.add(i, textView);
                                ViewGroup parentViewGroup = (ViewGroup) parentView.getParent();
                                if (parentViewGroup != null) {
                                    // Unlike the initial creation, this addView is not wrapped in
                                    // try/catch.
                                    parentViewGroup.addView(textView, i + 1, p);
                                } else {
                                    DmpLog.e(TAG, "###### create new view, getParent view group is null ######");
                                }
                            }
                        }
                    } else {
                        DmpLog.i(TAG, "createNewViewForSubtitle  textList.size is " + textList.size());
                    }

                    if (imageList.size() <= MAX_SUPPORT_LINE) {
                        ImageView imageView;
                        for (int i = 0; i < MAX_SUPPORT_LINE; i++) {
                            if (i < imageList.size() && imageList.get(i) == null || i >= imageList.size()) {
                                imageView = new ImageView(context);
                                imageView.setVisibility(View.GONE);
                                imageList.add(i, imageView);
                                ViewGroup parentViewGroup = (ViewGroup) parentView.getParent();
                                if (parentViewGroup != null) {
                                    parentViewGroup.addView(imageView, i + 1, p);
                                } else {
                                    DmpLog.e(TAG, "###### create new view, getParent view group is null ######");
                                }
                            }
                        }
                    } else {
                        DmpLog.i(TAG, "createNewViewForSubtitle  imageList.size is " + imageList.size());
                    }
                }
            }
        });
        DmpLog.i(TAG, "createNewViewForSubtitle success");
    }

    /**
     * Decodes base64 text to bytes and then to a Bitmap; decodeByteArray returns null when the
     * bytes are not a decodable image, which the caller checks. The returned strong reference
     * keeps the bitmap alive.
     */
    private static Bitmap decodeImg(String dataString) {
        byte[] base64Data = Base64.decode(dataString, Base64.DEFAULT);
        SoftReference<Bitmap> reference = new SoftReference<>(BitmapFactory.decodeByteArray(base64Data, 0, base64Data.length));
        return reference.get();
    }

    /**
     * 获取字体大小
     */
    private int getFontSize(float datasourceTxtTSize) {
        // 根据屏幕分辨率转换字体大小
        float scaleRate = getScale();
        // Scales against a 480-pixel reference height and divides by density because the result is
        // applied as dip; e.g. height 1080 and density 3 give rate 0.75, and source size 20 gives
        // (int)(20 * 0.75 * 1.3 + 0.5) = 20.
        float rate = parentView.getHeight() / 480f / scaleRate;
        // 乘1.3是为了放大字体，放大系数可能需要调整
        int getFontSize_ = (int) (datasourceTxtTSize * rate * 1.3 + 0.5f);
        DmpLog.d(TAG, "showTextSubtitile  getFontSize_ : " + getFontSize_ + " intpu:" + datasourceTxtTSize + "  rate :" + rate + " scale:"
            + scaleRate + ", parentView.getHeight(): " + parentView.getHeight());
        return getFontSize_;
    }

    /**
     * The density is read once and reused while it is positive.
     */
    private float getScale() {
        if (scale > 0) {
            return scale;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        scale = dm.density;
        return scale;
    }

    /**
     * 获取指定内容width x height
     *
     * @return 包含TextView的宽度+高度的Pair对象
     */
    private Pair<Integer, Integer> getTextViewHeight(Context context, String text, int fontSize) {
        // Measures a throwaway TextView holding the same text and dip size, without attaching it;
        // the result's first value is the width and its second the height, which showTextSubtitile
        // uses to align and offset the real view.
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        // 获取屏幕宽
        Display dispaly = ((WindowManager) textView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        dispaly.getSize(point);
        int widthSpecMode = View.MeasureSpec.makeMeasureSpec(point.x, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // 计算TextView宽高
        textView.measure(widthSpecMode, heightMeasureSpec);
        // 返回Pair对象
        return new Pair<>(textView.getMeasuredWidth(), textView.getMeasuredHeight());
    }

    private boolean isShowing() {
        DmpLog.i(TAG, "isShowing:" + isShow);
        return isShow;
    }

    /**
     * remove all view
     */
    private void removeAllView() {
        // Detaches each view from whatever parent it currently has, then empties the pool.
        for (int i = 0; i < textList.size(); i++) {
            if (textList.get(i) != null && textList.get(i).getParent() != null) {
                ((ViewGroup) textList.get(i).getParent()).removeView(textList.get(i));
            }
        }
        textList.clear();
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) != null && imageList.get(i).getParent() != null) {
                ((ViewGroup) imageList.get(i).getParent()).removeView(imageList.get(i));
            }
        }
        imageList.clear();
        DmpLog.i(TAG, "remove all subtitle view");
    }

    /**
     * 重建图片大小
     *
     * @param bmp 源矩图
     * @param scaleY Y轴变为原来的scaleY倍
     * @param scaleX X轴变为原来的scaleX倍
     * @return 新的bitmap
     */
    private Bitmap resizeBmp(Bitmap bmp, float scaleX, float scaleY) {
        // The filter flag asks for bilinear sampling when scaling; the result is a new bitmap
        // sized by the two factors.
        Matrix matrix = new Matrix();
        DmpLog.d(TAG, "png subtitle resize widthScale:" + scaleX + ",heightScale:" + scaleY);
        matrix.postScale(scaleX, scaleY); // 长和宽放大倍数
        Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        return resizeBmp;
    }

    /**
     * An empty or null list hides everything and clears the last-shown copy, so the next non-empty
     * list is always drawn.
     */
    private void showFingerPrint(ArrayList<PESubtitle> infoList) {
        if (infoList == null || infoList.isEmpty()) {
            hideTextSubtitleView();
            hidePngSubtitleView();
            currentSubtitleList.clear();
            DmpLog.d(TAG, "userId is null! ");
            return;
        }
        if (infoList.size() > MAX_SUPPORT_LINE) {
            DmpLog.i(TAG, "showFingerPrint  display subtitle size is " + infoList.size() + ",  subtitles is " + infoList);
        }
        // ArrayList.equals compares size and then elements in order, so the same entries in a
        // different order still cause a redraw.
        if (isShowing() && currentSubtitleList != null && currentSubtitleList.equals(infoList)) {
            DmpLog.d(TAG, "showFingerPrint   equals   infoList: " + infoList);
            return;
        }
        // Entries are copied rather than aliased because the caller passes displayList, which is
        // cleared on the next update.
        currentSubtitleList.clear();
        ArrayList<HAMessageStyle> haMessageList = new ArrayList<HAMessageStyle>();
        for (int i = 0; i < infoList.size(); i++) {
            HAMessageStyle haMessage = new HAMessageStyle();
            haMessage.setSubtitle(infoList.get(i));
            haMessageList.add(haMessage);
            currentSubtitleList.add(infoList.get(i));
        }
        showPopupWindowMessage(haMessageList);
    }

    @SuppressLint("NewApi")
    private void showPngSubtitile(PESubtitle subtitle, ImageView imageView) {
        DmpLog.d(TAG, "png subtitle:" + subtitle.toStringNoImage());

        String data = subtitle.getImageData();

        Bitmap bmp = decodeImg(data);
        if (bmp == null) {
            DmpLog.e(TAG, "png subtitle base64 error:" + data);
            return;
        }

        /**
         * canvas width height
         */
        int canvasWidth = parentView.getMeasuredWidth();
        int canvasHeight = parentView.getMeasuredHeight();

        /**
         * png image x:y
         */
        int x = (int) subtitle.getX();
        int y = (int) subtitle.getY();

        /**
         * png image width height
         */
        int dstWidth = (int) subtitle.getDisplayWidth();
        int dstHeight = (int) subtitle.getDisplayHeight();

        /**
         * png image percentage: 1,按比例
         */
        if (subtitle.getDisPlayWhByPer() == 1) {
            // Percent mode: multiplying before dividing keeps integer precision, e.g. 50 * 1920 /
            // 100 = 960.
            dstWidth = dstWidth * canvasWidth / 100;
            dstHeight = dstHeight * canvasHeight / 100;
        }
        // Resizing happens only when the target differs from the raw display size, so in absolute
        // mode the bitmap is shown at its natural pixel size.
        if (dstWidth != (int) subtitle.getDisplayWidth() || dstHeight != (int) subtitle.getDisplayHeight()) {
            // The float factor avoids integer division, e.g. 960 / 480 gives 2.0 and 300 / 480
            // gives 0.625 instead of 0.
            float scaleX = (dstWidth * 1 / 1.0f) / bmp.getWidth();
            float scaleY = (dstHeight * 1 / 1.0f) / bmp.getHeight();
            DmpLog.d(TAG, "png subtitle: (dstWidth*1/1.0f)/pngDisplayWidth:" + dstWidth + "/" + bmp.getWidth());
            DmpLog.d(TAG, "png subtitle: (dstHeight*1/1.0f)/pngDisplayHeigh:" + dstHeight + "/" + bmp.getHeight());
            bmp = resizeBmp(bmp, scaleX, scaleY);
        }

        imageView.setImageBitmap(bmp);

        /**
         * calculate dstX:dstY according to dstTop:dstDown of canvasView
         */
        int[] location = new int[2];
        // getLeft and getTop are relative to the parent's own container, the same layout that
        // holds the pooled views, so adding them converts subtitle coordinates into sibling
        // margins.
        location[0] = parentView.getLeft();
        location[1] = parentView.getTop();
        int dstX = 0, dstY = 0;
        DmpLog.d(TAG, "png subtitle parentView left top:" + location[0] + ":" + location[1]);
        if (subtitle.getDisPlayPosByPer() == 1) {
            // e.g. x = 10 percent on a 1920-wide canvas with left 0 gives dstX = 192.
            dstX = (int) ((x * canvasWidth / 100) + location[0]);
            dstY = (int) ((y * canvasHeight / 100) + location[1]);
        } else {
            dstX = x + location[0];
            dstY = y + location[1];
        }

        DmpLog.d(TAG, "png subtitle:" + bmp.getWidth() + "," + bmp.getHeight() + ",x:y=0:0;canvasWidth:" + canvasWidth
            + ";canvasHeight:" + canvasHeight + ";dstWidth:" + dstWidth + ",dstHeight:" + dstHeight + ";dstX:" + dstX + ",dstY:" + dstY
            + ",origionWidth:" + origionWidth + ",origionHeight:" + origionHeight);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        // Fresh params without layout rules place the view by its top and left margins from the
        // container's top-left corner.
        lps.topMargin = dstY;
        lps.leftMargin = dstX;

        imageView.setLayoutParams(lps);
        imageView.setVisibility(View.VISIBLE);
        DmpLog.i(TAG, "png subtitle:setVisibility to show");

    }

    /**
     * Draws when isShow is set, or once when a redraw was requested; otherwise hides both pools.
     * hideFingerPrint reaches the first branch by passing null.
     */
    private void showPopupWindowMessage(ArrayList<HAMessageStyle> hamStyle) {
        DmpLog.d(TAG, "showPopupWindowMessage style:" + hamStyle + ",isShow:" + isShow + ",needRedrawSubtitle:" + needRedrawSubtitle);
        if (hamStyle == null || hamStyle.isEmpty()) {
            hideTextSubtitleView();
            hidePngSubtitleView();
        } else if (isShow) {
            showSubtitle(hamStyle);
        } else if (needRedrawSubtitle) {
            showSubtitle(hamStyle);
            needRedrawSubtitle = false;
        } else {
            hideTextSubtitleView();
            hidePngSubtitleView();
        }
    }

    /**
     * 显示字幕
     *
     * @param hamStyle
     */
    private void showSubtitle(ArrayList<HAMessageStyle> hamStyle) {
        // Repeats the caller's gate, so a direct call cannot draw while paused without a pending
        // redraw.
        if (!(isShow || needRedrawSubtitle)) {
            DmpLog.e(TAG, "Exit when isShow:" + isShow + ",needRedrawSubtitle:" + needRedrawSubtitle);
            return;
        }

        if (textList == null || textList.isEmpty() || imageList == null || imageList.isEmpty()) {
            DmpLog.e(TAG, "subtitle view is null," + imageList + "," + textList);
            return;
        }

        if (parentView == null) {
            DmpLog.e(TAG, "showSubtitle Failed，parentView is NULL ");
            return;
        }

        // 获取textview的原始容器，必须在相对布局中，不能再线性布局中，否则位置不准
        ViewGroup viewGroup = (ViewGroup) parentView.getParent();
        // A null container passes this check; only a non-null container of another type stops
        // drawing.
        if (viewGroup != null && !(viewGroup instanceof RelativeLayout)) {
            DmpLog.e(TAG, "showSubtitle Failed，HAVE TO use RelativeLayout, current View Group is " + viewGroup);
            return;
        }

        PESubtitle subtitleText = null;
        // Hides every view first so views used by a previous, longer list do not stay visible.
        if (isShowing()) {
            hidePngSubtitleView();
            hideTextSubtitleView();
        }

        // 显示行数
        int draw = 5;
        if (hamStyle.size() <= MAX_SUPPORT_LINE) {
            draw = hamStyle.size();
        }

        for (int i = 0; i < draw; i++) {
            subtitleText = hamStyle.get(i).getSubtitle();
            // Sub-type 1 is drawn as an image; any other value is drawn as text, leaving the other
            // kind's view at the same index hidden.
            if (subtitleText.getSubType() == 1) {
                if (imageList.get(i) != null) {
                    DmpLog.d(TAG, "showSubtitle  showPngSubtitile: " + i + ",  " + subtitleText.getImageData());
                    showPngSubtitile(subtitleText, imageList.get(i));
                } else {
                    DmpLog.i(TAG, "subtitle view is null, text subtitle, i: " + i);
                }
            } else {
                if (textList.get(i) != null) {
                    DmpLog.d(TAG, "showSubtitle  showTextSubtitile: " + i + ",  " + subtitleText.getSubtitle());
                    showTextSubtitile(subtitleText, textList.get(i), i);
                } else {
                    DmpLog.i(TAG, "subtitle view is null, png subtitle, i: " + i);
                }
            }
        }
    }

    /**
     * @param subtitleText
     * @param tv
     * @param lineNum 显示行数
     */
    private void showTextSubtitile(PESubtitle subtitleText, TextView tv, int lineNum) {
        DmpLog.dLogcat(TAG, "showTextSubtitile  subtitle: " + subtitleText.getSubtitle());

        String text = subtitleText.getSubtitle();

        int ret = getFontSize(subtitleText.getFontSize());
        DmpLog.d(TAG, "showTextSubtitile   fontSize: " + ret);
        tv.setVisibility(View.VISIBLE);
        // Underline is set on the paint flag, so it also clears any earlier underline when the
        // value is not 1.
        tv.getPaint().setUnderlineText(subtitleText.getUnderline() == 1);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ret);
        tv.setTextColor(Color.parseColor("white"));
        int horAlign = subtitleText.getHorAlign();

        switch (horAlign) {
            case 1:
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case 2:
                tv.setGravity(Gravity.RIGHT);
                break;
            default:
                tv.setGravity(Gravity.LEFT);
                break;
        }

        // Typeface.ITALIC is 2 and BOLD is 1, so adding BOLD gives 3 (BOLD_ITALIC) for italic text
        // and 1 for normal text.
        int typeface = Typeface.NORMAL;
        if (subtitleText.getItalic() > 0) {
            typeface = Typeface.ITALIC;
        }
        if (subtitleText.getBold() > 0) {
            typeface += Typeface.BOLD;
        }
        tv.setTypeface(Typeface.SANS_SERIF, typeface);
        tv.setText(text);
        DmpLog.d(TAG, "showSubtitle before post:");
        // 计算 上下左右margin
        float marginLeftFloat = subtitleText.getMarginLeft();
        // marginLeft is a fraction of the free width; centring adds 0.5 and right alignment adds
        // 1. E.g. a 1920-wide parent, 400-wide text and margin 0 centred give 0.5 * 1520 = 760.
        switch (subtitleText.getHorAlign()) {
            case 1:
                marginLeftFloat += 0.5f;
                break;
            case 2:
                marginLeftFloat += 1;
                break;
            default:
                break;
        }
        Pair<Integer, Integer> textViewHeight = getTextViewHeight(context, subtitleText.getSubtitle(), ret);

        int textwidth = (int) textViewHeight.first;
        int textheight = (int) textViewHeight.second;

        // pad 左右居中显示
        int marginLeft = (int) (marginLeftFloat * (parentView.getWidth() - textwidth));
        // When the text is wider than the parent, the free width is negative, so the offset is
        // clamped to 0.
        marginLeft = marginLeft >= 0 ? marginLeft : 0;

        float marginTopFloat = subtitleText.getMarginTop();
        int marginTop;
        // 当底边对齐时，加上文字高度
        if (subtitleText.getVerAlign() == 2) {
            marginTopFloat += 1;
            // For bottom alignment with a fraction of 0, the final top margin is pBottom minus the
            // text height, so the text's bottom edge sits on the parent's bottom edge.
            marginTop = parentView.getHeight() - (int) (marginTopFloat * parentView.getHeight()) + textheight;
        } else {
            // Since pBottom equals the parent top plus its height, the later subtraction gives the
            // parent top plus marginTopFloat times the height; e.g. height 1080 and fraction 0.1
            // place the view 108 below the parent top.
            marginTop = parentView.getHeight() - (int) (marginTopFloat * parentView.getHeight());
        }

        int pBottom = parentView.getBottom();
        int pLeft = parentView.getLeft();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

        // The height measured with the first parameter set is converted back into a top margin
        // within the shared container.
        int textviewMarginTop = pBottom - marginTop;
        int textviewMarginLeft = pLeft + marginLeft;
        if (lineNum == 0) {
            // 首行记录左边距，其余行与首行对齐
            mTextviewMarginLeft = textviewMarginLeft;
        } else {
            textviewMarginLeft = mTextviewMarginLeft;
        }
        layoutParams.topMargin = textviewMarginTop;
        layoutParams.leftMargin = textviewMarginLeft;

        tv.setLayoutParams(layoutParams);

        DmpLog.d(TAG, "textView  view.maginTopFloat:" + marginTopFloat + " view.getMeasuredHeight:" + textheight + ",pLeft:" + pLeft
            + ",pBottom:" + pBottom + " ,textviewMarginTop:" + textviewMarginTop + ",textviewMarginLeft:" + textviewMarginLeft
            + " marginTop:" + (-marginTop) + " marginLeft:" + marginLeft + ",origionWidth:" + origionWidth + ",origionHeight:"
            + origionHeight);
    }

    /**************
     * 对外提供接口
     ***************/
    public void addSubtitleInfo(PESubtitle subtitle) {
        // Entries are appended unsorted; only the time scan in updateFingerPrint decides what is
        // shown.
        infoList.add(subtitle);
    }

    public void addSubtitleInfos(ArrayList<PESubtitle> subtitle) {
        infoList.addAll(subtitle);
    }

    public void clearAllSubtitleInfo() {
        // Hides both pools and drops pending and last-shown entries; the views stay attached and
        // the isShow flag is unchanged.
        hideTextSubtitleView();
        hidePngSubtitleView();
        currentSubtitleList.clear();
        infoList.clear();

    }

    /**
     * Same effects as clearAllSubtitleInfo, in a different order.
     */
    public void closeSubtitleWnd() {
        infoList.clear();
        hideTextSubtitleView();
        hidePngSubtitleView();
        currentSubtitleList.clear();
    }

    public void hideFingerPrint() {
        // Hides both pools without touching the pending list, the last-shown list or any flags.
        showPopupWindowMessage(null);
    }

    public synchronized void hidePngSubtitleView() {
        // Only views that are not already GONE are changed; an empty pool returns at once.
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        for (int i = 0; i < imageList.size(); i++) {
            if ((imageList.get(i) != null) && (View.GONE != imageList.get(i).getVisibility())) {
                DmpLog.dLogcat(TAG, "hidePngSubtitleView: i: " + i + ", " + imageList.get(i));
                imageList.get(i).setVisibility(View.GONE);
            }
        }
    }

    public synchronized void hideTextSubtitleView() {
        if (textList == null || textList.isEmpty()) {
            return;
        }
        for (int i = 0; i < textList.size(); i++) {
            if ((textList.get(i) != null) && (View.GONE != textList.get(i).getVisibility())) {
                DmpLog.dLogcat(TAG, "hideTextSubtitleView: i: " + i + ", textview: " + textList.get(i));
                textList.get(i).setVisibility(View.GONE);
            }
        }
    }

    public boolean isShowEnable() {
        // Same value as isShowing, without the log line.
        return isShow;
    }

    public void onParentViewChange() {
        DmpLog.i(TAG, "onParentViewChange hide all subtitle view");
        hideTextSubtitleView();
        hidePngSubtitleView();
    }

    public void pause() {
        // Only stops future drawing; views already visible are not hidden here.
        this.isShow = false;
    }

    public void seek(int action) {
        // Hides everything and clears the last-shown copy so the next update redraws; action 1
        // also re-enables drawing, and other values leave isShow as it was.
        hideTextSubtitleView();
        hidePngSubtitleView();
        currentSubtitleList.clear();
        if (action == 1) {
            this.isShow = true;
        }
    }

    public void showSubtitleAfterParentViewChange() {
        DmpLog.i(TAG, "showSubtitleAfterParentViewChange");
        // Allows one draw on the next update even while paused.
        needRedrawSubtitle = true;
    }

    public void start() {
        this.isShow = true;
    }

    public void stop() {
        DmpLog.i(TAG, "stop all subtitle view");
        // Detaching happens later on the main thread, while isShow is cleared at once.
        mHandler.sendEmptyMessage(REMOVE_SUBTITLE_VIEW);
        this.isShow = false;
    }

    public void updateFingerPrint(Long frameTimeMs) {
        // Reads as null or (not showing and no pending redraw).
        if (frameTimeMs == null || !isShow && !needRedrawSubtitle) {
            DmpLog.e(TAG, "updateFingerPrint null");
            return;
        }

        Iterator<PESubtitle> it = infoList.iterator();
        boolean isFound = false;
        displayList.clear();

        while (it.hasNext()) {
            PESubtitle info = it.next();

            // Windows are half-open: with start 1000 and end 2000, frame 1999 is shown and frame
            // 2000 removes the entry. Entries not yet started are kept, but removal is permanent,
            // so after a backward seek they must be added again.
            if (!(frameTimeMs >= info.getStartTS() && frameTimeMs < info.getEndTS())) {
                if (frameTimeMs >= info.getEndTS()) {
                    it.remove();
                }
                continue;
            }

            isFound = true;
            displayList.add(info);
        }

        if (isFound) {
            showFingerPrint(displayList);
        }
        // When nothing matches while showing, the views are hidden, the last-shown copy is cleared
        // and a pending redraw is dropped.
        if (!isFound && isShowing()) {
            hideTextSubtitleView();
            hidePngSubtitleView();
            currentSubtitleList.clear();
            needRedrawSubtitle = false;
        }
    }
}
