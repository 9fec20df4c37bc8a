/*
 * Read-only view of a batch: its name, its cases and its public field values.
 */
package tar.access;

import tar.driver.Value;

public interface TestBatchAccess
{
    public String getTestBatchName();
    public int getCaseNum();
    public TestCaseAccess getCase(int i);
    public Value getPFValue(String fieldName);
}
