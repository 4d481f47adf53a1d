/*
 * Converts a pair of coordinates typed on a phone between Swiss CH1903 metres and WGS84 angles,
 * using two screens: a main form with two input fields, a Convert button and an output line, and a
 * second form for choosing the WGS84 output format. startApp builds both forms, registers this
 * object for all command and item events, and shows the main form. Pressing Convert and changing
 * the format choice both call convert, which hands the two field strings and myWGS84OutFormat to
 * CoordinatesConverter.convert. myWGS84OutFormat is the only state shared between the format
 * screen and the conversion.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class CooConvMobile extends MIDlet implements CommandListener, ItemCommandListener, ItemStateListener
{
    private String myIdleText = "\n" + "CooConv" + "\n" + "The Coordinates Converter";
    /**
     * Starts at DMS (index 2), which startApp also preselects in the choice group, so the radio
     * button and the value in use agree from the first conversion.
     */
    private int myWGS84OutFormat = CoordinatesConverter.DMS;

    private Display myDisp;

    // Resources
    private Command myFormatCommand = new Command("WGS84 Format", Command.SCREEN, 1);
    private Command myBackCommand = new Command("Back", Command.BACK, 1);

    // Forms
    private Form myForm = new Form("CooConv Mobile 1.0");
    private Form myDMSForm = new Form("CooConv Mobile 1.0");

    // Items
    private TextField myCoord1 = new TextField("", "", 15, TextField.ANY);
    private TextField myCoord2 = new TextField("", "", 15, TextField.ANY);
    private StringItem myConvertButton = new StringItem("", "Convert", Item.BUTTON);
    private StringItem myOutput = new StringItem("", myIdleText);
    private ChoiceGroup myChoiceGroup = new ChoiceGroup("Choose the WGS84 output format", Choice.EXCLUSIVE);

    protected void startApp()
    {
        // setup of items
        myConvertButton.setDefaultCommand(new Command("Convert", Command.ITEM, 1));
        myConvertButton.setItemCommandListener(this);
        // Only a hint for the initial input mode; TextField.ANY still lets the user type spaces,
        // degree signs and letters, which CoordinatesConverter strips or skips.
        myCoord1.setInitialInputMode("IS_LATIN_DIGITS");
        myCoord2.setInitialInputMode("IS_LATIN_DIGITS");

        // setup of main screen
        myForm.append(myCoord1);
        myForm.append(myCoord2);
        myForm.append(myConvertButton);
        myForm.append(myOutput);
        myForm.addCommand(myFormatCommand);
        myForm.setCommandListener(this);

        // setup of secondary screen
        myChoiceGroup.append("dd.ddd" + '\u00B0', null);
        myChoiceGroup.append("dd" + '\u00B0' + "mm.mmm'", null);
        myChoiceGroup.append("dd" + '\u00B0' + "mm'ss.sss\"", null);
        myChoiceGroup.setSelectedIndex(myWGS84OutFormat, true);
        myDMSForm.append(myChoiceGroup);
        myDMSForm.addCommand(myBackCommand);
        myDMSForm.setItemStateListener(this);
        myDMSForm.setCommandListener(this);

        // setting the current screen
        myDisp = Display.getDisplay(this);
        myDisp.setCurrent(myForm);
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean d)
    {
    }

    public void commandAction(Command c, Displayable disp)
    {
        // Any other screen command, which in practice is Back on the format form, returns to the
        // main form.
        if (c == myFormatCommand)
            myDisp.setCurrent(myDMSForm);
        else
            myDisp.setCurrent(myForm);
    }

    /**
     * Reached only through the Convert button's default command, the sole item command registered.
     */
    public void commandAction(Command c, Item item)
    {
        convert();
    }

    public void itemStateChanged(Item item)
    {
        myWGS84OutFormat = myChoiceGroup.getSelectedIndex();
        // Converts again at once so that the output already shows the new format when the main
        // form reappears.
        convert();
        myDisp.setCurrent(myForm);
    }

    private void convert()
    {
        try
        {
            myOutput.setText('\n' + CoordinatesConverter.convert(myCoord1.getString(), myCoord2.getString(),
                    myWGS84OutFormat));
        } catch (Exception e)
        {
            // Any failure, such as empty fields, unparsable numbers or values outside both
            // coordinate ranges, restores the idle banner instead of showing an error.
            myOutput.setText(myIdleText);
        }
    }
}
