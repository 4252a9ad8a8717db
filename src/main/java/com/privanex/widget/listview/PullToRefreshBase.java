/*
 * Stacks a header label, the subclass's scrollable view and a footer label vertically, with the
 * labels pushed out of sight by negative padding. A drag begins once the finger passes the touch
 * slop in a permitted direction while the inner view sits at that end. The layout then scrolls by
 * half the finger distance to uncover a label. setState keeps the PullAction, the label texts and
 * OnPullEventListener in step. Releasing past the label height enters REFRESHING and calls the
 * listener, which must end it with onRefreshComplete.
 */
package com.privanex.widget.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.StyleableIds;

/**
 * 可下拉刷新/上拉加载的容器：顶部为刷新提示，中间为可刷新的视图，底部为加载提示。
 * 提示区平时藏在负的内边距之外，拉动时整体滚动把它露出来；拉过提示区高度后松手即刷新。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 手指移动距离与视图移动距离之比 */
	private static final float FRICTION = 2.0f;

	private T refreshableView;
	private TextView headerView;
	private TextView footerView;
	/**
	 * Height of each label, 60 dp. It is also the pull distance a refresh needs and the offset
	 * held while refreshing.
	 */
	private int loadingViewSize;
	private int touchSlop;

	private PullMode mode = PullMode.PULL_FROM_START;
	/** 本次（或最近一次）拉动的方向 */
	private PullMode currentMode = PullMode.PULL_FROM_START;
	private PullAction state = PullAction.RESET;
	private boolean beingDragged;
	private float initialY;
	private float lastY;

	/**
	 * Needed to format the last-update time. Only the listener setters assign it, so no time line
	 * appears before one of them is called.
	 */
	private Context listenerContext;
	private long lastRefreshTime;
	private OnRefreshListener<T> onRefreshListener;
	private OnLoadMoreListener<T> onLoadMoreListener;
	private OnPullEventListener<T> onPullEventListener;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		loadingViewSize = (int) (60 * getResources().getDisplayMetrics().density);

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PullToRefresh);
		if (a.hasValue(StyleableIds.PullToRefresh_ptrMode)) {
			// Without the attribute the mode stays PULL_FROM_START.
			mode = modeOf(a.getInteger(StyleableIds.PullToRefresh_ptrMode, 1));
		}
		Drawable headerBackground = a.getDrawable(StyleableIds.PullToRefresh_ptrHeaderBackground);
		int textColor = a.getColor(StyleableIds.PullToRefresh_ptrHeaderTextColor, Color.GRAY);
		a.recycle();

		headerView = createLoadingView(context, headerBackground, textColor);
		footerView = createLoadingView(context, headerBackground, textColor);
		// The subclass view is created inside the base constructor, before subclass fields are
		// initialised, so createRefreshableView must not rely on them.
		refreshableView = createRefreshableView(context, attrs);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, loadingViewSize));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, loadingViewSize));
		// 提示区藏在可见范围之外
		setPadding(0, -loadingViewSize, 0, -loadingViewSize);
		updateLabels();
	}

	/** 创建中间可刷新的视图 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 可刷新的视图已到顶部，可以下拉 */
	protected abstract boolean isReadyForPullStart();

	/** 可刷新的视图已到底部，可以上拉 */
	protected abstract boolean isReadyForPullEnd();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(PullMode mode) {
		this.mode = mode;
		// Gives isHeaderShown a direction before any pull; BOTH and DISABLED count as pulls from
		// the start.
		currentMode = mode == PullMode.PULL_FROM_END ? PullMode.PULL_FROM_END : PullMode.PULL_FROM_START;
	}

	public void setOnRefreshListener(Context context, OnRefreshListener<T> listener) {
		listenerContext = context;
		onRefreshListener = listener;
		// The two listener setters are exclusive: setting one clears the other.
		onLoadMoreListener = null;
	}

	public void setOnRefreshListener(OnLoadMoreListener<T> listener) {
		listenerContext = getContext();
		onLoadMoreListener = listener;
		onRefreshListener = null;
	}

	public void setOnPullEventListener(OnPullEventListener<T> listener) {
		onPullEventListener = listener;
	}

	public boolean isRefreshing() {
		return state == PullAction.REFRESHING;
	}

	/** 本次刷新是否由顶部下拉（否则为底部上拉） */
	public boolean isHeaderShown() {
		return currentMode == PullMode.PULL_FROM_START;
	}

	/** 刷新结束，收起提示区 */
	public void onRefreshComplete() {
		if (isRefreshing()) {
			// The time is stored before setState so the reset labels already show it.
			lastRefreshTime = System.currentTimeMillis();
			setState(PullAction.RESET);
			scrollTo(0, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mode == PullMode.DISABLED) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			beingDragged = false;
			return false;
		}
		// Once a drag is running, move events are taken from the child so that onTouchEvent here
		// receives them.
		if (action != MotionEvent.ACTION_DOWN && beingDragged) {
			return true;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			initialY = lastY = event.getY();
			beingDragged = false;
		} else if (action == MotionEvent.ACTION_MOVE) {
			checkStartDrag(event.getY());
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mode == PullMode.DISABLED) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = lastY = event.getY();
			// Claims the gesture only when a pull could start, leaving later events to others
			// otherwise; it never claims one during a refresh.
			return !isRefreshing() && (isReadyForPullStart() || isReadyForPullEnd());
		case MotionEvent.ACTION_MOVE:
			// 没有子视图接收按下事件时，拉动在这里开始
			if (!beingDragged) {
				checkStartDrag(event.getY());
			} else {
				lastY = event.getY();
				pullEvent();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (beingDragged) {
				beingDragged = false;
				// A pull past the threshold with no listener set springs back like a short pull.
				if (state == PullAction.RELEASE_TO_REFRESH
						&& (onRefreshListener != null || onLoadMoreListener != null)) {
					setState(PullAction.REFRESHING);
					// scrollTo jumps without animation. The header stays uncovered at
					// -loadingViewSize, or the footer at +loadingViewSize, until
					// onRefreshComplete.
					scrollTo(0, currentMode == PullMode.PULL_FROM_START ? -loadingViewSize : loadingViewSize);
					callRefreshListener();
				} else {
					setState(PullAction.RESET);
					scrollTo(0, 0);
				}
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * 移动超过触摸阈值、且在允许的方向上已到顶/到底时开始拉动
	 */
	private void checkStartDrag(float y) {
		if (isRefreshing()) {
			return;
		}
		// lastY still holds the down position until a drag starts, so dy is the whole move since
		// touch down. With a slop of 8, moving 10 px down at the top starts a pull from the start.
		float dy = y - lastY;
		if (Math.abs(dy) > touchSlop) {
			if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
				startDrag(y, PullMode.PULL_FROM_START);
			} else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
				startDrag(y, PullMode.PULL_FROM_END);
			}
		}
	}

	private void startDrag(float y, PullMode direction) {
		// Restarting from the current y keeps the slop distance out of the pull offset.
		initialY = lastY = y;
		beingDragged = true;
		currentMode = direction;
	}

	private void pullEvent() {
		int offset;
		if (currentMode == PullMode.PULL_FROM_START) {
			// Pulling down makes initialY - lastY negative, and the min stops a move back past the
			// start from scrolling the other way. FRICTION halves the result: with loadingViewSize
			// 180, a 400 px pull gives -200, which reaches RELEASE_TO_REFRESH.
			offset = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
		} else {
			offset = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
		}
		scrollTo(0, offset);
		// At offset 0 the state is left as it was.
		if (offset != 0) {
			setState(Math.abs(offset) >= loadingViewSize ? PullAction.RELEASE_TO_REFRESH : PullAction.PULL_TO_REFRESH);
		}
	}

	private void callRefreshListener() {
		// A plain OnRefreshListener handles both directions; an OnLoadMoreListener gets onRefresh
		// or onLoadMore depending on the direction.
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onLoadMoreListener != null) {
			if (currentMode == PullMode.PULL_FROM_START) {
				onLoadMoreListener.onRefresh(this);
			} else {
				onLoadMoreListener.onLoadMore(this);
			}
		}
	}

	private void setState(PullAction newState) {
		// Repeated states are ignored so the listener hears each change once; the labels change
		// before it is told.
		if (state == newState) {
			return;
		}
		state = newState;
		updateLabels();
		if (onPullEventListener != null) {
			onPullEventListener.onPullEvent(this, state, currentMode);
		}
	}

	private void updateLabels() {
		String updated = "";
		// The time line goes only on the header, and only after at least one refresh has
		// completed.
		if (lastRefreshTime > 0 && listenerContext != null) {
			updated = "\n" + getResources().getString(R.string.ptr_last_updated,
					DateUtils.formatDateTime(listenerContext, lastRefreshTime,
							DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL));
		}
		switch (state) {
		case RELEASE_TO_REFRESH:
			headerView.setText(getResources().getString(R.string.ptr_release_label) + updated);
			footerView.setText(R.string.ptr_release_load_label);
			break;
		case REFRESHING:
			headerView.setText(getResources().getString(R.string.ptr_refreshing_label) + updated);
			footerView.setText(R.string.ptr_loading_label);
			break;
		default:
			headerView.setText(getResources().getString(R.string.ptr_pull_label) + updated);
			footerView.setText(R.string.ptr_pull_load_label);
			break;
		}
	}

	private static TextView createLoadingView(Context context, Drawable background, int textColor) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(textColor);
		if (background != null) {
			// Each label gets its own drawable from the constant state, so the two never share
			// bounds or state.
			view.setBackgroundDrawable(background.getConstantState() != null
					? background.getConstantState().newDrawable() : background);
		}
		return view;
	}

	/** ptrMode 属性值：0 禁用，1 下拉，2 上拉，3 两者 */
	private static PullMode modeOf(int value) {
		switch (value) {
		case 0:
			return PullMode.DISABLED;
		case 2:
			return PullMode.PULL_FROM_END;
		case 3:
			return PullMode.BOTH;
		default:
			return PullMode.PULL_FROM_START;
		}
	}
}
