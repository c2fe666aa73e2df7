/*
 * Wraps a single content view in a horizontal LinearLayout and paints a filled rectangle behind
 * it, sized from the content view and extended 20 px along the axis of the chosen direction. The
 * constructor stores its arguments, adds the content view as the only child, and changes the
 * hosting Activity's window attributes. Drawing happens in onDraw, which draws the background
 * frame first and the tongue frame second.
 */
package com.prilator.android.view.draw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.prilator.android.enume.Orientate;
import com.prilator.android.utils.U4Log;

/**
 * 目的:4个方向的舌头控件
 */
public class Draw4TongueLayout extends LinearLayout{

	private  Context mContext;
	private Orientate orientate;
	private int backgroundColor;
	private int paintColor;
	private View originView;

	
	/**
	 * The context must be an Activity, because loadView casts it to one to reach the window.
	 */
	public Draw4TongueLayout(Context context, View originView, Orientate orientate, View contentView, int backgroundColor, int paintColor) {
		super(context);
		this.mContext = context;
		this.originView = originView;
		this.orientate = orientate;
		this.contentView = contentView;
		this.backgroundColor = backgroundColor;
		this.paintColor = paintColor;
		initView();
	}

	private void initView(){
		// LinearLayout skips onDraw by default when it has no background, so without this call the
		// frame would never be painted.
		setWillNotDraw(false);
		addView(contentView);
		loadView();
	}
	/**
	 * The constructor assigns this field before initView adds it as the child, so it is never null
	 * when it is added.
	 */
	private View contentView;
	
	private void loadView(){
		WindowManager m = ((Activity)mContext).getWindowManager();
		m.getDefaultDisplay();
		// These attributes belong to the whole Activity window, not just this view, so every
		// layout built this way moves its window to the top with the same dim and alpha.
		android.view.WindowManager.LayoutParams p = ((Activity)mContext).getWindow().getAttributes();  //获取窗口当前的参数值
		p.gravity = Gravity.TOP;
		p.dimAmount = (float) 0.75;
		p.alpha = 1.0f;   // 窗口透明度
		p.x = 0; 
		p.y = 0;
		((Activity)mContext).getWindow().setAttributes(p);     //设置生效

	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The background is drawn before the tongue, and a ViewGroup draws its children after
		// onDraw, so both sit behind contentView.
		drawBackgroundFrame(canvas);
		drawTongueFrame(canvas);
	}

	private void drawBackgroundFrame(Canvas canvas){
		int viewWidth = 0;
		int viewHeight = 0;
		
		// For example, East with a 200x80 content view gives a 220x80 rectangle at the origin, and
		// North gives 200x100; a null orientate throws at the switch.
		switch (orientate) {
		case East:
			viewWidth = contentView.getWidth() + 20;
			viewHeight = contentView.getHeight();
			break;
		case West:
			viewWidth = contentView.getWidth() + 20;
			viewHeight = contentView.getHeight();
			break;
		case South:
			viewWidth = contentView.getWidth();
			viewHeight = contentView.getHeight() + 20;
			break;
		case North:
			viewWidth = contentView.getWidth();
			viewHeight = contentView.getHeight() + 20;
			break;
		default:
			U4Log.e("", "舌头方向 只有--东南西北");
			break;
		}
		
		U4Log.e("", "viewWidth:"+viewWidth);
		U4Log.e("", "viewHeight:"+viewHeight);
		
		Paint paint = new Paint();
		// The fill uses paintColor; backgroundColor is not read here.
		paint.setColor(paintColor);
		paint.setStyle(Paint.Style.FILL);
		
		canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
	}
	
	private void drawTongueFrame(Canvas canvas){
		
		switch (orientate) {
		case East:
			break;
		case West:
			break;
		case South:
			break;
		case North:
			break;
		default:
			U4Log.e("", "舌头方向 只有--东南西北");
			break;
		}
		
	}
	
}
