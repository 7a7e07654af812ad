package com.niuwan.gamecenter.sdk.entry;

/**
 * Stand-in for the Niu SDK's order: what the game asks the SDK to bill.
 */
public class NiuOrderInfo {
    public String itemName;
    public String itemCode;
    public int itemCount;
    public int value;
    public String cpOrderId;
    public String exInfo;

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }
}
