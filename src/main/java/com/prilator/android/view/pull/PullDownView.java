/*
 * Stacks a header text, a ListView and a footer text vertically and drives them with one state
 * field. Touch interception hands a downward drag from the list's top to onTouchEvent. That method
 * grows the header to half the finger travel, and on a release past refreshHeight it enters
 * REFRESHING and calls onRefresh. The scroll listener enters MORE and shows the footer. Only IDLE
 * accepts a new pull or fetch, and setIdle, reached through the notify calls, collapses the header
 * and hides the footer.
 */
package com.prilator.android.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and load-more. Pulling the list down from its top far enough
 * calls onRefresh; scrolling to the end calls onMore once enableAutoFetchMore is on. Each request
 * stays open (no other starts) until its notifyDid* call. The view starts in the state of the
 * screen's first load, which notifyDidLoad ends.
 */
public class PullDownView extends LinearLayout {

	public interface OnPullDownListener {
		void onRefresh();

		void onMore();
	}

	private static final int STATE_IDLE = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_MORE = 3;

	private final TextView headerView;
	private final ListView listView;
	private final TextView footerView;
	/**
	 * Finger travel the system treats as the start of a scroll; smaller downward moves stay with
	 * the list.
	 */
	private final int touchSlop;
	/** Pull distance (px) past which releasing refreshes. */
	private final int refreshHeight;

	private OnPullDownListener onPullDownListener;
	/**
	 * Every entry point tests for STATE_IDLE, so LOADING, REFRESHING and MORE all block new
	 * requests.
	 */
	private int state = STATE_LOADING;
	private boolean isAutoFetchMore = false;
	/**
	 * How many rows from the end count as the end; 1 means the last row must be visible.
	 */
	private int autoFetchIndex = 1;
	/**
	 * Y of the last ACTION_DOWN. Both touch methods set it, since either may receive the down
	 * event.
	 */
	private float downY;
	/**
	 * Current header height in px; 0 hides the header.
	 */
	private int pullHeight;

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60 dp in px, e.g. 120 px at density 2. The header is held at this height while
		// refreshing, and the footer is at least this tall.
		refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		headerView = newTextView(context);
		listView = new ListView(context);
		footerView = newTextView(context);
		footerView.setText("正在加载...");
		footerView.setMinHeight(refreshHeight);
		// Height 0 keeps the header hidden until setPullHeight grows it; the list takes the
		// remaining space through its weight of 1.
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		footerView.setVisibility(View.GONE);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && isAutoFetchMore
						&& view.getLastVisiblePosition() >= view.getCount() - autoFetchIndex) {
					startMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private static TextView newTextView(Context context) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		this.onPullDownListener = listener;
	}

	public ListView getListView() {
		return listView;
	}

	/** When enabled, coming to rest with one of the last index rows visible calls onMore. */
	public void enableAutoFetchMore(boolean enable, int index) {
		this.isAutoFetchMore = enable;
		this.autoFetchIndex = index;
	}

	/** The first load is over: closes whatever indicator is still open. */
	public void notifyDidLoad() {
		// Resets whatever state it finds, unlike the other notify calls.
		setIdle();
	}

	public void notifyDidRefresh() {
		// Ignored in any other state, so a late or repeated call can't close a load-more in
		// progress.
		if (state == STATE_REFRESHING) {
			setIdle();
		}
	}

	public void notifyDidMore() {
		if (state == STATE_MORE) {
			setIdle();
		}
	}

	private void setIdle() {
		state = STATE_IDLE;
		setPullHeight(0);
		footerView.setVisibility(View.GONE);
	}

	private void startMore() {
		// A listener is required, because nothing else would call notifyDidMore to leave
		// STATE_MORE.
		if (state == STATE_IDLE && onPullDownListener != null) {
			state = STATE_MORE;
			footerView.setVisibility(View.VISIBLE);
			onPullDownListener.onMore();
		}
	}

	private boolean isListAtTop() {
		// An empty list counts as at its top. Otherwise the first row must be visible and not
		// scrolled up past the list's top padding.
		return listView.getChildCount() == 0
				|| (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	/** Takes over a downward drag that starts with the list at its top. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Takes over only a downward move beyond touchSlop, in IDLE and with a listener; taps
			// and upward scrolls stay with the list. Once this returns true, the rest of the
			// gesture goes to onTouchEvent, which keeps the downY seen here.
			return state == STATE_IDLE && onPullDownListener != null && ev.getY() - downY > touchSlop && isListAtTop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// Claims the gesture when a down event reaches this view itself because no child took
			// it.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (state == STATE_IDLE) {
				// Half the finger travel, so the header follows at half speed. With refreshHeight
				// at 120 px, the finger must move 240 px from the down point.
				setPullHeight((int) Math.max(0, (ev.getY() - downY) / 2));
				headerView.setText(pullHeight >= refreshHeight ? "松开刷新" : "下拉刷新");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == STATE_IDLE && pullHeight >= refreshHeight && onPullDownListener != null
					&& ev.getActionMasked() == MotionEvent.ACTION_UP) {
				state = STATE_REFRESHING;
				// Holds the header open at the threshold height until notifyDidRefresh.
				setPullHeight(refreshHeight);
				headerView.setText("正在刷新...");
				onPullDownListener.onRefresh();
			} else if (state == STATE_IDLE) {
				// A release short of the threshold snaps the header shut.
				setPullHeight(0);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void setPullHeight(int height) {
		pullHeight = height;
		// Edits the params in place; requestLayout makes the new height take effect.
		headerView.getLayoutParams().height = height;
		headerView.requestLayout();
	}
}
