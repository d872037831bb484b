package com.evronia.download.allvideodownloader;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Starts the stand-in server (stubs/server/StubServer.java) on the port the app's settings name,
 * unless one already answers there. The first test class that needs it starts it; it runs until
 * the test JVM ends, so later classes keep the same server and the tokens it issued.
 * Use as {@code @ClassRule public static StubServerRule server = new StubServerRule();}
 */
public class StubServerRule extends ExternalResource {
    public static final int PORT = 8089;

    @Override
    protected void before() throws Throwable {
        if (answers()) {
            return;
        }
        Process process = new ProcessBuilder("java", "stubs/server/StubServer.java", String.valueOf(PORT))
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stub-server-test.log"))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 150 && !answers(); i++) {
            Thread.sleep(100);
        }
        if (!answers()) {
            throw new IllegalStateException("stand-in server did not start");
        }
    }

    private static boolean answers() {
        try (Socket ignored = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
