/**
 * Degree-Minutes-Seconds and decimal degree converter.
 */
public class DMSConverter
{
    private double myDegrees;

    private double myMinutes;

    private double mySeconds;

    public DMSConverter(double degrees, double minutes, double seconds)
    {
        myDegrees = degrees;
        myMinutes = minutes;
        mySeconds = seconds;
    }

    public double getDegrees()
    {
        // Example: 46, 30, 36 gives 46 + 0.5 + 0.01 = 46.51.
        return myDegrees + myMinutes/60.0 + mySeconds/3600.0;
    }

    public int getIntDegrees()
    {
        return (int) getDegrees();
    }

    public double getMinutes()
    {
        // Total minutes modulo 60: 46.51° is 2790.6 minutes, leaving 30.6.
        return (myDegrees*60.0 + myMinutes + mySeconds/60.0) % 60.0;
    }

    public int getIntMinutes()
    {
        return (int) getMinutes();
    }

    public double getSeconds()
    {
        // Total seconds modulo 3600 then 60 keeps only the seconds within the minute: 167436 %
        // 3600 = 1836, then % 60 = 36.
        return (myDegrees*3600.0 + myMinutes*60.0 + mySeconds) % 3600.0 % 60.0;
    }
}
