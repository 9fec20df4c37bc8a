/*
 * Compiles an action class into the root's actions folder while the test runs. It then runs a
 * batch whose field names that class as its action. The action reports, through a system property,
 * what it read from the batch and the case, including field values looked up by name and by index.
 */
package tar.driver;

import static org.junit.Assert.*;

import java.io.File;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;

public class ActionTest
{
    @Rule
    public TestRoot root = new TestRoot();

    @Test
    public void aFieldsActionIsLoadedFromTheRootAndReadsTheRun() throws Exception
    {
        // The action joins the batch name, case name, data source ID, screen names and two field
        // values with '|' into the property tar.test.read.
        File source = root.write("src/ReadRun.java", "import tar.access.*;\n"
                + "public class ReadRun implements ActionAccess {\n"
                + "  String pad = \"" + new String(new char[12000]).replace('\0', 'x') + "\";\n"
                + "  public void doAction(TestBatchAccess b, TestCaseAccess c) {\n"
                + "    System.setProperty(\"tar.test.read\", b.getTestBatchName() + '|' + c.getCaseName() + '|'\n"
                + "        + c.getDataSourceID() + '|' + String.join(\",\", c.getScreenNames()) + '|'\n"
                + "        + c.getValue(\"in\", \"name\").getValue() + '|' + c.getValue(0, 1).getValue());\n"
                + "  }\n"
                + "}\n");
        File actions = root.newFolder("actions");
        // A result of 0 means the compile succeeded; the test class path lets the tar.access types
        // resolve.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
                System.getProperty("java.class.path"), "-d", actions.getPath(), source.getPath()));
        assertTrue(new File(actions, "ReadRun.class").length() > 10000);
        // The batch and case names come from the XML name attributes, not the file names, and
        // instancevalue is the data source ID the action reads.
        root.write("testbatches/b.xml", "<testbatch name='batch1'><testcaseitem tcname='c' instancevalue='ds7'/></testbatch>");
        root.write("testcases/c.xml", "<testcase name='case1'><screen name='in' type='0'>"
                + "<field name='name' sid='0' row='2' col='10' length='4' default='SMITH' action='ReadRun'/>"
                + "<field name='city' sid='1' row='3' col='10' length='5' default='LONDON'/></screen>"
                + "<screen name='out' type='1'/></testcase>");
        // Cleared so that a value left by an earlier run cannot pass the assertion.
        System.clearProperty("tar.test.read");

        root.run("b");

        // getValue(0, 1) yields LONDON, the city field, which is the second field of the first
        // screen.
        assertEquals("batch1|case1|ds7|in,out|SMITH|LONDON", System.getProperty("tar.test.read"));
    }
}
