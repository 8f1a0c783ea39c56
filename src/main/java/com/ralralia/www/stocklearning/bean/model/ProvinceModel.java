/*
 * Top node of the parsed tree: a province name plus a mutable city list that the parser appends to
 * through getCityList.
 */
package com.ralralia.www.stocklearning.bean.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of assets/province_data.xml with its cities.
 */
public class ProvinceModel {
    private String name;
    /**
     * Starts empty, never null.
     */
    private List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
