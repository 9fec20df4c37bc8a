/*
 * Ordered list of KeyItem objects with a null-ignoring add and an index-checked get; clone copies
 * each key, and toString delegates to KeyMap.formatSequence.
 */
package tar.a.a;

import java.util.Vector;

public class KeySequence implements Cloneable
{

    private Vector items = new Vector();

    /*
     * Public Methods
     */
    public void add(KeyItem ki)
    {
        if (ki == null) return;
        items.add(ki);
    }

    public Object clone()
    {
        KeySequence ks = null;
        try
        {
            ks = (KeySequence) super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            ex.printStackTrace();
            return null;
        }
        // super.clone would leave the copy sharing this Vector, so the copy gets its own list of
        // cloned keys.
        ks.items = new Vector();
        for (int i = 0; i < items.size(); i++)
        {
            ks.items.add(((KeyItem) items.get(i)).clone());
        }
        return ks;
    }

    public KeyItem get(int index)
    {
        // Out-of-range indexes return null instead of throwing.
        if (index < 0 || index >= count())
        {
            return null;
        }
        else
        {
            return (KeyItem) items.get(index);
        }
    }

    public int count()
    {
        return items.size();
    }

    public String toString()
    {
        return KeyMap.formatSequence(this);
    }

}
