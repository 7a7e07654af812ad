/*
 * Plain holder for role data. reportExtendData sends these fields as role_name, role_level and
 * server_id, with the level as text, so 12 becomes "12".
 */
package cn.draritro.commonsdk.entry;

/**
 * The role data the game reports.
 */
public class CommonSdkExtendData {
    private String roleName;
    private int roleLevel;
    private String serverId;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
