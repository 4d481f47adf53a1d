/** Coordinates converter (WGS84 to CH1903 and back). */
public class CoordinatesConverter
{
    /**
     * Indices of the WGS84 output styles; ch1903ToWgs84 treats any value other than D or DM as
     * DMS.
     */
    public static final int D = 0;
    public static final int DM = 1;
    public static final int DMS = 2;

    // CH1903
    private static final int X_MIN = 70000;
    /**
     * Bounds for CH1903 metres are exclusive: X is the northing and Y the easting, as
     * Point2D.createFromCH1903 expects.
     */
    private static final int X_MAX = 305000;
    private static final int Y_MIN = 450000;
    private static final int Y_MAX = 850000;

    // WGS84
    private static final int LON_MIN = 4;
    /**
     * Exclusive degree bounds for WGS84 longitude and latitude.
     */
    private static final int LON_MAX = 11;
    private static final int LAT_MIN = 44;
    private static final int LAT_MAX = 48;

    public static String convert(String coord1, String coord2, int wgs84OutFormat) throws Exception
    {
        // Strips everything before the first digit and after the last one, so "N 46°57'08.66\""
        // becomes "46°57'08.66" and DMSParser then splits it into its numbers.
        String coord1trim = nummericTrim(coord1);
        String coord2trim = nummericTrim(coord2);

        DMSParser parser1 = new DMSParser(coord1trim);
        DMSParser parser2 = new DMSParser(coord2trim);

        // The integer part of the first number picks the system: 46 falls in the WGS84 window
        // (4..48), while 600000 falls in the CH1903 window (70000..850000).
        int tmpInt1 = (int) parser1.getDegrees();
        int tmpInt2;

        // The outer test spans both longitude and latitude so either input order is accepted, and
        // the inner tests decide which value is the latitude. For "7" and "46" the first test
        // fails and the swapped call runs; a value such as 20 passes here but matches neither
        // inner test.
        if (tmpInt1 > LON_MIN && tmpInt1 < LAT_MAX)
        {
            // WGS84

            tmpInt2 = (int) parser2.getDegrees();

            if (tmpInt1 > LAT_MIN && tmpInt1 < LAT_MAX && tmpInt2 > LON_MIN && tmpInt2 < LON_MAX)
                return wgs84ToCh1903(parser1, parser2);
            else if (tmpInt2 > LAT_MIN && tmpInt2 < LAT_MAX && tmpInt1 > LON_MIN && tmpInt1 < LON_MAX)
                return wgs84ToCh1903(parser2, parser1);
        } else if (tmpInt1 > X_MIN && tmpInt1 < Y_MAX)
        {
            // CH1903

            int x, y;
            // parseInt needs a plain integer, so input such as "600 000" or "600000.5" throws
            // NumberFormatException to the caller.
            x = Integer.parseInt(coord1trim);
            y = Integer.parseInt(coord2trim);

            if (x > X_MIN && x < X_MAX && y > Y_MIN && y < Y_MAX)
                return ch1903ToWgs84(x, y, wgs84OutFormat);
            else if (y > X_MIN && y < X_MAX && x > Y_MIN && x < Y_MAX)
                return ch1903ToWgs84(y, x, wgs84OutFormat);
        }
        // Reached whenever neither system matched; the caller turns this into the idle text.
        throw new Exception();
    }

    private static String wgs84ToCh1903(DMSParser lat, DMSParser lon)
    {
        // Folds degrees, minutes and seconds into decimal degrees, e.g. 46, 57, 8.66 gives about
        // 46.9524.
        DMSConverter dmsclat = new DMSConverter(lat.getDegrees(), lat.getMinutes(), lat.getSeconds());
        DMSConverter dmsclon = new DMSConverter(lon.getDegrees(), lon.getMinutes(), lon.getSeconds());
        Point2D p = Point2D.createFromWGS84(dmsclon.getDegrees(), dmsclat.getDegrees());
        return p.getX() + "\n" + p.getY();
    }

    private static String ch1903ToWgs84(int x, int y, int wgs84OutFormat)
    {
        String lon = null, lat = null;
        Point2D p = Point2D.createFromCH1903(x, y);

        DMSConverter dmsclon = new DMSConverter(p.getLon(), 0, 0);
        DMSConverter dmsclat = new DMSConverter(p.getLat(), 0, 0);

        DMSFormatter dmsflon = new DMSFormatter(dmsclon);
        DMSFormatter dmsflat = new DMSFormatter(dmsclat);

        switch (wgs84OutFormat)
        {
            case D:
                lon = dmsflon.getD();
                lat = dmsflat.getD();
                break;
            case DM:
                lon = dmsflon.getDM();
                lat = dmsflat.getDM();
                break;
            default:
                lon = dmsflon.getDMS();
                lat = dmsflat.getDMS();
        }

        // Latitude is printed before longitude, the conventional order, even though it is computed
        // second.
        return "Lat N " + lat + "\n" + "Lon E " + lon;
    }

    private static String nummericTrim(String s)
    {
        int len = s.length();
        int low = len;
        // low starts past the end and high before the start, so a string with no digits returns
        // "".
        int high = -1;

        for (int i = 0; i < len; i++)
        {
            if ((s.charAt(i) >= '0' && s.charAt(i) <= '9'))
            {
                low = i;
                break;
            }
        }

        // Stopping at low avoids rescanning the prefix already known to hold no digit.
        for (int i = len - 1; i >= low; i--)
        {
            if ((s.charAt(i) >= '0' && s.charAt(i) <= '9'))
            {
                high = i;
                break;
            }
        }

        return low <= high ? s.substring(low, high + 1) : "";
    }
}
