/*
 * Holds one eagerly created instance whose public fields each login overwrites in place.
 * getInstance therefore never returns null, and a reference taken earlier sees the newest login.
 * SdkCallbackHelper.loginSuccess sets every public field except hasCheck; hasCheck and sessionData
 * keep their values from any earlier login.
 */
package cn.draritro.commonsdk.entry;

import org.json.JSONObject;

/**
 * The last login's result, shared by every channel; the game reads it on loginOnFinish.
 */
public class CommonBackLoginInfo {
    private static final CommonBackLoginInfo instance = new CommonBackLoginInfo();
    public String userId;
    public String userName;
    public String channel;
    public int statusCode;
    public boolean isChangeUser;
    public String timestamp;
    public boolean hasCheck;
    private JSONObject sessionData;

    public static CommonBackLoginInfo getInstance() {
        return instance;
    }

    public JSONObject getSessionData() {
        return sessionData;
    }

    public void setSessionData(JSONObject sessionData) {
        this.sessionData = sessionData;
    }
}
