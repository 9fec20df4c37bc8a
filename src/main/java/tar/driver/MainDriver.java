/*
 * Class holding only a private name field, with no methods.
 */
package tar.driver;

public class MainDriver 
{
    private String name;
}
