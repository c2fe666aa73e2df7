/*
 * A custom View that draws its state on each invalidate: a rounded track, pink when on and light
 * grey when off, with a white knob at the right or left end. A click goes through performClick,
 * which flips the state, redraws and reports the new state. setSwitchState only changes the state
 * and redraws.
 */
package com.prilator.android.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn in code: a tap flips it and tells the OnChangeListener. setSwitchState sets
 * it without telling.
 */
public class SwitchButton extends View {

	public interface OnChangeListener {
		void onChange(SwitchButton sb, boolean state);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private boolean switchState = false;
	private OnChangeListener onChangeListener;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this the view ignores taps, so performClick would never run.
		setClickable(true);
	}

	public void setSwitchState(boolean switchState) {
		this.switchState = switchState;
		invalidate();
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	@Override
	public boolean performClick() {
		setSwitchState(!switchState);
		if (onChangeListener != null) {
			onChangeListener.onChange(this, switchState);
		}
		// The state changes and the listener runs before the base call, so any OnClickListener
		// also sees the new state.
		return super.performClick();
	}

	/** 50 x 30 dp unless the layout fixes the size. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// resolveSize keeps the preferred size under UNSPECIFIED, caps it under AT_MOST and takes
		// EXACTLY as given. At density 2 the preference is 100 x 60 px.
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// r is half the height, so the track's ends are semicircles and the knob, 2 px smaller,
		// sits inside them.
		float h = getHeight(), w = getWidth(), r = h / 2;
		rect.set(0, 0, w, h);
		paint.setColor(switchState ? Color.rgb(0xF0, 0x5A, 0x8C) : Color.LTGRAY);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(switchState ? w - r : r, r, r - 2, paint);
	}
}
