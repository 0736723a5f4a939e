/*
 * Text view that scrolls one line endlessly once setContent is called; until then it behaves like
 * a plain text view.
 */
package com.norvatro.wxjgews.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行滚动文字
 */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示文字并开始滚动
     */
    public void setContent(String content) {
        setText(content);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // A marquee runs only while the view is selected, so this starts the scroll. A repeat
        // limit of -1 makes it never stop.
        setSelected(true);
    }
}
