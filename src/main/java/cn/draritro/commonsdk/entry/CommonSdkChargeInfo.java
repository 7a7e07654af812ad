/*
 * Plain holder for one charge request. ChargeOrderService.createOrder sends its fields as uid,
 * product_name, amount, cp_order_id and callback_info. EwanSdkAdapter passes the amount, product
 * name and order id to the platform.
 */
package cn.draritro.commonsdk.entry;

/**
 * One charge as the game asks for it; amount is in the game's smallest unit.
 */
public class CommonSdkChargeInfo {
    private String productName;
    /**
     * Left unset it is 0; NiuSdkAdapterTest expects getOrderId to return null for an amount of 0.
     */
    private int amount;
    private String orderId;
    /**
     * When null, callback_info is dropped from the posted order form.
     */
    private String callBackInfo;
    private String uid;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCallBackInfo() {
        return callBackInfo;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
