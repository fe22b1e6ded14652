// Stand-in for the PLC (a LOGO! or S7-1200, a device that can't be had here): a small ISO-on-TCP
// (RFC 1006) server on a loopback port. It answers the connection request, the PDU negotiation and
// the read of a DB area from its own DB memory, with an S7 error code for a DB or a range that it
// does not hold. Its words are set by setWord, or read from a word file at each request.
package plc;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class S7Plc implements AutoCloseable {
    /** Bytes each DB holds. */
    public static final int DB_SIZE = 512;
    private final ServerSocket server;
    private final Path wordFile;
    private final Map<Integer, byte[]> dbs = new ConcurrentHashMap<>();
    /** The TSAPs of the last connection request (local, then remote), and how many were made. */
    public volatile int localTsap, remoteTsap, connections;

    /** port 0 takes a free port; wordFile may be null. */
    public S7Plc(int port, Path wordFile) throws IOException {
        this.wordFile = wordFile;
        server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    new Thread(() -> serve(s), "plc-client").start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "plc");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void setWord(int db, int word, int value) {
        byte[] d = dbs.computeIfAbsent(db, k -> new byte[DB_SIZE]);
        d[2 * word] = (byte) (value >> 8);
        d[2 * word + 1] = (byte) value;
    }

    /** Each line of the word file: DB number, word number, value (e.g. "1 0 5"); # starts a comment. */
    private void loadWordFile() throws IOException {
        dbs.clear();
        for (String line : Files.readAllLines(wordFile)) {
            String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
            if (f.length == 3)
                setWord(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.decode(f[2]));
        }
    }

    private void serve(Socket s) {
        try (s; DataInputStream in = new DataInputStream(s.getInputStream()); OutputStream out = s.getOutputStream()) {
            while (true) {
                byte[] req = new byte[4];
                in.readFully(req);
                req = java.util.Arrays.copyOf(req, ((req[2] & 0xFF) << 8) | (req[3] & 0xFF));
                in.readFully(req, 4, req.length - 4);
                out.write(answer(req));
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private byte[] answer(byte[] req) throws IOException {
        // Any TSAP pair is confirmed here, unlike a LOGO!, which refuses a connection request
        // whose TSAPs don't match a connection set up in it.
        if ((req[5] & 0xFF) == 0xE0) { // COTP connection request: confirm it
            localTsap = word(req, 16);
            remoteTsap = word(req, 20);
            connections++;
            byte[] cc = req.clone();
            cc[5] = (byte) 0xD0;
            return cc;
        }
        if ((req[17] & 0xFF) == 0xF0) // setup communication: grant the PDU length asked for
            return header(27, 8, 0, req, new byte[] {(byte) 0xF0, 0, 0, 1, 0, 1, req[23], req[24]});
        // Only the first item of a read is answered, with an item count of one, unlike a PLC,
        // which returns one result for each item asked for.
        if (req[17] == 0x04 && (req[27] & 0xFF) == 0x84) { // read var of a DB area
            if (wordFile != null)
                loadWordFile();
            byte[] db = dbs.get(word(req, 25));
            int count = word(req, 23), start = (((req[28] & 0xFF) << 16) | word(req, 29)) >> 3;
            // Every DB held here has DB_SIZE bytes, so a range past byte 512 gives 0x05, unlike a
            // PLC, where each DB has the size it was set up with.
            int code = db == null ? 0x0A : start + count > DB_SIZE ? 0x05 : 0xFF;
            byte[] r = header(25 + (code == 0xFF ? count : 0), 2, code == 0xFF ? count + 4 : 4, req,
                    new byte[] {0x04, 0x01, (byte) code, 0x04, (byte) ((count * 8) >> 8), (byte) (count * 8)});
            if (code == 0xFF)
                System.arraycopy(db, start, r, 25, count);
            return r;
        }
        throw new IOException("Unsupported request");
    }

    /** An ack-data telegram of the given size, with the parameters from byte 19 on. */
    private static byte[] header(int size, int paramLength, int dataLength, byte[] req, byte[] params) {
        byte[] r = new byte[size];
        byte[] head = {3, 0, (byte) (size >> 8), (byte) size, 2, (byte) 0xF0, (byte) 0x80, 0x32, 3, 0, 0, req[11], req[12],
                0, (byte) paramLength, (byte) (dataLength >> 8), (byte) dataLength, 0, 0};
        System.arraycopy(head, 0, r, 0, head.length);
        System.arraycopy(params, 0, r, 19, params.length);
        return r;
    }

    private static int word(byte[] b, int at) {
        return ((b[at] & 0xFF) << 8) | (b[at + 1] & 0xFF);
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    /** Starts the stand-in alone: java plc.S7Plc [port] [word file]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 10102;
        Path file = Paths.get(args.length > 1 ? args[1] : "plc-words.txt");
        new S7Plc(port, file);
        System.out.println("PLC stand-in on 127.0.0.1:" + port + ", words from " + file.toAbsolutePath());
        Thread.currentThread().join();
    }
}
