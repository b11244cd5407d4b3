/*
 * Sends one NTP client request over UDP and checks the reply. query opens a DatagramSocket with
 * the timeout field on first use and keeps it open for later calls. It writes the mode and version
 * into the first header byte and the current time as the transmit timestamp, then sends to port
 * 123 unless the ntp.port system property is set. The reply's originate field must echo that
 * timestamp before the reply is wrapped in NtpResult with the local receive time.
 */
package analytics;


import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.Charset;

public final class NtpClient {
   public static final byte[] EMPTY_BUFFER = new byte[0];
   public DatagramSocket socket;
   public int timeout;
   public boolean isOpen;
   public final byte[] buffer;
   public final int version;

   public NtpClient() {
      Charset.defaultCharset();
      this.socket = null;
      this.timeout = 0;
      this.isOpen = false;
      this.buffer = EMPTY_BUFFER;
      this.version = 3;
   }

   public final NtpResult query(InetAddress address) throws IOException {
      if (!this.isOpen) {
         this.socket = new DatagramSocket();
         // A timeout of 0, the default here, makes receive wait with no time limit.
         this.socket.setSoTimeout(this.timeout);
         this.isOpen = true;
      }

      Event request = new Event();
      byte[] data = request.data;
      // mode 3 (client) and the protocol version in the first header byte
      data[0] = (byte) (data[0] & 0xf8 | 3);
      // Low three bits hold the mode, the next three the version; from a zero byte, mode 3 gives
      // 0x03, and version 3 shifted by 3 adds 0x18, giving 0x1B.
      data[0] = (byte) (data[0] & 0xc7 | (this.version & 7) << 3);
      DatagramPacket requestPacket = request.toPacket();
      requestPacket.setAddress(address);
      requestPacket.setPort(Integer.getInteger("ntp.port", 123));
      Event response = new Event();
      DatagramPacket responsePacket = response.toPacket();
      long now = System.currentTimeMillis();
      // NTP era 0 (from 1900) or era 1 (from 2036)
      boolean beforeEra1 = now < 2085978496000L;
      // Milliseconds since the start of the chosen era; for era 0 this adds the 2208988800000 ms
      // between 1900 and 1970.
      long offsetMillis = now - (beforeEra1 ? -2208988800000L : 2085978496000L);
      long seconds = offsetMillis / 1000L;
      // The low 32 bits are the millisecond remainder in units of 1/2^32 s, so 500 ms gives
      // 0x80000000; the high 32 bits are seconds, with the top bit set in era 0.
      long originateTime = offsetMillis % 1000L * 4294967296L / 1000L
              | (beforeEra1 ? seconds | 0x80000000L : seconds) << 32;
      long remaining = originateTime;

      // transmit timestamp at offset 40
      for (int i = 7; i >= 0; i--) {
         // Written big-endian: the most significant byte goes to offset 40.
         data[i + 40] = (byte) (int) (0xffL & remaining);
         remaining >>>= 8;
      }

      this.socket.send(requestPacket);
      this.socket.receive(responsePacket);
      long receivedAt = System.currentTimeMillis();
      // The server copies the client's transmit timestamp into the originate field at offset 24; a
      // mismatch means the reply does not answer this request.
      if (originateTime != response.readTimestamp(24).value) {
         throw new IOException("Originate time does not match the request");
      }
      return new NtpResult(response, receivedAt);
   }
}
