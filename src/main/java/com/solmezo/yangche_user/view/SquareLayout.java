/*
 * RelativeLayout forced to be square. It measures itself against both specs, then measures again
 * using the resulting width as an exact spec for both dimensions.
 */
package com.solmezo.yangche_user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * @TODO 自定义正方形控件---正方形layout
 * 
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    /*
     * 宽高都按测得的宽度测量，保持正方形
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Passing the same EXACTLY spec twice makes the height equal the width; for example, a
        // 300px-wide slot yields 300 by 300 whatever height was offered.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
