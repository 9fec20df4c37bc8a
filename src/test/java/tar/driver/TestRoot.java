package tar.driver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import tar.a.TarException;

/**
 * A run's root folder, written by a test: testbatches/, testcases/ and actions/.
 */
class TestRoot
{
    final File dir;

    TestRoot(File dir)
    {
        this.dir = dir;
    }

    File write(String path, String text) throws IOException
    {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Runs the batch through GrayBatchDriver.runMe and returns what the run printed.
     */
    String run(String batchName) throws TarException
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            GrayBatchDriver.runMe(dir.getPath(), batchName);
        }
        finally
        {
            System.setOut(out);
        }
        return printed.toString();
    }
}
