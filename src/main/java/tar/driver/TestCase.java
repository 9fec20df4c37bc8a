/*
 * Loads one test case file into its name, an ordered list of Screen objects and an optional
 * VerifyZone. fromXML fills these from the root element; setDataID supplies the data ID
 * afterwards, and TestBatch reads screens directly to run them.
 */
package tar.driver;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import tar.driver.comm.Screen;
import tar.driver.comm.VerifyZone;

public class TestCase
{

    private String name;

    /**
     * Public and read directly by TestBatch; fromXML always sets it, to an empty list when the
     * file could not be loaded.
     */
    public Vector screens;

    private Element root;

    private String dataID;
    
    private VerifyZone verifyZone;
   
    public void fromXML(String xfile)
    {
        SAXBuilder builder = new SAXBuilder();
        // keep external entities out of the parsed file
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = null;
        File xml = null;
        try
        {
            xml = new File(xfile);
            if(xml.exists())
            {
                doc = builder.build(xfile);
            }
            else
            {
                doc = null;
            }
        }
        catch (JDOMException e)
        {
            // A file that fails to parse is reported and kept.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        if (doc == null)
        {
            System.out.println("doc is null, return;");
            // On a failed load the case keeps no root and no screens, and its name, data ID and
            // verify zone are left as they were.
            root = null;
            screens = new Vector();
            return;
        }
        else
        {
            root = doc.getRootElement();
        }
        
        /*
         * basic attributes
         */
        System.out.println("testcase name:" + root.getAttributeValue("name"));
        name = root.getAttributeValue("name");
        // Cleared on each load, so setDataID has to come after fromXML.
        dataID = null;
        List screenList = root.getChildren("screen");
        screens = new Vector(screenList.size());

        /*
         * screens
         */
        for (int i = 0; i < screenList.size(); i++)
        {
            Element screenE = (Element) screenList.get(i);
            // One Screen per screen element, in document order.
            Screen screen = new Screen(screenE);
            screens.add(screen);
        }

        // 验证区（list）
            List verifyzoneList = root.getChildren("verifyzone");
            // Exactly one verifyzone element yields a VerifyZone; none or several leave it null,
            // so no check runs.
            if(verifyzoneList.size()==1)
            {
                Element verifyzoneE = (Element)verifyzoneList.get(0);
                verifyZone = new VerifyZone(verifyzoneE);
            }
            else
            {
                verifyZone = null;
            }
    }
    
    public VerifyZone getVerifyZone()
    {
        return verifyZone;
    }


    /*
     * Public Methods
     */

    public void setDataID(String dataID)
    {
        this.dataID = dataID;
    }

    public String getDataID()
    {
        return dataID;
    }

    public String getName()
    {
        return name;
    }


}
