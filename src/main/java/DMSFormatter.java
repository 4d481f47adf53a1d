/**
 * Renders the angle held by a DMSConverter in three styles, each followed by the degree sign (char
 * 176): decimal degrees to six places, whole degrees plus minutes to four places, or whole degrees
 * and minutes plus seconds to two places. Every style scales the value, rounds it with round,
 * which adds 0.5 and truncates to int, then scales back; for example, 46.51° in getDMS comes out
 * as 46°30'36.0".
 */
public class DMSFormatter
{
    private DMSConverter myDmsc;

    public DMSFormatter(DMSConverter dmsc)
    {
        myDmsc = dmsc;
    }

    public String getD()
    {
        return new StringBuffer().append(String.valueOf(round(myDmsc.getDegrees() * 1000000.0) / 1000000.0)).append(
                (char) 176).toString();
    }

    public String getDM()
    {
        return new StringBuffer()
                .append(String.valueOf(myDmsc.getIntDegrees()))
                .append((char) 176)
                .append(String.valueOf(round(myDmsc.getMinutes() * 10000.0) / 10000.0))
                .append('\'').toString();
    }

    public String getDMS()
    {
        return new StringBuffer()
                .append(String.valueOf(myDmsc.getIntDegrees()))
                .append((char) 176)
                .append(String.valueOf(myDmsc.getIntMinutes()))
                .append('\'')
                .append(String.valueOf(round(myDmsc.getSeconds() * 100.0) / 100.0))
                .append('\"')
                .toString();
    }

    private int round(double d)
    {
        return (int) (d + 0.5);
    }
}
