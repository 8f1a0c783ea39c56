/*
 * One city node of the parsed tree: a name plus a district list that callers fill in place through
 * the returned reference.
 */
package com.ralralia.www.stocklearning.bean.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of assets/province_data.xml with its districts.
 */
public class CityModel {
    private String name;
    /**
     * Starts empty, never null.
     */
    private List<DistrictModel> districtList = new ArrayList<>();

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
