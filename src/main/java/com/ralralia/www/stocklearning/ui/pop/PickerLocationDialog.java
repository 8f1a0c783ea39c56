/*
 * Three linked wheels for choosing a province, city and district, built from province_data.xml in
 * the app assets. updateView parses that file into a list of province names plus name-keyed maps
 * of cities per province and districts per city, then fills the wheels. Scrolling a wheel reloads
 * the wheels to its right from those maps. On confirm, the three chosen names are joined with
 * commas and written to the ItemsSimpleView. onClick reads the lists and wheels that updateView
 * sets up, so updateView must run first.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.content.res.AssetManager;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.event.ModifiedEvent;
import com.ralralia.www.stocklearning.bean.model.CityModel;
import com.ralralia.www.stocklearning.bean.model.DistrictModel;
import com.ralralia.www.stocklearning.bean.model.ProvinceModel;
import com.ralralia.www.stocklearning.service.XmlParserHandler;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.view.ItemsSimpleView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.greenrobot.eventbus.EventBus;

public class PickerLocationDialog extends FrameDialog {

    private ItemsSimpleView itemView;
    private boolean isPostEvent = false;

    public PickerLocationDialog(FrameActivity context) {
        super(context);
    }

    @Override
    protected int getViewIds() {
        return R.layout.layout_pop_picker_location;
    }

    @Override
    protected void initView() {
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.tv_dialog_picker_cancel).setOnClickListener(this);
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.tv_dialog_picker_sure).setOnClickListener(this);
    }

    /**
     * Left, middle and right wheels; they are assigned in updateView and stay null until then.
     */
    private WheelPicker pickerLf, pickerMd, pickerRg;

    public void updateView() {
        // The asset is parsed again on every call, so a repeated updateView rebuilds the maps and
        // the list from the file.
        initProvinceDatas();
        pickerLf = ViewBindHelper.findViews(getWindow().getDecorView(), R.id.main_wheel_left);
        pickerMd = ViewBindHelper.findViews(getWindow().getDecorView(), R.id.main_wheel_midle);
        pickerRg = ViewBindHelper.findViews(getWindow().getDecorView(), R.id.main_wheel_right);
        pickerLf.setData(listProvince);
        // Province index 2 (the third entry) is the default, so the middle wheel is loaded with
        // that province's cities to match.
        pickerLf.setSelectedItemPosition(2);
        pickerMd.setData(cityMap.get(listProvince.get(2)));
        // 区列表取默认省份下第一个市的区
        List<String> defaultCities = cityMap.get(listProvince.get(2));
        // If the default province has no cities, its null or empty list is passed straight on.
        // Otherwise the right wheel shows the districts of that province's first city.
        pickerRg.setData(defaultCities == null || defaultCities.isEmpty() ? defaultCities : districtMap.get(defaultCities.get(0)));
        pickerLf.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                pickerLf.setSelectedItemPosition(position);
                // Changing province resets the city wheel to the new province's cities and the
                // district wheel to the districts of its first city.
                pickerMd.setData(cityMap.get(listProvince.get(position)));
                pickerRg.setData(districtMap.get(cityMap.get(listProvince.get(position)).get(0)));
            }
        });
        pickerMd.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                pickerMd.setSelectedItemPosition(position);
                // Looks up, by name, the districts of the city now shown at this position.
                pickerRg.setData(districtMap.get(pickerMd.getData().get(position)));
            }
        });
        pickerRg.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                pickerRg.setSelectedItemPosition(position);
            }
        });
    }

    public void setItemView(ItemsSimpleView itemView) {
        this.itemView = itemView;
    }

    public void setPostEvent(boolean postEvent) {
        isPostEvent = postEvent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_picker_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_picker_sure:
                // Builds a string such as "A,B,C" from the three chosen names. The province comes
                // from listProvince, while the city and district come from each wheel's own data.
                String values = listProvince.get(pickerLf.getSelectedItemPosition()) + "," + pickerMd.getData().get(pickerMd.getSelectedItemPosition()) + "," + pickerRg.getData().get(pickerRg.getSelectedItemPosition());
                // The same joined string is used as both the displayed text and the stored value.
                itemView.setGuideTvContent(values, values);
                if (isPostEvent) EventBus.getDefault().post(new ModifiedEvent());
                dismiss();
                break;
        }
    }

    private Map<String, List<String>> cityMap;
    private Map<String, List<String>> districtMap;
    private List<String> listProvince;

    private void initProvinceDatas() {
        AssetManager asset = mActivity.getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // External general and parameter entities are turned off, so the parser does not fetch
            // outside content referenced by the XML.
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getDataList();
            // 初始化省、市、区数据
            cityMap = new HashMap<>();
            districtMap = new HashMap<>();
            listProvince = new ArrayList<>();
            List<String> listCity;
            List<String> listDistrict;
            // 获取省列表
            for (ProvinceModel item : provinceList) {
                listProvince.add(item.getName());
                // 循环市及下的区
                listCity = new ArrayList<>();
                for (CityModel city : item.getCityList()) {
                    listCity.add(city.getName());
                    List<DistrictModel> list = city.getDistrictList();
                    listDistrict = new ArrayList<>();
                    for (DistrictModel districtItem : list) {
                        listDistrict.add(districtItem.getName());
                    }
                    // Keyed by city name alone, so a later city with the same name replaces the
                    // earlier district list.
                    districtMap.put(city.getName(), listDistrict);
                }
                // Each province maps to its city names in file order, the same order the wheel
                // positions use.
                cityMap.put(item.getName(), listCity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
