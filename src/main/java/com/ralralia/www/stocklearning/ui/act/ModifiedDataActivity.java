/*
 * Edits the signed-in user's profile. initViews fills a column of rows from the cached user
 * details: some rows are text inputs, and coded values such as age, education, income and job use
 * picker dialogs. The save button checks the required rows; doModifiedData then sends the filled
 * values, and on success copies them back into the cached details and local store and closes the
 * screen. The avatar row runs a separate chain: an album pick arrives as an event, the chosen file
 * is square-cropped, and onActivityResult uploads the result through postFile. The activity
 * registers with the default EventBus when its layout is set and unregisters in onDestroy, and it
 * refreshes the phone and Weixin rows when binding results come back.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.event.BindingPhoneEvent;
import com.ralralia.www.stocklearning.bean.event.ModifiedEvent;
import com.ralralia.www.stocklearning.bean.event.UpdateDataEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.pop.PickerDialog;
import com.ralralia.www.stocklearning.ui.pop.PickerLocationDialog;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.soundcloud.android.crop.Crop;
import com.welvidor.framework.albums.AlbumActivity;
import com.welvidor.framework.base.AlbumEntityEBus;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.RetrofitCallBack;
import com.welvidor.framework.db.business.UserDetailInfoBusiness;
import com.welvidor.framework.db.entity.UserDetailBean;
import com.welvidor.framework.utils.helper.CheckFromatHelper;
import com.welvidor.framework.utils.io.FileUtils;
import com.welvidor.framework.utils.keyboard.KeyBoardUtils;
import com.welvidor.framework.utils.listener.BaseTextChangeListener;
import com.welvidor.framework.utils.sp.SavePreference;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;
import com.welvidor.framework.utils.util.img.ImageSaveUtils;
import com.welvidor.framework.view.ItemsSimpleView;
import com.welvidor.framework.view.TitleHeaderView;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifiedDataActivity extends FrameActivity {

  @Bind(R.id.title_modified_data) TitleHeaderView topView;
  @Bind(R.id.item_modified_data_1) ItemsSimpleView item1; //头像
  @Bind(R.id.item_modified_data_2) ItemsSimpleView item2; //手机号码
  @Bind(R.id.item_modified_data_3) ItemsSimpleView item3; //昵称
  @Bind(R.id.item_modified_data_4) ItemsSimpleView item4; //真实姓名
  @Bind(R.id.item_modified_data_5) ItemsSimpleView item5; //性别
  @Bind(R.id.item_modified_data_6) ItemsSimpleView item6; //年龄
  @Bind(R.id.item_modified_data_7) ItemsSimpleView item7; //所在城市
  @Bind(R.id.item_modified_data_8) ItemsSimpleView item8; //教育水平
  @Bind(R.id.item_modified_data_9) ItemsSimpleView item9; //月收入
  @Bind(R.id.item_modified_data_10) ItemsSimpleView item10; //QQ号码
  @Bind(R.id.item_modified_data_11) ItemsSimpleView item11; //Email
  @Bind(R.id.item_modified_data_12) ItemsSimpleView item12; //职业
  @Bind(R.id.item_modified_data_13) ItemsSimpleView item13; //微信号

  /**
   * Fetched once in initViews. The row labels are read from this object, and both the save and
   * avatar callbacks change this same object before persisting it.
   */
  private UserDetailBean userDetail;

  /**
   * Option lists loaded from string-array resources in initViews. Stored codes are 1-based indexes
   * into them, so code n is shown as element n-1.
   */
  private List ageDatas;
  private List educationDatas;
  private List incomeDatas;
  private List jobDatas;

  /**
   * Request codes passed to startActForResult and matched in onActivityResult, where they must
   * stay distinct from each other and from Crop.REQUEST_CROP.
   */
  public static final int REQUEST_BIND_PHONE = 0x2222;
  public static final int REQUEST_BIND_WEIXIN = 0x2223;
  @Override protected void setRootView() {
    setContentView(R.layout.activity_data_modified);
    // Paired with the unregister in onDestroy, so the @Subscribe handlers below fire only between
    // layout creation and destruction.
    EventBus.getDefault().register(this);
  }

  @Override public void initViews() {

    userDetail = UserManagerHelper.getInstance().getUserDetailInfo();

    item1.addRoundView(R.drawable.icon_user_header, userDetail.getAvatar_path());
    item1.setSimpleItemsTitle("头像");

    // The phone row never takes typed input. Its edit field is disabled and hidden, and the number
    // or a bind prompt goes in the guide text instead.
    item2.getEditTextView().setEnabled(false);
    item2.setSimpleItemsTitle(getString(R.string.act_modified_item_2));
    item2.getEditTextView().setVisibility(View.GONE);
    if (UserManagerHelper.isBindingPhone()) {
      // The second argument is a view tag. It lets the statement after the if/else find the guide
      // TextView with findViewWithTag and recolour it in either branch.
      item2.setGuideTvContent(UserManagerHelper.getInstance().getUserDetailInfo().getEncryMobile(),
          "ss");
    } else {
      item2.setGuideTvContent("还未绑定,点击绑定", "ss");
    }
    ((TextView) item2.findViewWithTag("ss")).setTextColor(0xff999999);

    // The nickname is capped at one line of 12 characters and shown disabled. getModifiedMaps
    // sends it only when it differs from the stored nickname.
    item3.getEditTextView().setSingleLine();
    InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(12) };
    item3.getEditTextView().setFilters(filters);
    item3.setEditContent("请填写您的昵称", userDetail.getNickname());
    item3.getEditTextView().setEnabled(false);
    item3.line.setVisibility(View.GONE);

    item4.setEditContent("请填写您的真实姓名", userDetail.getRealname());
    InputFilter[] filter = new InputFilter[] { new InputFilter.LengthFilter(16) };
    item4.getEditTextView().setFilters(filter);

    // Every edit to the real name posts a ModifiedEvent, which this activity receives in
    // onModifiedItemEvent.
    item4.getEditTextView().addTextChangedListener(new BaseTextChangeListener() {
      @Override public void afterTextChanged(Editable editable) {
        EventBus.getDefault().post(new ModifiedEvent());
      }
    });

    item10.setEditContent("请填写您的QQ号码", userDetail.getQq());
    item11.setEditContent("请填写您的E-mail", userDetail.getEmail());
    item13.setEditContent("点击绑定微信号", "");
    item13.getEditTextView().setVisibility(View.GONE);
    // Both item13 and item10 are hidden. item10 still holds the stored QQ value, so the save path
    // validates and sends that value.
    item13.setVisibility(View.GONE);
    item10.setVisibility(View.GONE);//隐藏QQ字段
    // A non-empty union id means Weixin is already bound; the guide text and its colour show that.
    // tabClick uses the same test to decide whether a tap opens binding.
    if (!TextUtils.isEmpty(UserManagerHelper.getUnionId())){
      item13.setGuideTvContent("已绑定","gg");
      item13.getGuideTv().setTextColor(ContextCompat.getColor(this.getApplicationContext(),R.color.color_gray));
    }else {
      item13.setGuideTvContent("点击绑定微信号", "gg");
      item13.getGuideTv().setTextColor(ContextCompat.getColor(this.getApplicationContext(),R.color.color_gray_99));
    }
    item13.getEditTextView().setEnabled(false);


    item10.getEditTextView().setInputType(InputType.TYPE_CLASS_NUMBER);

    // Arrays.asList wraps each resource array in a fixed-size list. The pickers and label lookups
    // only read these lists.
    ageDatas = Arrays.asList(getResources().getStringArray(R.array.ageArrays));
    educationDatas = Arrays.asList(getResources().getStringArray(R.array.educationArrays));
    incomeDatas = Arrays.asList(getResources().getStringArray(R.array.incomeArrays));
    jobDatas = Arrays.asList(getResources().getStringArray(R.array.jobArrays));

    // The stored age is a 1-based code: age 3 shows ageDatas.get(2). A value of 0, a negative
    // value, or one above the list size shows an empty label instead of throwing.
    item6.setGuideTvContent(
        (userDetail.getAge() > 0 && userDetail.getAge() <= ageDatas.size() ?
            ageDatas.get(userDetail.getAge() - 1).toString() : ""), new View.OnClickListener() {
          @Override public void onClick(View view) {
            PickerDialog agePicker = new PickerDialog(ModifiedDataActivity.this);
            agePicker.updateView(ageDatas);
            agePicker.setItemView(item6);
            agePicker.setPostEvent(true);
            agePicker.show();
          }
        });

    // The gender options are passed inline. getModifiedMaps later subtracts one from this row's
    // held value before sending it. Unlike the age, location, education and job pickers, this
    // picker and the income one are not set to post an event.
    item5.setGuideTvContent(userDetail.getGenderStr(), new View.OnClickListener() {
      @Override public void onClick(View view) {
        PickerDialog genderPicker = new PickerDialog(ModifiedDataActivity.this);
        genderPicker.updateView(Arrays.asList("女", "男"));
        genderPicker.setItemView(item5);
        genderPicker.show();
      }
    });

    // Removes comma-separated segments that contain undefined. split with limit -1 keeps empty
    // segments. Example: A,undefined,B becomes A,B, while undefined,undefined keeps nothing and
    // yields an empty location.
    if (!TextUtils.isEmpty(userDetail.getLocation()) && userDetail.getLocation().contains("undefined")
    ) {
      String[] strs = userDetail.getLocation().split(",", -1);
      StringBuilder resultSb = new StringBuilder();
      for (String s : strs) {
        if (!s.contains("undefined")) {
          resultSb.append(s);
          resultSb.append(",");
        }
      }
      // Drops the comma appended after the last kept segment. The guard avoids deleteCharAt(-1)
      // when no segment was kept.
      if (resultSb.length() > 0) {
        resultSb.deleteCharAt(resultSb.length() - 1);
      }
      // This rewrites the location in the cached userDetail itself, not just in the displayed
      // label.
      userDetail.setLocation(resultSb.toString());
    }

    item7.setGuideTvContent(userDetail.getLocation(), new View.OnClickListener() {
      @Override public void onClick(View view) {
        PickerLocationDialog locationPicker =
            new PickerLocationDialog(ModifiedDataActivity.this);
        locationPicker.setItemView(item7);
        locationPicker.updateView();
        locationPicker.setPostEvent(true);
        locationPicker.show();
      }
    });

    // Uses the same 1-based lookup as age: education 2 shows educationDatas.get(1), and any value
    // outside 1 to size shows an empty label.
    item8.setGuideTvContent(
        userDetail.getEducation() > 0 && userDetail.getEducation() <= educationDatas.size() ?
            educationDatas.get(userDetail.getEducation() - 1).toString() : "",
        new View.OnClickListener() {
          @Override public void onClick(View view) {
            PickerDialog educationPicker = new PickerDialog(ModifiedDataActivity.this);
            educationPicker.updateView(educationDatas);
            educationPicker.setItemView(item8);
            educationPicker.setPostEvent(true);
            educationPicker.show();
          }
        });

    item9.setGuideTvContent(
        userDetail.getMonthly_income() > 0 && userDetail.getMonthly_income() <= incomeDatas.size()
            ? incomeDatas.get(userDetail.getMonthly_income() - 1).toString() : "",
        new View.OnClickListener() {
          @Override public void onClick(View view) {
            PickerDialog incmoePicker = new PickerDialog(ModifiedDataActivity.this);
            incmoePicker.updateView(incomeDatas);
            incmoePicker.setItemView(item9);
            incmoePicker.show();
          }
        });

    // The job may be stored as a 1-based code or as plain text. A code of 3 shows jobDatas.get(2).
    // Text fails parseInt, and 0 or a code past the end of the list fails get; both cases fall
    // back to the raw stored string.
    String jobStr;
    try {
      jobStr = (String) jobDatas.get(Integer.parseInt(userDetail.getJob()) - 1);
    } catch (Exception e) {
      jobStr = userDetail.getJob();
    }
    item12.setGuideTvContent(jobStr, new View.OnClickListener() {
     @Override public void onClick(View view) {
       PickerDialog jobPicker = new PickerDialog(ModifiedDataActivity.this);
       jobPicker.updateView(jobDatas);
       jobPicker.setItemView(item12);
       jobPicker.setPostEvent(true);
       jobPicker.show();
     }
   });

    // Marks the rows that the save check treats as required: phone, real name, age, job and
    // location.
    item2.addLeftImportantImg("*");
    item4.addLeftImportantImg("*");
    item6.addLeftImportantImg("*");
    item12.addLeftImportantImg("*");
    item7.addLeftImportantImg("*");
  }

  @Override public void initData() {
    // Runs the ModifiedEvent handler once with no event; the handler's body does not use its
    // argument.
    onModifiedItemEvent(null);
  }

  @OnClick({ R.id.item_modified_data_1, R.id.item_modified_data_2, R.id.item_modified_data_13,
      R.id.tv_modified_data }) void tabClick(View view) {
    // One handler serves the four views wired in the binder and switches on the tapped view's id.
    switch (view.getId()) {
      case R.id.tv_modified_data:
        //保存个人资料
        KeyBoardUtils.closeKeyBoard(this);
        // Saving needs a stored mobile number, a non-empty real name, and age, location and job
        // rows that no longer show the placeholder prompt. If anything is missing, the
        // required-fields toast is shown and nothing is sent.
        if (!TextUtils.isEmpty(UserManagerHelper.getInstance().getUserDetailInfo().getMobile())
            && !TextUtils.isEmpty(item4.getEditContent()) && !"请选择".equals(
            item6.getGuideTvStrContent()) && !"请选择".equals(item7.getGuideTvStrContent()) && !"请选择".equals(item12.getGuideTvStrContent())) {
          // Optional fields are checked only when they are filled. A QQ number must be a nonzero
          // digit followed by at least five more digits, so 123456 passes while 12345 and 012345
          // fail. The email check runs only if the QQ check did not fail.
          if (!EmptyUtils.isEmpty(item10.getEditContent()) && !item10.getEditContent()
              .matches("[1-9]\\d{5,}")) {
            ToastUtil.showToast("请输入正确的QQ号 ！");
            return;
          } else if (!EmptyUtils.isEmpty(item11.getEditContent()) && !CheckFromatHelper.isEmail(
              item11.getEditContent())) {
            ToastUtil.showToast("请输入正确的Email地址 ！");
            return;
          }
          // The progress dialog opened here is dismissed in both callbacks of doModifiedData.
          showProDialog("资料更新中...");
          doModifiedData();
        } else {
          ToastUtil.showToast("*为必填项,请填写完整");
        }
        break;
      case R.id.item_modified_data_1:
        //上传头像
        Bundle mBundle = new Bundle();
        // 最多选择的图片数量
        mBundle.putInt("MAX_Length", 1);
        // The static INTENT_CLASS records which screen opened the album. onEventMainThread ignores
        // album events unless this value equals the activity's simple name.
        AlbumActivity.INTENT_CLASS = this.getClass().getSimpleName();
        mBundle.putInt("filterMinWidth",300);
        mBundle.putInt("filterMinHeight",300);
        startAct(AlbumActivity.class, mBundle);
        break;
      case R.id.item_modified_data_2:
        //绑定手机号码
        if (!UserManagerHelper.isBindingPhone()) {
            // Only an unbound phone opens the binding dialog; once a phone is bound, taps on the
            // row do nothing.
            DataHelper.openBindingDialog(false);
        }
        break;
      case R.id.item_modified_data_13:
        //绑定微信
        if (TextUtils.isEmpty(UserManagerHelper.getUnionId()))
            startActForResult(AccountSettings.class,REQUEST_BIND_WEIXIN);
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Builds the request body. The base token map carries the action path, and a nested map under
   * params holds only the fields that have content, so an emptied optional field is absent from
   * the request.
   */
  public Map<String, Object> getModifiedMaps(String actions) {
    Map<String, Object> params = MapParamsHelper.getBaseTokenMap();
    params.put("action", actions);

    Map<String, Object> innerParams = MapParamsHelper.getBaseParamsMap();
    if (!item3.getEditContent().equals(userDetail.getNickname())) {
      innerParams.put("nickname", item3.getEditContent());
    }
    if (!EmptyUtils.isEmpty(item10.getEditContent())) {
      innerParams.put("qq", item10.getEditContent());
    }
    if (!EmptyUtils.isEmpty(item11.getEditContent())) {
      innerParams.put("email", item11.getEditContent());
    }
    if (!EmptyUtils.isEmpty(item4.getEditContent())) {
      innerParams.put("realname", item4.getEditContent());
    }
    // Picker rows hold their selection as an object. Gender is cast to int and sent one lower than
    // the held value, while the other picker rows are sent as their toString text.
    if (!EmptyUtils.isEmpty(item5.getGuideTvContent())) {
      int gender = (int) item5.getGuideTvContent() - 1;
      innerParams.put("gender", "" + gender);
    }
    if (!EmptyUtils.isEmpty(item6.getGuideTvContent())) {
      innerParams.put("age", item6.getGuideTvContent().toString());
    }
    if (!EmptyUtils.isEmpty(item7.getGuideTvContent())) {
      innerParams.put("location", item7.getGuideTvContent().toString());
    }
    if (!EmptyUtils.isEmpty(item8.getGuideTvContent())) {
      innerParams.put("education", item8.getGuideTvContent().toString());
    }
    if (!EmptyUtils.isEmpty(item9.getGuideTvContent())) {
      innerParams.put("monthly_income", item9.getGuideTvContent().toString());
    }
    if (!EmptyUtils.isEmpty(item12.getGuideTvContent())) {
      innerParams.put("job", item12.getGuideTvContent().toString());
    }
    params.put("params", innerParams);
    return params;
  }

  /**
   * On success the response body is not used. The current values of the widgets are copied back
   * into userDetail instead.
   */
  public void doModifiedData() {
    String actions = "/sd/modify_user_profile.sduds";
    NetHelper.getJsonDataWithParams(actions, getModifiedMaps(actions),
        new RetrofitCallBack<String>() {
          @Override public void onSuccess(String baseResp) {
            // Nickname and real name are copied unconditionally, while each picker field changes
            // only when its row holds a value, using the same checks as getModifiedMaps.
            userDetail.setNickname(item3.getEditContent());
            userDetail.setRealname(item4.getEditContent());

            if (!EmptyUtils.isEmpty(item5.getGuideTvContent())) {
              userDetail.setGender((int) item5.getGuideTvContent() - 1);
            }

            if (!EmptyUtils.isEmpty(item6.getGuideTvContent())) {
              userDetail.setAge((int) item6.getGuideTvContent());
            }

            if (!EmptyUtils.isEmpty(item7.getGuideTvContent())) {
              userDetail.setLocation(item7.getGuideTvContent().toString());
            }

            if (!EmptyUtils.isEmpty(item8.getGuideTvContent())) {
              userDetail.setEducation((int) item8.getGuideTvContent());
            }

            if (!EmptyUtils.isEmpty(item9.getGuideTvContent())) {
              userDetail.setMonthly_income((int) item9.getGuideTvContent());
            }
            if (!EmptyUtils.isEmpty(item12.getGuideTvContent())) {
              // The job is stored as the row's display text, whereas age, education and income
              // store the held value cast to int.
              userDetail.setJob(item12.getGuideTvStrContent());
            }

            userDetail.setQq(TextUtils.isEmpty(item10.getEditContent()) ? "" : item10.getEditContent());
            userDetail.setEmail(item11.getEditContent());
            dismissProgressDialog();
            // The local store is updated before UpdateDataEvent is posted and the screen finishes,
            // so the store already holds the new values when the event goes out.
            UserDetailInfoBusiness.getInstance().createOrUpdate(userDetail);
            UserManagerHelper.getInstance().updateUserDetailInfo(null);
            ToastUtil.showToast("保存成功");
            EventBus.getDefault().post(new UpdateDataEvent(2));
            finish();
          }

          @Override public void onFailure(String error) {
            dismissProgressDialog();
            ToastUtil.showToast(error);
          }
        }, this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(AlbumEntityEBus<String> events) {
    // Album results reach every registered subscriber. This check keeps only the picks that this
    // activity requested in tabClick.
    if (ModifiedDataActivity.this.getClass().getSimpleName().equals(AlbumActivity.INTENT_CLASS)) {
      // For event type 0x02, the CameraPhoto preference entry is removed before the file is used.
      if (events.getTypeEvent() == 0x02) {
        SavePreference.remove(getApplicationContext(), "CameraPhoto");
      }
      // Only the first chosen path is used, which matches the one-image limit set in tabClick. The
      // file is copied to a cache path and that copy is cropped.
      String filePath = events.getDatas().get(0);
      String cachePath = ImageSaveUtils.saveHeadPhotoToSDCard(filePath);
      doCropImage(cachePath);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onModifiedItemEvent(ModifiedEvent emptyEvent) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBindingEvent(BindingPhoneEvent emptyEvent) {
    // Refreshes the phone row after a binding completes elsewhere. With no stored mobile number,
    // the row is left as it is.
    if (!TextUtils.isEmpty(UserManagerHelper.getInstance().getUserDetailInfo().getMobile())) {
      item2.setGuideTvContent(UserManagerHelper.getInstance().getUserDetailInfo().getEncryMobile(),
          "");
    }
  }

  /**
   * Uploads the cropped avatar. On success, the server's response string becomes the new avatar
   * path, the row shows the local cropped file, and UpdateDataEvent is posted with that local
   * path.
   */
  public void postFile(final Uri newUri) {
    showProDialog("头像上传中...");
    String actions = "/sd/upload_avatar.sduds";
    // The path is captured before the call so that the success callback decodes the same file that
    // was uploaded.
    final String cachePath = newUri.getPath();
    NetHelper.getJsonDataTagWithFile(new File(cachePath), new HashMap<String, Object>(), actions,
        new RetrofitCallBack<String>() {
          @Override public void onSuccess(String baseResp) {
            userDetail.setAvatar_path(baseResp);
            dismissProgressDialog();
            item1.getRoundView().setImageBitmap(BitmapFactory.decodeFile(cachePath));
            UserDetailInfoBusiness.getInstance().createOrUpdate(userDetail);
            UserManagerHelper.getInstance().updateUserDetailInfo(null);
            EventBus.getDefault().post(new UpdateDataEvent(1,cachePath));
          }

          @Override public void onFailure(String error) {
            ToastUtil.showToast(error);
            dismissProgressDialog();
          }
        }, this);
  }

  public void doCropImage(String oldPath) {
    // The crop output always goes to a file named cropped in the app's own cache directory, so
    // each crop reuses the same destination.
    File dir = FileUtils.getOwnCacheDirectory(getApplicationContext(), "Financial_Management/Download");
    File cropFile = new File(dir.getAbsolutePath(), "cropped");
    Uri destination = Uri.fromFile(cropFile);
    // The cropped result returns through onActivityResult under Crop.REQUEST_CROP.
    Crop.of(Uri.fromFile(new File(oldPath)), destination).asSquare().start(this);
  }

  /**
   * The branches are exclusive. A crop with RESULT_OK starts the upload. A phone-binding result
   * updates the row only if a phone is now bound, and a Weixin result marks item13 bound only when
   * a weixin value is stored.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent result) {
    if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
      postFile(Crop.getOutput(result));
    } else if (requestCode == REQUEST_BIND_PHONE && UserManagerHelper.isBindingPhone()) {
      item2.setGuideTvContent(UserManagerHelper.getInstance().getUserDetailInfo().getEncryMobile(),
          "");
    } else if (requestCode == REQUEST_BIND_WEIXIN && !TextUtils.isEmpty(UserManagerHelper.getInstance().getUserDetailInfo().getWeixin())) {
      item13.setGuideTvContent("已绑定",
          "");
      item13.getGuideTv().setTextColor(ContextCompat.getColor(this.getApplicationContext(),R.color.color_gray));
    }
  }
}
