/*
 * Turns a script string into an ordered list of keystrokes and commands, and back again. parse
 * reads the text one character at a time: a plain character becomes a KeyItem, and text inside
 * square brackets is offered to SleepCommand, then McCardCommand, then KeyMap.parseKey, and the
 * first that accepts it is kept. toString formats each element through KeyMap.formatKey or the
 * command's own toString, and clone copies the list along with each element.
 */
package tar.a;

import java.util.Vector;

import tar.a.a.Command;
import tar.a.a.KeyItem;
import tar.a.a.KeyMap;
import tar.a.a.McCardCommand;
import tar.a.a.SleepCommand;

public class KeyScript implements Cloneable
{
    /**
     * Holds only KeyItem and Command objects, in script order; parse is the only code that fills
     * it.
     */
    private Vector items = new Vector();

    /**
     * 返回对象个数
     * 
     * @return 对象个数
     */
    public int count()
    {
        return items.size();
    }

    /**
     * 返回指定的对象
     * 
     * @param index
     *            对象列表中的位置(0..count-1)
     * @return 返回下标为index的对象，如果index越界，返回null
     */
    public Object get(int index)
    {
        if (index < 0 || index >= count())
        {
            return null;
        }
        else
        {
            return items.get(index);
        }
    }

    /**
     * 添加一个Command对象或Keyitem
     * 
     * @param o
     *            Command对象或KeyItem
     */
    private void add(Object o)
    {
        items.add(o);
    }

    /**
     * 将文本转换为KeyScript对象
     * 
     * @param text
     *            原始文本
     * @return 返回由原始文本解析出的KeyScript对象。无法识别的格式被忽略；原始文本为null或空时返回一个空对象。
     */
    public static KeyScript parse(String text)
    {
        KeyScript ret = new KeyScript();
        if (text == null || text.length() == 0) return ret;

        for (int i = 0; i < text.length(); i++)
        {
            char curChar = text.charAt(i);

            if (curChar == '[')
            {
                // begin to found the relative ']'
                int posi = text.indexOf("]", i);
                // indexOf finds the first ']' after the '[', so an unmatched '[' ends parsing and
                // keeps only the items read before it.
                if (posi == -1)
                {
                    return ret; // sucess
                }
                // posi - i is the bracket content length plus one, so content of one character or
                // none, as in "[x]" or "[]", is skipped and adds nothing.
                if (posi - i <= 2)
                {
                    // do nothing,it's useless
                }
                else
                {
                    Command c = null;

                    // Order matters: "[sleep:5]" becomes a SleepCommand of 5000 ms before
                    // McCardCommand or a key name is tried; text that none of them accepts is
                    // dropped.
                    c = SleepCommand.parse(text.substring(i + 1, posi));
                    if (c != null)
                    {
                        ret.add(c);
                    }
                    else
                    {
                        c = McCardCommand.parse(text.substring(i + 1, posi));
                        if (c != null)
                        {
                            ret.add(c);
                        }
                        else
                        {
                            KeyItem ki = KeyMap.parseKey(text.substring(i + 1, posi));
                            if (ki != null)
                            {
                                ret.add(ki);
                            }
                        }
                    }
                }
                // Moves i onto the ']' so that the loop's i++ resumes right after the bracket.
                i = posi;
            }
            else
            {
                ret.add(new KeyItem(curChar));
            }
        }

        return ret;
    }

    /**
     * 重载Object.toString(),返回KeyScript的格式化输出。
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < items.size(); i++)
        {
            Object o = items.get(i);
            if (o instanceof KeyItem)
            {
                // Keys go through the table, so KeyItem('\001') prints as "[CTRL+A]" and an
                // unlisted character prints as itself.
                sb.append(KeyMap.formatKey((KeyItem) o));
            }
            else if (o instanceof SleepCommand)
            {
                sb.append(o.toString());
            }
            else if (o instanceof McCardCommand)
            {
                sb.append(o.toString());
            }
        }
        return new String(sb);
    }

    /**
     * 克隆方法，克隆所有的Command和KeyItem对象
     */
    public Object clone()
    {

        KeyScript ks = null;
        try
        {
            ks = (KeyScript) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            return null;
        }
        // super.clone leaves the copy sharing this Vector, so the copy gets a fresh one filled
        // with cloned elements, keeping the two scripts independent.
        ks.items = new Vector();
        for (int i = 0; i < items.size(); i++)
        {
            Object o = items.get(i);
            if (o instanceof KeyItem)
            {
                ks.items.add(((KeyItem) o).clone());
            }
            else if (o instanceof Command)
            {
                ks.items.add(((Command) o).clone());
            }
        }
        return ks;
    }
}
