/*
 * A month calendar view that inflates its own layout, shows a year and month header above a
 * MonthView, and steps the shown month with previous and next buttons. Each button reads the
 * current year and month from MonthView, computes the neighbouring month with upOrDownTheMonth and
 * hands it back through setDate. The header labels are updated only from MonthView's onAllChange
 * callback, never by the buttons directly. The public setters forward options to mMonthView, so
 * they can be used only after initViews has assigned it.
 */
package com.welvidor.framework.view.calender;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.framework.R;

public class SignCalendar extends CalendarParent {
    ImageView mAboveBtn, mNextBtn;
    RelativeLayout mBgRl;
    LinearLayout mBgLl;
    TextView mTvYear, mTvMonth;
    private MonthView mMonthView;

    private DPTManager mTManager;
    private DPLManager mLManager;


    public SignCalendar(Context context) {
        super(context);
    }

    public SignCalendar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SignCalendar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SignCalendar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initAttrs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

    }

    @Override
    protected View setRootView() {

        // Inflates with a null parent, so the returned view is not attached to any container here.
        return View.inflate(getContext(), R.layout.layout_sign_calendar, null);
    }

    @Override
    protected void initConfigs() {
        super.initConfigs();
        mTManager = DPTManager.getInstance();
        mLManager = DPLManager.getInstance();
    }

    @Override
    protected void initViews() {
        mBgRl = mRootView.findViewById(R.id.ymrl);
        mBgLl = mRootView.findViewById(R.id.rqll);
        mTvYear = mRootView.findViewById(R.id.year);
        mTvMonth = mRootView.findViewById(R.id.month);
        mAboveBtn = mRootView.findViewById(R.id.above_btn);
        mAboveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps back one month, with January wrapping to December of the previous year,
                // then shows that month.
                int[] ymData = mMonthView.getYMData();
                int[] date = upOrDownTheMonth(ymData, false);
                mMonthView.setDate(date[0], date[1]);
            }
        });
        mNextBtn = mRootView.findViewById(R.id.next_btn);
        mNextBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps forward one month, with December wrapping to January of the next year.
                int[] ymData = mMonthView.getYMData();
                int[] date = upOrDownTheMonth(ymData, true);
                mMonthView.setDate(date[0], date[1]);
            }
        });
        // This is looked up on the view itself rather than on mRootView. The click listeners above
        // read mMonthView only when clicked, so assigning it after them is fine.
        mMonthView = (MonthView) findViewById(R.id.month_view);
        mMonthView.setOnDateChangeListener(new MonthView.OnDateChangeListener() {

            @Override
            public void onYearChange(int year) {

            }

            @Override
            public void onMonthChange(int month) {

            }

            @Override
            public void onAllChange(int year, int month) {
                // The header labels change only here; each format string receives the plain year
                // or month number.
                mTvYear.setText(getResources().getString(
                        R.string.sign_calender_year, year));
                mTvMonth.setText(getResources().getString(
                        R.string.sign_calender_month, month));
            }

        });
    }

    /**
     * Builds a new {year, month} array and leaves datas untouched; index 1 must hold a month in
     * 1..12. For example {5, 12} forward gives {6, 1}, and {5, 1} back gives {4, 12}.
     */
    private int[] upOrDownTheMonth(int[] datas, boolean isNext) {
        int year = datas[0];
        int month = datas[1];
        int[] ymData = new int[2];
        if (isNext) {
            if (month == 12) {
                month = 1;
                ++year;
            } else {
                ++month;
            }
        } else {
            if (month == 1) {
                month = 12;
                --year;
            } else {
                --month;
            }
        }
        ymData[0] = year;
        ymData[1] = month;
        return ymData;
    }

    public void setDate(int year, int month) {
        // Out-of-range months are clamped rather than rejected, so 0 becomes 1 and 13 becomes 12;
        // year passes through unchanged.
        if (month < 1) month = 1;
        if (month > 12) month = 12;
        mMonthView.setDate(year, month);
    }

    public void setDPDecor(DPDecor decor) {
        mMonthView.setDPDecor(decor);
    }

    public void setMode(DPMode mode) {
        if (mode != DPMode.MULTIPLE) {
        }
        mMonthView.setDPMode(mode);
    }

    public void setFestivalDisplay(boolean isFestivalDisplay) {
        mMonthView.setFestivalDisplay(isFestivalDisplay);
    }

    public void setTodayDisplay(boolean isTodayDisplay) {
        mMonthView.setTodayDisplay(isTodayDisplay);
    }

    public void setHolidayDisplay(boolean isHolidayDisplay) {
        mMonthView.setHolidayDisplay(isHolidayDisplay);
    }

    public void setDeferredDisplay(boolean isDeferredDisplay) {
        mMonthView.setDeferredDisplay(isDeferredDisplay);
    }

    public void setIsScroll(boolean is) {
        mMonthView.setIsScroll(is);
    }

    /**
     * @param isSelChangeColor   whether the color changes on selection
     * @param selChangeTextColor the color of change
     */
    public void setIsSelChangeColor(boolean isSelChangeColor, int selChangeTextColor) {
        mMonthView.setIsSelChangeColor(isSelChangeColor, selChangeTextColor);
    }

    /**
     * Only SINGLE mode accepts a pick listener, so call setMode(DPMode.SINGLE) first.
     */
    public void setOnDatePickedListener(MonthView.OnDatePickerListener onDatePickedListener) {
        if (mMonthView.getDPMode() != DPMode.SINGLE) {
            // Thrown before anything is assigned, so a listener passed in any other mode is never
            // registered.
            throw new RuntimeException(
                    "Current DPMode does not SINGLE! Please call setMode set DPMode to SINGLE!");
        }
        mMonthView.setOnDatePickedListener(onDatePickedListener);
    }

}
