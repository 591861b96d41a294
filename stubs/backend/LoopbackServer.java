package backend;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Part of the server stand-ins: what the quote and the trade socket servers share. A listener on
 * 127.0.0.1 at any free port, a reader thread for each of up to 16 connections, and the server's
 * tick every 500 ms. A connection holds the token and account its authentication let in.
 */
abstract class LoopbackServer<C extends LoopbackServer<C>.Link> {

    class Link {
        final Socket socket;
        volatile String token;
        volatile Market.Account account;

        Link(Socket socket) {
            this.socket = socket;
        }

        /** Writes one frame; a failed write ends the connection. */
        synchronized void write(byte[] frame) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    final Market market;
    final List<C> connections = new CopyOnWriteArrayList<>();
    private final ExecutorService readers;
    private final ScheduledExecutorService timer;
    private ServerSocket server;

    LoopbackServer(String name, Market market) {
        this.market = market;
        ThreadFactory daemon = r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
        readers = Executors.newFixedThreadPool(17, daemon);
        timer = Executors.newSingleThreadScheduledExecutor(daemon);
    }

    abstract C connection(Socket socket);

    /** Reads the connection's frames until it ends. */
    abstract void read(C c);

    abstract void tick();

    /**
     * Lets in a login's or a visitor's token; another connection of the same account under another
     * token goes to kick. Whether the token was let in.
     */
    boolean authenticate(C c, String token, Consumer<C> kick) {
        Market.Account a = market.account(token);
        boolean ok = a != null || market.isVisitor(token);
        if (ok) {
            c.token = token;
            c.account = a;
            for (C other : connections) {
                if (other != c && a != null && other.account == a && !token.equals(other.token)) {
                    kick.accept(other);
                }
            }
        }
        return ok;
    }

    /** Starts listening and ticking; returns the port. */
    int listen() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        readers.execute(() -> {
            while (!server.isClosed()) {
                try {
                    C c = connection(server.accept());
                    if (connections.size() < 16) {
                        connections.add(c);
                        readers.execute(() -> read(c));
                    } else {
                        c.close();
                    }
                } catch (IOException e) {
                    return;
                }
            }
        });
        timer.scheduleWithFixedDelay(this::tick, 500, 500, TimeUnit.MILLISECONDS);
        return server.getLocalPort();
    }

    public void stop() {
        timer.shutdownNow();
        readers.shutdownNow();
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (C c : connections) {
            c.close();
        }
    }
}
