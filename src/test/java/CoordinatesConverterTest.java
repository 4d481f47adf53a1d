/*
 * Checks CoordinatesConverter.convert and DMSParser directly, without the emulator. It covers DM
 * output, letters and units written around the numbers, input pairs that must throw, and how
 * DMSParser splits text into degrees, minutes and seconds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The rules that the conversions rest on: formats, input around the numbers and rejected input. */
public class CoordinatesConverterTest
{
    @Test
    public void dmFormatAndTextAroundTheNumbers() throws Exception
    {
        // The letters and the m unit around each number are ignored; DM prints the minutes with
        // four decimals.
        assertEquals("Lat N 46\u00B057.0649'\nLon E 7\u00B026.3182'",
                CoordinatesConverter.convert("E 600000m", "N 200000m", CoordinatesConverter.DM));
    }

    @Test
    public void ch1903WithDecimalsBetweenTheSystemsAndOutOfRangeThrow()
    {
        String[][] rejected = { { "600000.5", "200000" }, { "1000", "200000" }, { "600000", "600000" },
                { "46.5", "46.5" } };
        // Each pair must throw some Exception; a pair that converts fails the test and is named.
        for (int i = 0; i < rejected.length; i++)
        {
            try
            {
                CoordinatesConverter.convert(rejected[i][0], rejected[i][1], CoordinatesConverter.DMS);
                fail(rejected[i][0] + " / " + rejected[i][1] + " converted");
            } catch (Exception expected)
            {
            }
        }
    }

    @Test
    public void dmsParserReadsDegreesMinutesAndSeconds()
    {
        // The degree sign and apostrophe separate the parts as spaces do; missing seconds read as
        // 0.
        DMSParser signs = new DMSParser("46\u00B030'");
        assertEquals(46.0, signs.getDegrees(), 0);
        assertEquals(30.0, signs.getMinutes(), 0);
        assertEquals(0.0, signs.getSeconds(), 0);

        DMSParser spaces = new DMSParser("46 30 36.5");
        assertEquals(46.0, spaces.getDegrees(), 0);
        assertEquals(30.0, spaces.getMinutes(), 0);
        assertEquals(36.5, spaces.getSeconds(), 0);
    }
}
