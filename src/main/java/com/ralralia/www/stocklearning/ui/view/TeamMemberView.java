/*
 * Shows two team members of a class, taken from a TeachClassBean, as cards in a horizontal list,
 * each with an add-friend button. The constructor chain sets up the horizontal layout manager, the
 * spacing and a single adapter once. updateView then turns the bean into two MemberBean rows for
 * the adapter and keeps the bean for click handling. Card layout and background depend on whether
 * the host activity is a ClassDetailunBeginActivity, and the button action depends on the member's
 * job label and the class's auth state.
 */
package com.ralralia.www.stocklearning.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.ui.act.ClassDetailunBeginActivity;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.view.recycleview.FrameViewHolder;
import com.welvidor.framework.view.recycleview.ScrollRecyclerView;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;
import com.welvidor.framework.view.recycleview.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberView extends ScrollRecyclerView{
    private TeachClassBean classBean;
    private MemberAdapter adapter;
    public TeamMemberView(Context context) {
        this(context,null);
    }

    public TeamMemberView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every constructor ends here, so initView runs once per instance and the adapter exists
     * before updateView can be called.
     */
    public TeamMemberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(manager);
        addItemDecoration(new SpacesItemDecoration(7));
        adapter = new MemberAdapter();
        setAdapter(adapter);

    }
    /**
     * The order is fixed: the adviser entry comes first with job label 班主任 and the class-monitor
     * entry second with 学委. The click handler tells them apart by that label, so the labels here
     * and there must match. data must be non-null, and it is kept for its id.
     */
    public void updateView(TeachClassBean data){
        this.classBean = data;
        List<MemberBean> memberDatas = new ArrayList<>();
        memberDatas.add(new MemberBean(data.getAdviserId(),data.getAdvisterName(),"班主任",data.getAdvisterAvatarPath(),data.getAdvisterWx()));
        memberDatas.add(new MemberBean(data.getClassMonitorId(),data.getClassMonitorName(),"学委",data.getClassMonitorAvatarPath(),data.getClassMonitorWx()));
        adapter.updateViews(memberDatas);
    }

    private class MemberAdapter extends MultiRecycleTypesAdapter<MemberBean>{

        /**
         * Every position uses view type 0, so one layout serves all rows.
         */
        @Override
        public int getTypeForPosition(int position) {
            return 0;
        }

        @Override
        public FrameViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
            // Cards shown inside ClassDetailunBeginActivity use item_teacher_team_layout2, and all
            // other hosts use item_teacher_team_layout.
            if (ContextHelper.getRequiredActivity(parent.getContext()) instanceof ClassDetailunBeginActivity){
                return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_team_layout2, parent, false),viewType);
            }else {
                return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_team_layout, parent, false),viewType);
            }
        }

        @Override
        protected void fillData(FrameViewHolder holder, int position, final MemberBean data, int viewType) {
            // Only hosts other than ClassDetailunBeginActivity get a gray shape with a 3dp radius
            // on the card root. Cards there keep the layout's own background.
            if (!(ContextHelper.getRequiredActivity(holder.getViewContext()) instanceof ClassDetailunBeginActivity)){
                holder.getView(R.id.rl_team_root).setBackground(SelectorUtil.getShape(Helper.getResColor(R.color.color_gray_default), DensityUtils.dp2px(3), 0, 0));
            }
            holder.setText(R.id.tv_team_name,data.getName())
                    .setText(R.id.tv_team_job,data.getJob());
            GlideProxy.loadUrlWithHead(holder.getImageView(R.id.iv_team_header),data.getHeaderPic());
            // The red button background takes eight corner radii as x/y pairs. The first two and
            // last two values are 10dp and the middle four are 0, so only two corners are rounded.
            holder.getView(R.id.tv_add_friend).setBackground(SelectorUtil.getShapeRadii(Helper.getResColor(R.color.red_EB3434),new float[]{DensityUtils.dp2px(10),DensityUtils.dp2px(10),0,0,0,0,DensityUtils.dp2px(10),DensityUtils.dp2px(10)},0,0));
            holder.getView(R.id.tv_add_friend).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the adviser card, if SpendHeper.isClassAuth reports the class id as
                    // authorized, the teacher screen opens with the adviser's Wx value. Otherwise
                    // a toast shows and the friend screen opens 2000 ms later. Any other card
                    // opens the friend screen at once.
                    if ("班主任".equals(data.getJob())){
                        if (SpendHeper.isClassAuth(classBean.getId())){
                            DataHelper.openTeacherAct(ContextHelper.getRequiredActivity(holder.getViewContext()),data.getPersonWx());
                        }else {
                            ToastUtil.showToast("你还没加入班级,只能加学委为好友");
                            // The delayed run is posted through the clicked view, so it runs on
                            // the UI thread once the 2000 ms pass.
                            v.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DataHelper.openFriendAct(ContextHelper.getRequiredActivity(holder.getViewContext()));
                                }
                            },2000);
                        }

                    }else {
                        DataHelper.openFriendAct(ContextHelper.getRequiredActivity(holder.getViewContext()));
                    }
                }
            });

        }
    }

    /**
     * A plain row model that only updateView builds. job doubles as the role key the click handler
     * checks, and personWx is the value handed to the teacher screen.
     */
    private class MemberBean{
        private long id;
        private String name;
        private String job;
        private String headerPic;
        private String personWx;

        public MemberBean(long id, String name, String job, String headerPic, String personWx) {
            this.id = id;
            this.name = name;
            this.job = job;
            this.headerPic = headerPic;
            this.personWx = personWx;
        }


        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getHeaderPic() {
            return headerPic;
        }

        public void setHeaderPic(String headerPic) {
            this.headerPic = headerPic;
        }

        public String getPersonWx() {
            return personWx;
        }

        public void setPersonWx(String personWx) {
            this.personWx = personWx;
        }
    }
}
