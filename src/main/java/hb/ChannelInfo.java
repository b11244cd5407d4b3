package hb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import storage.KeyValueStore;

/**
 * The tracker's identity: a user id made once per install and kept in the tracker's store, the
 * device id and the install channel. Listeners given to init are told the id once it is known.
 */
public final class ChannelInfo {
    public static final ChannelInfo instance = new ChannelInfo();
    public static final ChannelInfo INSTANCE = instance;
    public static final ChannelInfo current = instance;

    public interface IdentityListener {
        void onIdentityReady(String id);
    }

    private Context context;
    private String id;
    private String channel;

    public synchronized void init(Context context, IdentityListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        KeyValueStore.init(this.context);
        if (TextUtils.isEmpty(id)) {
            id = KeyValueStore.getString("DQ3cid9v", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                KeyValueStore.putString("DQ3cid9v", id);
            }
        }
        if (channel == null) {
            String installer = null;
            try {
                installer = this.context.getPackageManager().getInstallerPackageName(this.context.getPackageName());
            } catch (Exception ignored) {
            }
            channel = TextUtils.isEmpty(installer) ? "organic" : installer;
        }
        if (listener != null) {
            listener.onIdentityReady(id);
        }
    }

    public String getId() {
        return id;
    }

    public String getChannel() {
        return channel == null ? "organic" : channel;
    }

    /** ANDROID_ID, or the install's user id where the platform gives none ("" before init). */
    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(androidId)) return androidId;
        return id == null ? "" : id;
    }
}
