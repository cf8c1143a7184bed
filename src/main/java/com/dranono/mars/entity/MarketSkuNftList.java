/*
 * Wraps a list of MarketSkcNft items, stored and returned as the same reference with no copying.
 */
package com.dranono.mars.entity;

import java.util.List;

public class MarketSkuNftList {
    private List<MarketSkcNft> skcNftList;

    public List<MarketSkcNft> getSkcNftList() {
        return this.skcNftList;
    }

    public void setSkcNftList(List<MarketSkcNft> skcNftList) {
        this.skcNftList = skcNftList;
    }
}
