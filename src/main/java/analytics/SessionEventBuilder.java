package analytics;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import hb.ChannelInfo;

import java.util.UUID;

/**
 * 根据会话事件组装会话遥测数据的助手类。
 */
public final class SessionEventBuilder {

    // Cached session boundary timestamps for lifecycle tracking
    public static volatile long sessionStart = -1;
    /**
     * -1 means unset. SessionUpdateTask resets sessionStart after reading it.
     */
    public static volatile long sessionEnd = -1;

    /**
     * 构建带时间戳的格式化会话事件
     *
     * @param hc       Session type (1 = start, 2 = update)
     * @param st   Session start timestamp
     * @param js       Total session duration
     * @param ed         Session end timestamp
     * @param pageTime         Current activity duration
     */
    public static JsonObject buildSessionEvent(int hc, long st, long js, long ed, long pageTime) {
        JsonObject data = new JsonObject();
        // On any failure the object built so far is returned, possibly empty.
        try {
            // The session id is created once and persisted; later calls reuse it.
            String sessionId = storage.KeyValueStore.getString("JhWxV350", null);
            if (TextUtils.isEmpty(sessionId)) {
                String channel = ChannelInfo.current.getChannel();
                String uuid = UUID.randomUUID().toString();
                // The channel prefix is added only when a channel is set.
                sessionId = !TextUtils.isEmpty(channel)
                        ? channel + "_" + uuid
                        : uuid;
                sessionId = ReportUtils.encodeId(sessionId);
                storage.KeyValueStore.putString("JhWxV350", sessionId);
                AnalyticsConfig config = AnalyticsConfig.INSTANCE;
            }

            // 组装会话事件属性
            data.addProperty("y9uj", "session");
            data.addProperty("gk4q", hc);
            // Ids join the session id and a timestamp, so with id "id" and st 1000 this gives
            // id_1000_n3.
            data.addProperty("i9km", sessionId + "_" + st + "_n3");
            data.addProperty("dl81", sessionId + "_" + ed + "_n3");

            // Durations of zero or below are left out.
            if (js > 0) {
                data.addProperty("odfn", js);
            }
            if (pageTime > 0) {
                data.addProperty("dmc2", pageTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
