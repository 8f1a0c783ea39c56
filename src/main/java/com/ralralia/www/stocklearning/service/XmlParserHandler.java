/*
 * Builds a province, city and district tree while a SAX parser streams the XML. Only startElement
 * does any work. Each province or city element becomes the current parent, and later children
 * attach to the most recent one, so document order decides the nesting. Elements with any other
 * name are ignored, and getDataList should be read only after parsing ends.
 */
package com.ralralia.www.stocklearning.service;

import com.ralralia.www.stocklearning.bean.model.CityModel;
import com.ralralia.www.stocklearning.bean.model.DistrictModel;
import com.ralralia.www.stocklearning.bean.model.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for assets/province_data.xml:
 * <root><province name=".."><city name=".."><district name=".." zipcode=".."/></city></province></root>
 */
public class XmlParserHandler extends DefaultHandler {

    private List<ProvinceModel> provinceList = new ArrayList<>();
    /**
     * Most recent province and city seen. A city needs a province before it, and a district needs
     * a city before it.
     */
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("province".equals(qName)) {
            province = new ProvinceModel(attributes.getValue("name"));
            provinceList.add(province);
        } else if ("city".equals(qName)) {
            city = new CityModel(attributes.getValue("name"));
            province.getCityList().add(city);
        } else if ("district".equals(qName)) {
            city.getDistrictList().add(new DistrictModel(attributes.getValue("name")));
        }
    }
}
