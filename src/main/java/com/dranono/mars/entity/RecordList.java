/*
 * Groups four parts of one JSON response that Gson fills from the keys deposit, withdraw, trade
 * and asset: three BaseRespList wrappers typed with Deposit, Withdraw and Trade, plus an Asset.
 * Gson reads the generic type from each field's declaration, so each list's elements come out as
 * the right class. The plural field names differ from the singular keys, and any part whose key is
 * absent stays null.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class RecordList {
    @SerializedName("deposit")
    private BaseRespList<Deposit> deposits;
    @SerializedName("withdraw")
    private BaseRespList<Withdraw> withdraws;
    @SerializedName("trade")
    private BaseRespList<Trade> trades;
    @SerializedName("asset")
    private Asset asset;

    public Asset getAsset() {
        return asset;
    }

    public BaseRespList<Deposit> getDeposits() {
        return deposits;
    }

    public BaseRespList<Trade> getTrades() {
        return trades;
    }

    public BaseRespList<Withdraw> getWithdraws() {
        return withdraws;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }

    public void setDeposits(BaseRespList<Deposit> deposits) {
        this.deposits = deposits;
    }

    public void setTrades(BaseRespList<Trade> trades) {
        this.trades = trades;
    }

    public void setWithdraws(BaseRespList<Withdraw> withdraws) {
        this.withdraws = withdraws;
    }
}
