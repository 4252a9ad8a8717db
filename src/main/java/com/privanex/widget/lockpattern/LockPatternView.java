/*
 * Tracks a finger over a 3x3 grid and records the cells it touches in order. onTouchEvent maps
 * each point to a cell through hit zones, and detectAndAddHit adds new cells plus any cell jumped
 * over. Each addition updates both the ordered list and the selected grid and notifies
 * OnPatternListener; on release the listener gets a copy of the pattern. onDraw renders the
 * connecting line, including a segment to the finger while drawing, then the nine cells coloured
 * by displayMode.
 */
package com.privanex.widget.lockpattern;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.privanex.StyleableIds;

import java.util.ArrayList;

/**
 * 3x3 手势密码输入视图：手指依次划过的点连成图案，抬起时交给 OnPatternListener。
 * 外观取自 LockPatternView 属性（aspect、line、btnNormal、btnTouched、circleNormal、circleGreen、circleRed），
 * 未设置的图片以画笔绘制。
 */
public class LockPatternView extends View {

	private static final int SIZE = 3;
	/** 触点距点中心在格宽的这一比例内算碰到 */
	private static final float HIT_FACTOR = 0.6f;

	private static final int ASPECT_SQUARE = 0;
	private static final int ASPECT_LOCK_WIDTH = 1;
	private static final int ASPECT_LOCK_HEIGHT = 2;

	private OnPatternListener onPatternListener;
	/**
	 * Ordered cells of the current pattern. selected mirrors it by row and column, and the two
	 * change together only in addCell and clearPattern.
	 */
	private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>(SIZE * SIZE);
	private final boolean[][] selected = new boolean[SIZE][SIZE];
	/**
	 * The last touch point, used as the loose end of the line while drawing.
	 */
	private float inProgressX = -1;
	private float inProgressY = -1;
	private boolean patternInProgress = false;
	private DisplayMode displayMode = DisplayMode.Correct;
	private boolean inputEnabled = true;
	private boolean tactileFeedbackEnabled = true;

	/**
	 * Cell size in pixels, set in onSizeChanged; while it is 0 no touch hits a cell.
	 */
	private float squareWidth;
	private float squareHeight;
	/**
	 * One of the ASPECT_ values, which decides the side onMeasure may shrink.
	 */
	private int aspect;

	private Drawable btnNormal;
	private Drawable btnTouched;
	private Drawable circleNormal;
	private Drawable circleGreen;
	private Drawable circleRed;
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path currentPath = new Path();

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.LockPatternView);
		String aspectName = a.getString(StyleableIds.LockPatternView_aspect);
		if ("lock_width".equals(aspectName)) {
			aspect = ASPECT_LOCK_WIDTH;
		} else if ("lock_height".equals(aspectName)) {
			aspect = ASPECT_LOCK_HEIGHT;
		} else {
			// Any other value, or none, gives a square view.
			aspect = ASPECT_SQUARE;
		}
		int lineColor = a.getColor(StyleableIds.LockPatternView_line, Color.rgb(0x3a, 0x9b, 0xe8));
		btnNormal = a.getDrawable(StyleableIds.LockPatternView_btnNormal);
		btnTouched = a.getDrawable(StyleableIds.LockPatternView_btnTouched);
		circleNormal = a.getDrawable(StyleableIds.LockPatternView_circleNormal);
		circleGreen = a.getDrawable(StyleableIds.LockPatternView_circleGreen);
		circleRed = a.getDrawable(StyleableIds.LockPatternView_circleRed);
		a.recycle();

		setClickable(true);
		pathPaint.setColor(lineColor);
		pathPaint.setAlpha(128);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeJoin(Paint.Join.ROUND);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
		// Fallback circles use a 2 dp stroke.
		circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
		this.tactileFeedbackEnabled = tactileFeedbackEnabled;
	}

	public void enableInput() {
		inputEnabled = true;
	}

	public void disableInput() {
		inputEnabled = false;
	}

	/** 清除已画的图案，恢复正常显示 */
	public void clearPattern() {
		pattern.clear();
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				selected[i][j] = false;
			}
		}
		// Also returns the colours to normal after a Wrong display.
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for 64 dp per cell, 192 dp in all. At density 3 under AT_MOST 1080x1920, both sides
		// resolve to 576 px.
		int desired = (int) (SIZE * 64 * getResources().getDisplayMetrics().density);
		int width = resolveMeasured(widthMeasureSpec, desired);
		int height = resolveMeasured(heightMeasureSpec, desired);
		switch (aspect) {
		case ASPECT_SQUARE:
			// Square takes the shorter side; lock_width keeps the width and caps the height at it,
			// and lock_height does the reverse.
			width = height = Math.min(width, height);
			break;
		case ASPECT_LOCK_WIDTH:
			height = Math.min(width, height);
			break;
		case ASPECT_LOCK_HEIGHT:
			width = Math.min(width, height);
			break;
		}
		setMeasuredDimension(width, height);
	}

	private static int resolveMeasured(int measureSpec, int desired) {
		int size = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.UNSPECIFIED:
			return desired;
		case MeasureSpec.AT_MOST:
			return Math.min(size, desired);
		default:
			// EXACTLY: the parent's size is used as given.
			return size;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Cells split the content area evenly. 576 px with no padding gives 192 px cells, and
		// column 1 is centred at 288.
		squareWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
		squareHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
	}

	private float centerX(int column) {
		return getPaddingLeft() + column * squareWidth + squareWidth / 2f;
	}

	private float centerY(int row) {
		return getPaddingTop() + row * squareHeight + squareHeight / 2f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With input disabled the touch passes through unhandled.
		if (!inputEnabled || !isEnabled()) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			clearPattern();
			patternInProgress = false;
			// A press outside every hit zone reports onPatternCancelled, but a later move into a
			// cell still starts a pattern.
			if (hitCell(x, y) != null) {
				startPattern();
				detectAndAddHit(x, y);
			} else if (onPatternListener != null) {
				onPatternListener.onPatternCancelled();
			}
			inProgressX = x;
			inProgressY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!patternInProgress && hitCell(x, y) != null) {
				startPattern();
			}
			if (patternInProgress) {
				detectAndAddHit(x, y);
			}
			inProgressX = x;
			inProgressY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// An empty pattern is not reported. The finished cells stay on screen until
			// clearPattern or the next press.
			if (patternInProgress && !pattern.isEmpty()) {
				patternInProgress = false;
				if (onPatternListener != null) {
					// A copy, so the listener can keep the list after this view clears its own.
					onPatternListener.onPatternDetected(new ArrayList<PatternCell>(pattern));
				}
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			patternInProgress = false;
			clearPattern();
			if (onPatternListener != null) {
				onPatternListener.onPatternCancelled();
			}
			return true;
		}
		return false;
	}

	private void startPattern() {
		patternInProgress = true;
		displayMode = DisplayMode.Correct;
		if (onPatternListener != null) {
			onPatternListener.onPatternReset();
		}
	}

	/**
	 * 碰到新的点时加入图案；与上一个点之间跳过的中间点一并加入
	 */
	private void detectAndAddHit(float x, float y) {
		PatternCell cell = hitCell(x, y);
		// Misses and cells already used are ignored, so each cell appears only once.
		if (cell == null || selected[cell.getRow()][cell.getColumn()]) {
			return;
		}
		if (!pattern.isEmpty()) {
			PatternCell last = pattern.get(pattern.size() - 1);
			int dRow = cell.getRow() - last.getRow();
			int dColumn = cell.getColumn() - last.getColumn();
			// Only straight or diagonal jumps of two cells have a middle cell. From (0,0) to (2,2)
			// the middle is (1,1), which is added first unless already used. A jump from (0,0) to
			// (2,1) has a column step of 1 and adds nothing.
			if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
				int middleRow = last.getRow() + dRow / 2;
				int middleColumn = last.getColumn() + dColumn / 2;
				if (!selected[middleRow][middleColumn]) {
					addCell(new PatternCell(middleRow, middleColumn));
				}
			}
		}
		addCell(cell);
		if (tactileFeedbackEnabled) {
			// FLAG_IGNORE_VIEW_SETTING vibrates even when haptic feedback is off for this view, so
			// only tactileFeedbackEnabled controls it.
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
					HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
		}
	}

	private void addCell(PatternCell cell) {
		selected[cell.getRow()][cell.getColumn()] = true;
		pattern.add(cell);
		if (onPatternListener != null) {
			onPatternListener.onPatternCellAdded(new ArrayList<PatternCell>(pattern));
		}
	}

	private PatternCell hitCell(float x, float y) {
		int row = hitIndex(y - getPaddingTop(), squareHeight);
		int column = hitIndex(x - getPaddingLeft(), squareWidth);
		// Both the row and the column must land in a hit zone.
		if (row < 0 || column < 0) {
			return null;
		}
		return new PatternCell(row, column);
	}

	private static int hitIndex(float offset, float square) {
		if (square <= 0) {
			return -1;
		}
		// Only the central 60% of each cell counts. With 192 px cells, cell 0 spans 38.4 to 153.6,
		// so an offset of 20 hits nothing.
		float hitSize = square * HIT_FACTOR;
		for (int i = 0; i < SIZE; i++) {
			float start = i * square + (square - hitSize) / 2f;
			if (offset >= start && offset <= start + hitSize) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Cells are drawn at 35% of the smaller cell side, and the line is 30% of that radius. The
		// line is drawn before the cells so they cover its ends.
		float radius = Math.min(squareWidth, squareHeight) * 0.35f;
		boolean wrong = displayMode == DisplayMode.Wrong;

		// 连线
		if (!pattern.isEmpty()) {
			pathPaint.setStrokeWidth(radius * 0.3f);
			currentPath.rewind();
			for (int i = 0; i < pattern.size(); i++) {
				PatternCell cell = pattern.get(i);
				float cx = centerX(cell.getColumn());
				float cy = centerY(cell.getRow());
				if (i == 0) {
					currentPath.moveTo(cx, cy);
				} else {
					currentPath.lineTo(cx, cy);
				}
			}
			if (patternInProgress) {
				currentPath.lineTo(inProgressX, inProgressY);
			}
			canvas.drawPath(currentPath, pathPaint);
		}

		// 九个点
		for (int row = 0; row < SIZE; row++) {
			for (int column = 0; column < SIZE; column++) {
				drawCell(canvas, centerX(column), centerY(row), radius, selected[row][column], wrong);
			}
		}
	}

	private void drawCell(Canvas canvas, float cx, float cy, float radius, boolean on, boolean wrong) {
		// Attribute drawables are used when given. Otherwise a stroked circle is painted, plus a
		// filled inner dot at 30% of the radius for selected cells.
		Drawable circle = !on ? circleNormal : (wrong ? circleRed : circleGreen);
		Drawable button = on ? btnTouched : btnNormal;
		// The colour for selected cells that are not wrong is the same value as the default line
		// colour.
		int color = !on ? Color.LTGRAY : (wrong ? Color.RED : Color.rgb(0x3a, 0x9b, 0xe8));
		int left = (int) (cx - radius);
		int top = (int) (cy - radius);
		int right = (int) (cx + radius);
		int bottom = (int) (cy + radius);
		if (circle != null) {
			circle.setBounds(left, top, right, bottom);
			circle.draw(canvas);
		} else {
			circlePaint.setStyle(Paint.Style.STROKE);
			circlePaint.setColor(color);
			canvas.drawCircle(cx, cy, radius, circlePaint);
		}
		if (button != null) {
			button.setBounds(left, top, right, bottom);
			button.draw(canvas);
		} else if (on) {
			circlePaint.setStyle(Paint.Style.FILL);
			circlePaint.setColor(color);
			canvas.drawCircle(cx, cy, radius * 0.3f, circlePaint);
		}
	}
}
