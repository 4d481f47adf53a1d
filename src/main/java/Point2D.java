/**
 * Bidimensional point to be used with CH1903 (x=north; y=east) and WGS84 (x=longitude; y=latitude) coordinates
 * systems and to convert from one coordinate system to the other or vice versa. New objects are created through the
 * factory methods.
 */
public class Point2D
{
    private double myLon;

    private double myLat;

    private Point2D()
    {
        // use the factory methods to create new objects
    }

    public static Point2D createFromWGS84(double lon, double lat)
    {
        Point2D p = new Point2D();

        p.myLon = lon;
        p.myLat = lat;

        return p;
    }

    public static Point2D createFromCH1903(int x, int y)
    {
        // Offsets from 600000/200000, in units of 1000 km. The y offset comes from x and the x
        // offset from y.
        double ylocal = (x - 200000) / 1000000.0;
        double xlocal = (y - 600000) / 1000000.0;

        Point2D p = new Point2D();

        // lon (angles in degrees)
        p.myLon = (2.6779094 + 4.728982 * xlocal + 0.791484 * xlocal * ylocal + 0.1306 * xlocal * ylocal * ylocal - 0.0436
                * xlocal * xlocal * xlocal)
                * 100.0 / 36.0;

        // lat (angles in degrees)
        p.myLat = (16.9023892 + 3.238272 * ylocal - 0.270978 * xlocal * xlocal - 0.002528 * ylocal * ylocal - 0.0447
                * xlocal * xlocal * ylocal - 0.0140 * ylocal * ylocal * ylocal)
                * 100.0 / 36.0;

        return p;
    }

    public double getLon()
    {
        return myLon;
    }

    public double getLat()
    {
        return myLat;
    }

    public int getX()
    {
        // Arc seconds relative to 169028.66" and 26782.5", scaled by 1/10000. At zero offsets,
        // getX gives 200147 and getY gives 600072.
        double latsec = (myLat * 3600.0 - 169028.66) / 10000.0;
        double lonsec = (myLon * 3600.0 - 26782.5) / 10000.0;

        return round(200147.07 + 308807.95 * latsec + 3745.25 * lonsec * lonsec + 76.63 * latsec * latsec - 194.56 * lonsec
                * lonsec * latsec + 119.79 * latsec * latsec * latsec);
    }

    public int getY()
    {
        double latsec = (myLat * 3600.0 - 169028.66) / 10000.0;
        double lonsec = (myLon * 3600.0 - 26782.5) / 10000.0;

        return round(600072.37 + 211455.93 * lonsec - 10938.51 * lonsec * latsec - 0.36 * lonsec * latsec * latsec - 44.54
                * lonsec * lonsec * lonsec);
    }

    private int round(double d)
    {
        return ((int) (d + 0.5));
    }
}
