/*
 * Declares the native calls that read and drive a terminal screen; all are static and backed by a
 * native library that is loaded once, when the class is initialized.
 */
package norbero.outsideinterface;

public class TarTerm
{
    static
    {
        System.loadLibrary("sharetarc");  
    }
    
    public static native String getText(int top,int bottom,int left,int right);
        
    /**
     * TestBatch.callGrid decodes this value as row*100+col, so 1205 means row 12, column 5.
     */
    public static native long  getCursor();
    
    public static native boolean  checkCursor(int top,int bottom,int left,int right);
    
    public static native boolean isInputEnabled();
    
    public static native boolean  input(int top,int bottom,int left,int right,String value,boolean isUnEditable);
    
    public static native boolean  pressKeys(String pKeys);
    
    public static native boolean  checkTextEx(int top,int bottom,int left,int right,String pText);
    
    public static native boolean  checkText(String pText);
    
    public static native boolean  setTimeOut(int seconds);
    
    public static native void  reset();
 
}
