package cn.draritro.commonsdk.api;

/**
 * Implemented by the game; each result comes as a message and a code, 0 meaning success.
 */
public interface CommonSdkCallBack {

    void initOnFinish(String msg, int code);

    void loginOnFinish(String msg, int code);

    void ReloginOnFinish(String msg, int code);

    void chargeOnFinish(String msg, int code);

    void exitViewOnFinish(String msg, int code);
}
