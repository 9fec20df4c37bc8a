/*
 * A screen check: confirmOK tells whether it holds, and getRes describes it for error messages.
 */
package tar.driver.comm;

public interface Confirm{
	public boolean confirmOK();
	public String getRes();
	
	
}
