/*
 * Shows a popup form that requests an invoice for one purchase record and submits it to the
 * server. bindDatas fills the order number, amount and user name labels. Two pairs of toggles keep
 * the delivery kind (paper or electronic) in mType and the invoice kind (personal or company) in
 * mInvoiceType. Every toggle restyles its buttons and calls showTicket so that only the input
 * groups for that combination are visible. The submit button runs req(int, int), which checks the
 * visible fields in order; when they pass, reqNetwork builds the parameter map, posts it and
 * closes the popup on success.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.UserBuyRecordList;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.utils.helper.NetworkCallBackHelper;
import com.welvidor.framework.api.INetworkCallback;
import com.welvidor.framework.base.BasePopu;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.util.NetworkResult;
import com.welvidor.framework.utils.util.ToastUtil;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Map;

import okhttp3.ResponseBody;

public class InvoiceReqTicketPop extends BasePopu {

    TextView unique_num;
    TextView user_name;

    TextView buy_money;
    TextView req_btn;

    TextView geren_type;

    TextView qiye_type;

    EditText fapiaotaitou;

    EditText qiyeshuihao;

    EditText phone_num;

    EditText email;

    EditText xingming;

    EditText qiyeaddress;

    EditText qiyephone;

    EditText bankname;

    EditText bankaccount;
    EditText address;

    RelativeLayout dianzibg;
    RelativeLayout zhizibg;

    ImageView dianziicon;
    ImageView zhiziicon;

    TextView dianzitv;
    TextView zhizitv;

    LinearLayout qiye_layout;

    LinearLayout ticket_header_layout;

    LinearLayout qiye_address_layout;

    LinearLayout qiye_phone_layout;

    LinearLayout bank_name_layout;

    LinearLayout bank_account_layout;

    LinearLayout xingming_layout;

    LinearLayout phone_layout;

    LinearLayout address_layout;


    /**
     * GE_REN/QI_YE and ZHIZI/DIANZI are separate value sets that overlap, since QI_YE and ZHIZI
     * are both 1, so mInvoiceType must only be compared with the first pair and mType only with
     * the second.
     */
    public final static int GE_REN = 0;//发票类型   0为个人
    public final static int QI_YE = 1;
    public final static int ZHIZI = 1;//票据类型   1为纸质票据
    public final static int DIANZI = 2;
    /**
     * Starts as company and is changed only by the qiye_type and geren_type clicks in onClick.
     */
    private int mInvoiceType = QI_YE;//0为个人1为企业
    /**
     * Holds ZHIZI or DIANZI, as set by the zhizibg and dianzibg clicks.
     */
    private int mType = DIANZI;//1为纸质票据2为电子

    /**
     * Set by bindDatas; reqNetwork reads its order number and money, so bindDatas must run before
     * the submit button can be pressed.
     */
    UserBuyRecordList mUserRechargeRecordBean;
    /**
     * The popup spans the full width and wraps its height to the form.
     */
    public InvoiceReqTicketPop(FrameActivity act) {
        super(act,  R.layout.layout_invoice_req_ticket_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Looks up every view once; true is passed only for req_btn, the two invoice-kind buttons and
     * the two delivery backgrounds, which are exactly the ids onClick handles. Visibility is not
     * set here, so the groups keep the layout's initial state until the first toggle calls
     * showTicket.
     */
    @Override
    protected void init() {
        unique_num = (TextView) findViewsId(R.id.unique_num,false);
        user_name = (TextView) findViewsId(R.id.user_name,false);
        buy_money = (TextView) findViewsId(R.id.buy_money,false);
        req_btn = (TextView) findViewsId(R.id.req_btn,true);
        geren_type = (TextView) findViewsId(R.id.geren_type,true);
        qiye_type  = (TextView) findViewsId(R.id.qiye_type,true);

        fapiaotaitou  = (EditText) findViewsId(R.id.fapiaotaitou,false);
        qiyeshuihao  = (EditText) findViewsId(R.id.qiyeshuihao,false);
        phone_num  = (EditText) findViewsId(R.id.phone_num,false);
        email   = (EditText) findViewsId(R.id.email,false);
        xingming    = (EditText) findViewsId(R.id.xingming,false);
        qiyeaddress   = (EditText) findViewsId(R.id.qiye_address,false);

        qiyephone   = (EditText) findViewsId(R.id.qiye_phone,false);
        bankname   = (EditText) findViewsId(R.id.bank_name,false);
        bankaccount   = (EditText) findViewsId(R.id.bank_account,false);
        address   = (EditText) findViewsId(R.id.rev_address,false);

        dianzibg   = (RelativeLayout) findViewsId(R.id.dianzibg,true);
        zhizibg    = (RelativeLayout) findViewsId(R.id.zhizibg,true);

        dianziicon   = (ImageView) findViewsId(R.id.dianziicon,false);
        zhiziicon    = (ImageView) findViewsId(R.id.zhiziicon,false);

        dianzitv   = (TextView) findViewsId(R.id.dianzitv,false);
        zhizitv   = (TextView) findViewsId(R.id.zhizitv,false);

        qiye_layout   = (LinearLayout) findViewsId(R.id.qiye_layout,false);
        ticket_header_layout   = (LinearLayout) findViewsId(R.id.ticket_header_layout,false);
        qiye_address_layout   = (LinearLayout) findViewsId(R.id.qiye_address_layout,false);
        qiye_phone_layout   = (LinearLayout) findViewsId(R.id.qiye_phone_layout,false);
        bank_name_layout   = (LinearLayout) findViewsId(R.id.bank_name_layout,false);
        bank_account_layout   = (LinearLayout) findViewsId(R.id.bank_account_layout,false);
        xingming_layout   = (LinearLayout) findViewsId(R.id.xingming_layout,false);
        phone_layout   = (LinearLayout) findViewsId(R.id.phone_layout,false);
        address_layout   = (LinearLayout) findViewsId(R.id.address_layout,false);
    }

    /**
     * Sets the visibility of all nine input groups from the two selections. Paper shows every
     * group except the title row and ignores invoiceType. Electronic personal shows the title,
     * recipient name and phone, and electronic company shows the title, the company group and
     * phone. Any other type or invoiceType value leaves visibility as it was.
     */
    private void showTicket(int type,int invoiceType) {
        switch (type) {
            case ZHIZI:
                //1为纸质票据
                ticket_header_layout.setVisibility(View.GONE);
                qiye_layout.setVisibility(View.VISIBLE);
                qiye_address_layout.setVisibility(View.VISIBLE);
                qiye_phone_layout.setVisibility(View.VISIBLE);
                bank_name_layout.setVisibility(View.VISIBLE);
                bank_account_layout.setVisibility(View.VISIBLE);
                xingming_layout.setVisibility(View.VISIBLE);
                phone_layout.setVisibility(View.VISIBLE);
                address_layout.setVisibility(View.VISIBLE);
                break;
            case DIANZI:
                //2为电子发票
                switch (invoiceType) {
                    case GE_REN:
                        ticket_header_layout.setVisibility(View.VISIBLE);
                        qiye_layout.setVisibility(View.GONE);
                        qiye_address_layout.setVisibility(View.GONE);
                        qiye_phone_layout.setVisibility(View.GONE);
                        bank_name_layout.setVisibility(View.GONE);
                        bank_account_layout.setVisibility(View.GONE);
                        xingming_layout.setVisibility(View.VISIBLE);
                        phone_layout.setVisibility(View.VISIBLE);
                        address_layout.setVisibility(View.GONE);
                        break;
                    case QI_YE:
                        ticket_header_layout.setVisibility(View.VISIBLE);
                        qiye_layout.setVisibility(View.VISIBLE);
                        qiye_address_layout.setVisibility(View.GONE);
                        qiye_phone_layout.setVisibility(View.GONE);
                        bank_name_layout.setVisibility(View.GONE);
                        bank_account_layout.setVisibility(View.GONE);
                        xingming_layout.setVisibility(View.GONE);
                        phone_layout.setVisibility(View.VISIBLE);
                        address_layout.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }


    /**
     * Keeps the record for reqNetwork and builds three labels, each a gray caption followed by a
     * colored value.
     */
    public void bindDatas(UserBuyRecordList item) {
        mUserRechargeRecordBean = item;
        //2.生成SpannableString对象
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("订单号：");
        ssb.append(item.getSn());
        //3.设置字符颜色
        ssb.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_gray)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.black)), 4, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        unique_num.setText(ssb);

        //2.生成SpannableString对象
        SpannableStringBuilder ssb1 = new SpannableStringBuilder();
        ssb1.append("金额：");
        // The 0.00 pattern always prints two decimals, so a money value of 5 shows as 5.00
        // followed by the currency character; the colour split at 3 matches the 3-character
        // caption.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        ssb1.append(decimalFormat.format(item.getMoney())+ "元");
        //3.设置字符颜色
        ssb1.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_gray)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb1.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.red_text_item1)), 3, ssb1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        buy_money.setText(ssb1);

        //2.生成SpannableString对象
        SpannableStringBuilder ssb2 = new SpannableStringBuilder();
        ssb2.append("用户名：");
        // The nickname comes from the current user's cached details, not from the record.
        ssb2.append(UserManagerHelper.getInstance().getUserDetailInfo().getNickname());
        //3.设置字符颜色
        ssb2.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_gray)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb2.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.black)), 4, ssb2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        user_name.setText(ssb2);
    }

    /**
     * Each toggle first stores its new value, then restyles the buttons, then calls showTicket
     * with both current selections, so the other choice keeps its remembered value. For example,
     * choosing personal while paper is selected changes nothing visible, but switching to
     * electronic afterwards shows the personal layout straight away.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.req_btn://提交
                req(mType,mInvoiceType);
                break;
            case R.id.qiye_type://企业票
                mInvoiceType = QI_YE;
                checkType(qiye_type);
                showTicket(mType, mInvoiceType);
                break;
            case R.id.geren_type://个人发票
                mInvoiceType = GE_REN;
                checkType(geren_type);
                showTicket(mType, mInvoiceType);
                break;
            case R.id.dianzibg:
                mType = DIANZI;
                checkFaPiaoType(mType);
                showTicket(mType, mInvoiceType);
                break;
            case R.id.zhizibg:
                mType = ZHIZI;
                checkFaPiaoType(mType);
                showTicket(mType, mInvoiceType);
                break;

        }
    }

    /**
     * Resets both delivery options to the gray style, then highlights only the one matching the
     * argument, which shadows the field of the same name; an unknown value leaves both gray.
     */
    public void checkFaPiaoType(int mType) {
        dianzibg.setBackgroundResource(R.drawable.bg_gray_rect_1_dp);
        zhizibg.setBackgroundResource(R.drawable.bg_gray_rect_1_dp);

        dianziicon.setVisibility(View.GONE);
        zhiziicon.setVisibility(View.GONE);

        dianzitv.setTextColor(mActivity.getResources().getColor(R.color.color_gray));
        zhizitv.setTextColor(mActivity.getResources().getColor(R.color.color_gray));

        switch (mType) {
            case ZHIZI:
                //纸质票据
                zhizibg.setBackgroundResource(R.drawable.bg_red_rect_1dp);
                zhiziicon.setVisibility(View.VISIBLE);
                zhizitv.setTextColor(mActivity.getResources().getColor(R.color.red_text_item1));
                break;
            case DIANZI:
                //电子票据
                dianzibg.setBackgroundResource(R.drawable.bg_red_rect_1dp);
                dianziicon.setVisibility(View.VISIBLE);
                dianzitv.setTextColor(mActivity.getResources().getColor(R.color.red_text_item1));
                break;
        }
    }


    /**
     * 切换个人和企业发票
     *
     * @param tv
     */
    public void checkType(TextView tv) {
        qiye_type.setTextColor(mActivity.getResources().getColor(R.color.color_gray_99));
        geren_type.setTextColor(mActivity.getResources().getColor(R.color.color_gray_99));
        qiye_type.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_gray_rect_1_dp));
        geren_type.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_gray_rect_1_dp));

        tv.setTextColor(mActivity.getResources().getColor(R.color.red_text_item1));
        tv.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_red_rect_1dp));
    }

    public void req() {
        if (TextUtils.isEmpty(fapiaotaitou.getText())) {
            ToastUtil.showToast("请正确输入发票抬头");
        } else if (TextUtils.isEmpty(qiyeshuihao.getText()) && mInvoiceType == QI_YE) {
            ToastUtil.showToast("请正确输入企业税号");
        } else if (TextUtils.isEmpty(phone_num.getText())) {
            ToastUtil.showToast("请正确输入手机号码");
        } else if (phone_num.getText().toString().trim().length() < 11) {
            ToastUtil.showToast("请正确输入手机号码");
        }
    }


    /**
     * Checks the fields the current layout shows, in screen order; the first empty one produces a
     * toast naming it and stops the submit. TextUtils.isEmpty only rejects zero-length text, so a
     * phone made of spaces passes that test but fails the trimmed length check. The phone needs at
     * least 11 characters after trimming and its digits are not checked, so a 10-character entry
     * is rejected and any 11-character entry is accepted.
     */
    private void req(int mType,int invoiceType) {//1为纸质票据2为电子
        // Paper checks all nine fields whatever the invoice kind is, then falls through to the
        // reqNetwork call at the end of the method.
        if (mType == ZHIZI) {
            if (TextUtils.isEmpty(fapiaotaitou.getText())) {
                ToastUtil.showToast("请正确输入发票抬头");
                return;
            } else if (TextUtils.isEmpty(qiyeshuihao.getText())) {
                ToastUtil.showToast("请正确输入企业税号");
                return;
            } else if (TextUtils.isEmpty(qiyeaddress.getText())) {
                ToastUtil.showToast("请正确输入企业注册地址");
                return;
            } else if (TextUtils.isEmpty(qiyephone.getText())) {
                ToastUtil.showToast("请正确输入企业注册电话");
                return;
            }else if(TextUtils.isEmpty(bankname.getText())){
                ToastUtil.showToast("请正确输入开户行名称");
                return;
            }else if(TextUtils.isEmpty(bankaccount.getText())){
                ToastUtil.showToast("请正确输入开户行账号");
                return;
            }else if(TextUtils.isEmpty(xingming.getText())){
                ToastUtil.showToast("请正确输入收件人姓名");
                return;
            }else if(TextUtils.isEmpty(phone_num.getText())){
                ToastUtil.showToast("请正确输入手机号码");
                return;
            }else if(TextUtils.isEmpty(address.getText())){
                ToastUtil.showToast("请正确输入收票人地址");
                return;
            } else if (phone_num.getText().toString().trim().length() < 11) {
                ToastUtil.showToast("请正确输入手机号码");
                return;
            }
        } else if (mType == DIANZI) {
            // Each electronic case returns after either a toast or a send, so the final reqNetwork
            // below is reached only for paper or an mType that is neither value. The default case
            // sends without checking any field.
            switch (invoiceType) {
                case GE_REN:
                    if (TextUtils.isEmpty(fapiaotaitou.getText())) {
                        ToastUtil.showToast("请正确输入发票抬头");
                        return;
                    } else if (TextUtils.isEmpty(xingming.getText())) {
                        ToastUtil.showToast("请正确输入收件人姓名");
                        return;
                    } else if (TextUtils.isEmpty(phone_num.getText())) {
                        ToastUtil.showToast("请正确输入手机号码");
                        return;
                    } else if (phone_num.getText().toString().trim().length() < 11) {
                        ToastUtil.showToast("请正确输入手机号码");
                        return;
                    }else{
                        reqNetwork();
                    }
                    return;
                case QI_YE:
                    if (TextUtils.isEmpty(fapiaotaitou.getText())) {
                        ToastUtil.showToast("请正确输入发票抬头");
                        return;
                    } else if (TextUtils.isEmpty(qiyeshuihao.getText())) {
                        ToastUtil.showToast("请正确输入企业税号");
                        return;
                    } else if (TextUtils.isEmpty(phone_num.getText())) {
                        ToastUtil.showToast("请正确输入手机号码");
                        return;
                    } else if (phone_num.getText().toString().trim().length() < 11) {
                        ToastUtil.showToast("请正确输入手机号码");
                        return;
                    }else{
                        reqNetwork();
                    }
                    return;
                default:
                    reqNetwork();
                    return;
            }
        }
        reqNetwork();//请求网络
    }



    /**
     * Maps the two selections to the invoice-kind number the server receives; any mInvoiceType
     * other than GE_REN also yields 1.
     */
    private int getReqInvoiceType(){
        if(mType == ZHIZI){//1为纸质时，发票一律传类型1。 2为电子时，传0为个人1为企业
            return 1;
        }else{
            if(mInvoiceType == GE_REN){
                return 0;
            }else if(mInvoiceType == QI_YE){
                return 1;
            }else{
                return 1;
            }
        }
    }

    /**
     *
     * 请求网络
     */
    public void reqNetwork(){
        // The request time is formatted in the device's default time zone, for example as 2-digit
        // month and day with a 24-hour clock.
        long time = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = formatter.format(time);


        Map<String, Object> sendMap;
        // Paper sends every typed field. Electronic sends empty strings for the address, company
        // and bank fields (and for the recipient name unless personal), so stale text left in
        // those hidden inputs is not sent.
        if(mType == ZHIZI){
            // Arguments are positional, so their order must match the parameters of
            // MapParamsHelper.updatePayRecord. The amount is sent through string concatenation,
            // not through the 0.00 pattern used on screen.
            sendMap = MapParamsHelper.updatePayRecord(UserManagerHelper.getInstance().getUserDetailInfo().getNickname(),//购票者
                    mUserRechargeRecordBean.getSn(),//单号
                    11,
                    mType,
                    fapiaotaitou.getText().toString(),//发票抬头
                    getReqInvoiceType(),
                    qiyeshuihao.getText().toString(),//纳税人识别码
                    phone_num.getText().toString(),//手机号
                     date,
                    mUserRechargeRecordBean.getMoney()+"",
                    address.getText().toString(),//收票人地址
                    qiyeaddress.getText().toString(),//企业注册地址
                    qiyephone.getText().toString(),//企业注册电话
                    bankname.getText().toString(),//开户行名称
                    bankaccount.getText().toString(),//开户行账号
                    xingming.getText().toString());//收件人姓名
        }else{
            // The tax-id text is sent in the electronic branch too, for both invoice kinds, while
            // the recipient name goes only with personal invoices.
            sendMap = MapParamsHelper.updatePayRecord(UserManagerHelper.getInstance().getUserDetailInfo().getNickname(),//购票者
                    mUserRechargeRecordBean.getSn(),//单号
                    11,
                    mType,
                    fapiaotaitou.getText().toString(),//发票抬头
                    getReqInvoiceType(),
                    qiyeshuihao.getText().toString(),//纳税人识别码
                    phone_num.getText().toString(),//手机号
                    date,
                    mUserRechargeRecordBean.getMoney()+"",
                    "",//收票人地址
                    "",//企业注册地址
                    "",//企业注册电话
                    "",//开户行名称
                    "",//开户行账号
                    mInvoiceType == GE_REN ? xingming.getText().toString() : "");//收件人姓名

        }
        // On success the body is passed to NetworkCallBackHelper, a success toast is shown and the
        // popup closes. On failure only the error text is shown, and the form stays open with its
        // input for another try.
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/request_receipt.sducs",
                sendMap, true);
        NetworkResult.getInstance()
                .executeObsStr(obs, new INetworkCallback() {
                    @Override
                    public void onSuccess(ResponseBody s) throws Exception {
                        NetworkCallBackHelper.responseBody2String(mActivity, s);
                        ToastUtil.showToast("申请成功");
                        dismiss();
                    }

                    @Override
                    public void onFail(String e) {
                        ToastUtil.showToast(e);
                    }
                });
    }

}
