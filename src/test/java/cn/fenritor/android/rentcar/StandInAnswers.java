package cn.fenritor.android.rentcar;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import server.BackEndServer;

/**
 * Lets a test change what the stand-in back end answers for a few operations: the stand-in is
 * restarted on the same port over a copy of its data with those files replaced (a service given
 * null answers as one with no data: sts "-1"). {@link #restore} goes back to the project's data.
 */
public final class StandInAnswers {

    private StandInAnswers() {
    }

    /** Pairs of service name and JSON answer (null: no data for it). */
    public static void serve(int port, String... serviceAndAnswer) throws IOException {
        File source = new File(System.getProperty("backend.data", BackEndServer.DEFAULT_DATA_DIR));
        File copy = Files.createTempDirectory("standin").toFile();
        copy.deleteOnExit();
        for (File f : source.listFiles()) {
            Files.copy(f.toPath(), new File(copy, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        for (int i = 0; i < serviceAndAnswer.length; i += 2) {
            File f = new File(copy, serviceAndAnswer[i] + ".json");
            if (serviceAndAnswer[i + 1] == null) {
                f.delete();
            } else {
                Files.write(f.toPath(), serviceAndAnswer[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        BackEndServer.start(port, copy);
    }

    public static void restore(int port) throws IOException {
        BackEndServer.start(port);
    }
}
