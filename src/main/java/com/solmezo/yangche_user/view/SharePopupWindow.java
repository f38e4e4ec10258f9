/*
 * Full-screen share popup inflated from popupwindow_share, with weixin, circle and sina buttons
 * plus a close icon, each wired to a ShareListener callback. The constructor inflates and
 * configures the window, binds the listeners and loads a shake animation. showShareBoard shows the
 * popup centred and replays the shake on the circle button, and any dismissal also reaches the
 * listener through closeShareBoard.
 */
package com.solmezo.yangche_user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solmezo.yangche_user.R;

/**
 * @TODO 分享弹框。添加摇晃动画
 * 
 */
public class SharePopupWindow extends PopupWindow {

    private View contentView;
    private ImageView backgroundView;
    private TextView weixinView;
    private TextView circleView;
    private TextView sinaView;
    private Animation shakeAnimation;

    public SharePopupWindow(Context context, ShareListener listener) {
        initView(context, listener);
    }
	/** @TODO 启动摇一摇的动画*/
	private void startShakeAnimation(Context context) {
		// The animation is loaded once and kept, because showShareBoard starts the same animation
		// each time the board is shown.
		shakeAnimation = AnimationUtils.loadAnimation(context,
				R.anim.shake_anim);
		circleView.startAnimation(shakeAnimation);
	}
    /**
     * 初始化视图
     * 
     * @param context
     * @param listener
     */
    private void initView(Context context, ShareListener listener) {
    	LayoutInflater inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	contentView= inflater.inflate(R.layout.popupwindow_share, null);
    	backgroundView= (ImageView) contentView.findViewById(R.id.iv_background);
    	weixinView = (TextView) contentView.findViewById(R.id.tv_weixin);
    	circleView = (TextView) contentView.findViewById(R.id.tv_circle);
    	sinaView = (TextView) contentView.findViewById(R.id.tv_sina);
    	setContentView(contentView);
    	setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    	setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    	// Being focusable and outside-touchable lets a touch outside the window or a back press
    	// close it.
    	setFocusable(true);
    	setOutsideTouchable(true);
    	update();
    	setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	setAnimationStyle(R.style.popwindow_anim_style);
    	bindListeners(listener);
    	startShakeAnimation(context);
	}
	private void bindListeners(ShareListener listener) {
		weixinView.setOnClickListener(new WeixinShareListener(this,listener));
		
		circleView.setOnClickListener(new CircleShareListener(this,listener));
		sinaView.setOnClickListener(new SinaShareListener(this,listener));
		contentView.findViewById(R.id.iv_close_share).setOnClickListener(
				new CloseShareListener(this,listener));
		// The button callbacks do not dismiss the window themselves; this listener reports each
		// close to closeShareBoard.
		setOnDismissListener(new ShareDismissListener(this,listener));
	}

	/**
     * 关闭
     */
    public void closeShareBoard() {
        // This triggers ShareDismissListener, which in turn calls the listener's closeShareBoard.
        dismiss();
    }

    /**
     * 显示在中间
     * 
     * @param view
     */
    public void showShareBoard(View view) {
        // Gravity.CENTER with zero offsets centres the board in the window that holds the given
        // view.
        showAtLocation(view, Gravity.CENTER, 0, 0);
		circleView.startAnimation(shakeAnimation);
    }
}
