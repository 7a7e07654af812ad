/*
 * Sends form posts to the order server and returns the reply as text. createOrder and
 * reportExtendData each turn their arguments into alternating name and value pairs and hand them
 * to post. post prefixes app_id and game_id from manifest meta-data, appends a path to the server
 * address, writes the form and reads the whole reply as UTF-8. One instance is kept, created by
 * the first getInstance call.
 */
package cn.draritro.commonsdk.api;

import android.content.Context;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts orders and role reports to the SDK's order server, whose address is the application
 * meta-data COMMONSDK_ORDER_SERVER.
 */
public class ChargeOrderService {
    /**
     * Set once by the first getInstance call; a context passed on later calls is ignored.
     */
    private static ChargeOrderService instance;
    private final Context context;

    private ChargeOrderService(Context context) {
        // Keeping the application context instead of the caller's Activity means the singleton
        // does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ChargeOrderService getInstance(Context context) {
        if (instance == null) {
            instance = new ChargeOrderService(context);
        }
        return instance;
    }

    /**
     * Returns the server's answer as JSON text, or null when the request fails.
     */
    public String createOrder(CommonSdkChargeInfo chargeInfo, String channel) {
        // Null fields, such as an unset callback info, are left out of the form. The int amount is
        // sent as text, so 600 becomes amount=600.
        return post("/order", "uid", chargeInfo.getUid(), "product_name", chargeInfo.getProductName(),
                "amount", chargeInfo.getAmount(), "cp_order_id", chargeInfo.getOrderId(),
                "callback_info", chargeInfo.getCallBackInfo(), "channel", channel);
    }

    public String reportExtendData(String roleId, CommonSdkExtendData extendData, String onlineSeconds, String channel) {
        // role_level goes as text, so 12 becomes role_level=12. A null role name or server id is
        // omitted.
        return post("/report", "role_id", roleId, "role_name", extendData.getRoleName(),
                "role_level", extendData.getRoleLevel(), "server_id", extendData.getServerId(),
                "online_time", onlineSeconds, "channel", channel);
    }

    /**
     * Posts the name and value pairs as a form, with the app id and game id added.
     */
    private String post(String path, Object... params) {
        // These ids are added without URL encoding, and a missing meta-data value appears as the
        // text null.
        StringBuilder form = new StringBuilder("app_id=" + PhoneInfoUtil.getAppId(context) + "&game_id=" + PhoneInfoUtil.getGameId(context));
        try {
            // Params must alternate name and value. An odd count makes params[i + 1] throw inside
            // the try, so post returns null. Only values are URL-encoded; names go as given.
            for (int i = 0; i < params.length; i += 2) {
                if (params[i + 1] != null) {
                    form.append('&').append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
                }
            }
            // A missing server meta-data gives a URL starting with null, which fails to parse and
            // ends in null.
            URL url = new URL(PhoneInfoUtil.getMetaData(context, "COMMONSDK_ORDER_SERVER") + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // For an HTTP error status of 400 or above, HttpURLConnection throws here, so such a
            // reply yields null rather than its body.
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop.
                while ((len = in.read(buf)) > 0) {
                    answer.write(buf, 0, len);
                }
            }
            return answer.toString("UTF-8");
        } catch (Exception e) {
            // Every failure, from encoding to network, is logged with the path and becomes a null
            // result, so callers must check for null.
            SdkLogger.log("post " + path + " failed: " + e);
            return null;
        }
    }
}
