/**
 * It parses a concatenation of non negative float numbers (degrees, minutes and seconds) and returns them in terms of
 * degree, minute, second in the form of:
 * <ul>
 * <li>dd
 * <li>dd.dddd
 * <li>dd ddd
 * <li>dd ddd dd
 * <li>dd ddd dd.dd
 * </ul>
 * 
 */
public class DMSParser
{
    /**
     * Degrees, minutes and seconds. A missing part is "" and reads as 0.
     */
    private String[] myStrings = new String[3];

    private int myPosition = 0;

    /**
     * For example, "46 30 36.5" gives "46", "30", "36.5", and "46°30'" gives "46", "30", "".
     */
    public DMSParser(String dms)
    {
        for (int i = 0; i < myStrings.length; i++)
            myStrings[i] = nextNumber(dms);
    }

    public double getDegrees()
    {
        if (myStrings[0].length() > 0)
            return Double.parseDouble(myStrings[0]);
        else
            return 0.0;
    }

    public double getMinutes()
    {
        if (myStrings[1].length() > 0)
            return Double.parseDouble(myStrings[1]);
        else
            return 0.0;
    }

    public double getSeconds()
    {
        if (myStrings[2].length() > 0)
            return Double.parseDouble(myStrings[2]);
        else
            return 0.0;
    }

    /**
     * Returns the index of the first character that is neither a digit nor '.', or the length.
     */
    private int nextNAN(int pos, String s)
    {
        int len = s.length();
        int i = pos;

        while (i < len)
        {
            char c = s.charAt(i);

            if ((c >= '0' && c <= '9') || c == '.')
                i++;
            else
                break;
        }

        return i;
    }

    /**
     * Returns the index of the first digit, or the length if there is none.
     */
    private int nextDigit(int pos, String s)
    {
        int len = s.length();
        int i = pos;

        while (i < len)
        {
            char c = s.charAt(i);

            if (c >= '0' && c <= '9')
                break;

            i++;
        }

        return i;
    }

    /**
     * A number always starts at a digit, so ".5" reads as "5". "1.2.3" is taken whole and later
     * fails in parseDouble.
     */
    private String nextNumber(String s)
    {
        int first = nextDigit(myPosition, s);
        int last = nextNAN(first, s);

        // Later calls continue after this number. At the end of the text they return "".
        myPosition = last;

        return s.substring(first, last);
    }
}
