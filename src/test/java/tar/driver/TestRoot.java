package tar.driver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import norbero.outsideinterface.TarTerm;

import org.junit.rules.TemporaryFolder;

import tar.a.TarException;

/**
 * A run's root folder, written by a test: testbatches/, testcases/ and actions/. Each test starts
 * on a blank terminal, with a wait of one second.
 */
class TestRoot extends TemporaryFolder
{
    @Override
    protected void before() throws Throwable
    {
        super.before();
        TarTerm.reset();
        GrayBatchDriver.setTimeOut(1);
    }

    File write(String path, String text) throws IOException
    {
        File file = new File(getRoot(), path);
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
            GrayBatchDriver.runMe(getRoot().getPath(), batchName);
        }
        finally
        {
            System.setOut(out);
        }
        return printed.toString();
    }
}
