/*
 * Inflates its layout into itself, fills the pager with one full-size image page per entry of
 * PAGES, and routes clicks from every child of the button row and from the skip view to one
 * listener, each with its own index. The click handlers read mListener when the click happens, so
 * setListener may be called at any time after construction. Until setOnPageChange runs, the row
 * and the skip view keep the visibility the layout gives them; that call attaches a page listener
 * and applies the current page at once.
 */
package com.welvidor.framework.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvidor.framework.R;

/**
 * First-run guide: swipeable guide pages, a skip button (index 3) and a row of three buttons
 * (getLlBtn(), indices 0, 1, 2) whose visibility the host sets. After setOnPageChange() the
 * button row is shown on the last page only and the skip button on the others.
 */
public class FocusBootView extends RelativeLayout {

    /**
     * Array order is page order; its length sets the page count and the last index (3 - 1 = 2)
     * that showPageViews treats as the last page.
     */
    private static final int[] PAGES = {
            R.drawable.framework_boot_page_1,
            R.drawable.framework_boot_page_2,
            R.drawable.framework_boot_page_3
    };
    /**
     * Row buttons report their child index, so this value stays distinct from them while the row
     * has at most three children.
     */
    private static final int SKIP_INDEX = 3;

    private ViewPager vpGuide;
    private LinearLayout llBtn;
    private View skipView;
    private OnItemViewClickerListener mListener;

    public FocusBootView(Context context) {
        this(context, null);
    }

    public FocusBootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's children ours, which is why the findViewById
        // calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_focus_boot, this, true);
        vpGuide = (ViewPager) findViewById(R.id.vp_focus_boot);
        llBtn = (LinearLayout) findViewById(R.id.ll_focus_boot_btn);
        skipView = findViewById(R.id.tv_focus_boot_skip);

        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView per page; returning the view itself as the key lets
                // isViewFromObject compare by identity and destroyItem remove it directly.
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                page.setImageResource(PAGES[position]);
                container.addView(page, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        // Listeners go only to the children present at construction; index is copied into a final
        // local so each listener keeps its own position.
        for (int i = 0; i < llBtn.getChildCount(); i++) {
            final int index = i;
            llBtn.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.clickView(v, index);
                    }
                }
            });
        }
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, skip clicks are ignored.
                if (mListener != null) {
                    mListener.clickView(v, SKIP_INDEX);
                }
            }
        });
    }

    /**
     * The row of the three buttons: 0 login, 1 enter, 2 register.
     */
    public LinearLayout getLlBtn() {
        return llBtn;
    }

    public void setListener(OnItemViewClickerListener listener) {
        this.mListener = listener;
    }

    /**
     * From now on shows the button row on the last page only and the skip button elsewhere.
     */
    public void setOnPageChange() {
        // Each call adds one more listener; repeated calls give the same result, since
        // showPageViews only sets visibility from the position.
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageViews(position);
            }
        });
        // onPageSelected does not fire for the page already shown, so that page is applied here
        // directly.
        showPageViews(vpGuide.getCurrentItem());
    }

    private void showPageViews(int position) {
        // With three pages, position 2 shows the button row and hides skip; positions 0 and 1 do
        // the reverse.
        boolean last = position == PAGES.length - 1;
        llBtn.setVisibility(last ? VISIBLE : GONE);
        skipView.setVisibility(last ? GONE : VISIBLE);
    }

    public interface OnItemViewClickerListener {
        void clickView(View v, int index);
    }
}
