/*
 * Checked exception that carries a short code, returned by getInfo, alongside its message.
 */
package tar.a;

public class TarException extends Exception
{

    private String info = null;

    public TarException(String code, String msg)
    {
        super(msg);
        info = code;
    }

    public String getInfo()
    {
        return info;
    }

}
