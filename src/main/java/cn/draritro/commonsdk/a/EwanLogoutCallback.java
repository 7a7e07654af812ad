/*
 * Relays Ewan's exit events to the game. A confirmed exit closes the Ewan platform and then
 * reports code 0. A request for the game's own exit dialog only reports code 2.
 */
package cn.draritro.commonsdk.a;

import cn.ewan.supersdk.open.SuperLogoutListener;
import cn.ewan.supersdk.open.SuperPlatform;

class EwanLogoutCallback implements SuperLogoutListener {

    final EwanSdkAdapter sdk;

    EwanLogoutCallback(EwanSdkAdapter ewanSdkAdapter) {
        this.sdk = ewanSdkAdapter;
    }

    public void onGameExit() {
        SuperPlatform.getInstance().exit(EwanSdkAdapter.activity);
        this.sdk.callBack.exitViewOnFinish("游戏退出", 0);
    }

    public void onGamePopExitDialog() {
        this.sdk.callBack.exitViewOnFinish("弹出游戏自带的退出确认框", 2);
    }
}
