/*
 * Callback given the running batch and the current case so it can read their values.
 */
package tar.access;

public interface ActionAccess
{
    public void doAction(TestBatchAccess batch,TestCaseAccess tc);
}
