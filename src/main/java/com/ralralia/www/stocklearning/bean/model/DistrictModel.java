/*
 * Leaf of the parsed province tree, keeping only the district's name attribute.
 */
package com.ralralia.www.stocklearning.bean.model;

/**
 * A district of assets/province_data.xml.
 */
public class DistrictModel {
    private String name;

    public DistrictModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
