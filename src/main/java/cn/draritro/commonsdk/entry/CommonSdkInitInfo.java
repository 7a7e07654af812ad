/*
 * Has no fields; EwanSdkAdapter.init accepts it without reading it.
 */
package cn.draritro.commonsdk.entry;

public class CommonSdkInitInfo {
}
