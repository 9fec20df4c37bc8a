/*
 * Read view of one test case: its name, data source ID, screens, and field values looked up by
 * screen and field, each given either by name or by index.
 */
package tar.access;

import tar.driver.Value;

public interface TestCaseAccess
{
    public String getCaseName();
    public String getDataSourceID();
    public String[] getScreenNames();
    public String getScreenName(int i);
    public int getScreenNum();
    public Value getValue(String screenName,String fieldName);
    public Value getValue(String screenName,int fieldIndex);
    public Value getValue(int screenIndex,String fieldName);
    public Value getValue(int screenIndex,int fieldIndex);
}
