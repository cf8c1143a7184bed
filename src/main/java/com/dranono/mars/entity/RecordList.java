package com.dranono.mars.entity;

import com.google.gson.k0.c_2;

public class RecordList {
    @c_2("deposit")
    private BaseRespList<Deposit> deposits;
    @c_2("withdraw")
    private BaseRespList<Withdraw> withdraws;
    @c_2("trade")
    private BaseRespList<Trade> trades;
    @c_2("asset")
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
