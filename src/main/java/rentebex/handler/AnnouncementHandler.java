/*
 * Reads the announcement text from the online parameters.
 */
package rentebex.handler;

import rentebex.core.KengSDK;

public class AnnouncementHandler {
    // 在线参数中的公告，没有时为null
    public String getAnnouncement() {
        return KengSDK.getInstance().getOnlineData("ANNOUNCEMENT", null);
    }
}
