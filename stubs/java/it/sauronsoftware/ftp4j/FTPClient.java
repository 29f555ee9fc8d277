// Stand-in for it.sauronsoftware.ftp4j.FTPClient of the ftp4j library, which no registry serves.
// Only the members the app calls, handing on to Apache commons-net's FTPClient. As in ftp4j,
// transfers use passive mode and a failed step throws.
package it.sauronsoftware.ftp4j;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;

public class FTPClient {
    public static final int TYPE_BINARY = 2;

    private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();
    private int type = TYPE_BINARY;

    public void connect(String host) throws IOException {
        client.connect(host);
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
            client.disconnect();
            throw new IOException("FTP server refused connection: " + client.getReplyString());
        }
        client.enterLocalPassiveMode();
    }

    /**
     * Unlike ftp4j, whose auto-noop sends NOOP every so many milliseconds while the client is
     * idle, this sets commons-net's control keep-alive. That timer counts whole seconds and runs
     * only during transfers, and any value below 1000 ms becomes 0.
     */
    public void setAutoNoopTimeout(int autoNoopTimeout) {
        client.setControlKeepAliveTimeout(autoNoopTimeout / 1000L);
    }

    public void login(String username, String password) throws IOException {
        if (!client.login(username, password)) {
            throw new IOException("FTP login failed: " + client.getReplyString());
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void upload(File file) throws IOException {
        if (!client.setFileType(type == TYPE_BINARY ? FTP.BINARY_FILE_TYPE : FTP.ASCII_FILE_TYPE)) {
            throw new IOException("FTP TYPE failed: " + client.getReplyString());
        }
        InputStream in = new FileInputStream(file);
        try {
            if (!client.storeFile(file.getName(), in)) {
                throw new IOException("FTP upload failed: " + client.getReplyString());
            }
        } finally {
            in.close();
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void disconnect(boolean sendQuitCommand) throws IOException {
        if (sendQuitCommand) {
            client.logout();
        }
        client.disconnect();
    }
}
