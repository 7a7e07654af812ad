package cn.ewan.supersdk.open;

import android.app.Activity;

/**
 * Stand-in for the Ewan platform, a sign-in and billing service that can't be had here. Its own
 * screens are the player* calls: what a player does there reaches the listeners the game handed
 * over. Pay answers unpaid unless a test called setPays(true).
 */
public class SuperPlatform {
    private static final SuperPlatform instance = new SuperPlatform();
    public boolean exited;
    private SuperLoginListener loginListener;
    private SuperLogoutListener exitListener;
    private boolean loginShown;
    private boolean pays;

    public static SuperPlatform getInstance() {
        return instance;
    }

    public void init(Activity activity, SuperLoginListener listener) {
        loginListener = listener;
        exitListener = null;
        loginShown = false;
        exited = false;
        pays = false;
    }

    public void login(Activity activity) {
        loginShown = loginListener != null;
    }

    public void pay(Activity activity, int amount, String productName, String orderId, SuperPayListener listener) {
        if (pays) {
            listener.onComplete();
        } else {
            listener.onFail("unpaid " + productName);
        }
    }

    public void logout(Activity activity, SuperLogoutListener listener) {
        exitListener = listener;
    }

    public void exit(Activity activity) {
        exited = true;
    }

    public void setPays(boolean pays) {
        this.pays = pays;
    }

    /**
     * The player on the open login screen: signs in with openid, else cancels, else fails.
     */
    public void playerLogin(String openid, String username, String failure) {
        if (!loginShown) {
            return;
        }
        loginShown = false;
        if (openid != null) {
            loginListener.onLoginSuccess(new SuperLogin(openid, username));
        } else if (failure == null) {
            loginListener.onLoginCancel();
        } else {
            loginListener.onLoginFail(failure);
        }
    }

    /**
     * The player switching account: a notice only without openid.
     */
    public void playerSwitchAccount(String openid, String username) {
        if (openid == null) {
            loginListener.onNoticeGameToSwitchAccount();
        } else {
            loginListener.onSwitchAccountSuccess(new SuperLogin(openid, username));
        }
    }

    /**
     * The player on the open exit screen: confirms, or asks for the game's own dialog.
     */
    public void playerExit(boolean confirm) {
        if (exitListener == null) {
            return;
        }
        if (confirm) {
            exitListener.onGameExit();
        } else {
            exitListener.onGamePopExitDialog();
        }
        exitListener = null;
    }
}
