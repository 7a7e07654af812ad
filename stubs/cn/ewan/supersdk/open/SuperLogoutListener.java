package cn.ewan.supersdk.open;

/**
 * Stand-in for the Ewan platform's exit listener.
 */
public interface SuperLogoutListener {

    void onGameExit();

    void onGamePopExitDialog();
}
