/*
 * Hosts one BillFragment in frame_layout, which initViews adds only when the container is still
 * empty.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.fragment.me.BillFragment;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameFragment;

public class MyBillActivity extends FrameActivity {
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    @Override
    protected void setRootView() {
        setContentView(R.layout.fragment_my_bill_layout);
    }

    @Override
    public void initViews() {
        super.initViews();
        FragmentManager fm = getSupportFragmentManager();
        // A recreated screen gets its fragment back from the saved state, so one is added only
        // when frame_layout holds none.
        if (fm.findFragmentById(R.id.frame_layout) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        // Each add creates a new BillFragment. commit runs the transaction later, so
        // findFragmentById sees the fragment only after that.
        ft.add(R.id.frame_layout,getMyBillFragment());
        ft.commit();
    }
    /**
     * The single place where the hosted fragment is created.
     */
    private FrameFragment getMyBillFragment(){
        return BillFragment.newInstance();
    }
}
