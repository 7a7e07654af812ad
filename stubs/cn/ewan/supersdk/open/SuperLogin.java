package cn.ewan.supersdk.open;

/**
 * Stand-in for the Ewan platform's signed-in account.
 */
public class SuperLogin {
    private final String openid;
    private final String username;

    public SuperLogin(String openid, String username) {
        this.openid = openid;
        this.username = username;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUsername() {
        return username;
    }
}
