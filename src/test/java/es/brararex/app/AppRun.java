package es.brararex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import es.brararex.stubs.ApiServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as Android would: the API stand-in on 127.0.0.1 over a copy of stubs/data, the
 * app's base URLs pointed at it, the main looper run while network threads answer.
 */
public final class AppRun {

    private static File sDataDir;
    private static ApiServer sServer;

    /** Starts the stand-in once, restores its copy of stubs/data and points the app at it. */
    public static ApiServer serve() throws IOException {
        if (sDataDir == null) sDataDir = Files.createTempDirectory("api-data").toFile();
        try (Stream<Path> files = Files.walk(new File("stubs/data").toPath())) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = sDataDir.toPath().resolve(new File("stubs/data").toPath().relativize(from));
                if (Files.isDirectory(from)) Files.createDirectories(to);
                else Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (sServer == null) sServer = ApiServer.start(sDataDir);
        // Each Robolectric sandbox has its own stand-in; the settings point at this one.
        System.setProperty("brararex.api.url", sServer.url());
        System.setProperty("brararex.weather.url", sServer.url());
        return sServer;
    }

    /** Replaces (or, with null, removes) one file that the stand-in serves. */
    public static void data(String path, String content) throws IOException {
        File file = new File(sDataDir, path);
        if (content == null) Files.deleteIfExists(file.toPath());
        else Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /** Points the app at a port that takes calls and never answers; closing it fails them. */
    public static ServerSocket silentApi() throws IOException {
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("brararex.api.url", "http://127.0.0.1:" + socket.getLocalPort());
        return socket;
    }

    /** Runs the main looper for the given real time, so that late callbacks reach it. */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        runUntil(() -> System.currentTimeMillis() > end);
    }

    /** Runs the clock in step with real time (as a device does) until the condition holds. */
    public static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, as Android would, the activity that the app asked for last. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
