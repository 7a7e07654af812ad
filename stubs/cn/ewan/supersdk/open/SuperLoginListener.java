package cn.ewan.supersdk.open;

/**
 * Stand-in for the Ewan platform's login listener.
 */
public interface SuperLoginListener {

    void onLoginCancel();

    void onLoginFail(String msg);

    void onLoginSuccess(SuperLogin superLogin);

    void onNoticeGameToSwitchAccount();

    void onSwitchAccountSuccess(SuperLogin superLogin);
}
