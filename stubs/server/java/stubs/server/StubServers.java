/*
 * Starts the stand-ins for the outside servers the app talks to, on one HTTP server on this machine
 * (127.0.0.1 only, port from system property "stubs.port", default 8085): the RCH SOAP service at
 * /rch (RchSoapService, replacing the service at R.string.RCH_BASE_URL) and the REST stand-ins that
 * RestStandIns registers. Tests call start(); the README's start command runs main().
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StubServers {

    private static HttpServer server;

    private StubServers() {
    }

    /** Starts the server once; later calls do nothing. All its threads are daemon threads. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        int port = Integer.getInteger("stubs.port", 8085);
        try {
            final HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            created.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable task) {
                    Thread thread = new Thread(task, "stub-server");
                    thread.setDaemon(true);
                    return thread;
                }
            }));
            created.createContext("/rch", new RchSoapService());
            RestStandIns.register(created);
            // The dispatcher thread takes its daemon flag from the thread that starts the server.
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    created.start();
                }
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = created;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("the stub servers cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stub servers listening on http://127.0.0.1:" + server.getAddress().getPort());
        Thread.currentThread().join();
    }
}
