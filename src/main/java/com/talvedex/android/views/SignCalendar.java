/*
 * A monthly sign-in calendar widget that builds a fixed grid in its constructor: one header row of
 * weekday names and six rows of seven day cells. It then fills the cells for the current month.
 * showCalendar is the single redraw path: it is called by the constructor, by a horizontal fling,
 * and after every change to the mark or background maps. A cell's look is resolved in order: a
 * background wins over a mark, and a mark wins over plain. Keys in both maps must match the
 * "yyyy-MM-dd" form that mFormat produces, or no cell will ever match them.
 */
package com.talvedex.android.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 签到日历：一个月一页，周日开头；左右滑动切换月份。
 * Dates are "yyyy-MM-dd" strings. Marked dates (signed days) get a mark behind their number; a
 * background set for a date replaces its mark. Months run from 1 to 12.
 */
public class SignCalendar extends LinearLayout {

	/**
	 * Called after a fling has switched months, with the new year and a month from 1 to 12; it is
	 * not called when showCalendar is invoked directly.
	 */
	public interface SignCalendarDateListener {
		void onCalendarDateChanged(int year, int month);
	}

	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int MARK_COLOR = 0xFFFF9900;

	private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	/**
	 * Six rows of seven cover any month: a 31-day month starting on Saturday starts at cell 6 and
	 * ends at cell 36.
	 */
	private final TextView[] mCells = new TextView[42];
	/** Date to mark resource; 0 means the default round mark. */
	private final Map<String, Integer> mMarks = new HashMap<String, Integer>();
	/**
	 * Date key to background resource; a date here ignores any entry in mMarks.
	 */
	private final Map<String, Integer> mBackgrounds = new HashMap<String, Integer>();
	private final GestureDetector mDetector;
	private SignCalendarDateListener mListener;
	private int mYear;
	private int mMonth;

	public SignCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 40 dp in pixels, so at density 2 each row is 80 px tall.
		int cellHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
		// Row -1 is the weekday header, so header cells never enter mCells and indexes run from 0
		// to 41.
		for (int row = -1; row < 6; row++) {
			LinearLayout line = new LinearLayout(context);
			for (int col = 0; col < 7; col++) {
				TextView cell = new TextView(context);
				cell.setGravity(Gravity.CENTER);
				if (row < 0) {
					cell.setText(WEEK[col]);
				} else {
					mCells[row * 7 + col] = cell;
				}
				// Width 0 with weight 1 gives the seven columns equal widths.
				line.addView(cell, new LayoutParams(0, cellHeight, 1));
			}
			addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			// Returning true for the down event keeps the detector receiving the rest of the
			// gesture; otherwise onFling would never fire.
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A missing start event or a mostly vertical fling is not treated as a month
				// change.
				if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
					return false;
				}
				// A swipe to the left turns to the next month, to the right to the previous one.
				int step = e2.getX() < e1.getX() ? 1 : -1;
				// Months are counted from year 0 so that stepping across a year boundary needs no
				// special case: December of year Y plus one gives Y*12+12, and /12 and %12+1 turn
				// that into year Y+1, month 1.
				int months = mYear * 12 + mMonth - 1 + step;
				showCalendar(months / 12, months % 12 + 1);
				if (mListener != null) {
					mListener.onCalendarDateChanged(mYear, mMonth);
				}
				return true;
			}
		});
		// Calendar.MONTH is 0-based, so 1 is added to match the 1-to-12 months used by
		// showCalendar.
		Calendar today = Calendar.getInstance();
		showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mDetector.onTouchEvent(event);
	}

	public void setOnCalendarDateChangedListener(SignCalendarDateListener listener) {
		mListener = listener;
	}

	public int getCalendarYear() {
		return mYear;
	}

	public int getCalendarMonth() {
		return mMonth;
	}

	/** Today. */
	public Date getThisDay() {
		return new Date();
	}

	/** Fills the cells with the days of the given month. */
	public void showCalendar(int year, int month) {
		// The year and month are stored first, so addMarks and setDateBackground redraw this same
		// month later.
		mYear = year;
		mMonth = month;
		Calendar day = Calendar.getInstance();
		// clear() drops the time and other fields left from getInstance(), so the calendar stands
		// exactly on the 1st.
		day.clear();
		day.set(year, month - 1, 1);
		// This is the number of blank cells before day 1; DAY_OF_WEEK counts from Sunday = 1. A
		// month starting on Wednesday (4) gives 3, so cell 3 shows "1".
		int first = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Today's key is formatted once per redraw, so it can be compared as a string with each
		// cell's key.
		String today = mFormat.format(new Date());
		for (int i = 0; i < mCells.length; i++) {
			TextView cell = mCells[i];
			// Cells before the 1st or after the last day are cleared, including any background
			// left from an earlier month.
			int date = i - first + 1;
			if (date < 1 || date > days) {
				cell.setText("");
				cell.setBackgroundDrawable(null);
				continue;
			}
			day.set(Calendar.DAY_OF_MONTH, date);
			String key = mFormat.format(day.getTime());
			cell.setText(String.valueOf(date));
			cell.setTextColor(key.equals(today) ? Color.RED : Color.DKGRAY);
			// A background is checked before a mark, so setDateBackground overrides addMarks for
			// that date.
			if (mBackgrounds.containsKey(key)) {
				cell.setBackgroundResource(mBackgrounds.get(key));
			} else if (mMarks.containsKey(key)) {
				int mark = mMarks.get(key);
				if (mark != 0) {
					cell.setBackgroundResource(mark);
				} else {
					GradientDrawable circle = new GradientDrawable();
					circle.setShape(GradientDrawable.OVAL);
					circle.setColor(MARK_COLOR);
					cell.setBackgroundDrawable(circle);
					// White text on the default orange circle replaces the red or grey color set
					// above, even for today.
					cell.setTextColor(Color.WHITE);
				}
			} else {
				cell.setBackgroundDrawable(null);
			}
		}
	}

	/** Marks the given dates with the mark resource, or with the default mark when it is 0. */
	public void addMarks(List<String> dates, int markResource) {
		// A repeated date simply takes the newer resource.
		for (String date : dates) {
			mMarks.put(date, markResource);
		}
		// The current month is redrawn at once, so a caller needs no separate refresh.
		showCalendar(mYear, mMonth);
	}

	public void setDateBackground(String date, int backgroundResource) {
		mBackgrounds.put(date, backgroundResource);
		showCalendar(mYear, mMonth);
	}

	/**
	 * The date is converted with the same formatter as the cell keys, so it lands on the right
	 * cell.
	 */
	public void setDateBackground(Date date, int backgroundResource) {
		setDateBackground(mFormat.format(date), backgroundResource);
	}
}
