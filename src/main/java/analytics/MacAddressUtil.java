/*
 * Returns a MAC address string by trying three sources in turn: the hardware address of the
 * interface named wlan0, the hardware address of the interface holding the first non-loopback IPv4
 * address on an up interface, and WifiManager's connection info. Each candidate must pass
 * isValidMac, which rejects empty strings, 02:00:00:00:00:00 and any excluded value. The first
 * candidate that passes is returned, otherwise an empty string. A failure in any source gives
 * 02:00:00:00:00:00 for that source, so the next one is still tried.
 */
package analytics;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class MacAddressUtil {
    public static String resolveMacAddress(Context context, String... excluded) {
        // Kept as the third candidate when WifiManager supplies nothing.
        String wifiMac = "02:00:00:00:00:00";
        String interfaceMac;
        wlanLookup:
        {
            try {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                while (networkInterfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = networkInterfaces.nextElement();
                    if (networkInterface != null && networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        byte[] hardwareAddress = networkInterface.getHardwareAddress();
                        if (hardwareAddress != null && hardwareAddress.length > 0) {
                            StringBuilder builder = new StringBuilder();
                            int length = hardwareAddress.length;
                            for (int i = 0; i < length; i++) {
                                // Each byte becomes two lowercase hex digits and a colon; negative
                                // bytes print unsigned, so bytes 0x0a and 0xff give "0a:ff:", and
                                // the trailing colon is cut next.
                                builder.append(String.format("%02x:", Byte.valueOf(hardwareAddress[i])));
                            }
                            interfaceMac = builder.substring(0, builder.length() - 1);
                            break wlanLookup;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when no wlan0 interface has a hardware address or when listing the
            // interfaces threw.
            interfaceMac = "02:00:00:00:00:00";
        }
        if (isValidMac(interfaceMac, excluded)) {
            return interfaceMac;
        }

        String addressMac;
        try {
            InetAddress address;
            addressLookup:
            {
                try {
                    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    interfaces:
                    while (networkInterfaces.hasMoreElements()) {
                        NetworkInterface networkInterface = networkInterfaces.nextElement();
                        // Interfaces that are down are skipped.
                        if (!networkInterface.isUp()) {
                            continue;
                        }
                        Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                        // first non-loopback address without ':' (IPv4)
                        do {
                            if (!inetAddresses.hasMoreElements()) {
                                // This interface has no usable address left, so the outer loop
                                // moves to the next interface.
                                continue interfaces;
                            }
                            address = inetAddresses.nextElement();
                        } while (address.isLoopbackAddress() || address.getHostAddress().indexOf(58) >= 0);
                        break addressLookup;
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
                // No up interface had a non-loopback IPv4 address.
                address = null;
            }
            if (address != null) {
                // Finds the interface that owns the chosen address, to read its hardware address.
                NetworkInterface byInetAddress = NetworkInterface.getByInetAddress(address);
                if (byInetAddress != null) {
                    byte[] hardwareAddress = byInetAddress.getHardwareAddress();
                    if (hardwareAddress != null && hardwareAddress.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        int length = hardwareAddress.length;
                        for (int i = 0; i < length; i++) {
                            builder.append(String.format("%02x:", Byte.valueOf(hardwareAddress[i])));
                        }
                        // Same format as the wlan0 branch.
                        addressMac = builder.substring(0, builder.length() - 1);
                    } else {
                        addressMac = "02:00:00:00:00:00";
                    }
                } else {
                    addressMac = "02:00:00:00:00:00";
                }
            } else {
                addressMac = "02:00:00:00:00:00";
            }
        } catch (Exception e) {
            e.printStackTrace();
            addressMac = "02:00:00:00:00:00";
        }
        if (isValidMac(addressMac, excluded)) {
            return addressMac;
        }

        try {
            // "wifi" is the platform name of the Wi-Fi system service.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    String macAddress = connectionInfo.getMacAddress();
                    // An empty value keeps the 02:00:00:00:00:00 default, which isValidMac then
                    // rejects.
                    if (!TextUtils.isEmpty(macAddress)) {
                        wifiMac = macAddress;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isValidMac(wifiMac, excluded)) {
            return wifiMac;
        }
        // All three candidates were rejected.
        return "";
    }

    /**
     * Comparisons are exact and case-sensitive; the first two sources produce lowercase hex.
     */
    public static boolean isValidMac(String mac, String... excluded) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        if ("02:00:00:00:00:00".equals(mac)) {
            return false;
        }
        if (excluded.length != 0) {
            // Null entries in excluded are ignored.
            for (String candidate : excluded) {
                if (candidate != null && candidate.equals(mac)) {
                    return false;
                }
            }
        }
        return true;
    }
}
