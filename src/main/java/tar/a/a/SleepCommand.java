/*
 * Script command written as "[SLEEP:n]" that holds a pause length in milliseconds.
 */
package tar.a.a;

public class SleepCommand extends Command
{
    
    private int millis = 0;
    
    public SleepCommand(int seconds)
    {
        // Values under 100 are taken as seconds and values from 100 up as milliseconds: 5 gives
        // 5000, 250 gives 250, 20000 is capped at 9999, and negatives give 0.
        if(seconds<0)
        {
            seconds = 0;
        }
        else if(seconds<100)
        {
            seconds = seconds*1000;
        }
        else if(seconds>9999)
        {
            seconds = 9999;
        }
        this.millis = seconds;
    }
    
    public int getMillis()
    {
        return millis;
    }
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Prints milliseconds, so "[sleep:5]" is written as "[SLEEP:5000]", which parses back to
        // the same 5000.
        sb.append("[SLEEP:").append(millis).append("]");
        return new String(sb);
    }
    
    /*
     * parse
     */
    public static Command parse(String text)
    {
         if(text==null||text.length()==0) return null;
         String str = text.trim().toLowerCase();
         if(str.length()<7) return null;
         int posi = str.indexOf(':');
         if(posi==-1) return null;
         String sKey = str.substring(0,posi).trim();
         if(!sKey.equals(Command.SLEEP_NAME)) return null;
         try
         {
             // parseInt does not trim, so "sleep: 5" fails and returns null; only values from 1 to
             // 9999 are accepted.
             int seconds = Integer.parseInt(str.substring(posi+1,str.length()));
             if(seconds<=0||seconds>=10000) return null;
             return new SleepCommand(seconds);
         }catch(Exception ex)
         {
             return null;
         }
    }
}
