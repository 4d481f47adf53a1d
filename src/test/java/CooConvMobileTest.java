/*
 * Starts the CooConvMobile MIDlet once in MicroEmulator's headless device and drives its screens
 * as a user would, checking the text that the main form shows after each conversion. Setup waits
 * for the MIDlet and its first screen. Tests then either fill the two text fields and fire Convert
 * directly, or fire soft-key commands and press keys while polling until the expected screen is
 * current. All tests share the static MIDlet, display and main form, so the output and the chosen
 * format carry over from one test to the next.
 */
import static org.junit.Assert.assertEquals;

import java.util.Enumeration;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.impl.ButtonDetaultDeviceKeyCodes;
import org.microemu.device.impl.ButtonName;
import org.microemu.device.ui.CommandUI;

/** Each job of CooConvMobile, run in MicroEmulator's headless device as a user would. */
public class CooConvMobileTest
{
    /**
     * Output shown when there is no result; it is compared whole, leading newline included.
     */
    private static final String IDLE = "\nCooConv\nThe Coordinates Converter";

    private static MIDlet midlet;
    private static Display display;
    private static DisplayAccess access;
    private static Form main;

    @BeforeClass
    public static void startInHeadlessDevice() throws Exception
    {
        Headless.main(new String[] { "--appclassloader", "system", "CooConvMobile" });
        // The MIDlet may not be current yet when Headless.main returns, so this polls up to 100
        // times at 50 ms, about five seconds.
        for (int i = 0; i < 100 && (midlet = MIDletBridge.getCurrentMIDlet()) == null; i++)
            Thread.sleep(50);
        display = Display.getDisplay(midlet);
        access = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        // main is still null here, so waitFor(null) returns the first screen shown at all, and
        // that screen is kept as the main form.
        main = (Form) waitFor(null);
    }

    @Test
    public void convertsCh1903ToWgs84InEitherFieldOrder()
    {
        // CH1903 east 600000 and north 200000 in the default DMS format; both field orders must
        // give the same text.
        String bern = "\nLat N 46\u00B057'3.89\"\nLon E 7\u00B026'19.09\"";
        assertEquals(bern, convert("600000", "200000"));
        assertEquals(bern, convert("200000", "600000"));
    }

    @Test
    public void convertsWgs84ToCh1903NorthFirst()
    {
        // WGS84 input as spaced degrees, minutes and seconds and as decimal degrees must both give
        // north first, then east.
        assertEquals("\n200000\n600000", convert("46 57 3.89", "7 26 19.09"));
        assertEquals("\n200000\n600000", convert("46.951081", "7.438637"));
    }

    @Test
    public void formatFormConvertsAgainInTheChosenFormatAndBackKeepsTheOutput() throws Exception
    {
        // A DMS result first, so that the format form opens with DMS selected.
        String dms = convert("600000", "200000");
        fire("WGS84 Format");
        Form formatForm = (Form) waitFor(null);
        ChoiceGroup formats = (ChoiceGroup) formatForm.get(0);
        assertEquals(CoordinatesConverter.DMS, formats.getSelectedIndex());

        // Two UP presses from DMS, then SELECT, pick the decimal-degree format; the app returns to
        // the main form and converts again.
        press(ButtonName.UP, 2);
        press(ButtonName.SELECT, 1);
        waitFor(main);
        assertEquals("\nLat N 46.951081\u00B0\nLon E 7.438637\u00B0", output());

        fire("WGS84 Format");
        waitFor(formatForm);
        // Two DOWN presses move the selection back to DMS.
        press(ButtonName.DOWN, 2);
        press(ButtonName.SELECT, 1);
        waitFor(main);
        assertEquals(dms, output());

        fire("WGS84 Format");
        waitFor(formatForm);
        // Back must leave both the output and the selected format unchanged.
        fire("Back");
        waitFor(main);
        assertEquals(dms, output());
        assertEquals(CoordinatesConverter.DMS, formats.getSelectedIndex());
    }

    @Test
    public void emptyOrLetterOnlyInputShowsTheIdleText()
    {
        // A result is shown first, so the idle text can only come from the rejected input
        // replacing it.
        convert("600000", "200000");
        assertEquals(IDLE, convert("", "200000"));
        convert("600000", "200000");
        assertEquals(IDLE, convert("abc", "xyz"));
    }

    /** Fills the main form's two fields and fires Convert as a MIDP host does for a button. */
    private static String convert(String coord1, String coord2)
    {
        ((TextField) main.get(0)).setString(coord1);
        ((TextField) main.get(1)).setString(coord2);
        // Items are used by position on the main form: 0 and 1 are the fields, 2 the Convert
        // button, 3 the output.
        Item button = main.get(2);
        ((ItemCommandListener) midlet).commandAction(new Command("Convert", Command.ITEM, 1), button);
        return output();
    }

    private static String output()
    {
        return ((StringItem) main.get(3)).getText();
    }

    /** Fires a command of the current screen as the emulator's soft keys do. */
    private static void fire(String label)
    {
        Displayable current = display.getCurrent();
        // Matches the label against the commands the emulator shows for the current screen, as a
        // soft key would. If nothing matches, it fails and names the screen's title.
        for (Enumeration e = access.getCurrentUI().getCommandsUI().elements(); e.hasMoreElements();)
        {
            Command c = ((CommandUI) e.nextElement()).getCommand();
            if (c.getLabel().equals(label))
            {
                access.commandAction(c, current);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + current.getTitle());
    }

    private static void press(ButtonName button, int times) throws InterruptedException
    {
        for (int i = 0; i < times; i++)
        {
            // Each press is a key down and key up with the emulator's code for the button, then a
            // 50 ms pause so the UI can handle it.
            access.keyPressed(ButtonDetaultDeviceKeyCodes.getKeyCode(button));
            access.keyReleased(ButtonDetaultDeviceKeyCodes.getKeyCode(button));
            Thread.sleep(50);
        }
    }

    /** Waits until the given screen, or any screen but the main form when null, is current. */
    private static Displayable waitFor(Displayable screen) throws InterruptedException
    {
        // Polls up to 100 times at 50 ms. With null, any screen but the main form matches, which
        // lets a caller wait for a form it holds no reference to yet.
        for (int i = 0; i < 100; i++)
        {
            Displayable current = display.getCurrent();
            if (screen == null ? current != main : current == screen)
                return current;
            Thread.sleep(50);
        }
        throw new AssertionError("screen not shown: " + display.getCurrent().getTitle());
    }
}
