/*
 * A screen component that Screen keys by getSID, implemented by Field and Grid.
 */
package tar.driver.comm;

public interface TarCom {
	
	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;
	
	int getSID();
}
