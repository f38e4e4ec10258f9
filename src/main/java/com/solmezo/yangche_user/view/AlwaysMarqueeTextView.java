/*
 * TextView that always reports itself as focused, so marquee scrolling, which TextView runs only
 * for focused or selected views, keeps going without real focus.
 */
package com.solmezo.yangche_user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @TODO 始终处于选中状态的textview,强制获取焦点
 *
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
