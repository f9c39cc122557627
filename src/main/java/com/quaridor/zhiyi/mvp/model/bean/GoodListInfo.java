/*
 * Read-only description of one good: name, image URL, price as text, an outer link and an int
 * product area. It has no setters, so it is filled only by deserialization.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class GoodListInfo {
    private String name;
    private String imageUrl;
    private String price;
    private String outerLink;
    private int productArea;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getOuterLink() {
        return outerLink;
    }

    public int getProductArea() {
        return productArea;
    }
}
