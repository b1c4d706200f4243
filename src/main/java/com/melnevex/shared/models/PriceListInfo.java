package com.melnevex.shared.models;

/**
 * One VIP package offered for coins: its title, coin cost, product code and picture.
 */
public class PriceListInfo {

    private String productCode;
    private String title;
    private int coinCost;
    private String imageUrl;

    public String getProductCode() {
        return productCode;
    }

    public String getTitle() {
        return title;
    }

    public int getCoinCost() {
        return coinCost;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
