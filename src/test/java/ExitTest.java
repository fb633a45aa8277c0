import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExitTest {
    /** Runs in the child JVM: taps Exit, then stays alive for a minute unless the host ends it. */
    public static void main(String[] args) throws Exception {
        Host.tap(Host.start(), Host.EXIT);
        Thread.sleep(60000);
        System.exit(3);
    }

    @Test
    public void exitDestroysTheMidletAndEndsTheHost() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "ExitTest")
                .redirectErrorStream(true).redirectOutput(new File("target/exit-test.log")).start();
        assertTrue(child.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, child.exitValue());
    }
}
