/*
 * Holds three order counts that Gson fills from the keys waitPay, waitReceive and waitShipment;
 * each is a primitive int, so a missing key or JSON null leaves it at 0 and a non-integer value
 * makes parsing fail.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class OrderTotal {

    @SerializedName("waitPay")
    private int waitPay;
    @SerializedName("waitReceive")
    private int waitReceive;
    @SerializedName("waitShipment")
    private int waitShipment;

    public int getWaitPay() {
        return waitPay;
    }

    public int getWaitReceive() {
        return waitReceive;
    }

    public int getWaitShipment() {
        return waitShipment;
    }

    public void setWaitPay(int waitPay) {
        this.waitPay = waitPay;
    }

    public void setWaitReceive(int waitReceive) {
        this.waitReceive = waitReceive;
    }

    public void setWaitShipment(int waitShipment) {
        this.waitShipment = waitShipment;
    }
}
